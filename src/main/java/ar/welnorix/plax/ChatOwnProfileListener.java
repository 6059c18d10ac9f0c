/*
 * Keeps the user's own profile from the database in AppGlobals (name, avatar, screen, syncing) and
 * shows the avatar in the chat's profile image. Cancellation is ignored.
 */
package ar.welnorix.plax;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ar.welnorix.plax.model.UserProfile;
import ar.welnorix.plax.global.AppGlobals;

class ChatOwnProfileListener implements ValueEventListener{
    final Chat chat;

    ChatOwnProfileListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        UserProfile globalUser = dataSnapshot.getValue(UserProfile.class);
        // An empty or non-matching snapshot returns early and leaves the previous globals
        // untouched.
        if (globalUser == null) {
            return;
        }
        AppGlobals.myName = globalUser.getName();
        AppGlobals.myAvatar = globalUser.getAvatar();
        AppGlobals.myScreen = globalUser.getScreen();
        AppGlobals.syncing= globalUser.getSyncing();

        RequestCreator globalUrl;
        // String.valueOf turns a null avatar into "null", so only the exact "no" marker picks the
        // bundled profile drawable; any other value is loaded as a URL.
        if(String.valueOf(AppGlobals.myAvatar).equals("no")){
            globalUrl = Picasso.get()
                    .load(R.drawable.profile);
        }else {
            globalUrl = Picasso.get()
                    .load(AppGlobals.myAvatar);
        }
        // A gray placeholder shows while the image loads, and the error image replaces it if the
        // load fails.
        globalUrl.placeholder(R.drawable.placeholder_gray);
        globalUrl.error(R.drawable.errorimg);
        globalUrl.into(chat.profileImage);


    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
