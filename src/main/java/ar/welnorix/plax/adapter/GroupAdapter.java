/*
 * RecyclerView adapter for a group's member list; each row shows the avatar, the name and an admin
 * icon, and a long press opens MemberLongClickListener. context and auth are not set by the
 * constructor but in onCreateViewHolder, so they stay null until the first holder exists;
 * MemberLongClickListener reads both. isAdmin is a single value for the whole adapter, so the
 * admin icon is shown or hidden on every row alike rather than per member.
 */
package ar.welnorix.plax.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.google.firebase.auth.FirebaseAuth;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vanniktech.emoji.EmojiTextView;

import java.util.ArrayList;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

    /**
     * Assigned from the parent in onCreateViewHolder, not in the constructor.
     */
    Context context;
    /**
     * The caller's list is held by reference, so its later changes appear after the adapter is
     * notified.
     */
    ArrayList<ContactItem> members;
    FirebaseAuth auth;
    /**
     * Applies to every row and is also passed to GroupOptionsDialog on long press.
     */
    boolean isAdmin;
    String groupId;


    public GroupAdapter(final ArrayList<ContactItem> members, boolean isAdmin, String groupId) {
        this.members = members;
        this.isAdmin = isAdmin;
        this.groupId = groupId;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }


    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        if (isAdmin) {
            holder.adminIcon.setVisibility(View.VISIBLE);
        } else {
            holder.adminIcon.setVisibility(View.GONE);
        }
        RequestCreator im;
        // String.valueOf keeps the comparison from throwing on a null avatar; only the literal
        // "no" selects the bundled profile drawable.
        if (String.valueOf(members.get(position).getAvatar()).equals("no")) {
            im = Picasso.get().load(R.drawable.profile);
        } else {
            im = Picasso.get().load(members.get(position).getAvatar());
        }
        // placeholder_gray shows while loading and errorimg on failure; both must be set before
        // into() starts the request.
        im.placeholder(R.drawable.placeholder_gray);
        im.error(R.drawable.errorimg);
        im.into(holder.avatarView);
        holder.nameView.setText(members.get(position).getName());
        // A change to AppGlobals.inCall only recolours the names once rows are bound again.
        if (AppGlobals.inCall) {
            holder.nameView.setTextColor(Color.WHITE);
        } else {
            holder.nameView.setTextColor(Color.BLACK);
        }
        // A new listener per bind captures this bind's position.
        holder.rowLayout.setOnLongClickListener(new MemberLongClickListener(this, position));
    }


    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View groupView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_raw, null, false);
        context = parent.getContext();
        auth = FirebaseAuth.getInstance();
        return new GroupViewHolder(groupView);

    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        EmojiTextView nameView;
        RoundedImageView avatarView;
        LinearLayout rowLayout;
        ImageView adminIcon;

        GroupViewHolder(View v) {
            super(v);
            avatarView = v.findViewById(R.id.avaC);
            adminIcon = v.findViewById(R.id.admin);
            nameView = v.findViewById(R.id.nameC);
            rowLayout = v.findViewById(R.id.ly);
        }
    }


}
