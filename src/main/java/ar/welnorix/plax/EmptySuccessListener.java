/*
 * Success callback that does nothing with the result and only keeps its Chat reference.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class EmptySuccessListener implements OnSuccessListener<Void> {
    final Chat chat;

    EmptySuccessListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onSuccess(Void aVoid) {

    }
}
