/*
 * Activity that lists favourite profiles in a RecyclerView. onCreate sets the night mode and
 * background from a per-user preference and sets up the AdView. It then calls loadFavourites on
 * the application, fills the adapter with a copy of AppGlobals.profiles, and passes a
 * FavouriteValueListener to query.b on the Favourite reference for the current user. The listener
 * is kept beside its query so onDestroy can hand it to query.c. onResume and onPause keep
 * AppGlobals.currentActivity and the application's paused and resumed calls in step. After a
 * return from the background, onResume also sends online true and reruns checkLock.
 */
package ar.welnorix.plax;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.adapter.FavouriteAdapter;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import chat.model.DialogImpl;

import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.C;
import com.google.firebase.database.i_2;
import com.google.firebase.database.l_2;
import com.google.firebase.database.Query;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Favourite extends AppCompatActivity {
    /**
     * Sorts AppGlobals.profiles in place by updatedAt, newest first. After each swap it steps back
     * one position to recheck, so each entry moves up until it is in place.
     */
    static void sortProfilesByTime() {
        for (int i = 0; i < AppGlobals.profiles.size(); i++) {
            // The first condition keeps the last index from reading one past the end.
            if (i != AppGlobals.profiles.size() - 1 && AppGlobals.profiles.get(i).getUpdatedAt() < AppGlobals.profiles.get(i + 1).getUpdatedAt()) {
                DialogImpl strarrayTemp = (DialogImpl) AppGlobals.profiles.get(i);
                AppGlobals.profiles.set(i, AppGlobals.profiles.get(i + 1));
                AppGlobals.profiles.set(i + 1, strarrayTemp);
                // Setting i to i - 2 and letting the loop add one steps back one place; at i = 0
                // it becomes -1, so the loop restarts at 0. E.g. updatedAt [1, 3, 2]: a swap at 0
                // gives [3, 1, 2], then a swap at 1 gives [3, 2, 1], and the rescan finds nothing
                // more.
                i = Math.max(i - 2, -1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // query is set only when auth.a() was not null in onCreate, so it may still be null here.
        if (this.query != null) {
            this.query.c(this.listener);
        }
        super.onDestroy();
    }

    FavouriteAdapter adapter;
    ArrayList<DialogImpl> favourites;
    com.google.firebase.database.i_2 favouriteRef;
    FirebaseAuth auth;
    ImageView bgImage;
    RecyclerView recyclerView;
    ImageView soraImage;
    Query query;
    C listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppGlobals.currentActivity = this;
        this.auth = FirebaseAuth.getInstance();
        this.bgImage = (ImageView) findViewById(R.id.bg);
        RequestCreator bg;
        try {
            // With no value from auth.a(), the night mode and background are left untouched.
            if (this.auth.a() != null) {
                // The key joins "dark" with the value of auth.a().u(), so each user has their own
                // setting. false (the default) picks MODE_NIGHT_NO (1) with bg2; true picks
                // MODE_NIGHT_YES (2) with bg3.
                if (!((AppBack) getApplication()).getPrefs().getBoolean(new StringBuilder().append("dark").append(this.auth.a().u()).toString(), false)) {
                    getDelegate().setLocalNightMode(1);
                    bg = Picasso.get().load(R.drawable.bg2);
                } else {
                    getDelegate().setLocalNightMode(2);
                    bg = Picasso.get().load(R.drawable.bg3);
                }
                bg.into(this.bgImage);
            }
        } catch (NullPointerException e) {
        }
        com.google.android.gms.ads.d_2 adListener = new com.google.android.gms.ads.d_2.a_2().a();
        ((AdView) findViewById(R.id.adView)).a(adListener);
        ((AppBack) getApplication()).loadFavourites();

        // The copy constructor gives the adapter its own list, so later changes to
        // AppGlobals.profiles do not reach it unless the adapter's list is updated too.
        this.favourites = new ArrayList(AppGlobals.profiles);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycle);
        this.soraImage = (ImageView) findViewById(R.id.sora);
        this.adapter = new FavouriteAdapter(this.favourites);
        this.recyclerView.setAdapter(this.adapter);
        this.favouriteRef = l_2.a().a("Favourite");
        // soraImage is hidden and the list shown up front, whether or not any favourites exist.
        this.soraImage.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.bgImage.setVisibility(View.VISIBLE);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (this.auth.a() != null) {
            this.query = this.favouriteRef.e(this.auth.a().u());


            C favouriteLoadListener = new FavouriteValueListener(this);
            this.query.b(favouriteLoadListener);
            this.listener = favouriteLoadListener;
        }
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
        i_2 reference = l_2.a().a("Users");
        AppBack up = (AppBack) getApplication();
        // Inside this branch the online flag is sent only when auth.a() is not null, while
        // AppGlobals.online and checkLock run either way. checkLock gets the "lock" preference,
        // false by default.
        if (up.wasInBackground) {
            Map<String, Object> re = new HashMap();
            re.put("online", true);
            if (this.auth.a() != null) {
                reference.e(this.auth.a().u()).a((Map<String, Object>) re);
            }
            AppGlobals.online = true;
            ((AppBack) getApplication()).checkLock(((AppBack) getApplication()).getPrefs().getBoolean("lock", false));
        }
        // activityResumed runs on every resume, after wasInBackground has been read.
        up.activityResumed();
    }
}
