/*
 * After the contact summary is saved, it reaches the Chat through parent.parent and calls
 * onMessageSaved with the chat's current lastMessage and messageKey.
 */
package ar.welnorix.plax;

class SaveSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final SendSuccessListener parent;

    SaveSuccessListener(SendSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Chat chat = parent.parent.chat;
        chat.onMessageSaved(chat.lastMessage, chat.messageKey);
    }
}
