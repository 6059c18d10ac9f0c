/*
 * Wallpaper preview screen. onCreate themes itself from the per-account "dark" preference, parses
 * a URI from the "wall334" extra and has Picasso draw it into the bg view at display size, then
 * gives the cancel and set buttons listeners built with this activity. onPause and onResume keep
 * currentActivity and the online state in step, as the other settings screens do.
 */
package ar.welnorix.plax.settingsitems;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.i_2;
import com.google.firebase.database.l_2;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TestWall extends AppCompatActivity {

    Button setWallButton, cancelButton;
    /**
     * wallUri holds the previewed image's URI as parsed from the intent extra.
     */
    Uri wallUri;
    i_2 usersRef;
    FirebaseAuth auth;
    RelativeLayout messagesList;
    ImageView backgroundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_wall);
        auth = FirebaseAuth.getInstance();
        usersRef = l_2.a().a("Users");
        backgroundView = findViewById(R.id.bg);
        AppGlobals.currentActivity = TestWall.this;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The width is 99% of the screen and the height is the full screen. On a 1080×1920
        // display, 1069.2 rounds to 1069 and the height stays 1920.
        double bWidth = displaymetrics.widthPixels * 0.99;
        int bW = (int) Math.round(bWidth);
        int bH = (int) Math.round(displaymetrics.heightPixels);

        if (auth.a() != null) {
            // The same per-account "dark" key as SecuSetting is used: 1 forces light
            // (MODE_NIGHT_NO) and 2 forces dark (MODE_NIGHT_YES).
            if (!((AppBack) getApplication()).getPrefs().getBoolean("dark" +
                    auth.a().u(), false)) {
                getDelegate().setLocalNightMode(1);
            } else {
                getDelegate().setLocalNightMode(2);
            }

        }
        messagesList = findViewById(R.id.messagesList);
        setWallButton = findViewById(R.id.setw);
        cancelButton = findViewById(R.id.cancel);

        if (getIntent() != null) {
            wallUri = Uri.parse(getIntent().getExtras().getString("wall334"));
            File file = new File(getPathFromUri(wallUri));

            // Picasso loads asynchronously. resize bounds the decoded image to the computed size,
            // and error shows bg2 if the URI can't be loaded.
            RequestCreator builderSingle = Picasso.get().load(wallUri);
            builderSingle.resize(bW, bH);
            builderSingle.error(R.drawable.bg2);
            builderSingle.into(backgroundView);

        }

        cancelButton.setOnClickListener(new CancelClickListener(this));

        setWallButton.setOnClickListener(new SetWallClickListener(this));

    }

    /**
     * Falls back to uri.getPath() when the resolver returns no cursor, no row or no DATA column.
     * Otherwise it reads the MediaStore DATA column of the first row.
     */
    private String getPathFromUri(Uri uri) {
        // A null projection and selection request every column of the rows behind uri.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            try {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (!cursor.moveToFirst() || idx < 0) {
                    return uri.getPath();
                }
                return cursor.getString(idx);
            } finally {
                // The finally block closes the cursor on both returns, including the fallback to
                // uri.getPath().
                cursor.close();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        ((AppBack) getApplication()).activityPaused();
        AppGlobals.currentActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppGlobals.currentActivity = TestWall.this;
        // This runs only after a return from the background. It marks the account online under
        // usersRef, sets AppGlobals.online and re-runs checkLock with the saved lock flag.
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
    }

}
