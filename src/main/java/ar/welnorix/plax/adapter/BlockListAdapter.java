/*
 * Shows a list of user ids, either blocked or muted users depending on blockMode, with a delete
 * icon on each row. Each id is resolved to a display name and avatar by scanning
 * AppGlobals.userList. onCreateViewHolder sets context, auth and both database references. Binding
 * and the per-row BlockMuteClickListener then read those fields, so a holder must be created
 * before any row is bound or clicked. The adapter, the click listener and its success and failure
 * callbacks share the adapter's package-private fields.
 */
package ar.welnorix.plax.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vanniktech.emoji.EmojiTextView;

import java.util.ArrayList;

public class BlockListAdapter extends RecyclerView.Adapter<BlockListAdapter.BlockHolder> {

    /**
     * Row ids, in display order. BlockMuteClickListener reads ids.get(position) to decide which id
     * to remove.
     */
    ArrayList<String> ids;
    /**
     * True sends deletes to the Block node and blockedIds. False sends them to the Mute node and
     * mutedIds.
     */
    boolean blockMode = false;

    /**
     * Application context, set in onCreateViewHolder. The click listener and its callbacks cast it
     * to AppBack.
     */
    Context context;
    FirebaseAuth auth;

    /**
     * Root references for the "Block" and "Mute" nodes. Writes go to the child named by the
     * current user's uid.
     */
    DatabaseReference blockRef;
    DatabaseReference muteRef;

    public BlockListAdapter(ArrayList<String> model, boolean mode) {
        this.ids = model;
        this.blockMode = mode;
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    // Position of the user with the given id in the list, or -1
    public int indexOfUser(ArrayList<ContactItem> items, String id) {
        // The has flag is needed because position stays 0 when nothing matches. For users [a, b,
        // c], id "b" returns 1, "a" returns 0 and "z" returns -1. The first match wins.
        boolean has = false;
        int position = 0;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUser().equals(id)) {
                has = true;
                position = i;

                break;
            }
        }

        if (has == true) {
            return position;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(BlockHolder holder, final int position) {
        if (auth.getCurrentUser() != null) {
            // The dark-mode flag is stored under "dark" plus the uid, defaulting to false. With no
            // signed-in user the colour is left untouched, so a recycled row keeps its previous
            // colour.
            Boolean isDark = ((AppBack) AppGlobals.logoutActivity.getApplication()).getPrefs().getBoolean("dark" + auth.getCurrentUser().getUid(), false);

            if (!isDark) {
                holder.nameView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.black));
            } else {
                holder.nameView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.white));
            }
        }

        // Ids missing from AppGlobals.userList get an empty name and no avatar; a
        // NullPointerException anywhere in this block is swallowed.
        try {
            // Each field access repeats indexOfUser, so a bound row scans userList up to three
            // times.
            if (indexOfUser(AppGlobals.userList, ids.get(position)) != -1) {
                holder.nameView.setText(AppGlobals.userList.get(indexOfUser(AppGlobals.userList, ids.get(position))).getApid());

                RequestCreator request;
                // An avatar value of "no" means the user has no picture, so the bundled profile
                // drawable is loaded instead of a URL.
                if (AppGlobals.userList.get(indexOfUser(AppGlobals.userList, ids.get(position))).getAvatar().equals("no")) {
                    request = Picasso.get().load(R.drawable.profile);

                    request.placeholder(R.drawable.placeholder_gray);
                    request.error(R.drawable.errorimg);
                } else {
                    request = Picasso.get().load(AppGlobals.userList.get(indexOfUser(AppGlobals.userList, ids.get(position))).getAvatar());

                    request.placeholder(R.drawable.placeholder_gray);
                    request.error(R.drawable.errorimg);
                }

                request.into(holder.avatarView);
            } else {
                // For an unknown id, any pending Picasso load is cancelled before the image is
                // cleared. Otherwise an earlier load for this recycled holder could still arrive
                // and show the wrong avatar.
                holder.nameView.setText("");
                Picasso.get().cancelRequest(holder.avatarView);
                holder.avatarView.setImageDrawable(null);
            }
        } catch (NullPointerException e) {
        }

        holder.deleteView.setFocusableInTouchMode(false);
        holder.deleteView.setFocusable(false);
        // The listener captures the position at bind time. Its click removes ids.get(position) as
        // of that moment.
        holder.deleteView.setOnClickListener(new BlockMuteClickListener(this, position));
    }

    @Override
    public BlockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_raw, null, false);

        // The application context is stored rather than the parent's, which outlives the hosting
        // screen.
        context = parent.getContext().getApplicationContext();
        auth = FirebaseAuth.getInstance();

        // The references are rebuilt for every holder created, and later holders overwrite the
        // fields.
        blockRef = FirebaseDatabase.getInstance().getReference("Block");
        muteRef = FirebaseDatabase.getInstance().getReference("Mute");

        return new BlockHolder(view);
    }

    class BlockHolder extends RecyclerView.ViewHolder {
        EmojiTextView nameView;
        RoundedImageView avatarView;
        ImageView deleteView;

        BlockHolder(View v) {
            super(v);

            nameView = v.findViewById(R.id.nameC);
            avatarView = v.findViewById(R.id.avaC);
            deleteView = v.findViewById(R.id.delete);
        }
    }
}
