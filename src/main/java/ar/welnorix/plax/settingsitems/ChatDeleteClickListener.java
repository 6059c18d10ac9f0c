/*
 * Click handler on ChatSettings. When online it clears local chats, replaces
 * AppGlobals.messageList and runs deleteMessages for each chatList entry's email. On the last
 * entry it attaches ChatDeleteCallback to the remote task. Offline it only toasts check_int.
 */
package ar.welnorix.plax.settingsitems;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;

class ChatDeleteClickListener implements View.OnClickListener {
    final ChatSettings owner;

    ChatDeleteClickListener(ChatSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (AppGlobals.isNetworkAvailable(owner)) {
            ((AppBack) owner.getApplication()).clearChats(owner.auth.a().u());
            // A fresh list is assigned, so anything still holding the previous messageList object
            // keeps its contents.
            AppGlobals.messageList = new ArrayList<>();
            owner.loadingDialog.show();
            // With an empty chatList the loop never runs. The dialog closes here and no remote
            // removal is issued.
            if (AppGlobals.chatList.size() == 0) {
                owner.loadingDialog.dismiss();
            }
            // Example: with three chats, deleteMessages runs for indices 0, 1 and 2, and the
            // callback is attached only at i == 2. The dialog therefore waits on that single task.
            for (int i = 0; i < AppGlobals.chatList.size(); i++) {
                AppGlobals.messageList.clear();
                ((AppBack) owner.getApplication()).deleteMessages(AppGlobals.chatList.get(i).getEmail());
                // remove the remote data once the last entry is handled
                if (i == AppGlobals.chatList.size() - 1) {
                    owner.databaseRef.e(owner.auth.a().u()).f().addOnCompleteListener(new ChatDeleteCallback(this));
                }
            }
        } else {
            Toast.makeText(owner, R.string.check_int, Toast.LENGTH_SHORT).show();
        }
    }
}
