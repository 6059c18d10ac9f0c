/*
 * Handles the result of the audio-call permission request. When all permissions are granted and
 * the network is up, it disables the row's audio button and picks the other party of the call-log
 * entry as callee. It then stores that id in the adapter's filterText and queries usersRef for it
 * with an AudioUserCheckListener. Denial, no network, or a NullPointerException during these steps
 * each end in a toast instead.
 */
package ar.welnorix.plax.adapter;

import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class AudioPermissionListener implements MultiplePermissionsListener {

    final CallPermissionListener owner;

    AudioPermissionListener(CallPermissionListener audioCallClickListener) {
        this.owner = audioCallClickListener;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            try {
                if (AppGlobals.isNetworkAvailable(owner.adapter.context)) {
                    // Disabled so repeated taps cannot start overlapping lookups;
                    // AudioUserCheckListener turns it back on when its query answers.
                    owner.holder.callAudioView.setEnabled(false);
                    // For example, with from "u1", to "u2" and auth.a().u() equal to "u2",
                    // filterText becomes "u1"; if from equals that value, the to side is used
                    // instead.
                    if (!AppGlobals.callLogs.get(owner.position).getFrom().equals(owner.adapter.auth.a().u())) {
                        owner.adapter.filterText = AppGlobals.callLogs.get(owner.position).getFrom();
                    } else {
                        owner.adapter.filterText = AppGlobals.callLogs.get(owner.position).getTo();
                    }
                    // filterText is shared adapter state that every later listener in the chain
                    // reads, so a click on another row before the answers arrive changes the
                    // callee they use.
                    owner.adapter.usersRef.e(owner.adapter.filterText).a(new AudioUserCheckListener(this));
                } else {
                    Toast.makeText(owner.adapter.context, R.string.check_int, Toast.LENGTH_SHORT).show();
                }
            } catch (NullPointerException e) {
                // A null anywhere in the setup, such as a callLogs entry, its fields or the auth
                // result, ends here as a generic error toast.
                Toast.makeText(owner.adapter.context, owner.adapter.context.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(owner.adapter.context, owner.adapter.context.getResources().getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The request continues without showing any rationale UI.
        token.continuePermissionRequest();
    }

}
