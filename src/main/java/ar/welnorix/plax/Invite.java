/*
 * Activity that shows contacts in an indexed fast-scroll list, with a floating button handled by
 * SendSmsClickListener. onCreate builds and shows a progress dialog, sets up the list with an
 * InviteAdapter built over users, and applies light or dark mode from a per-user preference. It
 * then starts a Dexter request for READ_CONTACTS whose result goes to InvitePermissionsListener.
 * refreshOnUi lets work on other threads run ContactsLoadTask on the main thread. onResume and
 * onPause keep AppGlobals.currentActivity and the application's paused/resumed tracking in step.
 */
package ar.welnorix.plax;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import ar.welnorix.plax.adapter.InviteAdapter;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;
import ar.welnorix.plax.notify.FcmService;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.karumi.dexter.Dexter;
import com.meetnewpeople.chatonline.R;
import com.vanniktech.emoji.EmojiTextView;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Invite extends androidx.appcompat.app.AppCompatActivity {
    ImageView placeholderImage;
    IndexFastScrollRecyclerView contactList;
    ArrayList<String> contactNames;
    ArrayList<ContactItem> users, groups;
    TextView contactCountText;
    InviteAdapter adapter;
    FirebaseAuth auth;
    String filter = "";
    com.google.firebase.database.i_2 usersRef, groupsRef;
    r.a.a.b_2 cipher;
    FcmService notifier;
    private EmojiTextView contactsLabel, hintLabel;
    /**
     * Created and shown in onCreate and dismissed in onBackPressed, so it must exist before the
     * back key is handled.
     */
    AlertDialog progressDialog;

    /**
     * Queries ContactsContract.PhoneLookup with the encoded number and returns the first matching
     * display name. If the cursor is null or has no rows, for example for a number not in the
     * contacts, the initial empty name is returned.
     */
    public String getContactName(final String phone, Context context) {
        String name = "";
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        String[] projection = new String[]{ContactsContract.Data.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            // Closed only inside the null check, since a null cursor has nothing to release.
            cursor.close();
        }
        return name;
    }

    @Override
    public void onBackPressed() {
        // Dismisses the progress dialog before the activity finishes so it is not left showing
        // over a closing window.
        progressDialog.dismiss();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_group);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FloatingActionButton fab = findViewById(R.id.fab);
        AppGlobals.currentActivity = this;
        byte[] iv = new byte[16];
        cipher = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, iv);
        notifier = AppGlobals.buildNotifyService();
        dmax.dialog.k_2.a_2 progressBuilder;
        // During a call the builder is also passed R.style.darkDialog; otherwise both branches
        // build the same dialog.
        if (AppGlobals.inCall) {
            progressBuilder = new dmax.dialog.k_2.a_2();
            progressBuilder.a(this);
            progressBuilder.a(R.string.pleasW);
            progressBuilder.b(R.style.darkDialog);
        } else {
            progressBuilder = new dmax.dialog.k_2.a_2();
            progressBuilder.a(this);
            progressBuilder.a(R.string.pleasW);
        }
        progressBuilder.a(true);
        progressDialog = progressBuilder.a();
        AppGlobals.selectedIds = new ArrayList<>();
        progressDialog.show();
        placeholderImage = (ImageView) findViewById(R.id.sora);
        contactList = (IndexFastScrollRecyclerView) findViewById(R.id.userlist);
        contactCountText = findViewById(R.id.contactNum);
        contactsLabel = findViewById(R.id.contacts);
        hintLabel = findViewById(R.id.hintC);
        placeholderImage.setVisibility(View.GONE);
        users = new ArrayList<>();
        ((AppBack) getApplication()).loadContacts();
        contactNames = new ArrayList<>();
        groups = new ArrayList<>();
        usersRef = com.google.firebase.database.l_2.a().b().e("Users");
        groupsRef = com.google.firebase.database.l_2.a().b().e("Groups");
        usersRef.a(true);
        auth = FirebaseAuth.getInstance();
        contactList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        AppGlobals.selectedIds = new ArrayList<>();
        adapter = new InviteAdapter(users);
        contactList.setHasFixedSize(true);
        contactList.setNestedScrollingEnabled(true);
        contactList.setAdapter(adapter);
        contactList.setIndexBarTextColor(R.color.white);
        contactList.setIndexBarColor(R.color.colorPrimaryDark2awy);
        // Night mode follows the "dark" preference for this user and defaults to light: 1 is
        // MODE_NIGHT_NO and 2 is MODE_NIGHT_YES in AppCompatDelegate. The step is skipped when
        // auth.a() is null.
        if (auth.a() != null) {
            if (!((AppBack) getApplication()).getPrefs().getBoolean("dark" + auth.a().u(), false)) { //light
                getDelegate().setLocalNightMode(1);
            } else {
                getDelegate().setLocalNightMode(2);
            }
        }
        AppGlobals.currentActivity = this;
        // The READ_CONTACTS result is handled by InvitePermissionsListener, not here.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_CONTACTS)
                .withListener(new InvitePermissionsListener(this)).check();
        // Label colours use the same preference key as the night mode above, so the text colours
        // and the theme switch together.
        if (auth.a() != null) {
            if (!((AppBack) getApplication()).getPrefs().getBoolean("dark" + auth.a().u(), false)) { //light
                contactsLabel.setTextColor(getResources().getColor(R.color.black));
                hintLabel.setTextColor(getResources().getColor(R.color.mid_grey));
                contactCountText.setTextColor(getResources().getColor(R.color.mid_grey));
            } else {
                contactsLabel.setTextColor(getResources().getColor(R.color.white));
                hintLabel.setTextColor(getResources().getColor(R.color.light_mid_grey));
                contactCountText.setTextColor(getResources().getColor(R.color.light_mid_grey));
            }
        }
        fab.setOnClickListener(new SendSmsClickListener(this));
    }

    @Override
    public void onPause() {
        // Reports the pause to AppBack and clears currentActivity; onResume reverses both.
        super.onPause();
        ((AppBack) getApplication()).activityPaused();
        AppGlobals.currentActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppGlobals.currentActivity = this;
        AppBack myApp = ((AppBack) getApplication());
        // Presence is republished and the lock check re-run only when the app returns from the
        // background, with "lock" defaulting to false.
        if (myApp.wasInBackground) {
            Map<String, Object> presence = new HashMap<>();
            presence.put("online", true);
            if (auth.a() != null) {
                // Passes {online: true} under the value of auth.a().u(), and is skipped when
                // auth.a() is null.
                usersRef.e(auth.a().u()).a(presence);
            }
            AppGlobals.online = true;
            ((AppBack) getApplication()).checkLock(((AppBack) getApplication()).getPrefs().getBoolean("lock", false));
        }
        myApp.activityResumed();
    }

    /**
     * Safe to call from any thread: runOnUiThread runs ContactsLoadTask at once when already on
     * the main thread and posts it otherwise.
     */
    final void refreshOnUi() {
        runOnUiThread(new ContactsLoadTask(this));
    }
}
