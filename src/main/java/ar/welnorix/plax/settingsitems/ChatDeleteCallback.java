/*
 * Completion handler for the task that ChatDeleteClickListener starts after it handles the last
 * chat. It closes the loading dialog. On success it empties AppGlobals.chatList, saves chats under
 * the auth.a().u() key and toasts chat_dee; on failure it toasts error.
 */
package ar.welnorix.plax.settingsitems;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.meetnewpeople.chatonline.R;

class ChatDeleteCallback implements OnCompleteListener<Void> {
    final ChatDeleteClickListener owner;

    ChatDeleteCallback(ChatDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // This dismiss pairs with the show() in ChatDeleteClickListener, whatever the outcome.
        owner.owner.loadingDialog.dismiss();
        // chatList is cleared only on success. Failure keeps the list.
        if (task.isSuccessful()) {
            AppGlobals.chatList.clear();
            ((AppBack) owner.owner.getApplication()).saveChats(owner.owner.auth.a().u());
            Toast.makeText(owner.owner, R.string.chat_dee, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.owner, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
