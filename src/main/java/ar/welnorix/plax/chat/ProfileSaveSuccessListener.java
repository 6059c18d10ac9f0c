/*
 * After a save succeeds, the edit dialog goes on with updateGroup using the same values.
 */
package ar.welnorix.plax.chat;

import java.util.Map;

class ProfileSaveSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupEditDialog activity;
    final Map data;

    ProfileSaveSuccessListener(GroupEditDialog dialog, Map values) {
        activity = dialog;
        data = values;
    }

    @Override
    public void onSuccess(Void result) {
        activity.updateGroup(data);
    }
}
