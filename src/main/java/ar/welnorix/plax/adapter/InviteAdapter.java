/*
 * Shows the given contacts as invite rows, each with its name, a fixed invite status line built
 * from two strings and the default profile image, with the call icons and online marker hidden.
 * Tapping a row hands selection to SelectionLimitListener, which toggles the phone in
 * AppGlobals.selectedIds along with the row's overlay and done marks. Tapping the avatar goes to
 * InviteContactSelectListener. As a SectionIndexer, getSections builds first-letter sections and
 * records where each starts, and getPositionForSection then reads those positions.
 */
package ar.welnorix.plax.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.model.ContactItem;

import com.google.firebase.auth.FirebaseAuth;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vanniktech.emoji.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.InviteViewHolder> implements SectionIndexer {

    /**
     * Held by reference, so later changes to the caller's list show up here once the adapter is
     * notified.
     */
    ArrayList<ContactItem> items;
    FirebaseAuth auth;
    /**
     * Entry i is the first item position whose name starts with section i's letter; it is null
     * until getSections runs.
     */
    private ArrayList<Integer> mSectionPositions;
    Context context;

    public InviteAdapter(ArrayList<ContactItem> items) {
        this.items = items;
    }

    @Override
    public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row_i, null, false);
        // Inflating with a null parent drops the layout's own root layout parameters, so width and
        // height are set here: full list width, height from content.
        RecyclerView.LayoutParams rp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(rp);

        // SelectionLimitListener uses this context for its limit toast.
        context = parent.getContext();
        auth = FirebaseAuth.getInstance();

        return new InviteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(InviteViewHolder holder, int position) {
        if (auth.a() != null) {
            // The application context must be an AppBack; the dark flag is keyed by "dark" plus
            // auth.a().u(), and a missing key gives light colors.
            if (!((AppBack) context.getApplicationContext()).getPrefs().getBoolean("dark" + auth.a().u(), false)) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.mid_grey));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.light_mid_grey));
            }
        }

        holder.statusView.setText(context.getResources().getString(R.string.inviteuser) + " "
                + context.getResources().getString(R.string.app_name));

        holder.nameView.setText(items.get(position).getName());

        // Every row shows the bundled profile drawable; no per-contact avatar is loaded.
        RequestCreator picassoRequest = Picasso.get()
                .load(R.drawable.profile);
        picassoRequest
                .placeholder(R.drawable.placeholder_gray)
                .error(R.drawable.errorimg)
                .into(holder.avatarView);


        holder.onWireView.setVisibility(View.GONE);

        holder.avatarView.setFocusableInTouchMode(false);
        holder.avatarView.setFocusable(false);
        holder.avatarView.setOnClickListener(new InviteContactSelectListener(this, position, holder));

        holder.rowLayout.setFocusableInTouchMode(false);
        holder.rowLayout.setFocusable(false);
        holder.rowLayout.setOnClickListener(new SelectionLimitListener(this, position, holder));

        holder.callVideoView.setFocusableInTouchMode(false);
        holder.callVideoView.setFocusable(false);
        holder.callVideoView.setVisibility(View.GONE);

        holder.callAudioView.setFocusableInTouchMode(false);
        holder.callAudioView.setFocusable(false);
        holder.callAudioView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>(26);
        mSectionPositions = new ArrayList<>(26);
        for (int i = 0, size = items.size(); i < size; i++) {
            // Example: names "anna", "Bob", "", "alex" give sections A and B with start positions
            // 0 and 1; the empty name is skipped, and "alex" adds nothing because A already
            // exists. Sections keep first-appearance order.
            if (!items.get(i).getName().isEmpty()) {
                String section = String.valueOf(items.get(i).getName().charAt(0)).toUpperCase();
                if (!sections.contains(section)) {
                    sections.add(section);
                    mSectionPositions.add(i);
                }
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int i) {
        // Depends on getSections having run first; a section index at or past the section count
        // throws.
        return mSectionPositions.get(i);
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView only reuses a holder for the same
        // type, so a holder's overlay and done marks stay with the row position that set them.
        return position;
    }

    class InviteViewHolder extends RecyclerView.ViewHolder {
        EmojiTextView nameView, statusView;
        RoundedImageView avatarView, overlayView, onWireView;
        ImageView doneView, callAudioView, callVideoView;
        RelativeLayout rowLayout;

        InviteViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.nameC);
            overlayView = v.findViewById(R.id.overlay);
            avatarView = v.findViewById(R.id.avaC);
            onWireView = v.findViewById(R.id.on_wire);
            statusView = v.findViewById(R.id.statue);
            doneView = v.findViewById(R.id.done);
            callAudioView = v.findViewById(R.id.callA);
            callVideoView = v.findViewById(R.id.callV);
            rowLayout = v.findViewById(R.id.lyContact);

        }
    }
}
