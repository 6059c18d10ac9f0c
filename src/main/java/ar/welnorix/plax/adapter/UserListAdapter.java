/*
 * Lists contacts with name, status, avatar, an online dot and a native ad per row. It also
 * implements SectionIndexer using the first letter of each name. An avatar tap toggles the
 * contact's id in AppGlobals.requestIds without a limit. A tap on the rest of the row toggles it
 * with a 256-entry cap. Both use the same list and the same overlay and done views.
 * onCreateViewHolder sets context and auth, which binding reads.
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
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.auth.FirebaseAuth;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vanniktech.emoji.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserHolder> implements SectionIndexer {

    /**
     * Contacts in display order. The click listeners read items.get(position).getUser() from this
     * list.
     */
    ArrayList<ContactItem> items;
    Context context;
    FirebaseAuth auth;

    /**
     * Null until getSections runs, so getPositionForSection must not be called before it.
     */
    private ArrayList<Integer> sectionPositions;

    public UserListAdapter(ArrayList<ContactItem> model) {
        this.items = model;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(UserHolder holder, final int position) {
        if (auth.getCurrentUser() != null) {
            // The dark-mode flag is read under the key "dark" plus the uid, defaulting to false.
            // With no signed-in user, both text colours are left as they were.
            Boolean isDark = ((AppBack) AppGlobals.logoutActivity.getApplication()).getPrefs().getBoolean("dark" + auth.getCurrentUser().getUid(), false);

            if (!isDark) {
                holder.nameView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.black));
                holder.statusView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.mid_grey));
            } else {
                holder.nameView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.white));
                holder.statusView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.light_mid_grey));
            }
        }

        holder.nameView.setText(items.get(position).getName());
        holder.statusView.setText(items.get(position).getStatue());

        RequestCreator request;
        // String.valueOf turns a null avatar into "null", so the comparison with "no" does not
        // throw.
        if (String.valueOf(items.get(position).getAvatar()).equals("no")) {
            request = Picasso.get().load(R.drawable.profile);
        } else {
            request = Picasso.get().load(items.get(position).getAvatar());
        }

        request.placeholder(R.drawable.placeholder_gray);
        request.error(R.drawable.errorimg);

        request.into(holder.avatarView);

        // Without a network the online dot is hidden entirely. With one it is green when isOn() is
        // true and red otherwise.
        if (AppGlobals.isNetworkAvailable(context)) {
            holder.onlineView.setVisibility(View.VISIBLE);

            if (items.get(position).isOn()) {
                holder.onlineView.setBackgroundColor(context.getResources().getColor(R.color.green));
            } else {
                holder.onlineView.setBackgroundColor(context.getResources().getColor(R.color.red));
            }
        } else {
            holder.onlineView.setVisibility(View.GONE);
        }

        holder.avatarView.setFocusableInTouchMode(false);
        holder.avatarView.setFocusable(false);
        // The avatar tap uses the unbounded toggle.
        holder.avatarView.setOnClickListener(new UserSelectListener(this, position, holder));

        holder.rowLayout.setFocusableInTouchMode(false);
        holder.rowLayout.setFocusable(false);
        // The row tap uses the bounded toggle, so the 256 limit applies only when the row body is
        // tapped.
        holder.rowLayout.setOnClickListener(new UserLimitListener(this, position, holder));

        holder.videoCallView.setFocusableInTouchMode(false);
        holder.videoCallView.setFocusable(false);
        // Both call buttons are made unfocusable and always hidden in this list.
        holder.videoCallView.setVisibility(View.GONE);

        holder.audioCallView.setFocusableInTouchMode(false);
        holder.audioCallView.setFocusable(false);
        holder.audioCallView.setVisibility(View.GONE);

        // A new ad request is issued on every bind, including rebinding of recycled rows.
        AdRequest request2 = new AdRequest.Builder().build();
        holder.adView.loadAd(request2);

        // The listener carries the bound position, which decides whether this row's ad is shown
        // once loaded.
        holder.adView.setAdListener(new RowAdListener(this, position, holder));
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row, null, false);
        // Layout params are set explicitly because the view was inflated without a parent.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        context = parent.getContext();
        auth = FirebaseAuth.getInstance();

        return new UserHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they stay tied to slots rather than to contacts.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView pools holders per
        // view type, so a holder is never reused at a different position.
        return position;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Maps a section index to the first row whose name starts with that letter.
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>(26);
        sectionPositions = new ArrayList<>(26);
        // Sections follow the order of first appearance. Names "anna", "Bob", "alex" give sections
        // [A, B] and positions [0, 1], because "alex" uppercases to an existing "A". An empty name
        // makes charAt(0) throw.
        for (int i = 0, size = items.size(); i < size; i++) {
            String section = String.valueOf(items.get(i).getName().charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                sectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    /**
     * The overlay and done views mark selection and are switched by both click listeners.
     */
    class UserHolder extends RecyclerView.ViewHolder {
        EmojiTextView nameView;
        RoundedImageView overlayView;
        RoundedImageView avatarView;
        RoundedImageView onlineView;
        EmojiTextView statusView;
        ImageView audioCallView;
        ImageView videoCallView;
        ImageView doneView;
        RelativeLayout rowLayout;
        NativeExpressAdView adView;

        UserHolder(View v) {
            super(v);

            nameView = v.findViewById(R.id.nameC);
            overlayView = v.findViewById(R.id.overlay);
            avatarView = v.findViewById(R.id.avaC);
            onlineView = v.findViewById(R.id.on_wire);
            statusView = v.findViewById(R.id.statue);
            doneView = v.findViewById(R.id.done);
            audioCallView = v.findViewById(R.id.callA);
            videoCallView = v.findViewById(R.id.callV);
            rowLayout = v.findViewById(R.id.lyContact);
            adView = v.findViewById(R.id.adView);
        }
    }
}
