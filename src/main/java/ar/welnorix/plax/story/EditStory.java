/*
 * Sets up a toolbar with an up arrow, binds the story list view and a Firebase Users reference,
 * then asks for READ_CONTACTS through Dexter. The result is left to an EditPermissionsListener
 * built with this activity. A menu item opens Archieve. onPause and onResume keep
 * AppGlobals.currentActivity set only while the screen is in front, and after a return from
 * background they write the online flag and rerun the lock check.
 */
package ar.welnorix.plax.story;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.adapter.ContactAdapter;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.karumi.dexter.Dexter;
import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

public class EditStory extends AppCompatActivity {
    //variables
    RecyclerView storyList;
    DatabaseReference usersRef;
    FirebaseAuth auth;
    ContactAdapter contactAdapter;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_story);
        AppGlobals.currentActivity = this;
        //init actionbar
        Toolbar toolbar = (Toolbar) findViewById(com.meetnewpeople.chatonline.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        storyList = findViewById(com.meetnewpeople.chatonline.R.id.storylist);


        auth = FirebaseAuth.getInstance();
        usersRef = FirebaseDatabase.a().a("Users");

        // check() returns at once; EditPermissionsListener receives the grant or denial later,
        // after onCreate has finished.
        Dexter.withActivity(this).withPermissions(
                Manifest.permission.READ_CONTACTS).withListener(new EditPermissionsListener(this)).check();


    }

    // The toolbar's archive item opens Archieve, all my stories.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Added in code with no group or order; its id is the only one onOptionsItemSelected
        // handles itself.
        menu.add(Menu.NONE, R.id.storyArchive, Menu.NONE, R.string.story_archive);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every other item, including the up arrow, falls through to the default handling.
        if (item.getItemId() != R.id.storyArchive) return super.onOptionsItemSelected(item);
        startActivity(new Intent(this, Archieve.class));
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // MainActivity is started after the default back handling and this screen finished, so
        // back leads there whatever lies below in the task.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    //on pause
    @Override
    public void onPause() {
        super.onPause();
        ((AppBack) getApplication()).activityPaused();
        AppGlobals.currentActivity = null;
    }

    //on Resume
    @Override
    public void onResume() {
        super.onResume();
        AppGlobals.currentActivity = this;

        AppBack globalclass = ((AppBack) getApplication());
        // Only on a return from background: writes online=true to the Users entry named by
        // auth.a().u(), when auth.a() is not null. It also sets AppGlobals.online and calls
        // checkLock with the "lock" preference, which is false when unset.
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
        // Called last, after wasInBackground has been read.
        globalclass.activityResumed();

    }


}
