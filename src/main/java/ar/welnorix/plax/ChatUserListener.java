/*
 * Keeps the chat screen's block state in step with the friend's contact record. On each change,
 * and only while a user is signed in, it replaces the shared hiddenIds with the record's ids, or
 * empties them when the record is missing. It saves the chat cache around that swap and sets
 * AppGlobals.blockedPerPeerList. Then it refreshes the block state and input bar on the Chat
 * activity. A cancelled read does nothing.
 */
package ar.welnorix.plax;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import ar.welnorix.plax.model.ContactList;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

class ChatUserListener implements ValueEventListener {
    final Chat chat;

    ChatUserListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (Chat.auth.getCurrentUser() != null) {
            if (dataSnapshot.exists()) {
                ContactList upload = dataSnapshot.getValue(ContactList.class);
                ((AppBack) this.chat.getApplication()).clearChatCache(this.chat.friendId);
                AppGlobals.hiddenIds.clear();
                AppGlobals.hiddenIds = upload.getIds();
                ((AppBack) this.chat.getApplication()).saveChatCache(this.chat.friendId);
                // blockedPerPeerList is true when our uid is in the friend's ids or friendId is
                // in blockedIds.
                if (AppGlobals.hiddenIds.contains(Chat.auth.getCurrentUser().getUid()) || AppGlobals.blockedIds.contains(this.chat.friendId)) {
                    AppGlobals.blockedPerPeerList = true;
                } else {
                    AppGlobals.blockedPerPeerList = false;
                }
            } else {
                ((AppBack) this.chat.getApplication()).clearChatCache(this.chat.friendId);
                AppGlobals.hiddenIds.clear();
                ((AppBack) this.chat.getApplication()).saveChatCache(this.chat.friendId);
                // With no record, the flag is reset to false without checking blockedIds, even
                // when friendId is listed there.
                AppGlobals.blockedPerPeerList = false;
            }
            this.chat.updateBlockState();
            this.chat.updateInputBar();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
