/*
 * On click, asks Dexter to check the READ_CONTACTS permission from the fragment's context. The
 * result goes to an OpenContactsPermissionListener that holds this click listener.
 */
package ar.welnorix.plax.chat2;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

class ContactsClickListener implements View.OnClickListener {
    final ChatsFragment outer;

    ContactsClickListener(ChatsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Requests READ_CONTACTS. The Contacts screen opens from OpenContactsPermissionListener, not from
        // here.
        Dexter.withActivity(outer.context)
                .withPermissions(Manifest.permission.READ_CONTACTS)
                .withListener(new OpenContactsPermissionListener(this))
                .check();
    }
}
