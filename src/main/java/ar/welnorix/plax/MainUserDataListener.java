/*
 * Copies the user's record, read as a ContactItem, into MainActivity. Each field present is saved
 * to the preferences under a key such as "name_" followed by activity.auth.a().u(), and mirrored
 * into AppGlobals where a global exists. The name, status and avatar are also shown on screen.
 * Absent fields keep their stored values, and the error callback does nothing.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.model.ContactItem;

import com.meetnewpeople.chatonline.R;

class MainUserDataListener implements com.google.firebase.database.C {
    final MainActivity activity;

    MainUserDataListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.firebase.database.d_2 dataSnapshot) {
        // Nothing is read unless activity.auth.a() is non-null and dataSnapshot.a() is true; the
        // id from u() keys every preference below.
        if (activity.auth.a() != null && dataSnapshot.a()) {
            ContactItem chatListEntry = dataSnapshot.a(ContactItem.class);
            if (chatListEntry.getName() != null) {
                String nameSt = chatListEntry.getName();
                activity.editor.putString("name_" + activity.auth.a().u(), nameSt);
                activity.editor.apply();
                activity.nameView.setText(nameSt);
                ar.welnorix.plax.global.AppGlobals.myName = nameSt;
            }
            if (chatListEntry.getStatue() != null) {
                String statueSt = chatListEntry.getStatue();
                activity.editor.putString("statue_" + activity.auth.a().u(), statueSt);
                activity.editor.apply();
                ar.welnorix.plax.global.AppGlobals.myStatus = statueSt;
                // The status is saved in full, then cut for display only: a 30-character status
                // shows its first 20 characters plus "..." inside quotes.
                if (statueSt.length() > 20) {
                    statueSt = statueSt.substring(0, 20) + "...";
                }
                activity.statusView.setText("\"" + statueSt + "\"");
            }
            if (chatListEntry.getPhone() != null) {
                String phoneSt = chatListEntry.getPhone();
                activity.editor.putString("phone_" + activity.auth.a().u(), phoneSt);
                activity.editor.apply();
                ar.welnorix.plax.global.AppGlobals.myPhone = phoneSt;
            }
            // A last-online value of zero counts as absent and is not saved.
            if (chatListEntry.getLastOn() != 0) {
                long lastOn = chatListEntry.getLastOn();
                activity.editor.putLong("laston_" + activity.auth.a().u(), lastOn);
                activity.editor.apply();
            }
            if (chatListEntry.getAvatar() != null) {
                String avaSt = chatListEntry.getAvatar();
                activity.editor.putString("ava_" + activity.auth.a().u(), avaSt);
                activity.editor.apply();
                ar.welnorix.plax.global.AppGlobals.myAvatar = avaSt;
                com.squareup.picasso.RequestCreator avatarPicasso;
                // "no" means no avatar and shows the bundled profile drawable; any other value is
                // loaded as an image URL, with placeholder and error images.
                if (avaSt.equals("no")) {
                    avatarPicasso = com.squareup.picasso.Picasso.get().load(R.drawable.profile);
                } else {
                    avatarPicasso = com.squareup.picasso.Picasso.get().load(avaSt);
                }
                avatarPicasso.placeholder(R.drawable.placeholder_gray);
                avatarPicasso.error(R.drawable.errorimg);
                avatarPicasso.into(activity.avatarView);
            }
        }
    }

    @Override
    public void a(com.google.firebase.database.e_2 databaseError) {

    }
}
