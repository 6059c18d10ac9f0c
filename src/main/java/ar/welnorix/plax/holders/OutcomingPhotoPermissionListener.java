/*
 * Receives the result of a multi-permission check started by ImageClickListener. If every
 * permission is granted, it opens Photoa in a new task with the tapped message's details and my
 * avatar and name. Otherwise it shows the acc_per toast.
 */
package ar.welnorix.plax.holders;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.mediachat.Photoa;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class OutcomingPhotoPermissionListener implements MultiplePermissionsListener {
    final ImageClickListener outer;

    OutcomingPhotoPermissionListener(ImageClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request straight away, so the system prompt appears again with no
        // rationale shown first.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            Intent intent = new Intent(AppGlobals.appContext, Photoa.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Photoa gets the quoted text under "url", the id under "from" and the message id
            // under "Mid", all read from the message that ImageClickListener holds.
            intent.putExtra("url", outer.message.getQuotedText());
            intent.putExtra("from", outer.message.getId());
            intent.putExtra("Mid", outer.message.getMessageId());
            intent.putExtra("ava", AppGlobals.myAvatar);
            intent.putExtra("name", AppGlobals.myName);
            AppGlobals.appContext.startActivity(intent);
        } else {
            Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }
}
