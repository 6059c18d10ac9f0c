/*
 * Exercises outgoing and incoming voice and video calls under Robolectric, using
 * RtcEngine.current() to make the remote user join and leave. Outgoing calls start from the Chat
 * screen's buttons. The calling activity is then built from the Intent Chat started, and the test
 * reads back call records, presence flags, the push Intent and the encrypted call message.
 * Incoming calls are built from an Intent shaped like the push, after ringing() writes the records
 * a caller's screen would have written. Timer text is checked by advancing the main looper's clock
 * rather than by waiting.
 */
package ar.welnorix.plax.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import ar.welnorix.plax.Chat;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.meetnewpeople.chatonline.R;

import g.a.a.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import testing.Session;

/** Voice and video calls through the chat header, their log, the call message, and incoming calls. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * Every test starts with the audio, camera and storage permissions already granted and a
     * ringtone in place.
     */
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ringtone(RuntimeEnvironment.getApplication());
    }

    /** The device's part: a default ringtone that plays. */
    public static Uri ringtone(Context context) {
        // Points the system RINGTONE setting at a content URI. It then registers media info for
        // that URI with ShadowMediaPlayer (a 3000 ms duration and no preparation delay), so a
        // MediaPlayer given this URI can prepare and play.
        Uri uri = Uri.parse("content://media/internal/audio/media/7");
        Settings.System.putString(context.getContentResolver(), Settings.System.RINGTONE, uri.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(3000, 0));
        return uri;
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().c();
    }

    /**
     * The same one-shot read as SignInTest.value. The listener fills the array slot when
     * idleMainLooper delivers the data, and null comes back if nothing was delivered.
     */
    public static Object read(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).a(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return value[0];
    }

    /**
     * updateChildren sets only the given key and leaves the node's other children as they are. The
     * looper is then idled so open screens have reacted before the next assertion.
     */
    public static void write(String path, String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        FirebaseDatabase.getInstance().getReference(path).updateChildren(map);
        ShadowLooper.idleMainLooper();
    }

    /** Me and a peer with a conversation on both sides and a push token; returns my uid. */
    static String pair(String phone, String peer) {
        String me = Session.signIn(phone);
        Session.user(me, "Ann", phone);
        // The peer gets the caller's number with a 9 appended, so the two accounts never share a
        // phone.
        Session.user(peer, "Bob", phone + "9");
        // The peer's device is this one, for the push server.
        write("Tokens/" + peer, "tokens", FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken());
        write("Chats/" + me + "/" + peer + "/messages/m0", "from", me);
        write("Chats/" + peer + "/" + me + "/messages/m0", "from", me);
        return me;
    }

    /** The push carrying the call's channel, as the push server hands it to the peer's device (here this one). */
    static Intent pushTo(String channel) {
        // Polls up to 100 times, 50 ms apart (about five seconds), for a started service whose
        // message extra equals the channel. Services with any other message are taken off the
        // queue and dropped. An interrupt, or running out of rounds, fails the test with an
        // AssertionError.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (push != null && channel.equals(push.getStringExtra("message"))) return push;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no push for " + channel);
    }

    /** Opens the chat with the peer and taps its voice or video button; returns the calling screen. */
    static <T extends Activity> T callFromChat(String peer, int button, Class<T> screen) {
        // Chat gets the peer id in the id extra, plus name, avatar and phone extras. None of these
        // extras is checked later.
        Intent open = new Intent().putExtra("id", peer).putExtra("name", "Bob").putExtra("ava", "no").putExtra("phone", "+1");
        Chat chat = Robolectric.buildActivity(Chat.class, open).setup().get();
        chat.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // The started Intent is checked against the expected class before the screen is built from
        // it, so a wrong button fails here.
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(screen.getName(), call.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, call).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * callState shows call_ringing until the remote side joins, then the elapsed time as mm:ss.
     */
    static String state(Activity activity) {
        return ((TextView) activity.findViewById(R.id.callState)).getText().toString();
    }

    /**
     * Call messages are checked as plain text. The stored text is passed through the decrypt of
     * the object built from AppGlobals.keyPrefix and AppGlobals.hashSalt.
     */
    static String decrypt(Object text) {
        return r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]).decrypt((String) text);
    }

    @Test
    public void voiceCallRingsConnectsAndIsLoggedWithItsMessage() {
        String me = pair("+15550171001", "peer71");
        CallingActivity call = callFromChat("peer71", R.id.chatCall, CallingActivity.class);
        // callId keys the record under both users' Calls nodes and travels in the push's message
        // extra.
        String ch = call.callId;
        assertEquals(call.getString(R.string.call_ringing), state(call));
        assertEquals(true, read("Calls/" + me + "/peer71/" + ch + "/incall"));
        assertEquals(me, read("Calls/peer71/" + me + "/" + ch + "/from"));
        assertEquals(true, read("Users/" + me + "/incall"));
        Intent push = pushTo(ch);
        assertEquals("peer71", push.getStringExtra("to"));
        assertTrue(push.getStringExtra("title").contains("#" + me + "#"));
        assertTrue(push.getStringExtra("title").endsWith("#AudioCall"));

        // A remote join switches the state from ringing to a timer that starts at 00:00.
        RtcEngine.current().remoteJoin(7);
        ShadowLooper.idleMainLooper();
        assertEquals("00:00", state(call));
        // 3.5 s of looper time shows 00:03, so the timer counts whole elapsed seconds. That same 3
        // is stored as dur on both sides when the call ends.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals("00:03", state(call));

        call.findViewById(R.id.btn_end).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(call.isFinishing());
        assertEquals(3L, read("Calls/" + me + "/peer71/" + ch + "/dur"));
        assertEquals(3L, read("Calls/peer71/" + me + "/" + ch + "/dur"));
        assertEquals(false, read("Calls/peer71/" + me + "/" + ch + "/incall"));
        assertEquals(false, read("Users/" + me + "/incall"));
        // The call message is written into both copies of the conversation with call set to true
        // and the text Voice call plus the duration. It also becomes my lastmessage.
        Map<?, ?> message = (Map<?, ?>) read("Chats/peer71/" + me + "/messages/" + call.messageId);
        assertEquals(true, message.get("call"));
        assertEquals("Voice call 00:03", decrypt(message.get("message")));
        assertEquals(message.get("message"), read("Chats/" + me + "/peer71/messages/" + call.messageId + "/message"));
        assertEquals(message.get("message"), read("Chats/" + me + "/peer71/lastmessage"));
    }

    @Test
    public void videoCallConnectsAndEndsWhenThePeerLeaves() {
        String me = pair("+15550172001", "peer72");
        CallingActivityVideo call = callFromChat("peer72", R.id.chatVideo, CallingActivityVideo.class);
        String ch = call.callId;
        assertEquals(call.getString(R.string.call_ringing), state(call));
        assertEquals(true, read("Calls/peer72/" + me + "/" + ch + "/incall"));
        assertTrue(pushTo(ch).getStringExtra("title").endsWith("#VideoCall"));

        RtcEngine.current().remoteJoin(8);
        // 2.5 s after the join shows 00:02 and stores a dur of 2. The remote leave then ends the
        // call from this side with a call_ended toast.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("00:02", state(call));
        RtcEngine.current().remoteLeave(8);
        ShadowLooper.idleMainLooper();
        assertTrue(call.isFinishing());
        assertEquals(call.getString(R.string.call_ended), ShadowToast.getTextOfLatestToast());
        assertEquals(2L, read("Calls/peer72/" + me + "/" + ch + "/dur"));
        assertEquals(false, read("Calls/" + me + "/peer72/" + ch + "/incall"));
        assertEquals("Video call 00:02", decrypt(read("Chats/peer72/" + me + "/messages/" + call.messageId + "/message")));
        assertEquals(true, read("Chats/" + me + "/peer72/messages/" + call.messageId + "/call"));
    }

    /** The caller's side of a declined call: the callee's decline ends it as a missed call. */
    @Test
    public void declinedCallIsLoggedAsMissed() {
        String me = pair("+15550175001", "peer75");
        CallingActivity call = callFromChat("peer75", R.id.chatCall, CallingActivity.class);
        // What the callee's IncAudioActivity writes to my record when it declines.
        write("Calls/" + me + "/peer75/" + call.callId, "incall", false);
        // While still ringing, the screen reacts to incall turning false in its own record. It
        // finishes, stores dur 0, and logs Missed voice call instead of a duration.
        assertTrue(call.isFinishing());
        assertEquals(0L, read("Calls/peer75/" + me + "/" + call.callId + "/dur"));
        assertEquals("Missed voice call", decrypt(read("Chats/peer75/" + me + "/messages/" + call.messageId + "/message")));
        assertEquals(false, read("Users/" + me + "/incall"));
    }

    /** The call record and the caller's presence as the caller's screen writes them; returns my uid. */
    static String ringing(String phone, String caller, String ch) {
        String me = Session.signIn(phone);
        Session.user(me, "Bob", phone);
        Session.user(caller, "Ann", phone + "9");
        write("Users/" + caller, "incall", true);
        write("Calls/" + me + "/" + caller + "/" + ch, "incall", true);
        write("Calls/" + caller + "/" + me + "/" + ch, "incall", true);
        return me;
    }

    static <T extends Activity> T incoming(Class<T> screen, String caller, String ch) {
        // channel_id carries the call id the caller's screen used. The ring screen shows the name
        // extra.
        Intent push = new Intent().putExtra("id", caller).putExtra("name", "Ann").putExtra("ava", "no").putExtra("channel_id", ch);
        T activity = Robolectric.buildActivity(screen, push).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void incomingVoiceCallIsAnswered() {
        String me = ringing("+15550173001", "caller73", "caller73ch");
        IncAudioActivity ring = incoming(IncAudioActivity.class, "caller73", "caller73ch");
        assertEquals("Ann", ((TextView) ring.findViewById(R.id.username)).getText().toString());
        ring.findViewById(R.id.btn_accept).performClick();
        Intent answer = shadowOf(ring).getNextStartedActivity();
        // Accepting starts CallingActivity with out set to false. The default of true in the read
        // makes a missing extra fail the check.
        assertFalse(answer.getBooleanExtra("out", true));
        CallingActivity call = Robolectric.buildActivity(CallingActivity.class, answer).setup().get();
        ShadowLooper.idleMainLooper();
        // An answered incoming call opens straight on the timer, with no ringing state.
        assertEquals("00:00", state(call));
        assertEquals(true, read("Calls/" + me + "/caller73/caller73ch/incall"));
        call.findViewById(R.id.btn_end).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(false, read("Calls/caller73/" + me + "/caller73ch/incall"));
    }

    @Test
    public void incomingVideoCallIsAnswered() {
        String me = ringing("+15550174001", "caller74", "caller74ch");
        IncCallActivity ring = incoming(IncCallActivity.class, "caller74", "caller74ch");
        ring.findViewById(R.id.answerButton).performClick();
        // The video ring screen finishes as soon as the call is answered, before the call screen
        // is built.
        assertTrue(ring.isFinishing());
        Intent answer = shadowOf(ring).getNextStartedActivity();
        CallingActivityVideo call = Robolectric.buildActivity(CallingActivityVideo.class, answer).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("00:00", state(call));
        assertEquals(true, read("Calls/" + me + "/caller74/caller74ch/incall"));
    }

    @Test
    public void incomingCallsAreDeclined() {
        String me = ringing("+15550176001", "caller76", "voice76");
        IncAudioActivity voice = incoming(IncAudioActivity.class, "caller76", "voice76");
        voice.findViewById(R.id.btn_reject).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(voice.isFinishing());
        // Declining sets incall to false in both my copy and the caller's copy of the record.
        assertEquals(false, read("Calls/" + me + "/caller76/voice76/incall"));
        assertEquals(false, read("Calls/caller76/" + me + "/voice76/incall"));

        // ringing() wrote only the voice channel, so the video record is added here. Only the
        // caller's copy is checked afterwards.
        write("Calls/" + me + "/caller76/video76", "incall", true);
        IncCallActivity video = incoming(IncCallActivity.class, "caller76", "video76");
        video.findViewById(R.id.declineButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(video.isFinishing());
        assertEquals(false, read("Calls/caller76/" + me + "/video76/incall"));
    }
}
