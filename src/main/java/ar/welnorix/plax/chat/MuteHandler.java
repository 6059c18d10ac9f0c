/*
 * Click handler for the group mute dialog. It toggles whether dialog.chatKey is in
 * AppGlobals.mutedIds and passes the whole list under "list" to dialog.muteRef, addressed by
 * auth.a().u(). The dialog's muted flag picks mute or unmute, and each has its own success and
 * failure listener. Without a network only a check_int toast appears.
 */
package ar.welnorix.plax.chat;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

class MuteHandler implements View.OnClickListener {
    final GroupMuteDialog dialog;

    MuteHandler(GroupMuteDialog owner) {
        dialog = owner;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog closes in every case, including when there is no network.
        dialog.dismiss();
        if (AppGlobals.isNetworkAvailable(dialog.activity)) {
            GroupMuteDialog current = dialog;
            com.google.android.gms.tasks.Task<Void> task;
            com.google.android.gms.tasks.OnFailureListener failure;
            if (!current.muted) {
                ((AppBack) current.activity.getApplication()).loadMuteList();
                // mutedIds is edited before the write, so it already holds the new value whatever
                // the write's outcome.
                AppGlobals.mutedIds.add(dialog.chatKey);
                Map<String, Object> map = new HashMap<>();
                map.put("list", AppGlobals.mutedIds);
                task = dialog.muteRef.e(dialog.auth.a().u()).a(map).addOnSuccessListener(new MuteSuccessListener(this));
                failure = new ErrorToastListener(this);
            } else {
                ((AppBack) current.activity.getApplication()).loadMuteList();
                // Because of the contains check, unmuting a key that is not listed still writes
                // the unchanged list.
                if (AppGlobals.mutedIds.contains(dialog.chatKey)) {
                    AppGlobals.mutedIds.remove(dialog.chatKey);
                }
                Map<String, Object> map = new HashMap<>();
                map.put("list", AppGlobals.mutedIds);
                task = dialog.muteRef.e(dialog.auth.a().u()).a(map).addOnSuccessListener(new UnmuteSuccessListener(this));
                failure = new UnmuteFailureListener(this);
            }
            task.addOnFailureListener(failure);
        } else {
            Toast.makeText(dialog.activity, dialog.activity.getString(R.string.check_int), Toast.LENGTH_SHORT).show();
        }
    }
}
