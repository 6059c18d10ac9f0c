/*
 * Click handler that marks a chat message as deleted by writing type "delete" under the current
 * user's copy of it in Chats. DeleteChatCompleteListener then finishes the step.
 */
package ar.welnorix.plax.chat;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

class DeleteChatClickListener implements View.OnClickListener {
    final MessageOptionsDialog menu;

    DeleteChatClickListener(MessageOptionsDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        // When isChat() is false the menu only closes and nothing is written.
        if (menu.message.isChat()) {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            com.google.firebase.database.i_2 usersRef = com.google.firebase.database.l_2.a().a("Chats");
            Map<String, Object> items2 = new HashMap<>();
            items2.put("type", "delete");
            usersRef.e(auth.a().u()).
                    e(menu.targetId).e("messages").e(menu.messageId)
                    .a(items2)
                    .addOnCompleteListener(new DeleteChatCompleteListener(this, usersRef, auth));
        }
    }
}
