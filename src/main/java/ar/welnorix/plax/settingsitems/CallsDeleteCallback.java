package ar.welnorix.plax.settingsitems;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

import com.meetnewpeople.chatonline.R;

/**
 * Completion of removing the signed-in user's node under CallsSetting.databaseRef.
 */
class CallsDeleteCallback implements e_2<Void> {
    final CallsDeleteClickListener owner;

    CallsDeleteCallback(CallsDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(k_2<Void> task) {
        // Dismissed first, so the dialog closes on both success and failure.
        owner.owner.loadingDialog.dismiss();
        // Local call data is cleared only after the remote removal succeeds. On failure it is
        // kept.
        if (task.e()) {
            ((AppBack) owner.owner.getApplication()).clearCalls();
            AppGlobals.callLogs.clear();
            ((AppBack) owner.owner.getApplication()).refreshCalls();
            Toast.makeText(owner.owner, R.string.call_dee, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.owner, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
