/*
 * Binds one GroupDialog row the same way as the one-to-one dialog row, with three differences. The
 * block icon is always hidden. The fallback image is the group drawable. When someone else sent
 * the last message, its small avatar comes from getLastSenderAvatar. The mute icon and both
 * Picasso loads sit in try blocks that catch NullPointerException, so a null in one step still
 * lets the colour step run. Views and FirebaseAuth are looked up again on every call to b.
 */
package ar.welnorix.plax.holders;

import android.view.View;
import android.widget.ImageView;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.GroupDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.RequestCreator;

/**
 * The fields are null until b first runs.
 */
public class GroupDialogHolder extends com.stfalcon.chatkit.dialogs.e_2.b_2<GroupDialog> {

    RoundedImageView avatarView;
    RoundedImageView lastMessageAvatar;
    ImageView muteIcon;
    ImageView blockIcon;
    FirebaseAuth firebaseAuth;

    public GroupDialogHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void b(GroupDialog item) {
        // super.b(item) is called first, and then this method adjusts icons, avatars and colours.
        super.b(item);
        firebaseAuth = FirebaseAuth.getInstance();
        avatarView = (RoundedImageView) itemView.findViewById(R.id.dialogAvatarC);
        muteIcon = (ImageView) itemView.findViewById(R.id.mute);
        blockIcon = (ImageView) itemView.findViewById(R.id.block);
        lastMessageAvatar = (RoundedImageView) itemView.findViewById(R.id.dialogLastMessageUserAvatarC);

        try {
                // The block icon is hidden before the mute check, so it stays GONE even when
                // mutedIds is null and the check throws.
                blockIcon.setVisibility(View.GONE);

           // The mute icon shows only when the group id is in AppGlobals.mutedIds.
           if (AppGlobals.mutedIds.contains(item.getId())) {
                muteIcon.setVisibility(View.VISIBLE);
            } else {
                muteIcon.setVisibility(View.GONE);

            }

        } catch (NullPointerException n) {

        }
        try {
            RequestCreator creator;
            // A null photo URL becomes "null" through String.valueOf, so it is passed to
            // load(String) and not treated as "no". Only the exact value "no" uses the bundled
            // group drawable.
            if (String.valueOf(item.getPhotoUrl()).equals(
                    "no")) {
                creator = com.squareup.picasso.Picasso.get().load(R.drawable.group);
                creator.placeholder(R.drawable.placeholder_gray);
                creator.error(R.drawable.errorimg);
            } else {
                creator = com.squareup.picasso.Picasso.get().load(item.getPhotoUrl());
                creator.placeholder(R.drawable.placeholder_gray);
                creator.error(R.drawable.errorimg);
            }
            // into starts the asynchronous load into avatarView. Both branches show
            // placeholder_gray while loading and errorimg on failure.
            creator.into(avatarView);

        } catch (NullPointerException n) {

        }

        // A null last message, id or firebaseAuth.a() throws here, and the catch keeps
        // lastMessageAvatar's previous image.
        try {
            RequestCreator creator;
            // The account's own last message uses AppGlobals.myAvatar as image source. Any other
            // sender uses getLastSenderAvatar, not the group photo.
            if (item.getLastMessage().getId().equals(
                    firebaseAuth.a().u())) {

                // "no" falls back to the group drawable here, not the profile drawable.
                if (AppGlobals.myAvatar.equals("no")) {
                    creator = com.squareup.picasso.Picasso.get().load(R.drawable.group);
                    creator.placeholder(R.drawable.placeholder_gray);
                    creator.error(R.drawable.errorimg);
                    creator.into(lastMessageAvatar);
                } else {
                    // An empty myAvatar loads nothing and leaves the previous image in place.
                    if (!AppGlobals.myAvatar.isEmpty()) {
                        creator = com.squareup.picasso.Picasso.get().load(AppGlobals.myAvatar);
                        creator.placeholder(R.drawable.placeholder_gray);
                        creator.error(R.drawable.errorimg);
                        creator.into(lastMessageAvatar);
                    }
                }
            } else {
                // The "no" check and the null-to-"null" rule work the same as for the group photo,
                // but they apply to the sender's avatar.
                if (String.valueOf(item.getLastSenderAvatar()).equals(
                        "no")) {
                    creator = com.squareup.picasso.Picasso.get().load(R.drawable.group);
                    creator.placeholder(R.drawable.placeholder_gray);
                    creator.error(R.drawable.errorimg);

                } else {
                    creator = com.squareup.picasso.Picasso.get().load(item.getLastSenderAvatar());
                    creator.placeholder(R.drawable.placeholder_gray);
                    creator.error(R.drawable.errorimg);

                }
                creator.into(lastMessageAvatar);
            }
        } catch (NullPointerException n) {

        }
        // Colours are set only when firebaseAuth.a() is non-null. The key "dark" +
        // firebaseAuth.a().u() reads a per-account flag that defaults to false.
        if (firebaseAuth.a() != null) {

            if (!((AppBack) AppGlobals.logoutActivity.getApplication()).getPrefs().getBoolean("dark" +
                    firebaseAuth.a().u(), false)) {
                // The flag is false, so black is used for C and D_2 and mid_grey for G. Otherwise
                // the colours are white and light_mid_grey.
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
