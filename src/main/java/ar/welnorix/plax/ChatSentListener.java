/*
 * Success callback at the end of a message write chain; it reaches the Chat through the
 * StickerSummaryListener's owner and hands back the saved text and the first recipient.
 */
package ar.welnorix.plax;

class ChatSentListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final StickerSummaryListener owner;

    ChatSentListener(StickerSummaryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void v) {
        owner.owner.chat.onChatSaved(owner.owner.chat.messageText, owner.owner.chat.recipients.get(0));
    }
}
