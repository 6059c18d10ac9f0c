/*
 * Sets chat.taskFailed to true when the attached task fails; it does nothing else.
 */
package ar.welnorix.plax;

class FailureFlagListener implements com.google.android.gms.tasks.OnFailureListener {
    final Chat chat;

    FailureFlagListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onFailure(Exception e) {
        this.chat.taskFailed = true;
    }
}
