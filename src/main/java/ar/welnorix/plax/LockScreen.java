package ar.welnorix.plax;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.andrognito.patternlockview.PatternLockView;
import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

/**
 * The pattern lock (extra mode): 0 draws a new pattern (stored encrypted in the pref lockP, which
 * turns the pref lock on), 1 asks for the stored one before the app can be used; PatternLockListener
 * does both. Mode 1 shows the forgot link (ForgotPatternClickListener).
 */
public class LockScreen extends AppCompatActivity {
    PatternLockView patternLockView;
    View forgotView;
    int mode;
    String pattern;
    int patternLength;
    r.a.a.b_2 crypto;
    FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        AppGlobals.currentActivity = this;
        auth = FirebaseAuth.getInstance();
        crypto = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        mode = getIntent().getIntExtra("mode", 0);
        patternLockView = findViewById(R.id.patternV);
        forgotView = findViewById(R.id.forgotP);
        forgotView.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.titleP)).setText(mode == 1 ? R.string.plz : R.string.chnge_pattern);
        patternLockView.addPatternLockListener(new PatternLockListener(this));
        forgotView.setOnClickListener(new ForgotPatternClickListener(this));
        findViewById(R.id.clearP).setOnClickListener(new LockScreenClickListener(this));
    }

    void removeShortcuts() {
        ((AppBack) getApplication()).removeShortcuts();
    }

    /** Back from the check (mode 1) leaves the app instead of unlocking it. */
    @Override
    public void onBackPressed() {
        if (mode == 1) finishAffinity();
        else super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((AppBack) getApplication()).screenPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppGlobals.currentActivity = this;
        ((AppBack) getApplication()).activityResumed();
    }
}
