/*
 * Success callback that calls the chat's updateChat with lastSender and messageKey, reaching the
 * chat through host.parent.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class ChatSuccessListener implements OnSuccessListener<Void> {
    private final ChatSummaryWriter host;

    ChatSuccessListener(ChatSummaryWriter host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Void aVoid) {
        host.parent.chat.updateChat(host.parent.chat.lastSender, host.parent.chat.messageKey);

    }
}
