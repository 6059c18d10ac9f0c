/*
 * Reloads the contact list from scratch on click when the device has network, and shows a short
 * toast otherwise.
 */
package ar.welnorix.plax;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class RefreshContactsClickListener implements View.OnClickListener{
    final Contacts contacts;

    RefreshContactsClickListener(Contacts contacts) {
        this.contacts = contacts;
    }

    @Override
    public void onClick(View view) {

        if(!AppGlobals.isNetworkAvailable(contacts)) {
            Toast noInternet = Toast.makeText(contacts, R.string.check_int, Toast.LENGTH_SHORT);
            noInternet.show();
        }else {
            // Paging restarts at 0, and all three lists, including the global activeChats, are
            // emptied and the adapter notified before loadContacts runs, so the new load starts
            // from an empty view.
            contacts.page = 0;
            contacts.progressDialog.show();
            contacts.phoneNumbers.clear();
            AppGlobals.activeChats.clear();
            contacts.contactItems.clear();
            contacts.adapter.notifyDataSetChanged();
            contacts.loadContacts();
        }
    }
}
