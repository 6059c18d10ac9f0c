/*
 * Failure callback for Chat that ignores the exception, so a failed task brings no message or
 * retry.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnFailureListener;

class NoOpFailureListener implements OnFailureListener {
    final Chat chat;

    NoOpFailureListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onFailure(Exception e) {
    }

}
