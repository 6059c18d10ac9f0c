/*
 * Handles the mute option of the chat options dialog: it closes the dialog, checks the network,
 * reloads the shared muted list, edits it, and writes the whole list under "list" at the
 * auth-derived id in muteRef.
 */
package ar.welnorix.plax.chat;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Toggles the per-user muted-chat list in Firebase.
 * Adds or removes the chat id depending on the current state.
 */
class MuteToggleClickListener implements View.OnClickListener {
    final ChatOptionsDialog dialog;

    MuteToggleClickListener(ChatOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (ar.welnorix.plax.global.AppGlobals.isNetworkAvailable(dialog.activity)) {
            // The branch follows dialog.isMuted, not whether the list already holds chatId.
            if (!dialog.isMuted) {
                ((AppBack) dialog.activity.getApplication()).loadMuteList();
                ar.welnorix.plax.global.AppGlobals.mutedIds.add(dialog.chatId);
                Map<String, Object> update = new HashMap<>();
                update.put("list", ar.welnorix.plax.global.AppGlobals.mutedIds);
                // Success saves the list through MuteDoneListener; failure goes to
                // MuteAddFailureListener.
                dialog.muteRef.e(dialog.auth.a().u()).a(update).addOnSuccessListener(new MuteDoneListener(this)).addOnFailureListener(new MuteAddFailureListener(this));
            } else {
                ((AppBack) dialog.activity.getApplication()).loadMuteList();
                if (ar.welnorix.plax.global.AppGlobals.mutedIds.contains(dialog.chatId)) {
                    ar.welnorix.plax.global.AppGlobals.mutedIds.remove(dialog.chatId);
                }
                Map<String, Object> update = new HashMap<>();
                update.put("list", ar.welnorix.plax.global.AppGlobals.mutedIds);
                // The write happens even when chatId was absent, storing the list unchanged;
                // outcomes go to UnmuteDoneListener or MuteFailureListener.
                dialog.muteRef.e(dialog.auth.a().u()).a(update).addOnSuccessListener(new UnmuteDoneListener(this)).addOnFailureListener(new MuteFailureListener(this));
            }
        } else {
            // Without a network nothing is loaded or written; only the check_int toast shows.
            Toast.makeText(dialog.activity, dialog.activity.getString(R.string.check_int), Toast.LENGTH_SHORT).show();
        }
    }
}
