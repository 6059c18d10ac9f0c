/*
 * Success callback that repeats updateGroup with one map once per entry of AppGlobals.tempIds,
 * tracking how far it has got in activity.groupIndex.
 */
package ar.welnorix.plax.chat;

import ar.welnorix.plax.global.AppGlobals;

import java.util.Map;

class AvatarLoopListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupEditDialog activity;
    final Map data;

    AvatarLoopListener(GroupEditDialog dialog, Map values) {
        activity = dialog;
        data = values;
    }

    @Override
    public void onSuccess(Void result) {
        // With 3 ids, successes at indexes 0 and 1 advance, and at 2, which is size - 1, the loop
        // ends. With no ids, 0 < -1 is false and it ends at once.
        if (activity.groupIndex < AppGlobals.tempIds.size() - 1){
            activity.groupIndex++;
            activity.updateGroup(data);
        }else{
            AppGlobals.chatAvatar = data.get("avatar").toString();
            // Reset so that a later run starts again from the first id.
            activity.groupIndex = 0;
            activity.progressDialog.dismiss();
        }
    }
}
