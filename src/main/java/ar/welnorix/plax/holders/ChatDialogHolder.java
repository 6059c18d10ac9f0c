/*
 * Binds one ChatDialog row: after super.b(item) runs, it looks up four views in itemView, shows or
 * hides the mute and block icons from id sets in AppGlobals, loads the main avatar and the small
 * last-message avatar with Picasso, and sets text colours on C, D_2 and G from a per-account
 * preference. Each of the first three steps has its own try block that catches
 * NullPointerException, so a null in one step still lets the later steps run. The views and the
 * FirebaseAuth instance are fetched again on every bind, not in the constructor.
 */
package ar.welnorix.plax.holders;

import android.view.View;
import android.widget.ImageView;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ChatDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.RequestCreator;

/**
 * The fields are filled in b, so they stay null until the first bind.
 */
public class ChatDialogHolder extends com.stfalcon.chatkit.dialogs.b_2.b_3<ChatDialog> {

    RoundedImageView avatarView;
   RoundedImageView lastMessageAvatar;
    ImageView muteIcon;
    ImageView blockIcon;
    FirebaseAuth firebaseAuth;

    public ChatDialogHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void b(ChatDialog item) {
        super.b(item);
        firebaseAuth = FirebaseAuth.getInstance();
        avatarView = (RoundedImageView) itemView.findViewById(R.id.dialogAvatarC);
        muteIcon = (ImageView) itemView.findViewById(R.id.mute);
        blockIcon = (ImageView) itemView.findViewById(R.id.block);
        lastMessageAvatar = (RoundedImageView) itemView.findViewById(R.id.dialogLastMessageUserAvatarC);

        try {
            // Membership of the dialog id in each set decides its icon, and GONE also frees the
            // icon's space. If mutedIds is null, the NullPointerException skips both icons. If
            // only blockedIds is null, the mute icon is set and the block icon keeps its earlier
            // visibility.
            if (AppGlobals.mutedIds.contains(item.getId())) {
                muteIcon.setVisibility(View.VISIBLE);
            } else {
                muteIcon.setVisibility(View.GONE);

            }

            if (AppGlobals.blockedIds.contains(item.getId())) {
                blockIcon.setVisibility(View.VISIBLE);
            } else {
                blockIcon.setVisibility(View.GONE);
            }
        } catch (NullPointerException n) {

        }

        try {
            RequestCreator creator;
            // String.valueOf turns a null photo URL into "null", so a null URL does not match "no"
            // and goes to load(String). Only the exact value "no" loads the bundled profile
            // drawable. Both paths show placeholder_gray while loading and errorimg on failure.
            if (String.valueOf(item.getPhotoUrl()).equals(
                    "no")) {
                creator = com.squareup.picasso.Picasso.get().load(R.drawable.profile);
                creator.placeholder(R.drawable.placeholder_gray);
                creator.error(R.drawable.errorimg);
            } else {
                creator = com.squareup.picasso.Picasso.get().load(item.getPhotoUrl());
                creator.placeholder(R.drawable.placeholder_gray);
                creator.error(R.drawable.errorimg);
            }
            // into starts Picasso's asynchronous load and puts the result in avatarView.
            creator.into(avatarView);

        } catch (NullPointerException n) {

        }

        // A null last message, a null getId() or a null firebaseAuth.a() throws here. The catch
        // then leaves lastMessageAvatar with its previous image.
        try {
            RequestCreator creator;
            // When the last message id matches firebaseAuth.a().u(), AppGlobals.myAvatar is used
            // as the image source. Otherwise the dialog photo is used.
            if (item.getLastMessage().getId().equals(
                    firebaseAuth.a().u())) {

                // "no" falls back to the profile drawable. A null myAvatar throws and is caught,
                // which leaves the view unchanged.
                if (AppGlobals.myAvatar.equals("no")) {
                    creator = com.squareup.picasso.Picasso.get().load(R.drawable.profile);
                    creator.placeholder(R.drawable.placeholder_gray);
                    creator.error(R.drawable.errorimg);
                    creator.into(lastMessageAvatar);
                } else {
                    // An empty myAvatar loads nothing, so the view keeps whatever image it already
                    // had.
                    if (!AppGlobals.myAvatar.isEmpty()) {
                        creator = com.squareup.picasso.Picasso.get().load(AppGlobals.myAvatar);
                        creator.placeholder(R.drawable.placeholder_gray);
                        creator.error(R.drawable.errorimg);
                        creator.into(lastMessageAvatar);
                    }
                }
            } else {
                // For a last message from the other side, the dialog photo is reused, with the
                // same "no" and null handling as the main avatar.
                if (String.valueOf(item.getPhotoUrl()).equals(
                        "no")) {
                    creator = com.squareup.picasso.Picasso.get().load(R.drawable.profile);
                    creator.placeholder(R.drawable.placeholder_gray);
                    creator.error(R.drawable.errorimg);

                } else {
                    creator = com.squareup.picasso.Picasso.get().load(item.getPhotoUrl());
                    creator.placeholder(R.drawable.placeholder_gray);
                    creator.error(R.drawable.errorimg);

                }
                creator.into(lastMessageAvatar);
            }
        } catch (NullPointerException n) {

        }
        // Colours are set only while firebaseAuth.a() is non-null, because the preference key
        // "dark" + firebaseAuth.a().u() needs it. Each account therefore has its own flag, and it
        // defaults to false.
        if (firebaseAuth.a() != null) {

            if (!((AppBack) AppGlobals.logoutActivity.getApplication()).getPrefs().getBoolean("dark" +
                    firebaseAuth.a().u(), false)) {
                // The flag is false, so black is used for C and D_2 and mid_grey for G. The else
                // branch uses white and light_mid_grey.
                C.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.black));
                D_2.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.black));
                G.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.mid_grey));
            } else {
                C.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.white));
                D_2.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.white));
                G.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.light_mid_grey));
            }
        }

    }

}
