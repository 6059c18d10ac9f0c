package ar.welnorix.plax;

import ar.welnorix.plax.model.ContactItem;
import ar.welnorix.plax.global.AppGlobals;

/**
 * Used only when AppGlobals.myName is missing, so contact loading waits for this read.
 */
class UserDataListener implements com.google.firebase.database.C {
    final ContactsPermissionListener permissionListener;

    UserDataListener(ContactsPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void a(com.google.firebase.database.d_2 snapshot) {
        ContactItem item = snapshot.a(ContactItem.class);
        // ContactsLoadTask compares each device number with AppGlobals.myPhone to skip the user's own
        // number.
        AppGlobals.myPhone = item.getPhone();
        this.permissionListener.contacts.loadContacts();
    }

    @Override
    public void a(com.google.firebase.database.e_2 error) {
        // On error the dialog closes and contacts are not loaded.
        this.permissionListener.contacts.progressDialog.dismiss();
    }
}
