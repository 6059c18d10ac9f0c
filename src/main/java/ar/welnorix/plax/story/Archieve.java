/*
 * Shows a grid of stories. With a network it attaches an ArchiveValueListener to the MyStories
 * child of the Users entry named by auth.a().u(); otherwise it binds the cached
 * AppGlobals.storyItems directly. onCreate applies a dark-mode preference before starting that
 * load. sortStories reorders AppGlobals.storyItems in place, and indexOfStory searches a list of
 * the same item type. onPause and onResume keep AppGlobals.currentActivity set only while the
 * screen is in front, and after a return from background they write the online flag and rerun the
 * lock check.
 */
package ar.welnorix.plax.story;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.adapter.StoryAdapter;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;
import com.vanniktech.emoji.EmojiTextView;

import security.crypto.aes.AesCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Archieve extends AppCompatActivity {
    //variables
    RecyclerView storyList;
    DatabaseReference usersRef;
    FirebaseAuth auth;
    StoryAdapter adapter;
    AesCipher crypter;
    //views
    ImageView soraImage;
    private EmojiTextView archiveText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archieve);

        // Set here and in onResume, and cleared in onPause, so it refers to this activity only
        // between creation or resume and the next pause.
        AppGlobals.currentActivity = this;

        //init toolbar
        Toolbar toolbar = (Toolbar) findViewById(com.meetnewpeople.chatonline.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        storyList = findViewById(com.meetnewpeople.chatonline.R.id.storylist);


        //init views
        soraImage = findViewById(com.meetnewpeople.chatonline.R.id.sora);
        archiveText = findViewById(com.meetnewpeople.chatonline.R.id.arch);

        //init firebase
        auth = FirebaseAuth.getInstance();
        usersRef = FirebaseDatabase.a().a("Users");


        ((AppBack)getApplication()).initActivity();

        // The flag is read under "dark" followed by auth.a().u(); a missing key reads as false and
        // selects light mode. When auth.a() is null, the night mode is left untouched.
        if(auth.a() != null){
            if(!((AppBack)getApplication()).getPrefs().getBoolean("dark" + auth.a().u(),false)){
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }else{
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        }

        // Reads the same preference through AppGlobals.logoutActivity and colours the text with
        // resources from AppGlobals.serviceContext. If any of these references is null, the
        // NullPointerException is swallowed and archiveText keeps its layout colour.
        try {
            if (auth.a() != null) {
                if (!((AppBack) AppGlobals.logoutActivity.getApplication()).getPrefs().getBoolean("dark" + auth.a().u(), false)) {
                    archiveText.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.black));
                } else {
                    archiveText.setTextColor(AppGlobals.serviceContext.getResources().getColor(R.color.white));
                }
            }
        }catch(NullPointerException ignored){

        }

        byte[] iv = new byte[16];
        crypter = AesCipher.create(AppGlobals.keyPrefix, AppGlobals.hashSalt, iv);


        // The online branch hands loading to the ArchiveValueListener built with this activity.
        // The offline branch fills the grid at once from whatever AppGlobals.storyItems holds.
        if (AppGlobals.isNetworkAvailable(this)) {
            //load all my stories
            usersRef.e(auth.a().u())
                    .e("MyStories")
                    .a(new ArchiveValueListener(this));
        } else {
            //simply populate the widget with whatever in list!

            adapter = new StoryAdapter(AppGlobals.storyItems);
            storyList.setAdapter(adapter);
            // Four columns, scrolling vertically, not reversed.
            storyList.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
            adapter.notifyDataSetChanged();

        }


    }


    // Sort story items
    final void sortStories() {

        //sort in descending order
        long previous = 0;
        long next = 0;

        // Compares neighbours by the number after the first underscore in each item's n() string.
        // Whenever a pair is out of order, it swaps them and restarts at index 0 (i = -1, then
        // i++), so the loop ends only after a full pass with no swap. Example: "x_5", "y_9"
        // compares 5 < 9, swaps to "y_9", "x_5", restarts, then passes. Text after the underscore
        // that is not a number throws NumberFormatException.
        for (int i = 0; i < AppGlobals.storyItems.size(); i++) {


            // The last item has no right neighbour and is compared only as the successor of the
            // item before it; lists of zero or one item are left unchanged.
            if (i != AppGlobals.storyItems.size() - 1) {

                String[] prevtime = AppGlobals.storyItems.get(i).n().split("_");

                String[] tim = {"", ""};
                if (prevtime.length > 1) {
                    tim = prevtime;
                    previous = Long.parseLong(tim[1]);
                }

                tim = new String[]{"", ""};
                String[] nexttime = AppGlobals.storyItems.get(i + 1).n().split("_");
                if (nexttime.length > 1) {
                    tim = nexttime;
                    next = Long.parseLong(tim[1]);
                }


                // Equal numbers count as ordered, so ties are never swapped.
                if (previous < next) {
                    xute.storyview.c_2 temp = AppGlobals.storyItems.get(i);
                    AppGlobals.storyItems
                            .set(i, AppGlobals.storyItems.get(i + 1));
                    AppGlobals.storyItems.
                            set(i + 1, temp);
                    previous = 0;
                    next = 0;
                    i = -1;

                }

            }

        }

    }

    /**
     * Linear search that returns the index of the first element whose n() equals key. It returns
     * -1 when nothing matches or the list is empty, and with duplicates the lowest index wins: for
     * [a, b, b] and key b the result is 1.
     */
    public int indexOfStory(ArrayList<xute.storyview.c_2> list, String key){
        int index = -1;
        boolean found = false;
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).n().equals(key)){
                index = i;
                found = true;
                break;
            }
        }
        if(found){
            return index;
        }else{
            return -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
       // The default back handling runs first; then MainActivity is started and this activity
       // finished, so back leads to MainActivity whatever lies below in the task.
       Intent intent = new Intent(this, MainActivity.class);
       startActivity(intent);
       finish();
    }

    //on pause
    @Override
    public void onPause() {
        super.onPause();
        ((AppBack) getApplication()).activityPaused();
        // Cleared after activityPaused, so AppGlobals.currentActivity holds no reference to this
        // paused screen.
        AppGlobals.currentActivity = null;
    }

    //on Resume
    @Override
    public void onResume() {
        super.onResume();
        AppGlobals.currentActivity = this;

        AppBack globalclass = ((AppBack) getApplication());
        // Only on a return from background: writes online=true to the Users entry (skipped when
        // auth.a() is null), sets AppGlobals.online and calls checkLock with the "lock"
        // preference, which is false when unset.
        if (globalclass.wasInBackground) {

            //update online status
            Map<String, Object> p = new HashMap<>();
            p.put("online", true);
            if(auth.a() != null){
                usersRef.e(auth.a().u()).a(p);
            }
            AppGlobals.online = true;

            ((AppBack)getApplication()).checkLock(((AppBack)getApplication()).getPrefs().getBoolean("lock", false));

        }
        // Called last, after wasInBackground has been read for this resume.
        globalclass.activityResumed();

    }

}
