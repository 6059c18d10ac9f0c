/*
 * Runs the contacts screen: onCreate binds the list to AppGlobals.activeChats, shows the progress
 * dialog and asks for READ_CONTACTS through Dexter, whose ContactsPermissionListener carries the
 * flow on. loadContacts rebuilds phoneNumbers from the phone book and hands off to
 * ContactsRefreshTask on the UI thread. fetchContact runs one Users query per item, each answered
 * by its own ContactsValueListener. phoneNumbers, contactItems and loadedCount are shared with
 * those listeners and tasks and are reset at the start of every load.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import ar.welnorix.plax.adapter.ContactsAdapter;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.i_2;
import com.karumi.dexter.Dexter;
import com.meetnewpeople.chatonline.R;

import dmax.dialog.SpotsDialog;
import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;

/**
 * The phone's contacts who use the app (Users whose phone is a number of the phone book), in
 * AppGlobals.activeChats, sorted by name under a letter index.
 */
public class Contacts extends AppCompatActivity {
    IndexFastScrollRecyclerView contactList;
    TextView countText;
    ImageView emptyView;
    ContactsAdapter adapter;
    AlertDialog progressDialog;
    FirebaseAuth auth;
    /**
     * Set in onCreate to the "Users" node; fetchContact queries it, so that call needs onCreate to
     * have run first.
     */
    i_2 usersRef;
    // The normalised numbers of the phone book, and one item per number to look up.
    ArrayList<String> phoneNumbers = new ArrayList<>();
    ArrayList<ContactItem> contactItems = new ArrayList<>();
    // Lookups answered with a user; the list is sorted once all are in.
    int loadedCount;
    int page;

    /** The phone-book name of a number, or "" when the phone book has none. */
    public String getContactName(String phone, Context context) {
        String name = "";
        // Only the first matching row's DISPLAY_NAME is used; the phone is URI-encoded so symbols
        // such as "+" stay part of the path segment.
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone)), new String[]{ContactsContract.Data.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) name = cursor.getString(0);
            cursor.close();
        }
        return name;
    }

    /** Reads the phone book's numbers (as ContactsLoadTask cleans them), then ContactsRefreshTask looks them up. */
    void loadContacts() {
        phoneNumbers.clear();
        contactItems.clear();
        // Resetting the count keeps answers from an earlier load from counting toward this one's
        // "all are in" test.
        loadedCount = 0;
        // Column "data1" below is the phone number column of these rows.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");
        while (cursor != null && cursor.moveToNext()) {
            // Strips spaces, dashes and brackets, so "+1 (555) 123-4567" becomes "+15551234567"
            // and matches the stored form.
            String number = String.valueOf(cursor.getString(cursor.getColumnIndex("data1"))).replace(" ", "").replace("-", "").replace("(", "").replace(")", "");
            // Skips empty numbers, the user's own number, repeats, and any number holding '.',
            // '#', '$', '[' or ']'.
            if (number.length() > 0 && !number.equals(AppGlobals.myPhone) && !phoneNumbers.contains(number) && !number.matches(".*[.#$\\[\\]].*")) {
                phoneNumbers.add(number);
            }
        }
        if (cursor != null) cursor.close();
        // The refresh runs on the UI thread because the list and its adapter may only be touched
        // there.
        runOnUiThread(new ContactsRefreshTask(this));
    }

    /** Users/<uid> of the user with this phone number, if any, for ContactsValueListener. */
    void fetchContact(ContactItem item) {
        // Matches the item's phone exactly against each user's "phone" child.
        usersRef.orderByChild("phone").equalTo(item.getPhone()).a(new ContactsValueListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppGlobals.currentActivity = this;
        auth = FirebaseAuth.getInstance();
        usersRef = FirebaseDatabase.getInstance().getReference("Users");
        if (auth.a() != null) {
            // Night mode comes from the prefs key "dark" plus auth.a().u(): true gives mode 2
            // (night), otherwise mode 1 (day).
            getDelegate().setLocalNightMode(((AppBack) getApplication()).getPrefs().getBoolean("dark" + auth.a().u(), false) ? 2 : 1);
        }
        SpotsDialog.Builder builder = new SpotsDialog.Builder();
        builder.setContext(this).setMessage(R.string.pleasW).setCancelable(true);
        if (AppGlobals.inCall) builder.setTheme(R.style.darkDialog);
        progressDialog = builder.build();
        contactList = findViewById(R.id.userlist);
        countText = findViewById(R.id.contactNum);
        emptyView = findViewById(R.id.sora);
        emptyView.setVisibility(View.GONE);
        ((AppBack) getApplication()).loadContacts();
        // The adapter wraps the shared AppGlobals.activeChats list itself, so changes there appear
        // once the adapter is notified.
        adapter = new ContactsAdapter(AppGlobals.activeChats);
        contactList.setLayoutManager(new LinearLayoutManager(this));
        contactList.setAdapter(adapter);
        contactList.setIndexBarTextColor(R.color.white);
        contactList.setIndexBarColor(R.color.colorPrimaryDark2awy);
        findViewById(R.id.refresh).setOnClickListener(new RefreshContactsClickListener(this));
        findViewById(R.id.fab).setOnClickListener(new OpenInviteClickListener(this));
        progressDialog.show();
        // The dialog is already showing here; the permission listener's path decides when it
        // closes.
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_CONTACTS).withListener(new ContactsPermissionListener(this)).check();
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

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so it cannot outlive its
        // window.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
