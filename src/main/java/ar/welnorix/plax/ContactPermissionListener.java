/*
 * Handles the result of a Dexter multi-permission request for a Chat. When every permission is
 * granted it goes on to chat.handlePhone with the number held in AppGlobals.chatPhone; any denial,
 * even one of several, shows a short toast instead.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class ContactPermissionListener implements MultiplePermissionsListener {
    final Chat chat;

    ContactPermissionListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues straight to the system prompt without showing a custom rationale first.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            chat.handlePhone(AppGlobals.chatPhone);
        } else {
            Toast.makeText(chat, chat.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }
}
