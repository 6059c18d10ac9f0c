/*
 * Completion callback for the chatUpdate write in DeleteChatCompleteListener. It shows the mss_dlt
 * toast once that write has finished, without checking whether it succeeded.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class DeleteMessageListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final DeleteChatCompleteListener parent;

    DeleteMessageListener(DeleteChatCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        Toast.makeText(AppGlobals.appContext, R.string.mss_dlt, Toast.LENGTH_SHORT).show();
    }
}
