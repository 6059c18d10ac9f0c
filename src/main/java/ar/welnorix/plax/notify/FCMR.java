package ar.welnorix.plax.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ar.welnorix.plax.Chat;
import ar.welnorix.plax.Groups.Group;
import ar.welnorix.plax.calls.IncAudioActivity;
import ar.welnorix.plax.calls.IncCallActivity;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.C;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;
import com.google.firebase.database.i_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.meetnewpeople.chatonline.R;

import java.util.Map;

/**
 * Receives the data messages the senders build: title "<info>#<sender or group id>#<name>#<avatar>#<type>[#react|add...]",
 * to (the recipient's uid) and message (the encrypted text). A call starts the incoming-call screen;
 * a chat message is marked delivered (D✔, StatusListener) and counted unread (UnreadIncrementListener);
 * messages, reactions and "added to a group" show a notification unless the sender is muted.
 * Pushes for another account than the signed-in one are dropped.
 */
public class FCMR extends FirebaseMessagingService implements C {
    static final String CHANNEL = "messages";
    // The sender whose copy of the conversation holds the message, and the message to mark.
    String rootNode, messageId;
    FirebaseAuth auth;
    i_2 chatsRef;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        auth = FirebaseAuth.getInstance();
        String[] part = String.valueOf(data.get("title")).split("#");
        if (auth.a() == null || part.length < 5 || !auth.a().u().equals(data.get("to"))) return;
        AppBack app = (AppBack) getApplication();
        String from = part[1], name = part[2], avatar = part[3], type = part[4];
        String text = decrypt(data.get("message"));
        if (type.equals("AudioCall") || type.equals("VideoCall")) {
            Intent call = new Intent(this, type.equals("AudioCall") ? IncAudioActivity.class : IncCallActivity.class);
            call.putExtra("id", from).putExtra("name", name).putExtra("ava", avatar).putExtra("channel_id", data.get("message"));
            startActivity(call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        app.loadMuteList();
        boolean muted = AppGlobals.mutedIds != null && AppGlobals.mutedIds.contains(from);
        boolean group = from.startsWith("groups-");
        if (part.length > 5 && part[5].equals("add")) {
            text = getString(R.string.added_group);
        } else if (part.length > 5 && part[5].equals("react")) {
            text = getString(R.string.reacted, type, text);
        } else if (!group) {
            String me = auth.a().u();
            chatsRef = FirebaseDatabase.getInstance().getReference("Chats");
            rootNode = from;
            chatsRef.child(me).child(from).child("messages").a(this);
            chatsRef.child(me).child(from).child("noOfUnread").a(new UnreadIncrementListener(this));
        }
        if (!muted) show(from, name, avatar, text, group);
    }

    /** My copy of the conversation with rootNode: its newest message from them gets D✔ in their copy. */
    @Override
    public void a(d_2 messages) {
        long newest = -1;
        for (d_2 message : messages.b()) {
            Object time = message.a("time").f();
            if (rootNode.equals(message.a("from").f()) && time instanceof Number && ((Number) time).longValue() >= newest) {
                newest = ((Number) time).longValue();
                messageId = message.d();
            }
        }
        if (messageId != null) {
            chatsRef.child(rootNode).child(auth.a().u()).child("messages").child(messageId).a(new StatusListener(this, chatsRef, auth));
        }
    }

    @Override
    public void a(e_2 error) {
    }

    /** The plain text, or the message as it came when it is not encrypted. */
    String decrypt(String message) {
        String plain = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]).decrypt(message);
        return plain == null ? String.valueOf(message) : plain;
    }

    /** One notification per sender or group; a tap opens the chat. Sound: pref notifU, none when the pref sound is off. */
    void show(String from, String name, String avatar, String text, boolean group) {
        AppBack app = (AppBack) getApplication();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.notif_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(this, group ? Group.class : Chat.class).putExtra("id", from).putExtra("name", name).putExtra("ava", avatar);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String sound = app.getPrefs().getString("notifU", "no");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.logo).setContentTitle(name).setContentText(text).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, from.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (app.getPrefs().getBoolean("sound", true)) {
            builder.setSound(sound.equals("no") ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(sound));
        } else {
            builder.setSilent(true);
        }
        Notification notification = builder.build();
        manager.notify(from.hashCode(), notification);
    }
}
