/*
 * Shows one toast joining the timeerror and check_int strings with a space when the task it is
 * attached to fails, using the dialog's activity as context.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class ChatTimeErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    final MessageOptionsDialog dialog;

    ChatTimeErrorListener(MessageOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(dialog.activity, dialog.activity.getResources().getString(R.string.timeerror) + " " + dialog.activity.getResources().getString(R.string.check_int), Toast.LENGTH_SHORT).show();
    }
}
