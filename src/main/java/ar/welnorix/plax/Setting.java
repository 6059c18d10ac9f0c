/*
 * Settings activity. onCreate applies the user's stored dark-mode choice, builds one SettingItem
 * per title in R.array.settingmain, and shows them through SettingAdapter, with
 * SettingItemClickListener handling taps. It also copies the language codes into languageNames.
 * onPause and onResume track AppGlobals.currentActivity and AppBack's background state, and after
 * a return from the background they mark the user online.
 */
package ar.welnorix.plax;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import ar.welnorix.plax.adapters.SettingAdapter;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.items.SettingItem;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Setting extends androidx.appcompat.app.AppCompatActivity {
    FirebaseAuth auth;
    com.google.firebase.database.i_2 usersRef;
    String[] settingTitles;
    boolean darkModeEnabled = true;
    ListView listView;
    String statusText = "";
    ArrayList<SettingItem> settingItems;
    ArrayList<String> languageNames;
    SettingAdapter adapter;
    /**
     * Read from R.array.langCodes; the same strings are copied into languageNames.
     */
    String[] langCodes;
    androidx.appcompat.app.AlertDialog.Builder dialogBuilder;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        //initialize toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = findViewById(R.id.mainL);

        ar.welnorix.plax.global.AppGlobals.currentActivity = Setting.this;
        auth = FirebaseAuth.getInstance();
        // Users
        usersRef = com.google.firebase.database.l_2.a().a("Users");

        // The preference key is "dark" plus the user id, so each account keeps its own choice; for
        // example, id abc reads "darkabc". With no user, the night mode is left untouched.
        com.google.firebase.auth.p_2 mUser = auth.a() ;
        if (mUser != null) {
            boolean isDarkThemeOn = ((AppBack) getApplication()).getPrefs().getBoolean("dark" + auth.a().u(), false);
            // night mode: 2 on, 1 off
            if (isDarkThemeOn) {
                // 2 and 1 are AppCompatDelegate.MODE_NIGHT_YES and MODE_NIGHT_NO, applied only to
                // this activity's delegate.
                getDelegate().setLocalNightMode(2);
            } else {
                getDelegate().setLocalNightMode(1);
            }
        }

        settingItems = new ArrayList<>();
        languageNames = new ArrayList<>();
        settingTitles = getResources().getStringArray(R.array.settingmain);
        langCodes = getResources().getStringArray(R.array.langCodes);

        // Item i pairs settingTitles[i] with i, so the third title gets 2.
        for (int i = 0; i < settingTitles.length; i++ ){
            SettingItem sI = new SettingItem(settingTitles[i], i);
            settingItems.add(sI);
        }

        // languageNames holds the code strings themselves, one entry per code in the same order.
        languageNames.addAll(Arrays.asList(langCodes));


        // Built only after settingItems is filled, so the list shows every title on first draw.
        adapter = new SettingAdapter(settingItems,this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new SettingItemClickListener(this));

    }

    @Override
    public void onPause() {
        // Unlike Qr, super.onPause() runs before activityPaused() here.
        super.onPause();
        ((AppBack) getApplication()).activityPaused();
        // Cleared after activityPaused so nothing keeps this paused activity as the current one.
        ar.welnorix.plax.global.AppGlobals.currentActivity = null;
    }

    // show user online
    @Override
    public void onResume() {
        super.onResume();
        ar.welnorix.plax.global.AppGlobals.currentActivity = Setting.this;
        AppBack appBack = (AppBack) getApplication();
        // wasInBackground is checked before appBack.activityResumed(). The online flag and the lock
        // are refreshed only after a return from the background.
        if (appBack.wasInBackground){
            Map<String, Object> updates = new HashMap<>();
            updates.put("online", true);

            // Uses the usersRef set in onCreate; the write is skipped with no signed-in user, but
            // the flag and the lock check still run.
            if (auth.a() != null) {
                //set online status
                usersRef.e(auth.a().u())
                        .a(updates);
            }

            ar.welnorix.plax.global.AppGlobals.online = true;
            ((AppBack)getApplication()).checkLock(((AppBack)getApplication()).getPrefs().getBoolean("lock",false));
        }
        appBack.activityResumed();

    }
}
