/*
 * Starts the group summary update after a forwarded group message. It fills a map with the last
 * message, the sender's uid, the sender's avatar and the message date. It writes the map onto
 * groupsRef/groupId and, on success, hands the same map to GroupsWriteListener, so the later
 * per-user copies hold the same values.
 */
package ar.welnorix.plax;

import java.util.HashMap;
import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;

class GroupLastMessageListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final Forward forward;
    final String lastMessage;
    final Object messageDate;
    final String groupId;
    final String chatKey;

    /**
     * The parameters map to fields in order: title to lastMessage, mess to messageDate, group to
     * groupId, and title2 to chatKey.
     */
    GroupLastMessageListener(Forward forward, String title, Object mess, String group, String title2) {
        this.forward = forward;
        this.lastMessage = title;
        this.messageDate = mess;
        this.groupId = group;
        this.chatKey = title2;
    }

    @Override
    public void onSuccess(Void result) {
        Map<String, Object> data = new HashMap<>();
        data.put("lastmessage", this.lastMessage);
        data.put("lastsender", this.forward.auth.getCurrentUser().getUid());
        data.put("lastsenderava", AppGlobals.myAvatar);
        data.put("messDate", this.messageDate);
        this.forward.groupsRef.child(this.groupId).updateChildren(data).addOnSuccessListener(new GroupsWriteListener(this, data));
    }
}
