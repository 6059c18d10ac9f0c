/*
 * Robolectric tests of push delivery. pair() signs in as the peer, stores this device's token
 * under Tokens/<peer>, then signs in as the sender, so one device plays both ends. send() types
 * text into Chat, clicks send and takes the resulting push from testing.Push. switchTo() changes
 * the signed-in user so Push.run can replay that push as the receiver. statue() reads the message
 * status from the sender's copy of the chat, and notifications() reads the shadow
 * NotificationManager.
 */
package ar.welnorix.plax.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import ar.welnorix.plax.Chat;
import ar.welnorix.plax.auth.Login;
import ar.welnorix.plax.calls.CallingActivity;
import ar.welnorix.plax.calls.CallingActivityVideo;
import ar.welnorix.plax.calls.IncAudioActivity;
import ar.welnorix.plax.calls.IncCallActivity;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import testing.Push;
import testing.Session;

/**
 * Push notifications: sent over loopback to the FCM replacement (Session.host() starts it),
 * received in FCMR. One device plays both sides: the peer's token is this device's.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The application is cast to AppBack for its prefs and its mute-list load and save methods.
     */
    final AppBack app = (AppBack) RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** Signs in as the peer (phone), whose token is this device's (Tokens/<peer>), then as me; returns {me, peer}. */
    static String[] pair(String myPhone, String peerPhone) {
        // The peer is set up first. The instance token belongs to this app install, not to a user,
        // so storing it under the peer's id makes pushes addressed to the peer come back to this
        // device.
        String peer = Session.signIn(peerPhone);
        Session.user(peer, "Pia", peerPhone);
        // getResult() reads the task's value without waiting, so the token task must already be
        // complete at this point.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        FirebaseDatabase.getInstance().getReference("Tokens").child(peer).updateChildren(Collections.singletonMap("tokens", token));
        switchTo(myPhone);
        String me = FirebaseAuth.getInstance().b();
        Session.user(me, "Max", myPhone);
        return new String[]{me, peer};
    }

    static void switchTo(String phone) {
        FirebaseAuth.getInstance().c();
        Session.signIn(phone);
    }

    /** Sends text from the chat with peer; returns the push the loopback server handed to this device. */
    Intent send(String peer, String text) throws Exception {
        // Chat is opened on the peer with the name "Pia" and avatar "no". After clicking send,
        // Push.next() supplies the push that the loopback server delivered.
        Chat chat = Robolectric.buildActivity(Chat.class, new Intent(app, Chat.class).putExtra("id", peer).putExtra("name", "Pia").putExtra("ava", "no")).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) chat.findViewById(R.id.messageInput)).setText(text);
        chat.findViewById(R.id.sendButton).performClick();
        return Push.next();
    }

    List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The status of the only message in owner's copy of the chat with other. */
    static Object statue(String owner, String other) {
        // A one-element array lets the anonymous listener pass its value out. The read is expected
        // to be delivered during the idle at the end; if it is not, null is returned.
        Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference("Chats").child(owner).child(other).child("messages").a(new com.google.firebase.database.C() {
            @Override
            public void a(com.google.firebase.database.d_2 s) {
                Map<?, ?> messages = (Map<?, ?>) s.f();
                // Takes the first value of the messages map, so the result is meaningful only
                // while the chat holds one message. An empty map makes next() throw
                // NoSuchElementException.
                out[0] = ((Map<?, ?>) messages.values().iterator().next()).get("statue");
            }

            // A cancelled read is ignored and leaves out[0] null.
            @Override
            public void a(com.google.firebase.database.e_2 e) {
            }
        });
        ShadowLooper.idleMainLooper();
        return out[0];
    }

    @Test
    public void aMessageGoesOverLoopbackShowsANotificationAndTicksDelivered() throws Exception {
        String[] ids = pair("+15550115002", "+15550115001");
        Intent push = send(ids[1], "see you at noon");
        assertEquals(FCMR.class.getName(), push.getComponent().getClassName());
        assertEquals(ids[1], push.getStringExtra("to"));
        assertEquals("\u2714", statue(ids[0], ids[1]));

        // Replayed as the peer, the push must show a notification titled Max with the message
        // text, change the sender's copy to "D" followed by the same character, and set numN<peer>
        // in prefs to 1.
        switchTo("+15550115001");
        Push.run(push);
        Notification shown = notifications().get(0);
        assertEquals("Max", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("see you at noon", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("D\u2714", statue(ids[0], ids[1]));
        assertEquals(1, app.getPrefs().getInt("numN" + ids[1], 0));
    }

    @Test
    public void aMutedSenderShowsNoNotification() throws Exception {
        String[] ids = pair("+15550115004", "+15550115003");
        switchTo("+15550115003");
        // the peer muted me, as MuteHandler and MuteSuccessListener keep it
        app.loadMuteList();
        AppGlobals.mutedIds.add(ids[0]);
        app.saveMuteList();
        switchTo("+15550115004");
        Intent push = send(ids[1], "are you there");

        switchTo("+15550115003");
        // No notification appears, yet the delivered status is still written, so muting only hides
        // the alert.
        Push.run(push);
        assertTrue(notifications().isEmpty());
        assertEquals("D\u2714", statue(ids[0], ids[1]));
    }

    @Test
    public void aCallPushOpensTheIncomingCallScreen() throws Exception {
        String[] ids = pair("+15550115006", "+15550115005");
        // Each pair maps an outgoing call screen to the incoming screen expected on the receiver:
        // audio to IncAudioActivity and video to IncCallActivity.
        Class<?>[][] calls = {{CallingActivity.class, IncAudioActivity.class}, {CallingActivityVideo.class, IncCallActivity.class}};
        for (Class<?>[] call : calls) {
            switchTo("+15550115006");
            // out=true and UserId set the screen to call the peer, which produces the push that
            // Push.next() returns. The channel_id is suffixed with the class name so each round
            // can be told apart.
            Intent out = new Intent(app, call[0]).putExtra("name", "Pia").putExtra("ava", "no").putExtra("out", true)
                    .putExtra("channel_id", "chan-" + call[0].getSimpleName()).putExtra("UserId", ids[1]);
            Robolectric.buildActivity(call[0].asSubclass(Activity.class), out).setup();
            Intent push = Push.next();
            switchTo("+15550115005");
            Push.run(push);
            // The incoming screen is started from the application and carries the caller's id and
            // the same channel_id.
            Intent screen = shadowOf(app).getNextStartedActivity();
            assertEquals(call[1].getName(), screen.getComponent().getClassName());
            assertEquals(ids[0], screen.getStringExtra("id"));
            assertEquals("chan-" + call[0].getSimpleName(), screen.getStringExtra("channel_id"));
        }
    }

    @Test
    public void aForcedLogoutClearsNotificationsAndTheUnreadCount() throws Exception {
        String[] ids = pair("+15550115008", "+15550115007");
        Intent push = send(ids[1], "one more");
        switchTo("+15550115007");
        Push.run(push);
        assertEquals(1, notifications().size());

        // the peer looks at the chat; meanwhile their account is signed in on another device
        Robolectric.buildActivity(Chat.class, new Intent(app, Chat.class).putExtra("id", ids[0]).putExtra("name", "Max").putExtra("ava", "no")).setup();
        // After the androidid changes, notifications must be cleared and numN<peer> reset to 0.
        // The -1 default proves the key was written, not merely absent. The user is then signed
        // out and Login starts.
        FirebaseDatabase.getInstance().getReference("Users").child(ids[1]).updateChildren(Collections.singletonMap("androidid", "another-device"));
        ShadowLooper.idleMainLooper();
        assertTrue(notifications().isEmpty());
        assertEquals(0, app.getPrefs().getInt("numN" + ids[1], -1));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(Login.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
