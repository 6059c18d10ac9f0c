/*
 * After the first forward write succeeds, this writes messageMap under database/chatId/myUid, and
 * on success of that write continues with ForwardSendListener.
 */
package ar.welnorix.plax;

import java.util.Map;

class ForwardGroupSendListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final Forward forward;
    final String chatId;
    final Map messageMap;
    final Map groupMap;
    final String key;
    final String title;

    /**
     * The parameter names are shifted against the fields: lastMessage is stored as chatId, groupId
     * as groupMap, title as key and mess as title.
     */
    ForwardGroupSendListener(Forward forward, String lastMessage, Map messageMap, Map groupId, String title, String mess) {
        this.forward = forward;
        this.chatId = lastMessage;
        this.messageMap = messageMap;
        this.groupMap = groupId;
        this.key = title;
        this.title = mess;
    }

    @Override
    public void onSuccess(Void result) {
        this.forward.database.child(this.chatId).child(this.forward.auth.getCurrentUser().getUid()).updateChildren(this.messageMap).addOnSuccessListener(new ForwardSendListener(this));
    }
}
