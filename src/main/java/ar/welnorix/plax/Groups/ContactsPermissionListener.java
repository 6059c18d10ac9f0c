/*
 * Handles the result of a multi-permission request made from a group view holder. When every
 * requested permission is granted, it shows the contacts container in place of the permission
 * prompt, hides the progress bar and calls loadContacts. If any permission is refused, it only
 * shows a short toast and the views stay as they were.
 */
package ar.welnorix.plax.Groups;

import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class ContactsPermissionListener implements MultiplePermissionsListener {

    final GroupViewHolder parent;

    ContactsPermissionListener(GroupViewHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {

            parent.group.contactsContainer.setVisibility(View.VISIBLE);
            parent.group.permissionPrompt.setVisibility(View.GONE);

            parent.group.progressBar.setVisibility(View.GONE);

            parent.group.loadContacts();

        } else {
            Toast.makeText(parent.group, parent.group.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // No explanation is shown; the request goes straight on to the system prompt.
        token.continuePermissionRequest();
    }

}
