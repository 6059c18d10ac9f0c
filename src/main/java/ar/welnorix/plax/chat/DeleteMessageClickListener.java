/*
 * Click handler that closes MessageOptionsDialog and builds a map holding deleted=true, type=text
 * and the original text. It then runs a chain chosen by message.isChat(), storing its intermediate
 * objects in the dialog's own fields.
 */
package ar.welnorix.plax.chat;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

class DeleteMessageClickListener implements View.OnClickListener{
    final MessageOptionsDialog dialog;
    DeleteMessageClickListener(MessageOptionsDialog dialog) {
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();dialog.auth=FirebaseAuth.getInstance();
        // The "Chats" chain adds e(auth.a().u()) before targetId; the "Groups" chain skips that
        // step and ends in CompletionListener rather than ChatClearListener.
        if(dialog.message.isChat()){
            dialog.dbRef= com.google.firebase.database.l_2.a().a("Chats");
            dialog.data=new HashMap<>();
            dialog.data.put("deleted",true);dialog.data.put("message",dialog.text);
            dialog.data.put("type","text");
            dialog.dbRef.e(dialog.auth.a().u()).e(dialog.targetId).e("messages")
                    .e(dialog.messageId).a(dialog.data).addOnCompleteListener(new ChatClearListener(this));
        }else{
            dialog.dbRef=com.google.firebase.database.l_2.a().a("Groups");
            dialog.data=new HashMap<>();
            dialog.data.put("deleted",true);dialog.data.put("message",dialog.text);
            dialog.data.put("type","text");
            dialog.dbRef.e(dialog.targetId).e("messages").e(dialog.messageId)
                    .a(dialog.data).addOnCompleteListener(new CompletionListener(this));
        }
    }
}
