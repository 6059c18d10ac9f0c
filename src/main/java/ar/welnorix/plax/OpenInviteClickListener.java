/*
 * Opens the Invite screen when the attached view is clicked, using Contacts as the launching
 * context.
 */
package ar.welnorix.plax;

import android.content.Intent;
import android.view.View;

class OpenInviteClickListener implements View.OnClickListener{

    final Contacts contacts;

    OpenInviteClickListener(Contacts contacts) {
        this.contacts = contacts;
    }

    @Override
    public void onClick(View view) {
        contacts.startActivity(new Intent(contacts, Invite.class));
    }
}
