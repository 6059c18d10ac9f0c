/*
 * Shows the ringing screen of an incoming audio call and keeps it in step with the database.
 * onCreate starts the ringtone, reads the caller's name, avatar, id and channel from the intent,
 * and hands AudioCallStatusWatcher to callRef and AudioCallPeerWatcher to peerRef, either of which
 * may finish the screen. Accepting goes through openCallingScreen to CallingActivity; rejecting,
 * or being destroyed while isActive, writes incall false with the current user first and then
 * again with callerId first before finishing. The helper listener classes read this activity's
 * package-private fields directly, so they change together.
 */
package ar.welnorix.plax.calls;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.jgabrielfreitas.core.BlurImageView;
import com.meetnewpeople.chatonline.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class IncAudioActivity extends androidx.appcompat.app.AppCompatActivity {
    com.google.firebase.database.i_2 callsRef;
    String userName;
    String avatarUrl;
    TextView usernameView;
    String callerId;
    com.google.firebase.database.C callListener;
    BlurImageView backgroundView;
    FirebaseAuth auth;
    private CallRingtonePlayer ringtonePlayer;
    CircleImageView avatarView;
    String channelId;
    com.google.firebase.database.Query callRef;
    com.google.firebase.database.i_2 usersRef;
    com.google.firebase.database.Query peerRef;
    com.google.firebase.database.C peerListener;

    /**
     * True while the call is unanswered; openCallingScreen clears it so onDestroy skips its incall
     * false write.
     */
    boolean isActive = true;

    /**
     * The same IncomingAudioClickListener is set on both the accept and the reject button.
     */
    private View.OnClickListener clickListener = new IncomingAudioClickListener(this);

    /**
     * Stopping the ringtone and clearing isActive before finish() keeps onDestroy from marking the
     * accepted call as ended.
     */
    final void openCallingScreen() {
        this.ringtonePlayer.stopMediaPlayer();
        this.isActive = false;
        // Sends the same extras AnswerClickListener sends for video calls, but to CallingActivity.
        Intent intent = new Intent(IncAudioActivity.this, CallingActivity.class);
        intent.putExtra("name", userName);
        intent.putExtra("ava", avatarUrl);
        intent.putExtra("out", false);
        intent.putExtra("channel_id",
                channelId);
        intent.putExtra("UserId", callerId);

        startActivity(intent);
        finish();
    }

    /**
     * Unlike openCallingScreen this leaves isActive true, so onDestroy writes incall false again
     * after AudioRejectFinisher finishes; with auth.a() null only the ringtone stops and the
     * screen stays.
     */
    final void rejectCall() {
        ringtonePlayer.stopMediaPlayer();
        if (auth.a() != null) {
            Map hashMap = new HashMap();
            hashMap.put("incall", false);
            this.callsRef.e(this.auth.a().u()).e(this.callerId).e(this.channelId).a(hashMap).addOnSuccessListener(new AudioRejectUpdater(this, hashMap));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Show over the lock screen, dismiss the keyguard, keep and turn the screen on
        getWindow().addFlags(524288);
        getWindow().addFlags(4194304);
        getWindow().addFlags(128);
        getWindow().addFlags(2097152);
        setContentView(R.layout.activity_inc_audio);
        // Published in AppGlobals.callActivity; onDestroy resets it to null and onResume sets it
        // again.
        AppGlobals.callActivity = this;
        this.ringtonePlayer = new CallRingtonePlayer(this);
        this.ringtonePlayer.startRingtone();
        this.usersRef = com.google.firebase.database.l_2.a().a("Users");
        this.callsRef = com.google.firebase.database.l_2.a().a("Calls");
        this.auth = FirebaseAuth.getInstance();
        ((ImageButton) findViewById(R.id.btn_accept)).setOnClickListener(this.clickListener);
        ((ImageButton) findViewById(R.id.btn_reject)).setOnClickListener(this.clickListener);
        this.usernameView = (TextView) findViewById(R.id.username);
        this.avatarView = (CircleImageView) findViewById(R.id.circleImageView);
        this.backgroundView = (BlurImageView) findViewById(R.id.bg);
        // Only the intent itself is null-checked; its extras must be present or the reads below
        // throw.
        if (getIntent() != null) {
            this.callerId = getIntent().getExtras().getString("id");
            this.usernameView.setText(getIntent().getExtras().getString("name"));
            this.userName = getIntent().getExtras().getString("name");
            this.avatarUrl = getIntent().getExtras().getString("ava");
            this.channelId = getIntent().getExtras().getString("channel_id");
            // String.valueOf turns a missing "ava" into "null", so only the literal "no" selects
            // the bundled images and every other value, absent included, takes the URL branch.
            if (String.valueOf(getIntent().getExtras().getString("ava")).equals("no")) {
                com.squareup.picasso.RequestCreator backgroundRequest = com.squareup.picasso.Picasso.get().load(R.drawable.bg);
                backgroundRequest.placeholder(R.drawable.bg);
                backgroundRequest.error(R.drawable.errorimg);
                backgroundRequest.into(this.backgroundView, new AudioBlurCallback(this));
                com.squareup.picasso.RequestCreator avatarRequest = com.squareup.picasso.Picasso.get().load(R.drawable.profile);
                avatarRequest.placeholder(R.drawable.profile);
                avatarRequest.error(R.drawable.errorimg);
                avatarRequest.into(this.avatarView);
            } else {
                com.squareup.picasso.RequestCreator avatarRequest = com.squareup.picasso.Picasso.get().load(getIntent().getExtras().getString("ava"));
                avatarRequest.placeholder(R.drawable.profile);
                avatarRequest.error(R.drawable.errorimg);
                avatarRequest.into(this.avatarView);
                com.squareup.picasso.RequestCreator backgroundRequest = com.squareup.picasso.Picasso.get().load(getIntent().getExtras().getString("ava"));
                backgroundRequest.placeholder(R.drawable.bg);
                backgroundRequest.error(R.drawable.errorimg);
                backgroundRequest.into(this.backgroundView, new AudioBgBlurCallback(this));
            }
        }
        // callRef and callListener are set only when auth.a() is non-null, which is why onDestroy
        // checks callRef for null.
        if (this.auth.a() != null) {
            this.callRef = this.callsRef.e(this.auth.a().u()).e(this.callerId).e(this.channelId);
            com.google.firebase.database.Query callQuery = this.callRef;
            AudioCallStatusWatcher callStatusWatcher = new AudioCallStatusWatcher(this);
            callQuery.b(callStatusWatcher);
            this.callListener = callStatusWatcher;
        }
        // peerRef is built from callerId whatever the sign-in state; AudioCallPeerWatcher checks
        // auth.a() itself.
        this.peerRef = this.usersRef.e(this.callerId);
        AudioCallPeerWatcher peerWatcher = new AudioCallPeerWatcher(this);
        this.peerRef.b(peerWatcher);
        this.peerListener = peerWatcher;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.ringtonePlayer.stopMediaPlayer();
        // Each stored listener is passed to c(...) on the same reference it was given to in
        // onCreate.
        if (this.callRef != null) {
            this.callRef.c(this.callListener);
        }
        if (this.peerRef != null) {
            this.peerRef.c(this.peerListener);
        }
        AppGlobals.callActivity = null;
        // Only an unanswered call reaches this write; AudioEndUpdater then repeats it with
        // callerId first and AudioEndFinisher calls finish().
        if (this.auth.a() != null && this.isActive) {
            Map hashMap = new HashMap();
            hashMap.put("incall", false);
            this.callsRef.e(this.auth.a().u()).e(this.callerId).e(this.channelId).a(hashMap).addOnSuccessListener(new AudioEndUpdater(this, hashMap));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen silences the ring for good, since onResume does not restart it.
        this.ringtonePlayer.stopMediaPlayer();
        ((AppBack) getApplication()).activityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppGlobals.callActivity = this;
        AppGlobals.currentActivity = this;
        com.google.firebase.database.i_2 users = com.google.firebase.database.l_2.a().a("Users");
        AppBack appBack = (AppBack) getApplication();
        // Only after a return from the background: the current user is written online true,
        // AppGlobals.online is set and the "lock" preference is checked again.
        if (appBack.wasInBackground) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("online", true);
            if (this.auth.a() != null) {
                users.e(this.auth.a().u()).a(hashMap);
            }
            AppGlobals.online = true;
            ((AppBack) getApplication()).checkLock(((AppBack) getApplication()).getPrefs().getBoolean("lock", false));
        }
        appBack.activityResumed();
    }
}
