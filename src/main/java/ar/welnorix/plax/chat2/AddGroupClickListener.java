/*
 * Handles a click by asking Dexter to check READ_CONTACTS from chat.activity. The result goes to a
 * PermissionListener, which reaches the GroupMessenger back through this listener's chat field.
 */
package ar.welnorix.plax.chat2;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

class AddGroupClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        Dexter.withActivity(chat.activity).
        withPermissions(Manifest.permission.READ_CONTACTS).
        withListener(new PermissionListener(this)).check();
    }

    final GroupMessenger chat;

    AddGroupClickListener(GroupMessenger groupmessenger) {

        this.chat = groupmessenger;
    }
}
