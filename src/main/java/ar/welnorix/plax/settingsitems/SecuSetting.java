/*
 * Security settings screen. onCreate themes itself from the per-account "dark" preference, mirrors
 * the "lock" and "screenP" preferences onto two toggles, starts SecuSettingTask on a new thread,
 * then attaches touch, change and click listeners built with this activity. onPause and onResume
 * keep AppGlobals.currentActivity and the application's paused or resumed tracking in step.
 */
package ar.welnorix.plax.settingsitems;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.i_2;
import com.google.firebase.database.l_2;
import com.meetnewpeople.chatonline.R;
import com.nightonke.jellytogglebutton.JellyToggleButton;

import java.util.HashMap;
import java.util.Map;

public class SecuSetting extends AppCompatActivity {
    LinearLayout layout;
    JellyToggleButton lockToggle;
    JellyToggleButton screenToggle;
    Button lockButton;
    i_2 usersRef;
    i_2 chatsRef;
    TextView mainTitle;
    TextView subTitle;
    FirebaseAuth auth;
    boolean darkApplied = false;
    boolean themeSynced = true;
    boolean screenReady = true;
    android.os.Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secu_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppGlobals.currentActivity = SecuSetting.this;
        lockToggle = findViewById(R.id.lockT);
        layout = findViewById(R.id.ly);
        screenToggle = findViewById(R.id.screenST);
        lockButton = findViewById(R.id.lockB);
        mainTitle = findViewById(R.id.main1);
        subTitle = findViewById(R.id.main2);
        auth = FirebaseAuth.getInstance();
        usersRef = l_2.a().a("Users");
        chatsRef = l_2.a().a("Chats");
        // With no value from auth.a(), no night mode is forced and the titles keep their layout
        // colours.
        if (auth.a() != null) {
            // The key is "dark" plus auth.a().u(), so each account has its own flag. 1 and 2 are
            // AppCompatDelegate's MODE_NIGHT_NO and MODE_NIGHT_YES, and the titles get black or
            // white to match.
            if (!((AppBack) getApplication()).getPrefs().getBoolean("dark" + auth.a().u(), false)) {
                getDelegate().setLocalNightMode(1);
                mainTitle.setTextColor(Color.BLACK);
                subTitle.setTextColor(Color.BLACK);
            } else {
                getDelegate().setLocalNightMode(2);
                mainTitle.setTextColor(Color.WHITE);
                subTitle.setTextColor(Color.WHITE);
            }
        }
        lockButton.setVisibility(View.GONE);
        // checkLock is reached only inside this branch, so the value it receives here is always
        // true.
        if (((AppBack) getApplication()).getPrefs().getBoolean("lock", false)) {
            ((AppBack) getApplication()).checkLock(((AppBack) getApplication()).getPrefs().getBoolean("lock", false));
            lockToggle.setChecked(true);
            lockButton.setVisibility(View.VISIBLE);
        } else {
            lockToggle.setChecked(false);
            lockButton.setVisibility(View.GONE);
        }
        // The no-argument Handler binds to the main thread's looper, since onCreate runs there,
        // and it is assigned before the SecuSettingTask thread starts.
        handler = new Handler();
        new Thread(new SecuSettingTask(this)).start();
        // The screen toggle can be used only while a network is available; onResume checks this
        // again.
        screenToggle.setEnabled(AppGlobals.isNetworkAvailable(SecuSetting.this));
        screenToggle.setOnTouchListener(new ScreenTouchListener(this));
        // Both toggles get their saved state before the change listeners are attached below, so
        // restoring them triggers neither LockToggleListener nor ScreenToggleListener.
        screenToggle.setChecked(((AppBack) getApplication()).getPrefs().getBoolean("screenP", false));

        lockToggle.setOnCheckedChangeListener(new LockToggleListener(this));

        screenToggle.setOnCheckedChangeListener(new ScreenToggleListener(this));

        lockButton.setOnClickListener(new LockButtonClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        ((AppBack) getApplication()).activityPaused();
        // currentActivity is cleared on pause so it only names a screen in the foreground;
        // onResume sets it back.
        AppGlobals.currentActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppGlobals.currentActivity = SecuSetting.this;
        // This runs only after a return from the background. It sends a one-entry map,
        // online=true, to the usersRef child for auth.a().u(), sets AppGlobals.online and calls
        // checkLock with the saved lock flag.
        if (((AppBack) getApplication()).wasInBackground) {
            Map<String, Object> lastOnlineMap = new HashMap<>();
            lastOnlineMap.put("online", true);
            if (auth.a() != null) {
                usersRef.e(auth.a().u()).a(lastOnlineMap);
            }
            AppGlobals.online = true;
            ((AppBack) getApplication()).checkLock(((AppBack) getApplication()).getPrefs().getBoolean("lock", false));
        }
        ((AppBack) getApplication()).activityResumed();
        // The lock preference is re-read on every resume, so the toggle and lockButton follow
        // changes made while away. Unlike onCreate, LockToggleListener is already attached here.
        if (((AppBack) getApplication()).getPrefs().getBoolean("lock", false)) {
            lockToggle.setChecked(true);
            lockButton.setVisibility(View.VISIBLE);
        } else {
            lockToggle.setChecked(false);
            lockButton.setVisibility(View.GONE);
        }
        screenToggle.setEnabled(AppGlobals.isNetworkAvailable(SecuSetting.this));
    }
}
