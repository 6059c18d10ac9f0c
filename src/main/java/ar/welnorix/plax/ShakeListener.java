/*
 * Starts a message edit when the shake detector calls a(). When the guard below passes, it writes
 * deleted=false, the d-processed text and the type onto our own copy under
 * chatsRef/myUid/friendId/messages/id. EditMessageWriteListener then carries the edit to the
 * friend's copy. lastMessageMap holds the edited label for the later summary write. A
 * NullPointerException while building or sending clears the selection instead.
 */
package ar.welnorix.plax;

import com.meetnewpeople.chatonline.R;

import ar.welnorix.plax.global.AppGlobals;

import java.util.HashMap;
import java.util.Map;

class ShakeListener implements safety.com.br.android_shake_detector.core.c_2 {
    final Chat chat;

    ShakeListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void a() {
        // Edits only when a selection exists, the device is online, and currentUser.getMessageId() contains
        // friendId.
        if (AppGlobals.currentUser != null && AppGlobals.isNetworkAvailable(this.chat) && AppGlobals.currentUser.getMessageId().contains(this.chat.friendId)) {
            try {
                Map<String, Object> editMap = new HashMap<>();
                editMap.put("deleted", Boolean.valueOf(false));
                editMap.put("message", this.chat.encryption.d(AppGlobals.currentUser.getText()));
                editMap.put("type", AppGlobals.currentUser.getType());
                Map<String, Object> lastMessageMap = new HashMap<>();
                lastMessageMap.put("lastmessage", this.chat.encryption.d(this.chat.getString(R.string.mess_edited)));
                this.chat.chatsRef.child(Chat.auth.getCurrentUser().getUid()).child(this.chat.friendId).child("messages").child(AppGlobals.currentUser.getMessageId()).updateChildren(editMap).addOnCompleteListener(new EditMessageWriteListener(this, editMap, lastMessageMap));
            } catch (NullPointerException e) {
                AppGlobals.currentUser = null;
                Chat.resetSelection();
            }
        }
    }
}
