/*
 * Handles Dexter's permission result for a ContactsClickListener: it opens Contacts when every
 * permission is granted and shows the acc_per toast otherwise, and it continues rationale prompts
 * without any explanation.
 */
package ar.welnorix.plax.chat2;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.Contacts;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class OpenContactsPermissionListener implements MultiplePermissionsListener {
    final ContactsClickListener clickListener;

    OpenContactsPermissionListener(ContactsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // All permissions must be granted, so one denial is enough to show the toast and not open
        // Contacts; the fragment (outer) and its context come from the click listener.
        if (report.areAllPermissionsGranted())
            clickListener.outer.startActivity(new Intent(clickListener.outer.context, Contacts.class));
        else
            Toast.makeText(clickListener.outer.context,
                    clickListener.outer.context.getString(R.string.acc_per),
                    Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                   PermissionToken token) {
        // Continues the request straight away, so no rationale is ever shown before asking again.
        token.continuePermissionRequest();
    }
}
