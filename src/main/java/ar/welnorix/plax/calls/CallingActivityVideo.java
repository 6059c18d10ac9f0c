package ar.welnorix.plax.calls;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.notify.FcmService;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;

import g.a.a.RtcEngine;

import java.util.Locale;
import java.util.Map;

/**
 * The video call screen, the twin of CallingActivity: the caller records the call (here and through
 * VideoCallStartRecorder), marks me in a call, pushes it (CallNotificationSender) and rings until
 * the peer joins the RTC channel (VideoCallAdapter); at the end the caller logs the duration and
 * posts the call message (CallDurationUpdater and its chain).
 */
public class CallingActivityVideo extends AppCompatActivity {
    FirebaseAuth auth;
    DatabaseReference callsRef, chatsRef, usersRef;
    r.a.a.b_2 encryptor;
    FcmService notificationService;
    TextView stateView;
    String peerId, peerName, peerAvatar, callId, messageId, callMessage;
    long callDuration, callTime;
    boolean out, connected, ended;
    RtcEngine engine;
    ValueEventListener callWatcher;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            callDuration++;
            stateView.setText(formatDuration(callDuration));
            handler.postDelayed(this, 1000);
        }
    };

    static String formatDuration(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_calling);
        Bundle extras = getIntent().getExtras();
        peerName = extras.getString("name");
        peerAvatar = extras.getString("ava");
        out = extras.getBoolean("out");
        callId = extras.getString("channel_id");
        // "id" repeats "UserId"; the answer screen sends only "UserId".
        peerId = extras.getString("id", extras.getString("UserId"));
        auth = FirebaseAuth.getInstance();
        DatabaseReference root = FirebaseDatabase.getInstance().getReference("/");
        callsRef = root.child("Calls");
        chatsRef = root.child("Chats");
        usersRef = root.child("Users");
        encryptor = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        notificationService = AppGlobals.buildNotifyService();
        stateView = findViewById(R.id.callState);
        ((TextView) findViewById(R.id.username)).setText(peerName);
        ImageView avatarView = findViewById(R.id.circleImageView);
        if (String.valueOf(peerAvatar).equals("no")) Picasso.get().load(R.drawable.profile).into(avatarView);
        else Picasso.get().load(peerAvatar).placeholder(R.drawable.profile).error(R.drawable.errorimg).into(avatarView);
        findViewById(R.id.btn_end).setOnClickListener(v -> endCall());

        String me = auth.getCurrentUser().getUid();
        usersRef.child(me).updateChildren(CallingActivity.inCall(true));
        if (out) {
            callTime = System.currentTimeMillis();
            Map<String, Object> call = CallingActivity.inCall(true);
            call.put("from", me);
            call.put("to", peerId);
            call.put("time", callTime);
            call.put("id", callId);
            call.put("name", peerName);
            call.put("ava", peerAvatar);
            callsRef.child(me).child(peerId).child(callId).updateChildren(call)
                    .addOnSuccessListener(new VideoCallStartRecorder(this))
                    .addOnFailureListener(new VideoErrorListener(this));
            root.child("Tokens").child(peerId).a(new CallNotificationSender(this, "VideoCall", peerId, callId));
            stateView.setText(R.string.call_ringing);
        } else {
            stateView.setText(R.string.call_connecting);
        }
        // A declined or finished call clears incall on my record.
        callWatcher = callsRef.child(me).child(peerId).child(callId).b(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (Boolean.FALSE.equals(snapshot.child("incall").getValue(Boolean.class))) endCall();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        engine = RtcEngine.create(getApplicationContext(), getString(R.string.rtc_app_id), new VideoCallAdapter(this) {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                if (!out) onConnected();
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                onConnected();
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                runOnUiThread(new ShowVideoToastRunnable(CallingActivityVideo.this, getString(R.string.call_ended)));
                endCall();
            }
        });
        engine.joinChannel(null, callId, "", 0);
    }

    void onConnected() {
        if (connected || ended) return;
        connected = true;
        stateView.setText(formatDuration(0));
        handler.postDelayed(ticker, 1000);
    }

    /** Ends the call once: the caller logs it and posts the call message, the callee marks it over. */
    void endCall() {
        if (ended) return;
        ended = true;
        handler.removeCallbacks(ticker);
        engine.leaveChannel();
        RtcEngine.destroy();
        String me = auth.getCurrentUser().getUid();
        callsRef.child(me).child(peerId).child(callId).c(callWatcher);
        usersRef.child(me).updateChildren(CallingActivity.inCall(false));
        if (out) {
            messageId = me + "_" + peerId + "_" + System.currentTimeMillis();
            Map<String, Object> end = CallingActivity.inCall(false);
            end.put("dur", callDuration);
            callsRef.child(me).child(peerId).child(callId).updateChildren(end).addOnSuccessListener(new CallDurationUpdater(this));
        } else {
            callsRef.child(me).child(peerId).child(callId).updateChildren(CallingActivity.inCall(false));
            callsRef.child(peerId).child(me).child(callId).updateChildren(CallingActivity.inCall(false));
        }
        finish();
    }

    /** The call message is in both chats now; the saved chat list follows the live one. */
    void updateVideoChatList(String callMessage, long callDuration, String peerId) {
        if (auth.getCurrentUser() != null)
            ((AppBack) getApplication()).saveChats(auth.getCurrentUser().getUid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!ended && engine != null) endCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AppBack) getApplication()).activityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AppBack) getApplication()).activityResumed();
    }
}
