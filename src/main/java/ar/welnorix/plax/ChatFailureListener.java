/*
 * Failure callback tied to a Chat; its onFailure body is empty, so failures get no reaction.
 */
package ar.welnorix.plax;

class ChatFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final Chat chat;

    ChatFailureListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
