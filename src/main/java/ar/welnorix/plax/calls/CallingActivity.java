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

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jgabrielfreitas.core.BlurImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;

import g.a.a.RtcEngine;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The voice call screen. Outgoing ("out"): records the call in Calls/<me>/<peer>/<id> and, through
 * CallStartRecorder, Calls/<peer>/<me>/<id>, marks me in a call in Users, pushes the call to the peer
 * (CallNotificationListener) and rings until the peer joins the RTC channel. Incoming: joins the
 * caller's channel. Hanging up, the peer leaving or declining ends it; the caller then logs the
 * duration and posts the call message (CallDurationWriter and its chain). CallingActivityVideo
 * extends it and hands in its own listeners where the hooks below say.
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
        // "id" repeats "UserId"; the answer screens send only "UserId".
        peerId = extras.getString("id", extras.getString("UserId"));
        openServices();
        DatabaseReference root = FirebaseDatabase.getInstance().getReference("/");
        callsRef = root.child("Calls");
        chatsRef = root.child("Chats");
        usersRef = root.child("Users");
        stateView = findViewById(R.id.callState);
        ((TextView) findViewById(R.id.username)).setText(peerName);
        ImageView avatarView = findViewById(R.id.circleImageView);
        if (String.valueOf(peerAvatar).equals("no")) Picasso.get().load(R.drawable.profile).into(avatarView);
        else Picasso.get().load(peerAvatar).placeholder(R.drawable.profile).error(R.drawable.errorimg).into(avatarView);
        showBackdrop();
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
            ring(callsRef.child(me).child(peerId).child(callId).updateChildren(call), root.child("Tokens").child(peerId));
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
        engine = RtcEngine.create(getApplicationContext(), getString(R.string.rtc_app_id), callEvents());
        engine.joinChannel(null, callId, "", 0);
    }

    /** The services the call's listeners use (the video screen's read them under other names too). */
    void openServices() {
        userAuth = FirebaseAuth.getInstance();
        cipher = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        notifications = AppGlobals.buildNotifyService();
    }

    /** The voice screen blurs the peer's picture behind the call. */
    void showBackdrop() {
        blurView = findViewById(R.id.bg);
        if (String.valueOf(peerAvatar).equals("no")) Picasso.get().load(R.drawable.bg).into(blurView, new BlurOnSuccessCallback(this));
        else Picasso.get().load(peerAvatar).placeholder(R.drawable.bg).error(R.drawable.bg).into(blurView, new BlurOnSuccessRetryCallback(this));
    }

    /** The outgoing call is written under Calls/<me>; the peer's copy and the push follow. */
    void ring(Task<Void> recorded, DatabaseReference peerToken) {
        recorded.addOnSuccessListener(new CallStartRecorder(this)).addOnFailureListener(new ErrorIgnoringListener(this));
        peerToken.a(new CallNotificationListener(this, "AudioCall", peerId, callId));
    }

    /** The caller's end of the call is logged; the call message follows. */
    void logCall(Task<Void> ended) {
        ended.addOnSuccessListener(new CallDurationWriter(this));
    }

    g.a.a.b_2 callEvents() {
        return new CallingActivityHolder(this) {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                // The caller is already in the channel the callee joins.
                if (!out) runOnUiThread(CallingActivity.this::onConnected);
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                runOnUiThread(CallingActivity.this::onConnected);
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                runOnUiThread(new ShowToastRunnable(CallingActivity.this, getString(R.string.call_ended)));
                runOnUiThread(CallingActivity.this::endCall);
            }
        };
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
            logCall(callsRef.child(me).child(peerId).child(callId).updateChildren(end));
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
