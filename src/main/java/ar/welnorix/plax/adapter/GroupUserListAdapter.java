/*
 * Shows group candidates as contact rows: name, status, avatar, an online dot and an ad slot, with
 * the call icons hidden. onCreateViewHolder captures the context and auth that every later bind
 * uses. onBindViewHolder then colours the text from the stored dark flag, loads the avatar with
 * Picasso and hands the avatar and row taps to selection listeners that get the adapter, position
 * and holder. As a SectionIndexer it groups rows by the upper-cased first letter of each name, and
 * getSections must run before getPositionForSection.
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

/**
 * Contact List Adapter for RecyclerView
 */
public class GroupUserListAdapter extends RecyclerView.Adapter<GroupUserListAdapter.UserViewHolder> implements SectionIndexer {

    /**
     * Kept as passed in, not copied, so the caller's list and the adapter's rows are the same
     * object.
     */
    ArrayList<ContactItem> items;
    FirebaseAuth auth;
    /**
     * First position of each section letter, rebuilt by every getSections call; null before the
     * first one.
     */
    private ArrayList<Integer> mSectionPositions;
    Context context;

    public GroupUserListAdapter(ArrayList<ContactItem> items) {
        this.items = items;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's own layout_ parameters are dropped; the
        // explicit params below make each row full width and as tall as its content.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row, null, false);
        RecyclerView.LayoutParams rp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(rp);

        // Context and auth are set here, not in the constructor, and onBindViewHolder needs both.
        context = parent.getContext();
        auth = FirebaseAuth.getInstance();
        return new UserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        // Colours follow the boolean pref "dark" plus auth.a().u(): false or missing gives a black
        // name and mid-grey status, true gives white and light grey; when auth.a() is null the
        // colours are left as they were.
        if (auth.a() != null) {
            if (!((AppBack) AppGlobals.logoutActivity.getApplication()).getPrefs().getBoolean("dark" + auth.a().u(), false)) {
                holder.nameView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.black));
                holder.statusView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.mid_grey));
            } else {
                holder.nameView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.white));
                holder.statusView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.light_mid_grey));
            }
        }

        holder.nameView.setText(items.get(position).getName());

        holder.statusView.setText(items.get(position).getStatus());


        RequestCreator picassoRequest;
        // String.valueOf turns a null avatar into the text "null", so only the literal "no"
        // selects the bundled profile picture.
        if (String.valueOf(items.get(position).getAvatar()).equals("no")) {
            picassoRequest = Picasso.get()
                    .load(R.drawable.profile);
        } else {
            picassoRequest = Picasso.get()
                    .load(items.get(position).getAvatar());
        }
        picassoRequest
                .placeholder(R.drawable.placeholder_gray)
                .error(R.drawable.errorimg)
                .into(holder.avatarView);


        // The status dot shows only while the device has a network: green when the contact is
        // online, red otherwise.
        if (AppGlobals.isNetworkAvailable(context)) {
            holder.onWireView.setVisibility(View.VISIBLE);
            if (items.get(position).isOnline()) {
                holder.onWireView.setBackgroundColor(context.getResources().getColor(R.color.green));
            } else {
                holder.onWireView.setBackgroundColor(context.getResources().getColor(R.color.red));
            }
        } else {
            holder.onWireView.setVisibility(View.GONE);
        }

        // Not focusable in touch mode, so the first tap fires the click listener instead of taking
        // focus.
        holder.avatarView.setFocusableInTouchMode(false);
        holder.avatarView.setFocusable(false);
        // Each bind makes new listeners holding this position and holder, replacing those of the
        // previous bind.
        holder.avatarView.setOnClickListener(new SelectClickListener(this, position, holder));

        holder.rowLayout.setFocusableInTouchMode(false);
        holder.rowLayout.setFocusable(false);
        holder.rowLayout.setOnClickListener(new SelectLimitClickListener(this, position, holder));

        holder.callVideoView.setFocusableInTouchMode(false);
        holder.callVideoView.setFocusable(false);
        // Both call icons of user_row are hidden in this list.
        holder.callVideoView.setVisibility(View.GONE);

        holder.callAudioView.setFocusableInTouchMode(false);
        holder.callAudioView.setFocusable(false);
        holder.callAudioView.setVisibility(View.GONE);

        // Load the row's native express ad
        holder.adView.loadAd(new AdRequest.Builder().build());
        // A new ad request is made on every bind; the listener gets this row's position and
        // holder.
        holder.adView.setAdListener(new AdVisibilityListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>(26);
        mSectionPositions = new ArrayList<>(26);
        // Example: names "anna", "Bob", "alex" give sections A and B with positions 0 and 1;
        // "alex" adds nothing since A is already there. Each name must be non-empty, or charAt(0)
        // throws.
        for (int i = 0, size = items.size(); i < size; i++) {
            String section = String.valueOf(items.get(i).getName().charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                mSectionPositions.add(i);
            }
        }
        // The order of sections is the order letters first appear in items, not alphabetical.
        return sections.toArray(new String[0]);
    }

    /**
     * Reads the list filled by getSections, so the index must be below the number of sections it
     * returned.
     */
    @Override
    public int getPositionForSection(int i) {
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
        // Each position is its own view type, so RecyclerView gives a holder back only to the
        // position it was made for, and each row is inflated separately.
        return position;
    }

    /**
     * Looks up the user_row views once; overlayView and doneView are found here but not set by
     * this adapter's bind.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        EmojiTextView nameView, statusView;
        RoundedImageView avatarView, overlayView, onWireView;
        ImageView doneView, callAudioView, callVideoView;
        RelativeLayout rowLayout;
        NativeExpressAdView adView;

        UserViewHolder(View v) {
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
            adView = v.findViewById(R.id.adView);

        }
    }
}
