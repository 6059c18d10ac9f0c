package ar.welnorix.plax.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import ar.welnorix.plax.Favourite;
import ar.welnorix.plax.Groups.Group;
import ar.welnorix.plax.global.AppGlobals;

import chat.model.DialogImpl;
import chat.model.MessageImpl;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Long-press menu on a message of a chat or a group (isGroup): copy, reply, edit, forward, star,
 * resend, delete for me and, within 24 hours, delete for everyone. The flag is 0 for outgoing
 * bubbles and 1 for incoming ones; position is the adapter position (0 is the newest message).
 */
public class MessageOptionsDialog extends Dialog {
    Activity activity;
    MessageImpl message;
    FirebaseAuth auth;
    r.a.a.b_2 encryption;
    ar.welnorix.plax.notify.FcmService notifyApi;
    com.google.firebase.database.i_2 dbRef, favoritesRef, chatsRef, usersRef, rootRef;
    String targetId, messageId, text;
    CharSequence messageText;
    Map<String, Object> data, chatMeta, chatUpdate;
    boolean isGroup, isFavorite, hidden, receiverCopyMissing;
    int unread, position;
    long timestamp;
    View timeView;

    public MessageOptionsDialog(Activity activity, MessageImpl message, String targetId, int flag, int position) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.targetId = targetId;
        this.unread = flag;
        this.position = position;
    }

    public MessageOptionsDialog(Activity activity, MessageImpl message, Context context, int flag, int position) {
        this(activity, message, "", flag, position);
    }

    /**
     * Deleting the group's newest message for everyone: the group entry gets the deleted text as
     * its last message, then the message is kept for shake-to-restore.
     */
    static void access$1900(MessageOptionsDialog dialog, Map<String, Object> update) {
        dialog.chatsRef.e(dialog.targetId).a(update);
        AppGlobals.currentUser = dialog.message;
        Group.refresh();
        dialog.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_dialog_message);
        LinearLayout layout = findViewById(R.id.dialogM);
        layout.setBackground(ContextCompat.getDrawable(activity, AppGlobals.inCall ? R.drawable.dialog_d : R.drawable.dialog_w));
        auth = FirebaseAuth.getInstance();
        encryption = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        notifyApi = AppGlobals.buildNotifyService();
        isGroup = !message.isChat();
        messageId = message.getMessId();
        messageText = message.getText();
        timestamp = message.getCreatedAt() == null ? 0 : message.getCreatedAt().getTime();
        // Message ids are <sender>_<chat or group>_<millis>: the peer is the other of the two ids.
        String[] ids = String.valueOf(messageId).split("_");
        if (ids.length == 3) {
            targetId = isGroup || ids[0].equals(auth.a().u()) ? ids[1] : ids[0];
        }
        com.google.firebase.database.l_2 database = com.google.firebase.database.l_2.a();
        rootRef = database.b();
        usersRef = database.a("Users");
        favoritesRef = database.a("Favourite");
        chatsRef = database.a(isGroup ? "Groups" : "Chats");
        text = encryption.d(activity.getString(R.string.mss_dlt));
        chatUpdate = new HashMap<>();
        chatUpdate.put("lastmessage", text);
        isFavorite = AppGlobals.profiles != null && messageId != null && indexOf(AppGlobals.profiles, messageId) != -1;

        String state = message.getStatus();
        boolean sent = !"..".equals(state) && !"X".equals(state);
        item(R.id.copyM, "text".equals(message.getType()), new CopyMessageClickListener(this));
        item(R.id.replyM, sent, new ReplyClickListener(this, false));
        item(R.id.editM, sent && !isGroup && unread == 0 && "text".equals(message.getType()), new ReplyClickListener(this, true));
        item(R.id.forwardM, sent, new ForwardClickListener(this));
        Button star = item(R.id.starM, sent && !isGroup, new ClearMessagesClickListener(this));
        star.setText(isFavorite ? R.string.unstar : R.string.star);
        item(R.id.resendM, !sent && unread == 0, new MediaUploader(this));
        item(R.id.deleteM, !isGroup, new DeleteChatClickListener(this));
        item(R.id.openM, activity instanceof Favourite, new OpenChatClickListener(this));
        timeView = item(R.id.deleteAll, false, new DeleteMessageClickListener(this));
        if (unread == 0 && sent && state != null) {
            rootRef.e("time").a(com.google.firebase.database.ServerValue.TIMESTAMP)
                    .addOnSuccessListener(new ChatTimeFetchListener(this))
                    .addOnFailureListener(new ChatTimeErrorListener(this));
        }
    }

    private Button item(int id, boolean visible, View.OnClickListener listener) {
        Button button = findViewById(id);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void dismiss() {
        hidden = true;
        super.dismiss();
    }

    final int indexOf(ArrayList<DialogImpl> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getId())) return i;
        }
        return -1;
    }

    /** Duration in milliseconds as m:ss. */
    final String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Writes a resent message. A group message goes to Groups/<gid>/messages and then to the
     * group and member entries (LastMessageWriteListener); a chat message goes to both copies and
     * both chat-list entries (MessageWriteListener), and the peer is notified.
     */
    final void send(String lastMessage, String id, Object time, Map map) {
        String type = String.valueOf(map.get("type"));
        if (isGroup) {
            chatsRef.e(targetId).e("messages").e(id).a(map)
                    .addOnSuccessListener(new LastMessageWriteListener(this, lastMessage, time, type))
                    .addOnFailureListener(new MenuFailureListener(this));
            return;
        }
        chatMeta = new HashMap<>();
        chatMeta.put("lastmessage", lastMessage);
        chatMeta.put("lastsender", auth.a().u());
        chatMeta.put("lastsenderava", AppGlobals.myAvatar);
        chatMeta.put("messDate", time);
        chatsRef.e(auth.a().u()).e(targetId).a(chatMeta);
        chatsRef.e(auth.a().u()).e(targetId).e("messages").e(id).a(map)
                .addOnSuccessListener(new MessageWriteListener(this, id, map))
                .addOnFailureListener(new MenuFailureListener(this));
        rootRef.e("Tokens").e(targetId).a(new MessageNotifyListener(this, type, lastMessage));
    }

    /** Notifies every other member of the group; the send ends after the last member. */
    final void updateLastMessage(String lastMessage, String type) {
        for (int i = 0; i < AppGlobals.tempIds.size(); i++) {
            if (!AppGlobals.tempIds.get(i).equals(auth.a().u())) {
                rootRef.e("Tokens").e(AppGlobals.tempIds.get(i)).a(new GroupNotifyListener(this, type, i, lastMessage));
            }
            Tasks.forResult((Void) null).addOnCompleteListener(new GroupSendListener(this, i));
        }
    }

    final void finishChatSend() {
        message.setState("\u2714");
    }

    final void finishGroupSend() {
        finishChatSend();
    }

    /**
     * After delete for everyone in a chat: the peer's copy (when it exists) gets the same change,
     * the newest message also changes both chat-list entries, and the message is kept for
     * shake-to-restore.
     */
    final void onReceiverChecked() {
        String me = auth.a().u();
        if (!receiverCopyMissing) {
            dbRef.e(targetId).e(me).e("messages").e(messageId).a(data);
        }
        if (position == 0) {
            dbRef.e(me).e(targetId).a(chatUpdate);
            if (!receiverCopyMissing) dbRef.e(targetId).e(me).a(chatUpdate);
        }
        ar.welnorix.plax.Chat.keepForShake(message);
        close();
    }

    final void close() {
        dismiss();
        Toast.makeText(AppGlobals.appContext, R.string.mss_dlt, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reply quotes the message (AppGlobals.currentMessage) in the open screen's input hint; Edit
     * puts its text in the input, and Chat's next send edits AppGlobals.selectedMessage.
     */
    final void quote(boolean edit) {
        dismiss();
        if (TextUtils.isEmpty(messageText)) messageText = message.getType();
        if (edit) {
            AppGlobals.selectedMessage = message;
            ar.welnorix.plax.Chat.editing = true;
        } else {
            AppGlobals.currentMessage = message;
        }
        // The holders may pass the home screen; the input belongs to the screen in front.
        Activity screen = AppGlobals.currentActivity == null ? activity : AppGlobals.currentActivity;
        android.widget.TextView input = screen.findViewById(R.id.messageInput);
        if (input == null) return;
        if (edit) input.setText(messageText);
        else input.setHint("\u201C" + messageText + "\u201D");
    }
}
