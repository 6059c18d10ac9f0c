/*
 * Failure callback held by the chat screen that ignores any exception it receives.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnFailureListener;

class IgnoreFailureListener implements OnFailureListener {
    private final Chat chat;

    IgnoreFailureListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
