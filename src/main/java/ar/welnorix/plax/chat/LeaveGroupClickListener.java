/*
 * Leaves a chat: calls f() on the chat entry under the auth-derived id, then closes the dialog,
 * with LeaveGroupListener handling both outcomes.
 */
package ar.welnorix.plax.chat;

import android.view.View;

class LeaveGroupClickListener implements View.OnClickListener {
    final ChatOptionsDialog dialog;

    LeaveGroupClickListener(ChatOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.chatsRef.e(dialog.auth.a().u()).e(dialog.chatId).f().addOnCompleteListener(new LeaveGroupListener(this));
        dialog.dismiss();
    }
}
