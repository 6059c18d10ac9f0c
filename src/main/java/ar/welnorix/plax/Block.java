/*
 * Activity that lists the signed-in user's blocked users. onCreate applies a per-user dark-mode
 * preference, shows the list or, when offline, the empty image, and registers a listener on the
 * user's Block entry. That listener is removed in onDestroy. onResume and onPause keep
 * AppGlobals.currentActivity and the application's resume/pause tracking in step, and onResume
 * marks the user online after a return from the background.
 */
package ar.welnorix.plax;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.adapter.BlockListAdapter;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Block extends androidx.appcompat.app.AppCompatActivity {
    BlockListAdapter adapter;
    com.google.firebase.database.i_2 blockRef;
    FirebaseAuth auth;
    com.google.firebase.database.C blockListener;
    com.google.firebase.database.Query blockQuery;
    ImageView emptyImage;
    RecyclerView recyclerView;
    com.google.firebase.database.i_2 usersRef;

    // Fetches the user entry of every blocked id.
    public void loadBlockedUsers() {
        // Sends one read per id in AppGlobals.blockedIds, and each ItemAddListener gets the index
        // i of its id; an empty list sends no reads.
        int i = 0;
        while (i < AppGlobals.blockedIds.size()) {
            this.usersRef.e(AppGlobals.blockedIds.get(i)).a(new ItemAddListener(this, i));
            i++;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_block);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppGlobals.currentActivity = this;
        this.auth = FirebaseAuth.getInstance();
        // A NullPointerException anywhere in this block is swallowed, which leaves the default
        // night mode in place.
        try {
            if (this.auth.a() != null) {
                // The preference key joins "dark" with the user id, so each account keeps its own
                // setting; mode 1 is AppCompat's night-off mode and mode 2 its night-on mode.
                if (!(((AppBack) getApplication()).getPrefs().getBoolean("dark" + this.auth.a().u(), false))) {
                    getDelegate().setLocalNightMode(1);
                } else {
                    getDelegate().setLocalNightMode(2);
                }
            }
        } catch (NullPointerException e) {
        }

        ((AdView) findViewById(R.id.adView)).a(new com.google.android.gms.ads.d_2.a_2().a());

        this.recyclerView = (RecyclerView) findViewById(R.id.recycle);
        this.emptyImage = findViewById(R.id.sora);
        this.blockRef = com.google.firebase.database.l_2.a().a("Block");
        this.usersRef = com.google.firebase.database.l_2.a().a("Users");
        // The list is shown by default and swapped for the empty image only when there is no
        // network.
        this.emptyImage.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        if (!AppGlobals.isNetworkAvailable(this)) {
            this.emptyImage.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        }
        // userList starts empty on every create.
        AppGlobals.userList = new ArrayList<>();
        // blockQuery is set only for a signed-in user, which is why onDestroy checks it for null
        // before removing the listener.
        if (this.auth.a() != null) {
            this.blockQuery = this.blockRef.e(this.auth.a().u());
            BlockListListener listener = new BlockListListener(this);
            this.blockQuery.b(listener);
            this.blockListener = listener;
        }

        // The adapter is built on the AppGlobals.blockedIds list after loadBlockList runs;
        // offline, no adapter or layout manager is attached.
        if (AppGlobals.isNetworkAvailable(this)) {
            ((AppBack) getApplication()).loadBlockList();
            this.adapter = new BlockListAdapter(AppGlobals.blockedIds, true);
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate so it stops firing after the activity is
        // gone.
        if (this.blockQuery != null) this.blockQuery.c(this.blockListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AppBack) getApplication()).activityPaused();
        AppGlobals.currentActivity = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppGlobals.currentActivity = this;
        Map<String, Object> presence = new HashMap<>();
        com.google.firebase.database.i_2 ref = com.google.firebase.database.l_2.a().a("Users");
        AppBack app = (AppBack) getApplication();
        // wasInBackground is read before activityResumed runs, so the online flag and the lock
        // check happen only on a return from the background.
        if (app.wasInBackground) {
            presence.put("online", true);
            if (this.auth.a() != null) {
                ref.e(this.auth.a().u()).a(presence);
            }
            AppGlobals.online = true;
            ((AppBack) getApplication()).checkLock(((AppBack) getApplication()).getPrefs().getBoolean("lock", false));
        }
        app.activityResumed();
    }
}
