package ar.welnorix.plax;

/**
 * Runs after a successful send write and notifies the chat.
 */
class ProfileSuccessListener implements c.e.b.a.f.g_2<Void> {
  final ChatSendClickListener parent;

  ProfileSuccessListener(ChatSendClickListener chatSendClickListener) {
    parent = chatSendClickListener;
  }

  @Override
  public void a(Void aVoid) {

    parent.chat.onMessageSent();

  }
}
