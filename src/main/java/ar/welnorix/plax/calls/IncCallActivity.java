/*
 * Shows the ringing screen of an incoming video call. onCreate starts the ringtone, fills the
 * caller's name, avatar and blurred background from the intent, hands a CallStatusWatcher to
 * callRef built from usersRef and callerId, and wires DeclineClickListener and
 * AnswerClickListener. Answering clears isActive and opens CallingActivityVideo; declining, or
 * being destroyed while isActive, writes incall false with the current user first and again with
 * callerId first before finishing. The helper classes read its package-private fields directly.
 */
package ar.welnorix.plax.calls;

import android.os.Bundle;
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

public class IncCallActivity extends androidx.appcompat.app.AppCompatActivity {
    ImageButton answerButton;
    CircleImageView avatarView;
    String avatarUrl;
    FirebaseAuth auth;
    TextView usernameView;
    com.google.firebase.database.Query callRef;
    com.google.firebase.database.i_2 callsRef;
    String callerId;
    String channelId;
    com.google.firebase.database.C callListener;
    CallRingtonePlayer ringtonePlayer;
    BlurImageView backgroundView;
    com.google.firebase.database.i_2 usersRef;
    /**
     * True until AnswerClickListener clears it; onDestroy writes incall false only while it is
     * true.
     */
    boolean isActive = true;

    /**
     * usernameView and remoteNameView are both looked up with R.id.remoteUser, so they refer to
     * the same view.
     */
    TextView remoteNameView;

    String peerName;
    ImageButton declineButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Show over the lock screen, dismiss the keyguard, keep and turn the screen on
        getWindow().addFlags(524288);
        getWindow().addFlags(4194304);
        getWindow().addFlags(128);
        getWindow().addFlags(2097152);
        setContentView(R.layout.activity_inc_call);
        // Published in AppGlobals; onPause clears currentActivity and onDestroy clears
        // contactActivity, while onResume sets both again.
        AppGlobals.contactActivity = this;
        AppGlobals.currentActivity = this;
        this.ringtonePlayer = new CallRingtonePlayer(this);
        this.ringtonePlayer.startRingtone();
        this.usernameView = (TextView) findViewById(R.id.remoteUser);
        this.declineButton = (ImageButton) findViewById(R.id.declineButton);
        this.answerButton = (ImageButton) findViewById(R.id.answerButton);
        this.remoteNameView = (TextView) findViewById(R.id.remoteUser);
        this.avatarView = (CircleImageView) findViewById(R.id.circleImageView);
        this.backgroundView = (BlurImageView) findViewById(R.id.bg);
        this.usersRef = com.google.firebase.database.l_2.a().a("Users");
        this.callsRef = com.google.firebase.database.l_2.a().a("Calls");
        this.auth = FirebaseAuth.getInstance();
        if (getIntent() != null) {
            // callerId comes from getStringExtra, but the other fields use getExtras(), which
            // therefore must be non-null.
            this.callerId = getIntent().getStringExtra("id");
            this.peerName = getIntent().getExtras().getString("name");
            this.avatarUrl = getIntent().getExtras().getString("ava");
            this.channelId = getIntent().getExtras().getString("channel_id");
            this.remoteNameView.setText(this.peerName);
            com.squareup.picasso.RequestCreator backgroundRequest;
            // As in IncAudioActivity, only the literal "no" picks the bundled images; a missing
            // "ava" becomes "null" and takes the URL branch.
            if (String.valueOf(getIntent().getExtras().getString("ava")).equals("no")) {
                com.squareup.picasso.RequestCreator avatarRequest = com.squareup.picasso.Picasso.get().load(R.drawable.profile);
                avatarRequest.placeholder(R.drawable.profile);
                avatarRequest.error(R.drawable.errorimg);
                avatarRequest.into(this.avatarView);
                backgroundRequest = com.squareup.picasso.Picasso.get().load(R.drawable.bg);
                backgroundRequest.placeholder(R.drawable.bg);
                backgroundRequest.error(R.drawable.errorimg);
                backgroundRequest.into(this.backgroundView, new CallBlurCallback(this));
            } else {
                com.squareup.picasso.RequestCreator avatarRequest = com.squareup.picasso.Picasso.get().load(getIntent().getExtras().getString("ava"));
                avatarRequest.placeholder(R.drawable.profile);
                avatarRequest.error(R.drawable.errorimg);
                avatarRequest.into(this.avatarView);
                backgroundRequest = com.squareup.picasso.Picasso.get().load(getIntent().getExtras().getString("ava"));
                backgroundRequest.placeholder(R.drawable.bg);
                backgroundRequest.error(R.drawable.errorimg);
                backgroundRequest.into(this.backgroundView, new CallBgBlurCallback(this));
            }
        }
        // callRef is always assigned here, which onDestroy relies on when it calls c(...) without
        // a null check.
        this.callRef = this.usersRef.e(this.callerId);
        com.google.firebase.database.Query callQuery = this.callRef;
        CallStatusWatcher callStatusWatcher = new CallStatusWatcher(this);
        callQuery.b(callStatusWatcher);
        this.callListener = callStatusWatcher;
        this.declineButton.setOnClickListener(new DeclineClickListener(this));
        this.answerButton.setOnClickListener(new AnswerClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.callRef.c(this.callListener);
        AppGlobals.contactActivity = null;
        this.ringtonePlayer.stopMediaPlayer();
        // An answered call has isActive false and skips this; otherwise CallEndUpdater repeats the
        // write with callerId first and CallEndFinisher calls finish().
        if (this.auth.a() != null && this.isActive) {
            Map hashMap = new HashMap();
            hashMap.put("incall", false);
            this.callsRef.e(this.auth.a().u()).e(this.callerId).e(this.channelId).a(hashMap).addOnSuccessListener(new CallEndUpdater(this, hashMap));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen silences the ring for good, since onResume does not restart it.
        this.ringtonePlayer.stopMediaPlayer();
        AppGlobals.currentActivity = null;
        ((AppBack) getApplication()).activityPaused();
    }

    @Override
    protected void onResume() {
        AppGlobals.contactActivity = this;
        super.onResume();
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
