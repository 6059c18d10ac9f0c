/*
 * Shows a user's profile: the user given by the "idP" extra, or auth.a().u() when extras are
 * missing. With a network, a ProfileValueListener is passed to query.b on that user's "Users"
 * node; offline, the views are filled at once from AppGlobals. Your own profile gets an edit
 * button wired to ProfileEditClickListener, and another user's profile shows the call actions
 * instead. Calls are disabled when either block flag in AppGlobals is set, and onDestroy detaches
 * the listener.
 */
package ar.welnorix.plax;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vanniktech.emoji.EmojiTextView;

import java.util.HashMap;
import java.util.Map;

public class Profile extends AppCompatActivity {

    ImageView avatarView;
    EmojiTextView nameView;
    EmojiTextView phoneView;
    FirebaseAuth auth;
    EmojiTextView lastOnlineView;
    Button messageButton;
    EmojiTextView statueView;
    String name;
    String phone;
    String avatar;
    String lastOnline;
    String statue;
    String userId;
    LinearLayout actionsLayout;
    boolean loaded = false;
    DatabaseReference usersRef;
    DatabaseReference callsRef;
    Button voiceCallButton;
    Button videoCallButton;
    /**
     * query and listener are assigned together in onCreate, and only when the network is
     * available.
     */
    Query query;
    ValueEventListener listener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);
        AppGlobals.currentActivity = Profile.this;
        callsRef = FirebaseDatabase.a().a(
                "Calls");

        avatarView = (ImageView) findViewById(R.id.bgP);
        nameView = (EmojiTextView) findViewById(R.id.nameP);
        phoneView = (EmojiTextView) findViewById(R.id.phoneNum);
        lastOnlineView = (EmojiTextView) findViewById(R.id.lastonlineP);
        statueView = (EmojiTextView) findViewById(R.id.statueP);
        messageButton = (Button) findViewById(R.id.message);
        voiceCallButton = (Button) findViewById(R.id.voiceCP);
        actionsLayout = (LinearLayout) findViewById(R.id.lyP);
        videoCallButton = (Button) findViewById(R.id.videoCP);

        // Both are hidden until the own-or-other check further down decides which one to show.
        messageButton.setVisibility(View.GONE);
        actionsLayout.setVisibility(View.GONE);

        MobileAds.a(
                this, new ProfileAdListener(this));


        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().a();
        adView.loadAd(adRequest);

        AppGlobals.currentActivity = Profile.this;
        auth = FirebaseAuth.getInstance();
        usersRef = FirebaseDatabase.a().a(
                "Users");
        // Night mode follows the per-account "dark" preference: false or missing gives 1
        // (MODE_NIGHT_NO) and true gives 2 (MODE_NIGHT_YES); when auth.a() is null the default is
        // kept.
        if (auth.a() != null) {
            if (!(((AppBack) Profile.this.getApplication()).getPrefs().getBoolean(
                    "dark" + auth.a().u(), false))) {
                getDelegate().setLocalNightMode(1);
            } else {
                getDelegate().setLocalNightMode(2);
            }
        }

        // When the intent has no extras, getExtras() returns null and getString throws a
        // NullPointerException, which the catch turns into showing the own profile.
        try {

            if (getIntent() != null) {
                userId = getIntent().getExtras().getString("idP");

            } else {
                userId = auth.a().u();
            }


        } catch (NullPointerException ex) {
            userId = auth.a().u();
        }
        // The call buttons are still wired below in every case, so their enabled state alone stops
        // a call when either block flag is set.
        if (AppGlobals.blockedPerPeerList || AppGlobals.blockedPerMyList) {

            voiceCallButton.setEnabled(false);
            videoCallButton.setEnabled(false);
        } else {
            voiceCallButton.setEnabled(true);
            videoCallButton.setEnabled(true);
        }

        if (AppGlobals.isNetworkAvailable(Profile.this)) {
            query = usersRef.child(userId);
            listener = new ProfileValueListener(this);
            query.b(listener);

        } else {
            RequestCreator creator;
            // Comparing with auth.a().u() picks the cached source: the my* fields for your own
            // account, and the open chat's fields for anyone else.
            if (userId.equals(auth.a().u())) {
                name = AppGlobals.myName;
                avatar = AppGlobals.myAvatar;
                statue = AppGlobals.myStatus;
                phone = AppGlobals.myPhone;
                // The status is wrapped in double quotes for display; e.g. Busy becomes "Busy".
                // The last-online line shows check_conn because there is no live data.
                statue = "\"" + statue + "\"";
                lastOnlineView.setText(getResources().getString(R.string.check_conn));
                nameView.setText(name);
                phoneView.setText(phone);
                statueView.setText(statue);
                // The string "no" marks an account without an avatar, so the bundled bg drawable
                // loads instead of a URL; placeholder_gray shows while loading and errorimg if
                // loading fails.
                if (!(avatar.equals("no"))) {
                    creator = Picasso.get().load(avatar);
                } else {
                    creator = Picasso.get().load(R.drawable.bg);
                }
                creator.placeholder(R.drawable.placeholder_gray);
                creator.error(R.drawable.errorimg);
                creator.into(avatarView);
            } else {
                name = AppGlobals.chatName;
                avatar = AppGlobals.chatAvatar;
                statue = AppGlobals.lastDeviceId;
                phone = AppGlobals.chatPhone;
                statue = "\"" + statue + "\"";
                lastOnlineView.setText(getResources().getString(R.string.check_conn));
                nameView.setText(name);
                phoneView.setText(phone);
                statueView.setText(statue);
                if (!(avatar.equals("no"))) {
                    creator = Picasso.get().load(avatar);
                } else {
                    creator = Picasso.get().load(R.drawable.bg);
                }
                creator.placeholder(R.drawable.placeholder_gray);
                creator.error(R.drawable.errorimg);
                creator.into(avatarView);
            }

        }

        // Own profile: messageButton turns into an edit button and the call actions stay hidden;
        // any other user gets actionsLayout instead.
        if (userId.equals(auth.a().u())) {
            messageButton.setVisibility(View.VISIBLE);
            messageButton.setText(getString(R.string.edit));
            actionsLayout.setVisibility(View.GONE);

            messageButton.setOnClickListener(new ProfileEditClickListener(this));
        } else {
            messageButton.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.VISIBLE);

        }

        voiceCallButton.setOnClickListener(new AudioCallClickListener(this));

        videoCallButton.setOnClickListener(new ProfileVideoCallClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are null when onCreate ran without a network, so in that case there is nothing to
        // detach.
        if(listener != null && query != null){
            query.c(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((AppBack)
                Profile.this.getApplication()).activityPaused();
        // Cleared here and set again in onResume, so it names this screen only while it is in the
        // foreground.
        AppGlobals.currentActivity = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        AppGlobals.currentActivity = Profile.this;
        AppBack check = ((AppBack) Profile.this
                .getApplication());
        // wasInBackground is read before check.activityResumed() at the end. When set, chatMap
        // with online true goes through .a on the account's "Users" node, AppGlobals.online is
        // set, and checkLock gets the "lock" preference, false when missing.
        if (check.wasInBackground) {

            Map<String, Object> chatMap = new HashMap<>();
            chatMap.put("online", true);
            if (auth.a() != null) {
                usersRef.child(auth.a().u()).a(chatMap);
            }
            AppGlobals.online = true;
            ((AppBack) Profile.this
                    .getApplication())
                    .checkLock(((AppBack) Profile.this
                            .getApplication()).getPrefs().getBoolean("lock", false));

        }

        check.activityResumed();


    }

}
