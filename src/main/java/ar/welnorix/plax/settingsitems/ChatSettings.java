/*
 * Runs the chat preferences screen, backed by AppBack's shared prefs. onCreate applies the night
 * mode, builds the spinner, reads enter, shake, sound and font, and sets the three switches. It
 * then gives each switch and row its own listener object holding this activity, so they reach
 * auth, databaseRef, loadingDialog and font through it. The wallpaper row starts a crop;
 * onActivityResult takes the cropped result and opens TestWall with it. onPause and onResume
 * report to AppBack.
 */
package ar.welnorix.plax.settingsitems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.i_2;
import com.meetnewpeople.chatonline.R;

import dmax.dialog.SpotsDialog;


/**
 * Chat preferences: Enter to send, shake to restore, sounds (prefs enter, shake, sound), the text
 * size (font), the wallpaper (wall: picked, cropped and previewed in TestWall, or reset) and deleting
 * all my chats.
 */
public class ChatSettings extends AppCompatActivity {
    /**
     * The text size pref as a string, "8" when unset.
     */
    String font;
    androidx.appcompat.app.AlertDialog.Builder fontDialogBuilder;
    FirebaseAuth auth;
    AlertDialog loadingDialog;
    // Chats: my node is removed when all chats are deleted.
    i_2 databaseRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppGlobals.currentActivity = this;
        auth = FirebaseAuth.getInstance();
        databaseRef = FirebaseDatabase.getInstance().getReference("Chats");
        AppBack app = (AppBack) getApplication();
        // The per-user dark pref is read only when auth.a() is non-null; otherwise the screen's
        // night mode is left as it is.
        if (auth.a() != null) {
            // 2 and 1 are AppCompatDelegate's MODE_NIGHT_YES and MODE_NIGHT_NO.
            getDelegate().setLocalNightMode(app.getPrefs().getBoolean("dark" + auth.a().u(), false) ? 2 : 1);
        }
        SpotsDialog.Builder builder = new SpotsDialog.Builder();
        builder.setContext(this).setMessage(R.string.pleasW).setCancelable(false);
        // The dark dialog theme is chosen only while AppGlobals.inCall is set.
        if (AppGlobals.inCall) builder.setTheme(R.style.darkDialog);
        loadingDialog = builder.build();
        font = app.getPrefs().getString("font", "8");
        CompoundButton enter = findViewById(R.id.enterS), shake = findViewById(R.id.shakeS), sound = findViewById(R.id.soundS);
        // Unset prefs default to enter off, shake off and sound on.
        enter.setChecked(app.getPrefs().getBoolean("enter", false));
        shake.setChecked(app.getPrefs().getBoolean("shake", false));
        sound.setChecked(app.getPrefs().getBoolean("sound", true));
        // The listeners are attached after setChecked, so loading the saved values does not fire
        // them.
        enter.setOnCheckedChangeListener(new EnterCheckListener(this));
        shake.setOnCheckedChangeListener(new ShakeCheckListener(this));
        sound.setOnCheckedChangeListener(new SoundCheckListener(this));
        findViewById(R.id.fontS).setOnClickListener(new FontClickListener(this));
        findViewById(R.id.wallS).setOnClickListener(new CropClickListener(this));
        findViewById(R.id.wallR).setOnClickListener(new WallResetClickListener(this));
        findViewById(R.id.deleteS).setOnClickListener(new ChatDeleteClickListener(this));
    }

    /** The cropped picture (request 203) is previewed in TestWall, which sets it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled crops are ignored.
        if (requestCode == 203 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, TestWall.class);
            // The crop result goes to TestWall as text under the extra wall334; nothing is saved
            // here.
            intent.putExtra("wall334", String.valueOf(com.theartofdev.edmodo.cropper.e_2.a(data).t()));
            startActivity(intent);
        }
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
