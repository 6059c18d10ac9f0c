/*
 * Handles the Dexter result for the add-group click. When a rationale would be shown, it simply
 * continues the request. When every permission is granted, it starts AddGroup; otherwise it shows
 * the acc_per string as a short toast on chat.activity.
 */
package ar.welnorix.plax.chat2;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.Groups.AddGroup;
import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class PermissionListener implements MultiplePermissionsListener {

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> res, PermissionToken token) {

        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {

        if (report.areAllPermissionsGranted()) {

            // The Intent is built with AppGlobals.logoutActivity as its Context, while
            // startActivity is called on the GroupMessenger.
            clickListener.chat.startActivity(new Intent(AppGlobals.logoutActivity,AddGroup.class));

        } else {

            Toast.makeText(clickListener.chat.activity,clickListener.chat.getString(R.string.acc_per),Toast.LENGTH_SHORT).show();

        }
    }

    final AddGroupClickListener clickListener;

    PermissionListener(AddGroupClickListener addgroupclicklistener) {

        this.clickListener = addgroupclicklistener;
    }
}
