/*
 * Dexter callback for the contacts permission request on the Contacts screen. When every
 * permission is granted, it clears AppGlobals.userList if online and then starts contact loading,
 * either directly or through UserDataListener. If any permission is refused, it shows a toast.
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

class ContactsPermissionListener implements MultiplePermissionsListener {
    final Contacts contacts;

    ContactsPermissionListener(Contacts contacts) {
        this.contacts = contacts;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            if (AppGlobals.isNetworkAvailable(this.contacts)) {
                // Offline, the existing list is left as it is.
                AppGlobals.userList.clear();
            }
            // Without a myName the user record is read first, and UserDataListener calls
            // loadContacts afterwards.
            if (AppGlobals.myName == null || AppGlobals.myName.isEmpty()) {
                this.contacts.usersRef.e(this.contacts.auth.a().u()).a(new UserDataListener(this));
            } else {
                this.contacts.loadContacts();
            }
        } else {
            Toast.makeText(this.contacts, this.contacts.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continues straight to the system permission dialog without showing any rationale.
        token.continuePermissionRequest();
    }
}
