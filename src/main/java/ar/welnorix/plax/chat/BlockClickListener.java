/*
 * Click handler that blocks or unblocks dialog.chatId. It reloads the shared block list, changes
 * it in memory, and then writes the whole list under the "list" key of the current user's blockRef
 * entry. Each direction has its own success and failure callbacks. Without a network connection
 * nothing changes and a toast is shown.
 */
package ar.welnorix.plax.chat;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

class BlockClickListener implements View.OnClickListener {
    final ChatOptionsDialog dialog;

    BlockClickListener(ChatOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(AppGlobals.isNetworkAvailable(dialog.activity)) {
            if (!dialog.isBlocked) {
                ((AppBack) dialog.activity.getApplication()).loadBlockList();
                // The change is made after loadBlockList. The full list, not just this id, is what
                // gets written.
                AppGlobals.blockedIds.add(dialog.chatId);
                Map<String, Object> items2 = new HashMap<>();
                items2.put("list", AppGlobals.blockedIds);
                dialog.blockRef.e(dialog.auth.a().u()).a(items2).addOnSuccessListener(new BlockDoneListener(this)).addOnFailureListener(new BlockFailureListener(this));
            } else {
                ((AppBack) dialog.activity.getApplication()).loadBlockList();
                // The contains check keeps remove from running when the id is already absent.
                if (AppGlobals.blockedIds.contains(dialog.chatId)) {
                    AppGlobals.blockedIds.remove(dialog.chatId);
                }
                Map<String, Object> items3 = new HashMap<>();
                items3.put("list", AppGlobals.blockedIds);
                dialog.blockRef.e(dialog.auth.a().u()).a(items3).addOnSuccessListener(new UnblockSuccessListener(this)).addOnFailureListener(new UnblockFailListener(this));
            }
        }else {
            Toast.makeText(dialog.activity, dialog.activity.getString(R.string.check_int), Toast.LENGTH_SHORT).show();
        }
    }
}
