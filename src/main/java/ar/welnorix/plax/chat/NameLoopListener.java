/*
 * Repeats updateUser with the same map once for each id in AppGlobals.tempIds, counting with
 * activity.userIndex. At the end it stores the name in chatName and closes both dialogs.
 */
package ar.welnorix.plax.chat;

import ar.welnorix.plax.global.AppGlobals;

import java.util.Map;

class NameLoopListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupEditDialog activity;
    final Map data;

    NameLoopListener(GroupEditDialog dialog, Map values) {
        activity = dialog;
        data = values;
    }

    @Override
    public void onSuccess(Void result) {
        if (activity.userIndex < AppGlobals.tempIds.size() - 1){
            activity.userIndex++;
            activity.updateUser(data);
        }else{
            AppGlobals.chatName = data.get("name").toString();
            // Reset so that a later save starts again from the first id.
            activity.userIndex = 0;
            activity.progressDialog.dismiss();
            activity.dismiss();
        }
    }
}
