/*
 * Success callback that marks the group as having no avatar and stores the ciphered "no" under
 * "avatar". It then drops the participant lists from the map and hands it to AddGroup.saveGroup.
 */
package ar.welnorix.plax.Groups;

import java.util.Map;

class ClearAvatarSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final AddGroup addGroup;
    final Map values;

    ClearAvatarSuccessListener(AddGroup addGroup, Map values) {
        this.addGroup = addGroup;
        this.values = values;
    }

    @Override
    public void onSuccess(Void result) {
        addGroup.avatarState = "no";
        values.put("avatar", addGroup.cipher.d(addGroup.avatarState));
        // Removing both keys means the map passed to saveGroup carries neither participant list.
        values.remove("users");
        values.remove("admins");
        addGroup.saveGroup(values);
    }
}
