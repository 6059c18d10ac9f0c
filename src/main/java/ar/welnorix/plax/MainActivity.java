/*
 * Reads my per-user dark flag before inflating the layout, then wires the header, menu, pager and
 * bottom bar, loads an interstitial ad and attaches two listeners to my Users record. The handle
 * of one of them is kept so onDestroy can remove it. A new avatar goes through onActivityResult:
 * the cropped image is uploaded, MainAvatarUrlContinuation turns the upload into a download-URL
 * task, and AvatarUrlListener receives the URL. Presence is set to online in onResume after a
 * return from the background, and set to offline by logout before signing out. onCreate expects a
 * signed-in user.
 */
package ar.welnorix.plax;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ar.welnorix.plax.chat2.CallsFragment;
import ar.welnorix.plax.chat2.ChatsFragment;
import ar.welnorix.plax.chat2.GroupMessenger;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.k_2;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Transformation;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;
import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The home screen: my header (name, status, photo, dark mode, log out) over the calls, chats and
 * groups tabs, with the bottom navigation. It sends an incomplete profile back to DataSet and
 * registers this device's push token.
 */
public class MainActivity extends AppCompatActivity {

    FirebaseAuth auth;
    String uid;
    // The "profile" preferences, where the header caches my record per uid.
    SharedPreferences.Editor editor;
    /**
     * Non-cancelable spinner reused for every avatar upload; MainAvatarUrlContinuation dismisses
     * it when the upload fails.
     */
    AlertDialog progressDialog;
    String peerId;
    ImageView darkModeIcon;
    CircleImageView avatarView;
    TextView nameView, statusView;
    ViewPager viewPager;
    MeowBottomNavigation navigation;
    /**
     * Assigned only after the page-change listener is added, and that listener reads it, so it
     * must exist before any page change.
     */
    InterstitialAd interstitialAd;
    // Users, Chats, Calls and Groups: where a new avatar of mine is copied.
    DatabaseReference profileRef, userRoomsRef, chatsRef, roomsRef;
    final Transformation avatarTransform = new RoundedTransformationBuilder().oval(true).build();
    /**
     * Decrypts the encrypted avatars carried by group messages.
     */
    final AvatarResolver avatarResolver = new AvatarResolver();
    /**
     * Handle returned when attaching MainUserDataListener, kept so onDestroy detaches the same
     * listener.
     */
    MainUserDataListener userListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();
        // getCurrentUser() is dereferenced at once, so this screen must only be opened while
        // signed in.
        uid = auth.getCurrentUser().getUid();
        AppBack app = (AppBack) getApplication();
        // 1 = night mode off, 2 = night mode on, as DarkModeToggleListener sets it.
        boolean dark = app.getPrefs().getBoolean("dark" + uid, false);
        getDelegate().setLocalNightMode(dark ? 2 : 1);
        AppGlobals.inCall = dark;
        // Night mode is set before setContentView so the layout inflates with the chosen theme.
        setContentView(R.layout.activity_main);
        // These globals point at this activity; ProfileVideoCallClickListener, for one, requests
        // its permissions through logoutActivity.
        AppGlobals.logoutActivity = this;
        AppGlobals.serviceContext = getApplicationContext();
        AppGlobals.currentActivity = this;
        editor = getSharedPreferences("profile", MODE_PRIVATE).edit();
        // Built once and shown again for each avatar upload.
        progressDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.pleasW).setCancelable(false).build();

        // The field names do not follow the nodes: userRoomsRef is Chats, chatsRef is Calls and
        // roomsRef is Groups.
        profileRef = FirebaseDatabase.getInstance().getReference("Users");
        userRoomsRef = FirebaseDatabase.getInstance().getReference("Chats");
        chatsRef = FirebaseDatabase.getInstance().getReference("Calls");
        roomsRef = FirebaseDatabase.getInstance().getReference("Groups");

        nameView = findViewById(R.id.nameM);
        statusView = findViewById(R.id.statueM);
        avatarView = findViewById(R.id.avaM);
        darkModeIcon = findViewById(R.id.darkM);
        // The filled icon marks dark mode as on.
        darkModeIcon.setImageResource(dark ? R.drawable.hlal_fill : R.drawable.hlal);
        darkModeIcon.setOnClickListener(new DarkModeToggleListener(this));
        findViewById(R.id.headerM).setOnClickListener(new OpenProfileClickListener(this));
        avatarView.setOnClickListener(new PickImageClickListener(this));
        // Goes through logout() so my online flag is cleared before sign-out.
        findViewById(R.id.logoutM).setOnClickListener(v -> logout());
        findViewById(R.id.menuM).setOnClickListener(new HomeMenuClickListener(this));

        // Tab ids are pager positions (BottomNavListener): calls 0, chats 1, groups 2.
        viewPager = findViewById(R.id.viewPager);
        // A limit of 2 keeps all three tabs alive, so moving between them does not rebuild
        // fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        navigation = findViewById(R.id.bottomNav);
        navigation.add(new MeowBottomNavigation.Model(0, R.drawable.ic_outc));
        navigation.add(new MeowBottomNavigation.Model(1, R.drawable.logo));
        navigation.add(new MeowBottomNavigation.Model(2, R.drawable.group));
        navigation.setOnClickMenuListener(new BottomNavListener(this));
        // Moving to chats happens before the page-change listener is added, so this start shows no
        // ad and does not touch interstitialAd, which is still null here.
        viewPager.setCurrentItem(1);
        navigation.show(1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step with swipes; BottomNavListener drives the other
                // direction, from bar to pager.
                navigation.show(position);
                // Each page change shows the ad if one has finished loading; InterstitialAdLoader
                // handles the ad's events.
                if (interstitialAd.isLoaded())
                    interstitialAd.show();
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new InterstitialAdLoader(this));
        // Starts loading the first ad.
        interstitialAd.a(new AdRequest.Builder().a());

        // Two listeners on the same record: UserExistenceListener, and MainUserDataListener, which
        // fills the header and whose handle is stored.
        profileRef.child(uid).a(new UserExistenceListener(this));
        userListener = profileRef.child(uid).b(new MainUserDataListener(this));
        // FcmTokenListener receives the result of this device's instance-id request.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new FcmTokenListener(this));
    }

    /** Marks me offline, then LogoutSuccessListener signs out and opens Login. */
    void logout() {
        // Only the online flag is written, so the other fields of my record are left as they are.
        Map<String, Object> offline = new HashMap<>();
        offline.put("online", false);
        profileRef.child(uid).updateChildren(offline).addOnSuccessListener(new LogoutSuccessListener(this));
    }

    void removeShortcuts() {
        ((AppBack) getApplication()).removeShortcuts();
    }

    /** The cropped photo (request 203) is uploaded; AvatarUrlListener stores and copies its URL. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203 is the cropper's request code; other results and a cancelled crop are ignored.
        if (requestCode == 203 && resultCode == RESULT_OK) {
            Uri uri = CropImage.a(data).t();
            progressDialog.show();
            // The path is fixed per user, so each new upload replaces my previous avatar file.
            k_2 ref = FirebaseStorage.getInstance().getReference().child("Avatar/Ava_" + uid + ".jpg");
            // The URL is requested only after the upload succeeds; otherwise the continuation
            // fails the chain.
            ref.a(uri).continueWithTask(new MainAvatarUrlContinuation(this, ref)).addOnCompleteListener(new AvatarUrlListener(this));
        }
    }

    /** Once a permission asked for by PickImageClickListener (801) is granted, the cropper opens. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any granted result for request 801 taps the avatar again, so PickImageClickListener runs
        // with the permission, and the return makes the cropper open only once.
        for (int result : grantResults)
            if (requestCode == 801 && result == PackageManager.PERMISSION_GRANTED) {
                avatarView.performClick();
                return;
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppGlobals.currentActivity = this;
        AppBack app = (AppBack) getApplication();
        // Presence and the lock check run only on a return from the background with a user signed
        // in, not on each move between screens.
        if (app.wasInBackground && auth.getCurrentUser() != null) {
            Map<String, Object> presence = new HashMap<>();
            presence.put("online", true);
            profileRef.child(uid).updateChildren(presence);
            AppGlobals.online = true;
            // checkLock receives the global lock preference, which defaults to off.
            app.checkLock(app.getPrefs().getBoolean("lock", false));
        }
        // Called on every resume, paired with screenPaused in onPause.
        app.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AppBack) getApplication()).screenPaused();
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener attached in onCreate so it stops updating this activity's views.
        profileRef.child(uid).c(userListener);
        super.onDestroy();
    }

    /** Group messages keep the sender's avatar encrypted, like their other fields. */
    static class AvatarResolver {
        /**
         * Set up the same way as LockScreen's crypto field.
         */
        final r.a.a.b_2 cipher = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);

        String resolve(String url) {
            return cipher.d(url);
        }
    }

    private static class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fm) {
            // Only the visible tab is resumed; the other tabs stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 gives the groups fragment; getCount limits positions
            // to 0 through 2.
            return position == 0 ? new CallsFragment() : position == 1 ? new ChatsFragment() : new GroupMessenger();
        }

        @Override
        public int getCount() {
            // Must match the three bottom-bar models added in onCreate.
            return 3;
        }
    }
}
