/*
 * RecyclerView adapter over UserImpl items that also implements SectionIndexer to index rows by
 * first letter. onCreateViewHolder inflates the row, stores context and auth, and rebuilds the
 * shared static AesCipher. onBindViewHolder relies on that cipher to decrypt each item's getName
 * into an avatar source; it also chooses text colours from a per-user "dark" preference, hides the
 * status, presence and call icons, attaches click listeners and loads an ad. getSections must run
 * before getPositionForSection, because only getSections fills sectionPositions.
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

import chat.model.UserImpl;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.auth.FirebaseAuth;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vanniktech.emoji.EmojiTextView;

import crypto.aes.core.AesCipher;

import java.util.ArrayList;
import java.util.List;

/** @noinspection CanBeFinal*/
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> implements SectionIndexer {

    /**
     * Static, so every UserAdapter instance shares it, and it is replaced whenever any instance
     * creates a holder.
     */
    static AesCipher cipher;
    Context context;
    FirebaseAuth auth;

    ArrayList<UserImpl> items;
    /**
     * Null until getSections runs; entry i holds the first item position of section i.
     */
    private ArrayList<Integer> sectionPositions;

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an item's id changes when it moves in the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Holders are pooled by view type, so a holder is only ever reused for the same position.
        return position;
    }


    class UserViewHolder extends RecyclerView.ViewHolder {

        EmojiTextView nameView, statusView;
        RoundedImageView avatarView;
        RoundedImageView onWireView, overlayView;
        ImageView doneIcon, callAudioIcon, callVideoIcon;
        RelativeLayout rowLayout;
        NativeExpressAdView adView;

        UserViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.nameC);
            overlayView = v.findViewById(R.id.overlay);
            avatarView = v.findViewById(R.id.avaC);
            onWireView = v.findViewById(R.id.on_wire);
            statusView = v.findViewById(R.id.statue);
            doneIcon = v.findViewById(R.id.done);
            callAudioIcon = v.findViewById(R.id.callA);
            callVideoIcon = v.findViewById(R.id.callV);
            rowLayout = v.findViewById(R.id.lyContact);
            adView = v.findViewById(R.id.adView);
        }

    }

    public UserAdapter(ArrayList<UserImpl> items) {
        this.items = items;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View userView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_row, null, false);
        userView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        context = parent.getContext();
        auth = FirebaseAuth.getInstance();
        // A 16-byte array matches the AES block size; the cipher is built from
        // AppGlobals.keyPrefix and AppGlobals.hashSalt.
        byte[] iv = new byte[16];
        cipher = AesCipher.create(AppGlobals.keyPrefix, AppGlobals.hashSalt, iv);
        return new UserViewHolder(userView);
    }


    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {

   
     // When auth.a() returns null, the text keeps the colours it already had.
     if(auth.a() != null) {
            // The key is "dark" followed by auth.a().u(); for example, "u1" reads "darku1". The
            // default false selects the black and mid-grey colours, and AppGlobals.logoutActivity
            // must be set before binding.
            if (!((AppBack) AppGlobals.logoutActivity.getApplication()).getPrefs().getBoolean("dark" + auth.a().u(), false)) {
                holder.nameView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.black));
                holder.statusView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.mid_grey));
            } else {
                holder.nameView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.white));
                holder.statusView.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.light_mid_grey));
            }
        }

        // The name view shows getId, the same field that getSections groups by.
        holder.nameView.setText(items.get(position).getId());
        holder.statusView.setVisibility(View.GONE);

        // The stored avatar is encrypted; "no" marks a user without one
        RequestCreator im;
        // String.valueOf keeps a null decrypt result from throwing; getName is decrypted a second
        // time for the load.
        if (String.valueOf(cipher.decrypt(items.get(position).getName())).equals("no")) {
            im = Picasso.get().load(R.drawable.profile);
        } else {
            im = Picasso.get().load(cipher.decrypt(items.get(position).getName()));
        }
        im.placeholder(R.drawable.placeholder_gray);
        im.error(R.drawable.errorimg);
        im.into(holder.avatarView);

        holder.onWireView.setVisibility(View.GONE);
        holder.avatarView.setFocusableInTouchMode(false);
        holder.avatarView.setFocusable(false);
        // Avatar and row taps go to two different listeners, ContactSelectListener and
        // ContactLimitListener, each built with this position and holder.
        holder.avatarView.setOnClickListener(new ContactSelectListener(this, position, holder));
        holder.rowLayout.setFocusableInTouchMode(false);
        holder.rowLayout.setFocusable(false);
        holder.rowLayout.setOnClickListener(new ContactLimitListener(this, position, holder));
        holder.callVideoIcon.setFocusableInTouchMode(false);
        holder.callVideoIcon.setFocusable(false);
        holder.callVideoIcon.setVisibility(View.GONE);
        holder.callAudioIcon.setFocusableInTouchMode(false);
        holder.callAudioIcon.setFocusable(false);
        holder.callAudioIcon.setVisibility(View.GONE);

        // A fresh ad request is built and loaded on every bind, and ListAdListener receives this
        // position.
        AdRequest adRequest = new AdRequest.Builder().build();
        holder.adView.loadAd(adRequest);
        holder.adView.setAdListener(new ListAdListener(this, position, holder));
    }

    @Override
    public Object[] getSections() {

        // The capacity of 26 is only an initial size; ids starting with non-letters add further
        // sections.
        List<String> sections = new ArrayList<>(26);
        sectionPositions = new ArrayList<>(26);
        for (int i = 0, size = items.size(); i < size; i++) {
            // Ids "anna", "Bob", "alex" yield sections "A" and "B" at positions 0 and 1, and
            // "alex" falls into "A". Each id must be non-empty, because charAt(0) is read.
            String section = String.valueOf(items.get(i).getId().charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                sectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Throws if getSections has not run yet or if sectionIndex is outside the list.
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Reports section 0 for every position.
        return 0;
    }


}
