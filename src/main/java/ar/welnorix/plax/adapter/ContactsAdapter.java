/*
 * Binds a list of ContactItem entries to user_row rows, each showing name, status, avatar, online
 * badge, call buttons and an ad. It also lets a fast scroller jump by the names' first letters.
 * onCreateViewHolder fills the context, auth and database reference fields that onBindViewHolder
 * reads, so binding depends on a holder having been created first. Taps are passed to separate
 * listener objects that receive this adapter and the bound position.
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vanniktech.emoji.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> implements SectionIndexer {
    FirebaseAuth auth;
    Context context;
    DatabaseReference callsRef;
    Context appContext;
    /**
     * Held by reference: the constructor and updateContacts keep the caller's list itself, not a
     * copy.
     */
    ArrayList<ContactItem> contacts;
    /**
     * Filled by getSections: entry i is the first position whose name begins with section i. It
     * stays null until getSections has run.
     */
    private ArrayList<Integer> sectionStarts;
    DatabaseReference blockRef;

    public ContactsAdapter(ArrayList<ContactItem> contacts) {
        this.contacts = contacts;
    }

    /**
     * Swaps in the new list and redraws every row, since no finer change notification is sent.
     */
    public void updateContacts(ArrayList<ContactItem> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params are dropped; the next line sets
        // them so the row fills the width and wraps its height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        context = parent.getContext();
        appContext = context.getApplicationContext();
        auth = FirebaseAuth.getInstance();
        callsRef = FirebaseDatabase.getInstance().getReference("Calls");
        blockRef = FirebaseDatabase.getInstance().getReference("Block");
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        // Colours are set only for a signed-in user, and the key is per user. A missing key counts
        // as light mode.
        if (auth.getCurrentUser() != null) {
            // Text colours follow the user's dark mode setting
            if (!((AppBack) AppGlobals.logoutActivity.getApplication()).getPrefs().getBoolean("dark" + auth.getCurrentUser().getUid(), false)) {
                holder.nameText.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.black));
                holder.statusText.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.mid_grey));
            } else {
                holder.nameText.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.white));
                holder.statusText.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.light_mid_grey));
            }
        }
        holder.nameText.setText(contacts.get(position).getName());
        holder.statusText.setText(contacts.get(position).getStatus());

        RequestCreator request;
        // An avatar of "no" or an empty string falls back to the bundled profile drawable; any
        // other value is loaded as a path or URL.
        if (!String.valueOf(contacts.get(position).getAvatar()).equals("no") && !String.valueOf(contacts.get(position).getAvatar()).isEmpty()) {
            request = Picasso.get().load(contacts.get(position).getAvatar());
        } else {
            request = Picasso.get().load(R.drawable.profile);
        }

        request.placeholder(R.drawable.placeholder_gray);
        request.error(R.drawable.errorimg);
        request.into(holder.avatar);

        // The badge shows only while a network is available: green when isOnline is true, red
        // otherwise. Without a network it is removed from the layout.
        if (AppGlobals.isNetworkAvailable(appContext)) {
            holder.onlineBadge.setVisibility(View.VISIBLE);
            if (contacts.get(position).isOnline()) {
                holder.onlineBadge.setBackgroundColor(appContext.getResources().getColor(R.color.green));
            } else {
                holder.onlineBadge.setBackgroundColor(appContext.getResources().getColor(R.color.red));
            }
        } else {
            holder.onlineBadge.setVisibility(View.GONE);
        }

        // Clearing focusability lets the first tap fire the click instead of only moving focus.
        holder.avatar.setFocusableInTouchMode(false);
        holder.avatar.setFocusable(false);
        // Each listener captures the position at bind time and acts on that index when tapped.
        holder.avatar.setOnClickListener(new OpenChatListener(this, position));

        holder.rowLayout.setFocusableInTouchMode(false);
        holder.rowLayout.setFocusable(false);
        holder.rowLayout.setOnClickListener(new OpenChatAltListener(this, position));

        holder.videoCallButton.setFocusableInTouchMode(false);
        holder.videoCallButton.setFocusable(false);
        holder.videoCallButton.setOnClickListener(new ContactVideoCallClickListener(this, holder, position));

        holder.voiceCallButton.setFocusableInTouchMode(false);
        holder.voiceCallButton.setFocusable(false);
        holder.voiceCallButton.setOnClickListener(new VoiceCallClickListener(this, holder, position));

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        holder.adView.loadAd(adRequest);
        holder.adView.setAdListener(new AdLoadListener(this, position, holder));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public int getPositionForSection(int i) {
        // Reads the starts saved by getSections, so getSections must have run on the current list.
        return sectionStarts.get(i);
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        // Sections come in order of first occurrence, not sorted. Example: "anna", "Bob", "alex"
        // give sections A and B, starting at 0 and 1. "alex" at 2 adds nothing because A already
        // exists.
        List<String> sections = new ArrayList<>(26);
        sectionStarts = new ArrayList<>(26);
        int size = contacts.size();
        // One section per initial letter, remembering its first position
        for (int i = 0; i < size; i++) {
            // Only the upper-cased first character is used, so each name needs at least one
            // character or charAt throws.
            String section = String.valueOf(contacts.get(i).getName().charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                sectionStarts.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Finds each child view once by id, so binding does not search the layout again.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {
        EmojiTextView nameText;
        RoundedImageView avatar;
        RoundedImageView onlineBadge;
        EmojiTextView statusText;
        ImageView voiceCallButton;
        ImageView videoCallButton;
        RelativeLayout rowLayout;
        NativeExpressAdView adView;

        ContactViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.nameC);
            avatar = itemView.findViewById(R.id.avaC);
            onlineBadge = itemView.findViewById(R.id.on_wire);
            statusText = itemView.findViewById(R.id.statue);
            voiceCallButton = itemView.findViewById(R.id.callA);
            videoCallButton = itemView.findViewById(R.id.callV);
            rowLayout = itemView.findViewById(R.id.lyContact);
            adView = itemView.findViewById(R.id.adView);
        }
    }
}
