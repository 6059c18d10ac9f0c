/*
 * Runs the call settings screen, with a ringtone row and a delete-log row. onCreate sets up the
 * toolbar, shows the saved ringtone name and gives each row its own click listener holding this
 * activity, so the listeners reach auth, databaseRef and loadingDialog through it. The ringtone
 * chooser reports back through onRingtonePicked, which stores the choice and updates the label.
 * onPause and onResume report to AppBack, and onResume runs checkLock after a return from the
 * background.
 */
package ar.welnorix.plax.settingsitems;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;

import dmax.dialog.SpotsDialog;

/**
 * Call settings: clear my call log, Calls/<me> (CallsDeleteClickListener), and choose the ringtone
 * of incoming calls (RingtoneClickListener); the choice is kept in "ringUCC", which
 * CallRingtonePlayer plays.
 */
public class CallsSetting extends AppCompatActivity implements u.a.a.l_2.OnRingtonePickedListener {
    FirebaseAuth auth;
    DatabaseReference databaseRef;
    AlertDialog loadingDialog;
    TextView ringtoneName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calls_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppGlobals.currentActivity = this;
        auth = FirebaseAuth.getInstance();
        // Points at the Calls root, not at the signed-in user's own child.
        databaseRef = FirebaseDatabase.getInstance().getReference("Calls");
        // Built once here; it is non-cancelable, so a tap outside cannot dismiss it.
        loadingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.pleasW).setCancelable(false).build();
        ringtoneName = findViewById(R.id.ringName);
        // Falls back to the defaultt string while no ringtone has been picked yet.
        ringtoneName.setText(((AppBack) getApplication()).getPrefs().getString("ringName", getString(R.string.defaultt)));
        findViewById(R.id.ringtoneB).setOnClickListener(new RingtoneClickListener(this));
        findViewById(R.id.deleteCalls).setOnClickListener(new CallsDeleteClickListener(this));
    }

    /**
     * A null uri is kept as "no"; the name goes to ringName so that onCreate can show it the next
     * time the screen opens.
     */
    @Override
    public void onRingtonePicked(String name, Uri uri) {
        ((AppBack) getApplication()).getEditor()
                .putString("ringUCC", uri == null ? "no" : uri.toString())
                .putString("ringName", name).apply();
        ringtoneName.setText(name);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closing the screen is the whole Up action, and returning true marks it as handled.
        finish();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((AppBack) getApplication()).screenPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again because another screen may have replaced it while this one was hidden.
        AppGlobals.currentActivity = this;
        AppBack app = (AppBack) getApplication();
        // The lock check runs only when the app comes back from the background, and it gets the
        // saved lock pref.
        if (app.wasInBackground) app.checkLock(app.getPrefs().getBoolean("lock", false));
        app.activityResumed();
    }
}
