/*
 * Handles the result of the video-call permission request. When all permissions are granted and
 * the network is up, it disables the video button and stores the other party of the call-log entry
 * in the adapter's filterText. It then queries usersRef for that id with a VideoUserCheckListener.
 * Denial, no network, or a NullPointerException during setup each end in a toast.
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

class VideoPermissionListener implements MultiplePermissionsListener {

    final VideoCallClickListener owner;

    VideoPermissionListener(VideoCallClickListener videoCallClickListener) {
        this.owner = videoCallClickListener;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            try {
                if (AppGlobals.isNetworkAvailable(owner.contactActivity.context)) {
                    // Disabled to block overlapping lookups; VideoUserCheckListener re-enables it
                    // when its query answers.
                    owner.holder.callVideoView.setEnabled(false);
                    // Call whichever side of the log entry is not the current user
                    if (!AppGlobals.callLogs.get(owner.position).getFrom().
                            equals(owner.contactActivity.auth.a().u())) {
                        // For example, with from "u1", to "u2" and auth.a().u() equal to "u2",
                        // filterText becomes "u1".
                        owner.contactActivity.filterText = AppGlobals.callLogs.get(owner.position).getFrom();
                    } else {
                        owner.contactActivity.filterText = AppGlobals.callLogs.get(owner.position).getTo();
                    }
                    // filterText is shared adapter state that every later listener reads, so a tap
                    // on another row before the answers arrive changes the callee used.
                    owner.contactActivity.usersRef.e(owner.contactActivity.filterText).a(new VideoUserCheckListener(this));
                } else {
                    Toast.makeText(owner.contactActivity.context, R.string.check_int, Toast.LENGTH_SHORT).show();
                }
            } catch (NullPointerException e) {
                // A null in the callLogs entry, its fields or the auth result ends here as a
                // generic error toast.
                Toast.makeText(owner.contactActivity.context, owner.contactActivity.context.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            }

        } else {
            // Shown when any of the four requested permissions is refused.
            Toast.makeText(owner.contactActivity.context, owner.contactActivity.context.getResources().getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The request continues without a rationale.
        token.continuePermissionRequest();
    }

}
