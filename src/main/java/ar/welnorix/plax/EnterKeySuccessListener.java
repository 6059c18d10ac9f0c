/*
 * When the send task succeeds, calls onMessageSent on the listener's chat; this class handles no
 * failure.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class EnterKeySuccessListener implements OnSuccessListener<Void> {
    final EnterKeyListener listener;

    EnterKeySuccessListener(EnterKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.listener.chat.onMessageSent();
    }
}
