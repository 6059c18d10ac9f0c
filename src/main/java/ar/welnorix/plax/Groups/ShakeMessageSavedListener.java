package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The shaken message is written back: every member's summary shows it as edited;
 * GroupLeaveCompleteListener ends the restore after the last one.
 */
class ShakeMessageSavedListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final ShakeSendMessageListener parent;

    ShakeMessageSavedListener(ShakeSendMessageListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Group group = parent.group;
        Map<String, Object> values = new HashMap<>();
        values.put("lastmessage", group.cipher.d(group.getString(R.string.mess_edited)));
        for (int i = 0; i < AppGlobals.tempIds.size(); i++) {
            group.usersRef.child(AppGlobals.tempIds.get(i)).child("Groups").child(group.groupId).updateChildren(values)
                    .addOnCompleteListener(new GroupLeaveCompleteListener(group, i));
        }
    }
}
