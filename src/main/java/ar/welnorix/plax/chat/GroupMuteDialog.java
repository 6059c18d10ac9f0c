/*
 * Shows a dialog with a single mute or unmute button for the chat or group named by chatKey.
 * onCreate builds the layout and picks the background from AppGlobals.inCall. It then opens the
 * Chats and Mute database references and labels the button from AppGlobals.mutedIds. Finally it
 * passes the click to a MuteHandler that holds this dialog, so the handler can reach chatKey,
 * muted and muteRef.
 */
package ar.welnorix.plax.chat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

public class GroupMuteDialog extends Dialog {

    String chatKey;
    boolean muted = false;
    Activity activity;
    LinearLayout dialogLayout;
    private Button muteButton, deleteButton, blockButton;
    FirebaseAuth auth;
    private com.google.firebase.database.i_2 chatsRef;
    com.google.firebase.database.i_2 muteRef;

    public GroupMuteDialog(Activity activity, String chatKey) {
        super(activity);
        this.activity = activity;
        this.chatKey = chatKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the
        // framework throws.
        requestWindowFeature(1);
        // The layout also has delete and block buttons, which are hidden further down.
        setContentView(R.layout.select_dialog_chats);
        muteButton = findViewById(R.id.mute);
        deleteButton = findViewById(R.id.deletechat);
        blockButton = findViewById(R.id.block);
        dialogLayout = findViewById(R.id.dialogM);

        // dialog_d is used while AppGlobals.inCall is set, and dialog_w otherwise.
        if (AppGlobals.inCall) {
            dialogLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.dialog_d));
        } else {
            dialogLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.dialog_w));
        }

        auth = FirebaseAuth.getInstance();
        // Both references come from the same database instance; muteRef is package-visible, unlike
        // chatsRef.
        chatsRef = com.google.firebase.database.l_2.a().a("Chats");
        muteRef = com.google.firebase.database.l_2.a().a("Mute");

        // muted is fixed here from AppGlobals.mutedIds and decides which branch MuteHandler takes.
        // It isn't refreshed while the dialog stays open.
        if (AppGlobals.mutedIds.contains(chatKey)) {
            muteButton.setText(R.string.unmute);
            muted = true;
        } else {
            muteButton.setText(R.string.mute);
            muted = false;
        }

        // This dialog offers only the mute action; delete and block stay hidden.
        deleteButton.setVisibility(View.GONE);
        blockButton.setVisibility(View.GONE);
        muteButton.setVisibility(View.VISIBLE);

        // The handler gets the whole dialog, so it sees chatKey and the muted value set above.
        muteButton.setOnClickListener(new MuteHandler(this));
    }
}
