/*
 * Completion handler for the call-log deletion that CallsDeleteClickListener starts. It closes
 * that listener's loading dialog. On success it clears the calls in the application object and in
 * AppGlobals.callLogs, saves them and toasts call_dee; on failure it toasts error.
 */
package ar.welnorix.plax.settingsitems;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.meetnewpeople.chatonline.R;

class CallsDeleteCallback implements OnCompleteListener<Void> {
    final CallsDeleteClickListener owner;

    CallsDeleteCallback(CallsDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The dialog is dismissed before the branch, so it closes however the task ends.
        owner.owner.loadingDialog.dismiss();
        if (task.isSuccessful()) {
            ((AppBack) owner.owner.getApplication()).clearCalls();
            AppGlobals.callLogs.clear();
            ((AppBack) owner.owner.getApplication()).saveCalls();
            Toast.makeText(owner.owner, R.string.call_dee, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.owner, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
