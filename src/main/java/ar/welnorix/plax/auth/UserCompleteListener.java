/*
 * Counts the chat-entry writes: only the listener for the last chatList index raises attempts,
 * whether its write succeeded or failed. For example, with 2 chats only index 1 counts.
 */
package ar.welnorix.plax.auth;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class UserCompleteListener implements OnCompleteListener<Void> {

    final DataMigrationListener parent;
    final int index;

    UserCompleteListener(DataMigrationListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (index == AppGlobals.chatList.size() - 1) {
            parent.parent.parent.parent.screen.attempts++;
        }
    }
}
