package ar.welnorix.plax.Groups;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

/**
 * AddGroup's permission prompt: asks for READ_CONTACTS; ContactsPermissionListener shows and loads
 * the contacts once it is granted.
 */
class GroupViewHolder implements View.OnClickListener {
    final AddGroup group;

    GroupViewHolder(AddGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        Dexter.withActivity(group).withPermissions(Manifest.permission.READ_CONTACTS).withListener(new ContactsPermissionListener(this)).check();
    }
}
