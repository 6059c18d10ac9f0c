/*
 * Shows a menu of six reaction buttons for one message. onCreate inflates the layout, picks the
 * background, sets auth, chatsRef, notifyApi and cipher, and gives each button its own click
 * listener bound to this dialog. sendReaction writes the reaction map to a message path under
 * chatsRef and continues through ReactionWriteSuccessListener, while notifyRecipient reads the
 * recipient's Tokens entry through ReactionNotifyListener. Both rely on fields set in onCreate.
 */
package ar.welnorix.plax.chat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

public class ReactMenuDialog extends Dialog {
    private ImageView likeButton, funnyButton, loveButton, sadButton, angryButton, noButton;
    private LinearLayout menuLayout;
    private Activity activity;
    /**
     * lastMessage and senderName are replaced in place by ReactionNotifyListener with cipher.d
     * results.
     */
    String recipientId, senderName, messageId, lastMessage;
    FirebaseAuth auth;
    ar.welnorix.plax.notify.FcmService notifyApi;
    com.google.firebase.database.DatabaseReference chatsRef;
    r.a.a.b_2 cipher;

    public ReactMenuDialog(Activity activity, String recipientId, String messageId, String senderName) {
        super(activity);
        this.activity = activity;
        this.recipientId = recipientId;
        this.messageId = messageId;
        this.senderName = senderName;
    }

    /**
     * Looks up the recipient's token and sends them a notification about the reaction.
     */
    final void notifyRecipient(String reaction) {
        // Each call passes a fresh counter starting at 0, so counts are not shared between calls.
        com.google.firebase.database.FirebaseDatabase.a().a("Tokens").e(recipientId).a(new ReactionNotifyListener(this, new int[]{0}, reaction));
    }

    /**
     * Writes the chosen reaction into the current user's copy of the message.
     */
    final void sendReaction(String reaction) {
        // Offline, nothing is written and only the check_int toast shows, using the app context
        // rather than this dialog's activity.
        if (ar.welnorix.plax.global.AppGlobals.isNetworkAvailable(ar.welnorix.plax.global.AppGlobals.appContext)) {
            Map react = new HashMap<>();
            react.put("react", reaction);
            chatsRef.e(auth.a().u()).e(recipientId).e("messages").e(messageId)
                    .a(react).addOnSuccessListener(new ReactionWriteSuccessListener(this, react, reaction));
        } else {
            Toast.makeText(ar.welnorix.plax.global.AppGlobals.appContext, ar.welnorix.plax.global.AppGlobals.appContext.getResources().getString(R.string.check_int), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.react_menu);

        likeButton = findViewById(R.id.like);
        funnyButton = findViewById(R.id.funny);
        loveButton = findViewById(R.id.love);
        sadButton = findViewById(R.id.sad);
        angryButton = findViewById(R.id.angry);
        noButton = findViewById(R.id.noR);
        menuLayout = findViewById(R.id.react_menu);

        // The react_bg_d background is used while AppGlobals.inCall is true, react_bg otherwise.
        if (ar.welnorix.plax.global.AppGlobals.inCall) {
            menuLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(ar.welnorix.plax.global.AppGlobals.appContext, R.drawable.react_bg_d));
        } else {
            menuLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(ar.welnorix.plax.global.AppGlobals.appContext, R.drawable.react_bg));
        }
        // These four fields stay null until here, and sendReaction and the notification listener
        // read them, so neither path may run before onCreate.
        auth = FirebaseAuth.getInstance();
        chatsRef = com.google.firebase.database.FirebaseDatabase.a().a("Chats");
        notifyApi = ar.welnorix.plax.global.AppGlobals.buildNotifyService();
        cipher = r.a.a.b_2.a(ar.welnorix.plax.global.AppGlobals.keyPrefix, ar.welnorix.plax.global.AppGlobals.hashSalt, new byte[16]);

        likeButton.setOnClickListener(new LikeClickListener(this));

        funnyButton.setOnClickListener(new FunnyClickListener(this));

        loveButton.setOnClickListener(new LoveClickListener(this));

        sadButton.setOnClickListener(new SadClickListener(this));

        angryButton.setOnClickListener(new AngryClickListener(this));

        noButton.setOnClickListener(new NoReactionClickListener(this));

    }
}
