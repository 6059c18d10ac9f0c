/*
 * Dexter listener for a multi-permission request from the chat screen. When every permission is
 * granted, it calls chat.dispatch with AppGlobals.chatPhone. Otherwise it shows the acc_per toast.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

import ar.welnorix.plax.global.AppGlobals;

class PermissionListener implements MultiplePermissionsListener {
    private final Chat chat;

    PermissionListener(Chat chat) {
        this.chat =chat;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continuing the token lets the system prompt appear without a custom rationale being
        // shown first.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // A single denied permission sends the flow to the toast branch.
        if (report.areAllPermissionsGranted()) {
            chat.dispatch(AppGlobals.chatPhone);

        } else {
            Toast.makeText(chat,
                    chat.getString(R.string.acc_per),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
