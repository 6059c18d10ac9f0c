/*
 * Success callback after the participant lists are written; it passes the stored details map to
 * the AddUserGroup's saveGroup, reached through GroupCreateListener.owner.
 */
package ar.welnorix.plax.Groups;

import java.util.Map;

class GroupCreateSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupCreateListener owner;
    final Map map;

    GroupCreateSuccessListener(GroupCreateListener owner, Map map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void onSuccess(Void result) {
        owner.owner.group.saveGroup(map);
    }
}
