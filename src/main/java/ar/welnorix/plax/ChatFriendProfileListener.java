/*
 * Keeps the chat's friendProfile in step with the friend's profile data, replacing it on each
 * change and ignoring cancellation.
 */
package ar.welnorix.plax;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import ar.welnorix.plax.model.UserProfile;

class ChatFriendProfileListener implements ValueEventListener {
    final Chat chat;

    ChatFriendProfileListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // getValue returns null when the snapshot holds no data, so friendProfile can become null.
        this.chat.friendProfile = dataSnapshot.getValue(UserProfile.class);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
