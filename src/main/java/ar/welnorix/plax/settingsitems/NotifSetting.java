/*
 * Runs the screen for choosing the message notification sound. onCreate applies the night mode,
 * shows the saved sound name, and makes that same label open the chooser through
 * NotifClickListener. The chooser reports back through onRingtonePicked, which saves the uri and
 * the name and refreshes the label. onPause and onResume report to AppBack.
 */
package ar.welnorix.plax.settingsitems;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;


/**
 * The notification sound: NotifClickListener opens the sound chooser; the choice is kept in the
 * prefs notifU (its uri; "no" is the default sound) and notifN (its name), which FCMR plays.
 */
public class NotifSetting extends AppCompatActivity implements u.a.a.l_2.OnRingtonePickedListener {
    TextView soundView;
    FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppGlobals.currentActivity = this;
        auth = FirebaseAuth.getInstance();
        // Night mode follows the per-user dark pref only when auth.a() is non-null; 2 and 1 are
        // AppCompatDelegate's yes and no night modes.
        if (auth.a() != null) {
            getDelegate().setLocalNightMode(((AppBack) getApplication()).getPrefs().getBoolean("dark" + auth.a().u(), false) ? 2 : 1);
        }
        soundView = findViewById(R.id.notifS);
        // Shows the defaultt string until a sound has been picked.
        soundView.setText(((AppBack) getApplication()).getPrefs().getString("notifN", getString(R.string.defaultt)));
        soundView.setOnClickListener(new NotifClickListener(this));
    }

    /**
     * The uri and the name are written in one apply, so the label text and the played sound change
     * together.
     */
    @Override
    public void onRingtonePicked(String name, Uri uri) {
        ((AppBack) getApplication()).getEditor().putString("notifU", String.valueOf(uri)).putString("notifN", name).apply();
        soundView.setText(name);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((AppBack) getApplication()).screenPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppBack) getApplication()).screenResumed(this);
    }
}
