/*
 * Places the call directly once every requested permission is granted; any denial shows the
 * acc_per toast and nothing is dialled.
 */
package ar.welnorix.plax.holders;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

/**
 * Dials a phone number tapped in a message once CALL_PHONE and READ_PHONE_STATE are granted. Each
 * holder's link handler has its own subclass; this one serves LinkClickListener.
 */
class PhonePermissionListener implements MultiplePermissionsListener {
    final String phone;

    PhonePermissionListener(Object handler, String phone) {
        this.phone = phone;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // ACTION_CALL dials at once instead of opening the dialer, and the number is used as
            // is: phone "5551234" becomes tel:5551234.
            Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            // This flag is needed because the call is started from the application context, which
            // is not an activity.
            call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppGlobals.appContext.startActivity(call);
        } else {
            Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // No rationale is shown; the system prompt follows directly.
        token.continuePermissionRequest();
    }
}
