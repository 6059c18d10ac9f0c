/*
 * Finishes leaving a chat once the f() task completes, whether it succeeded or failed, and shows
 * one toast for the outcome.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

class LeaveGroupListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final LeaveGroupClickListener clickListener;

    LeaveGroupListener(LeaveGroupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        int msg;
        if (task.isSuccessful()) {
            // On success the steps run in order: clear ChatDataCleaner, load chats and this chat's
            // messages, empty the shared message list, remove the chat, then save messages and
            // chats for the same ids.
            ar.welnorix.plax.chat2.ChatDataCleaner.clear();
            ((AppBack) clickListener.dialog.activity.getApplication()).loadChats(clickListener.dialog.auth.a().u());
            ((AppBack) clickListener.dialog.activity.getApplication()).loadMessages(clickListener.dialog.chatId);
            ar.welnorix.plax.global.AppGlobals.messageList.clear();
            clickListener.dialog.removeChat(clickListener.dialog.chatId);
            ((AppBack) clickListener.dialog.activity.getApplication()).saveMessages(clickListener.dialog.chatId);
            ((AppBack) clickListener.dialog.activity.getApplication()).saveChats(clickListener.dialog.auth.a().u());
            msg = R.string.chat_dee;
        } else {
            msg = R.string.error;
        }
        // Both branches share this toast, with chat_dee on success and error otherwise.
        Toast.makeText(clickListener.dialog.activity, msg, Toast.LENGTH_SHORT).show();
    }
}
