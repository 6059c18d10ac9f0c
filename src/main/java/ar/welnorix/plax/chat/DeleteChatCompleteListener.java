/*
 * Runs after the delete write. When the message sits at position 0 it also writes menu.chatUpdate
 * onto the chat entry before the toast; otherwise it shows the toast at once.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

class DeleteChatCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final DeleteChatClickListener parent;
    final com.google.firebase.database.i_2 usersRef;
    final FirebaseAuth auth;

    DeleteChatCompleteListener(DeleteChatClickListener parent, com.google.firebase.database.i_2 u, FirebaseAuth f) {
        this.parent = parent;
        usersRef = u;
        auth = f;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        // The task's outcome is not checked, so this also runs after a failed write.
        if (parent.menu.position == 0) {
            usersRef.e(auth.a().u()).e(parent.menu.targetId).a(parent.menu.chatUpdate)
                    .addOnCompleteListener(new DeleteMessageListener(this));
        } else {
            // Both branches end in the same single mss_dlt toast.
            Toast.makeText(AppGlobals.appContext, R.string.mss_dlt, Toast.LENGTH_SHORT).show();
        }
    }
}
