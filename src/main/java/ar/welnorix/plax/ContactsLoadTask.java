/*
 * Reads every phone number in the device contacts and strips spaces, dashes and parentheses from
 * it. Numbers that pass the filter go into invite.contactNames and, as ContactItem rows, into
 * invite.users. It then sets the singular or plural count label, sorts the rows by name, refreshes
 * the adapter, and shows either the list or the placeholder image.
 */
package ar.welnorix.plax;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

import com.meetnewpeople.chatonline.R;

import java.util.Collections;

import ar.welnorix.plax.model.ContactItem;
import ar.welnorix.plax.global.AppGlobals;

class ContactsLoadTask implements Runnable {
    final Invite invite;

    ContactsLoadTask(Invite invite) {
        this.invite = invite;
    }

    @Override
    public void run() {
        // The provider returns rows ordered by display name, but the list is sorted again by
        // ContactItem name at the end.
        Cursor i = this.invite.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");

        while (i.moveToNext()) {
            // "data1" is the number column for phone rows; for example "+1 (555) 123-4567" becomes
            // "+15551234567".
            String phNumber = i.getString(i.getColumnIndex("data1")).replace(" ", "").replace("-", "")
                    .replace("(", "").replace(")", "");
            // Skip empty, duplicate and own numbers, the placeholder value and characters not allowed in database keys.
            if (phNumber.length() > 0
                    && !AppGlobals.myPhone.equals(phNumber)
                    && !this.invite.contactNames.contains(phNumber)
                    && !phNumber.equals("t88848992hisuseri9483828snothereri9949ghtnow009933")
                    && !phNumber.contains(".")
                    && !phNumber.contains("#")
                    && !phNumber.contains("$")
                    && !phNumber.contains("[")
                    && !phNumber.contains("]")) {

                this.invite.contactNames.add(phNumber);
                // The contact's display name fills two fields, and every other text field starts
                // empty.
                ContactItem person1 = new ContactItem("", "", this.invite.getContactName(phNumber, this.invite), "", phNumber, false, false, this.invite.getContactName(phNumber, this.invite));
                this.invite.users.add(person1);
            }
        }
        i.close();

        // With zero contacts the label text is left as it was, and it is hidden further down.
        if (this.invite.users.size() > 0) {
            if (this.invite.users.size() == 1) {
                this.invite.contactCountText.setText(this.invite.users.size() + " " + this.invite.getResources().getString(R.string.contact));
            } else {
                this.invite.contactCountText.setText(this.invite.users.size() + " " + this.invite.getResources().getString(R.string.contacts));
            }
        }

        this.invite.progressDialog.dismiss();

        // Sorting happens before notifyDataSetChanged, so the adapter redraws in name order.
        Collections.sort(this.invite.users, new ContactNameComparator(this));
        this.invite.adapter.notifyDataSetChanged();
        this.invite.contactCountText.setVisibility(View.VISIBLE);
        if (this.invite.users.size() == 0) {
            this.invite.placeholderImage.setVisibility(View.VISIBLE);
            this.invite.contactCountText.setVisibility(View.GONE);
            this.invite.contactList.setVisibility(View.GONE);
        } else {
            this.invite.placeholderImage.setVisibility(View.GONE);
            this.invite.contactCountText.setVisibility(View.VISIBLE);
            this.invite.contactList.setVisibility(View.VISIBLE);
        }
        this.invite.progressDialog.dismiss();
    }
}
