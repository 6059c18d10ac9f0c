package ar.welnorix.plax.calls;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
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
import com.jgabrielfreitas.core.BlurImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import g.a.a.RtcEngine;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The voice call screen. Outgoing ("out"): records the call in Calls/<me>/<peer>/<id> and, through
 * CallStartRecorder, Calls/<peer>/<me>/<id>, marks me in a call in Users, pushes the call to the peer
 * (CallNotificationListener) and rings until the peer joins the RTC channel. Incoming: joins the
 * caller's channel. Hanging up, the peer leaving or declining ends it; the caller then logs the
 * duration and posts the call message (CallDurationWriter and its chain).
 */
public class CallingActivity extends AppCompatActivity {
    FirebaseAuth userAuth;
    DatabaseReference callsRef, chatsRef, usersRef;
    r.a.a.b_2 cipher;
    FcmService notifications;
    BlurImageView blurView;
    TextView stateView;
    String peerId, peerName, peerAvatar, callId, messageId, lastMessage;
    long duration, callTime;
    boolean out, connected, ended;
    RtcEngine engine;
    ValueEventListener callWatcher;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            duration++;
            stateView.setText(formatDuration(duration));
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
        peerId = extras.getString("UserId");
        userAuth = FirebaseAuth.getInstance();
        DatabaseReference root = FirebaseDatabase.getInstance().getReference("/");
        callsRef = root.child("Calls");
        chatsRef = root.child("Chats");
        usersRef = root.child("Users");
        cipher = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        notifications = AppGlobals.buildNotifyService();
        blurView = findViewById(R.id.bg);
        stateView = findViewById(R.id.callState);
        ((TextView) findViewById(R.id.username)).setText(peerName);
        CircleImageView avatarView = findViewById(R.id.circleImageView);
        if (String.valueOf(peerAvatar).equals("no")) {
            Picasso.get().load(R.drawable.profile).into(avatarView);
            Picasso.get().load(R.drawable.bg).into(blurView, new BlurOnSuccessCallback(this));
        } else {
            Picasso.get().load(peerAvatar).placeholder(R.drawable.profile).error(R.drawable.errorimg).into(avatarView);
            Picasso.get().load(peerAvatar).placeholder(R.drawable.bg).error(R.drawable.bg).into(blurView, new BlurOnSuccessRetryCallback(this));
        }
        findViewById(R.id.btn_end).setOnClickListener(v -> endCall());

        String me = userAuth.getCurrentUser().getUid();
        usersRef.child(me).updateChildren(inCall(true));
        if (out) {
            callTime = System.currentTimeMillis();
            Map<String, Object> call = inCall(true);
            call.put("from", me);
            call.put("to", peerId);
            call.put("time", callTime);
            call.put("id", callId);
            call.put("name", peerName);
            call.put("ava", peerAvatar);
            callsRef.child(me).child(peerId).child(callId).updateChildren(call)
                    .addOnSuccessListener(new CallStartRecorder(this))
                    .addOnFailureListener(new ErrorIgnoringListener(this));
            root.child("Tokens").child(peerId).a(new CallNotificationListener(this, "AudioCall", peerId, callId));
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
        engine = RtcEngine.create(getApplicationContext(), getString(R.string.rtc_app_id), new CallingActivityHolder(this) {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                // The caller is already in the channel the callee joins.
                if (!out) onConnected();
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                onConnected();
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                runOnUiThread(new ShowToastRunnable(CallingActivity.this, getString(R.string.call_ended)));
                endCall();
            }
        });
        engine.joinChannel(null, callId, "", 0);
    }

    static Map<String, Object> inCall(boolean inCall) {
        Map<String, Object> map = new HashMap<>();
        map.put("incall", inCall);
        return map;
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
        String me = userAuth.getCurrentUser().getUid();
        callsRef.child(me).child(peerId).child(callId).c(callWatcher);
        usersRef.child(me).updateChildren(inCall(false));
        if (out) {
            messageId = me + "_" + peerId + "_" + System.currentTimeMillis();
            Map<String, Object> end = inCall(false);
            end.put("dur", duration);
            callsRef.child(me).child(peerId).child(callId).updateChildren(end).addOnSuccessListener(new CallDurationWriter(this));
        } else {
            callsRef.child(me).child(peerId).child(callId).updateChildren(inCall(false));
            callsRef.child(peerId).child(me).child(callId).updateChildren(inCall(false));
        }
        finish();
    }

    /** The call message is in both chats now; the saved chat list follows the live one. */
    void updateChatList(String lastMessage, String messageId, String peerId) {
        if (userAuth.getCurrentUser() != null)
            ((AppBack) getApplication()).saveChats(userAuth.getCurrentUser().getUid());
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
