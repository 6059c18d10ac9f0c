/*
 * After the group name write from SaveNameClickListener succeeds, passes the same name map to
 * updateUser on the edit dialog.
 */
package ar.welnorix.plax.chat;

import java.util.Map;

class ProfileUpdateSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final SaveNameClickListener parent;
    final Map data;

    ProfileUpdateSuccessListener(SaveNameClickListener parent, Map data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onSuccess(Void result) {
        parent.activity.updateUser(data);
    }
}
