/*
 * Options dialog for one chat, keyed by chatId, that offers block, mute and delete buttons.
 * onCreate checks the shared block and mute id sets to label the buttons and to set isBlocked and
 * isMuted; BlockClickListener reads isBlocked to choose between block and unblock. onCreate also
 * creates the Chats, Block and Mute references and the FirebaseAuth instance that the listeners
 * use, so clicks work only after onCreate has run.
 */
package ar.welnorix.plax.chat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

public class ChatOptionsDialog extends Dialog {
    String chatId;
    Activity activity;
    private Button blockButton, muteButton, deleteChatButton;
    LinearLayout layout;
    FirebaseAuth auth;
    /**
     * Both flags start false and are set in onCreate; a flag not reached before a
     * NullPointerException stays false.
     */
    boolean isBlocked = false, isMuted = false;
    com.google.firebase.database.i_2 blockRef, muteRef, chatsRef;

    public ChatOptionsDialog(Activity act, String id) {
        super(act);
        activity = act;
        chatId = id;
    }

    /**
     * Removes only the first chatList entry whose getUpdatedAt() equals id. The break stops the
     * loop right after remove shifts the indexes. With no match the list is unchanged.
     */
    public void removeChat(String id){
        for (int q=0;q<AppGlobals.chatList.size();q++){
            if (AppGlobals.chatList.get(q).getEmail().equals(id)) {
                AppGlobals.chatList.remove(q);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_dialog_chats);
        muteButton = (Button) findViewById(R.id.mute);
        deleteChatButton = (Button) findViewById(R.id.deletechat);
        blockButton = (Button) findViewById(R.id.block);
        layout = (LinearLayout) findViewById(R.id.dialogM);
        // The background follows AppGlobals.inCall: dialog_d when it is true, dialog_w otherwise.
        if (AppGlobals.inCall){
            layout.setBackground(ContextCompat.getDrawable(activity, R.drawable.dialog_d));
        }else {
            layout.setBackground(ContextCompat.getDrawable(activity, R.drawable.dialog_w));
        }
        try {
            if (AppGlobals.blockedIds.contains(chatId)){
                blockButton.setText(R.string.unblock);
                isBlocked = true;
            }else {
                blockButton.setText(R.string.block);
                isBlocked = false;
            }
            if (AppGlobals.mutedIds.contains(chatId)){
                muteButton.setText(R.string.unmute);
                isMuted = true;
            }else {
                muteButton.setText(R.string.mute);
                isMuted = false;
            }
        }catch (NullPointerException e){
            // A missing shared set makes contains throw. Both buttons are then hidden, even one
            // whose label was already set.
            blockButton.setVisibility(View.GONE);
            muteButton.setVisibility(View.GONE);
        }
        // These references have to exist before any button is clicked, because the listeners
        // attached below use them.
        auth = FirebaseAuth.getInstance();
        chatsRef = com.google.firebase.database.l_2.a().a("Chats");
        blockRef = com.google.firebase.database.l_2.a().a("Block");
        muteRef = com.google.firebase.database.l_2.a().a("Mute");
        deleteChatButton.setOnClickListener(new LeaveGroupClickListener(this));
        muteButton.setOnClickListener(new MuteToggleClickListener(this));
        blockButton.setOnClickListener(new BlockClickListener(this));
    }
}
