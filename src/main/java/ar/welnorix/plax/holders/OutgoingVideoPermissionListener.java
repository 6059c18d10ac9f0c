/*
 * Dexter callback for the outgoing video row. When every requested permission is granted, it opens
 * VideoA for the holder's message. If any permission is denied, it shows the acc_per toast
 * instead. The message is read from the holder only at callback time, so the holder's message
 * field must still point at the clicked item when the request ends.
 */
package ar.welnorix.plax.holders;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.mediachat.VideoA;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

import static ar.welnorix.plax.global.AppGlobals.appContext;
import static ar.welnorix.plax.global.AppGlobals.myName;
import static ar.welnorix.plax.global.AppGlobals.myAvatar;

class OutgoingVideoPermissionListener implements MultiplePermissionsListener {
    final VideoClickListener holder;

    OutgoingVideoPermissionListener(VideoClickListener videoClickListener) {
        this.holder = videoClickListener;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // No rationale is shown. The request goes straight on, so onPermissionsChecked is still
        // reached.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // A single denied permission is enough to take the toast branch.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            Intent intent = new Intent(appContext, VideoA.class);
            // These extra keys must match what VideoA reads. Note that "ava" carries myAvatar,
            // "name" carries myName, "Mid" carries the thumbnail and "from" carries the
            // message id.
            intent.putExtra("Mid", holder.message.getThumbnail());
            intent.putExtra("ava", myAvatar);
            intent.putExtra("name", myName);
            intent.putExtra("url", this.holder.message.getVideo().getUrl());
            intent.putExtra("from", this.holder.message.getId());
            intent.putExtra("duration", this.holder.message.getVideo().getDuration());
            // This flag is required because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);

        }
        else{
            Toast.makeText(appContext, appContext.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }
}
