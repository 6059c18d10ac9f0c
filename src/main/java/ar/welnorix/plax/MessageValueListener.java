/*
 * Third step of a message edit, run on the read of the friend's copy of the selected message. If
 * that copy exists, editMap is written onto it and ForwardNextListener continues with the
 * snapshot. If it is missing and a selection is still set, the chat summary's lastmessage is
 * updated only when messagesAdapter.a for the message id equals the last index of messageList.
 * Otherwise the selection is cleared at once.
 */
package ar.welnorix.plax;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import ar.welnorix.plax.global.AppGlobals;

class MessageValueListener implements ValueEventListener {
    final EditMessageWriteListener parent;

    MessageValueListener(EditMessageWriteListener editMessageWriteListener) {
        this.parent = editMessageWriteListener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            this.parent.parent.chat.chatsRef.child(this.parent.parent.chat.friendId).child(Chat.auth.getCurrentUser().getUid()).child("messages").child(AppGlobals.currentUser.getMessageId()).updateChildren(this.parent.editMap).addOnCompleteListener(new ForwardNextListener(this, dataSnapshot));
        } else if (AppGlobals.currentUser != null) {
            // For example, with 5 messages, a must return 4 for the summary write to happen.
            if (Chat.messagesAdapter.a(AppGlobals.messageList, AppGlobals.currentUser.getMessageId()) == AppGlobals.messageList.size() - 1) {
                this.parent.parent.chat.chatsRef.child(Chat.auth.getCurrentUser().getUid()).child(this.parent.parent.chat.friendId).updateChildren(this.parent.lastMessageMap).addOnCompleteListener(new ResetSelectionListener(this));
            } else {
                AppGlobals.currentUser = null;
                Chat.resetSelection();
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
