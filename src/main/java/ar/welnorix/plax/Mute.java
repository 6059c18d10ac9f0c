/*
 * Shows the accounts listed in AppGlobals.mutedIds. onCreate sets night mode from the per-account
 * "dark" preference, loads a banner ad, and passes a MuteListListener to query.b on the "Mute"
 * node for auth.a().u(). When the network is up, it also calls AppBack.loadMuteList() and binds a
 * BlockListAdapter over AppGlobals.mutedIds. loadMutedUsers queries "Users" once per muted id,
 * each time with a MuteListLoader that carries the id's index. onPause and onResume keep
 * AppGlobals.currentActivity and AppBack's paused/resumed calls in step.
 */
package ar.welnorix.plax;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.adapter.BlockListAdapter;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Mute extends AppCompatActivity {
    FirebaseAuth auth;
    DatabaseReference usersRef;
    DatabaseReference aRef;
    RecyclerView recyclerView;
    BlockListAdapter adapter;
    ImageView imageView;
    Query query;
    ValueEventListener listener;

     /**
      * Passes the loop index i so each MuteListLoader knows which position in AppGlobals.mutedIds
      * it serves; an empty list sends no request.
      */
     public void loadMutedUsers(){
       for(int i = 0;i < AppGlobals.mutedIds.size();i++){
            usersRef.child(AppGlobals.mutedIds.get(i)).a(
                    new MuteListLoader(this, i));

        }
     }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mute);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppGlobals.currentActivity = Mute.this;

        auth = FirebaseAuth.getInstance();
        // A NullPointerException here is swallowed, leaving the night mode the activity already
        // had.
        try {
            if (auth.a() != null) {
                if (!(((AppBack) Mute.this.getApplication()).getPrefs().getBoolean(
                        "dark" + auth.a().u(), false))) {
                    getDelegate().setLocalNightMode(1);
                } else {
                    getDelegate().setLocalNightMode(2);
                }
            }
        } catch (NullPointerException ex) {
        }

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().a();
        adView.loadAd(adRequest);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);

        imageView = (ImageView) findViewById(R.id.sora);


        aRef = FirebaseDatabase.a().a(
                "Mute");
        usersRef = FirebaseDatabase.a().a(
                "Users");

        imageView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The list is shown and the placeholder image hidden by default; without a network the two
        // are swapped.
        if (!AppGlobals.isNetworkAvailable(Mute.this)) {

            imageView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }

        // AppGlobals.userList is replaced with a new empty list on every onCreate, so entries from
        // an earlier visit do not remain.
        AppGlobals.userList = new ArrayList<>();
        if (auth.a() != null) {
            query = aRef.child(auth.a().u());
            listener = new MuteListListener(this);

            query.b(listener);
        }



        // Without a network no adapter is set, so only the placeholder image shows.
        if (AppGlobals.isNetworkAvailable(Mute.this)) {
            ((AppBack) Mute.this
                    .getApplication()).loadMuteList();
            adapter = new BlockListAdapter(AppGlobals.mutedIds, false);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with query.b(listener) in onCreate, which assigns both fields only when a user is
        // signed in.
        if (query != null) query.c(listener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AppBack)
                Mute.this.getApplication()).activityPaused();
        // Cleared here and set again in onResume, so it names this screen only while it is in the
        // foreground.
        AppGlobals.currentActivity = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        DatabaseReference usersRef = FirebaseDatabase.a().a(
                "Users");
        AppGlobals.currentActivity = Mute.this;
        AppBack check = ((AppBack) Mute.this
                .getApplication());
        // wasInBackground is read before check.activityResumed() runs at the end. When set,
        // chatMap with online true goes through .a on the account's "Users" node,
        // AppGlobals.online is set, and checkLock gets the "lock" preference, false when missing.
        if (check.wasInBackground) {

            Map<String, Object> chatMap = new HashMap<>();
            chatMap.put("online", true);
            if(auth.a() != null){
                usersRef.child(auth.a().u()).a(chatMap);
            }
            AppGlobals.online = true;
            ((AppBack) Mute.this
                    .getApplication())
                    .checkLock(((AppBack) Mute.this
                            .getApplication()).getPrefs().getBoolean("lock",false));

        }

            check.activityResumed();

    }

}
