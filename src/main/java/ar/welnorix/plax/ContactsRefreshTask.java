/*
 * Fills the Contacts screen in one of two ways. Online, it makes sure each device number has a
 * ContactItem in contactItems and calls fetchContact for each one. Offline, it restores the saved
 * AppGlobals.userList, removes entries whose phone is no longer on the device, and saves after
 * each removal. Both paths then toggle the empty view against the list.
 */
package ar.welnorix.plax;

import android.view.View;

import ar.welnorix.plax.model.ContactItem;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class ContactsRefreshTask implements Runnable {
    final Contacts contacts;

    ContactsRefreshTask(Contacts contacts) {
        this.contacts = contacts;
    }

    @Override
    public void run() {
        if (AppGlobals.isNetworkAvailable(this.contacts)) {

            for (int i = 0; i < this.contacts.phoneNumbers.size(); i++) {
                ContactItem user = new ContactItem("", "", "", "", this.contacts.phoneNumbers.get(i), false, false, "");
                // Duplicate detection depends on ContactItem.equals, and fetchContact runs even
                // when an equal item was already present.
                if (!this.contacts.contactItems.contains(user)) {
                    this.contacts.contactItems.add(user);
                }
                this.contacts.fetchContact(user);
            }
            if (this.contacts.contactItems.size() == 0) {
                this.contacts.emptyView.setVisibility(View.VISIBLE);
                this.contacts.countText.setVisibility(View.GONE);
                this.contacts.contactList.setVisibility(View.GONE);
                // The progress dialog is dismissed here only when the list is empty; the non-empty
                // branch leaves it open.
                this.contacts.progressDialog.dismiss();
            } else {
                this.contacts.emptyView.setVisibility(View.GONE);
                this.contacts.countText.setVisibility(View.VISIBLE);
                this.contacts.contactList.setVisibility(View.VISIBLE);
            }
        } else {
            ((AppBack) this.contacts.getApplication()).restoreContacts();

            // Drop saved contacts whose number is no longer on the device.
            for (int i2 = 0; i2 < AppGlobals.userList.size(); i2++) {
                if (this.contacts.phoneNumbers.indexOf(AppGlobals.userList.get(i2).getPhone()) == -1) {
                    // Removing shifts later items left, so i2 is stepped back; for example, with
                    // [A,B,C] and B missing, the loop removes index 1 and rechecks index 1, which
                    // is now C.
                    AppGlobals.userList.remove(i2);
                    i2--;
                    ((AppBack) this.contacts.getApplication()).saveContacts();
                }
            }
            this.contacts.progressDialog.dismiss();
            if (AppGlobals.userList.size() == 0) {
                this.contacts.emptyView.setVisibility(View.VISIBLE);
                this.contacts.countText.setVisibility(View.GONE);
                this.contacts.contactList.setVisibility(View.GONE);
            } else {
                this.contacts.emptyView.setVisibility(View.GONE);
                this.contacts.countText.setVisibility(View.VISIBLE);
                this.contacts.contactList.setVisibility(View.VISIBLE);
                // Exactly one contact takes the singular string, and any larger count takes the
                // plural.
                if (AppGlobals.userList.size() == 1) {
                    this.contacts.countText.setText(AppGlobals.userList.size() + " " + this.contacts.getResources().getString(R.string.contact));
                } else {
                    this.contacts.countText.setText(AppGlobals.userList.size() + " " + this.contacts.getResources().getString(R.string.contacts));
                }
            }
            this.contacts.adapter.notifyDataSetChanged();
        }
    }
}
