/*
 * Second step of a message edit. Once the write to our own copy completes, whether it succeeded or
 * not, it reads the same message id on the friend's side (chatsRef/friendId/myUid/messages). It
 * passes editMap and lastMessageMap on through MessageValueListener.
 */
package ar.welnorix.plax;

import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;

class EditMessageWriteListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final ShakeListener parent;
    final Map editMap;
    final Map lastMessageMap;

    EditMessageWriteListener(ShakeListener shakeListener, Map editMap, Map lastMessageMap) {
        this.parent = shakeListener;
        this.editMap = editMap;
        this.lastMessageMap = lastMessageMap;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        this.parent.chat.chatsRef.child(this.parent.chat.friendId).child(Chat.auth.getCurrentUser().getUid()).child("messages").child(AppGlobals.currentUser.getMessageId()).a(new MessageValueListener(this));
    }
}
