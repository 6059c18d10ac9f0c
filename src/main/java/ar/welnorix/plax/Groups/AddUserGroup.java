/*
 * Adds more contacts to the existing group whose id arrives in the "id" extra. openContacts runs
 * once contacts access is granted, reads the phone's numbers and hands the lookups to
 * RefreshContactsRunnable; addContactItem queries each number. After the member list is written,
 * saveGroup starts a walk over AppGlobals.pendingIds with userIndex, and addMember writes one
 * user's group summary at a time. notifyUser reads the recipient's token entry for the push.
 * readPhones and getContactName are static and AddGroup reuses them.
 */
package ar.welnorix.plax.Groups;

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

import ar.welnorix.plax.adapter.GroupUserListAdapter;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;
import ar.welnorix.plax.notify.FcmService;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.karumi.dexter.Dexter;
import com.meetnewpeople.chatonline.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Map;

import r.a.a.b_2;

/**
 * Adds contacts to the group of extra "id": the picked ones (AppGlobals.pendingIds) join
 * Groups/<gid>/users (AddUsersClickListener, GroupCreateListener), then each gets the group's
 * summary and a push (addMember, AddUserSuccessListener, notifyUser).
 */
public class AddUserGroup extends AppCompatActivity {
    FirebaseAuth auth;
    DatabaseReference database, groupsRef;
    b_2 decryptor;
    FcmService apiService;
    AlertDialog loadingDialog;
    ImageView emptyView;
    TextView countView;
    IndexFastScrollRecyclerView contactsView;
    GroupUserListAdapter adapter;
    ArrayList<ContactItem> phoneContacts = new ArrayList<>();
    ArrayList<String> contactIds = new ArrayList<>();
    /**
     * loadedCount is reset to 0 when the numbers are read; userIndex is the position in
     * AppGlobals.pendingIds whose summary addMember writes.
     */
    int loadedCount, userIndex;
    String groupId, groupName, groupAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_group);
        groupId = getIntent().getStringExtra("id");
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance().getReference("Users");
        groupsRef = FirebaseDatabase.getInstance().getReference("Groups");
        decryptor = b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        apiService = AppGlobals.buildNotifyService();
        AppGlobals.currentActivity = this;
        AppGlobals.pendingIds = new ArrayList<>();
        if (AppGlobals.activeChats == null) AppGlobals.activeChats = new ArrayList<>();
        dmax.dialog.k_2.a_2 builder = new dmax.dialog.k_2.a_2().a(this).a(R.string.pleasW).a(true);
        if (AppGlobals.inCall) builder.b(R.style.darkDialog);
        loadingDialog = builder.a();
        // Shown at once; openContacts closes it straight away only when there are no numbers to
        // look up.
        loadingDialog.show();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emptyView = findViewById(R.id.sora);
        emptyView.setVisibility(View.GONE);
        countView = findViewById(R.id.contactNum);
        contactsView = findViewById(R.id.userlist);
        contactsView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupUserListAdapter(AppGlobals.activeChats);
        contactsView.setAdapter(adapter);
        findViewById(R.id.fab).setOnClickListener(new AddUsersClickListener(this));
        // The permission result is handled by AddUserPermissionListener.
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_CONTACTS).withListener(new AddUserPermissionListener(this)).check();
    }

    /** The phone's numbers, without spaces, dashes and brackets; my own, repeated ones and those a database key cannot hold are left out. */
    static ArrayList<String> readPhones(Context context) {
        ArrayList<String> phones = new ArrayList<>();
        // All columns are fetched and the number is read from "data1", the column ContactsContract
        // uses for a phone number.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (cursor != null && cursor.moveToNext()) {
            // Example: "+54 (11) 4444-5555" becomes "+541144445555".
            String phone = cursor.getString(cursor.getColumnIndex("data1")).replace(" ", "").replace("-", "").replace("(", "").replace(")", "");
            // The character filter drops numbers containing . # $ [ or ], which Realtime Database
            // keys cannot hold; the contains check keeps the list free of repeats at a linear cost
            // per number.
            if (!phone.isEmpty() && !phone.equals(AppGlobals.myPhone) && !phones.contains(phone) && !phone.matches(".*[.#$\\[\\]].*")) phones.add(phone);
        }
        if (cursor != null) cursor.close();
        return phones;
    }

    /** The name the phone's contacts give this number, or "". */
    static String getContactName(String phone, Context context) {
        String name = "";
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.Data.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            // Only the first matching contact's name is used; no cursor or no rows leaves the
            // empty string.
            if (cursor.moveToFirst()) name = cursor.getString(0);
            cursor.close();
        }
        return name;
    }

    /** READ_CONTACTS granted: RefreshContactsRunnable looks the numbers up (online) or prunes the cached list. */
    void openContacts() {
        contactIds = readPhones(this);
        loadedCount = 0;
        // The runnable still runs when the list is empty, so the cached contacts are refreshed
        // anyway.
        if (contactIds.isEmpty()) loadingDialog.dismiss();
        runOnUiThread(new RefreshContactsRunnable(this));
    }

    /** The users with this contact's number; MembersValueListener lists those not in the group yet. */
    static void addContactItem(AddUserGroup group, ContactItem item) {
        // Queries Users for every account whose phone child equals the item's number.
        group.database.orderByChild("phone").equalTo(item.getPhone()).a(new MembersValueListener(group));
    }

    /** GroupCreateListener wrote the member list: the new members get the group's summary, one after the other. */
    void saveGroup(Map info) {
        // userIndex restarts at 0 so the walk begins with the first pending id.
        userIndex = 0;
        addMember(info);
    }

    void addMember(Map info) {
        // AppGlobals.pendingIds must hold an entry at userIndex, or get throws. Only a success
        // listener is attached, and it receives the same info map.
        database.child(AppGlobals.pendingIds.get(userIndex)).child("Groups").child(groupId).updateChildren(info)
                .addOnSuccessListener(new AddUserSuccessListener(this, info));
    }

    /** The push telling a new member they were added (NotifyUsersListener reads Tokens/<uid>). */
    void notifyUser(String uid, Map info) {
        // The group name passes through decryptor.d before it goes to NotifyUsersListener, along
        // with the sender id from auth.a().u(), the recipient uid and info.
        FirebaseDatabase.getInstance().getReference("Tokens").child(uid).a(new NotifyUsersListener(this, auth.a().u(), uid, decryptor.d(groupName), info));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // currentActivity is set again on each resume, not only in onCreate.
        AppGlobals.currentActivity = this;
        ((AppBack) getApplication()).activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AppBack) getApplication()).screenPaused();
    }
}
