/*
 * After a write succeeds, calls onMessageSent on the chat held by the parent
 * ChatSendClickListener.
 */
package ar.welnorix.plax;

class ProfileSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
  final ChatSendClickListener parent;

  ProfileSuccessListener(ChatSendClickListener chatSendClickListener) {
    parent = chatSendClickListener;
  }

  @Override
  public void onSuccess(Void aVoid) {

    parent.chat.onMessageSent();

  }
}
