/*
 * Builds a new group from picked contacts, a name and an optional cropped photo. onCreate binds
 * the contact list to AppGlobals.activeChats, empties AppGlobals.pendingIds and runs the
 * contacts-permission handler once. loadContacts and addContact fill the list from the phone's
 * numbers. Saving uses the two saveGroup overloads: the first writes the group node, uploading the
 * photo first when one was cropped, and the second writes each member's summary. The activity
 * finishes when the write for the id matching auth.a().u() completes.
 */
package ar.welnorix.plax.Groups;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import ar.welnorix.plax.adapter.GroupUserListAdapter;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.k_2;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Map;

import r.a.a.b_2;

/**
 * Creates a group: the picked contacts (AppGlobals.pendingIds, through GroupUserListAdapter), a name and an
 * optional photo. AddGroupSendListener builds Groups/<gid>; saveGroup writes it (with the photo first
 * uploaded to GroupsAva/Ava_<gid>.jpg), then every member's summary Users/<uid>/Groups/<gid>.
 */
public class AddGroup extends AppCompatActivity implements OnCompleteListener<Void> {
    FirebaseAuth auth;
    DatabaseReference groupsRef, usersRef;
    b_2 cipher;
    AlertDialog loadingDialog;
    EditText nameInput;
    ImageView avatarView, emptyView;
    TextView countView;
    View bottomView, contactsContainer, permissionPrompt, progressBar;
    GroupUserListAdapter adapter;
    ArrayList<ContactItem> contacts = new ArrayList<>();
    ArrayList<String> contactIds = new ArrayList<>();
    /**
     * Reset to 0 by loadContacts before each refresh.
     */
    int processedCount;
    /**
     * imageUri starts as "no", the marker saveGroup treats as no photo; onActivityResult replaces
     * it with the crop's URI as text.
     */
    String groupId, groupName, avatarState, avatarUrl, imageUri = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        auth = FirebaseAuth.getInstance();
        groupsRef = FirebaseDatabase.getInstance().getReference("Groups");
        usersRef = FirebaseDatabase.getInstance().getReference("Users");
        cipher = b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        AppGlobals.currentActivity = this;
        // A fresh pendingIds list for each screen, so picks from an earlier screen do not join
        // this group.
        AppGlobals.pendingIds = new ArrayList<>();
        if (AppGlobals.activeChats == null) AppGlobals.activeChats = new ArrayList<>();
        dmax.dialog.k_2.a_2 builder = new dmax.dialog.k_2.a_2().a(this).a(R.string.pleasW).a(false);
        if (AppGlobals.inCall) builder.b(R.style.darkDialog);
        loadingDialog = builder.a();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        nameInput = findViewById(R.id.groupName);
        avatarView = findViewById(R.id.groupAva);
        // The crop result comes back in onActivityResult under request 203.
        avatarView.setOnClickListener(v -> CropImage.activity().start(this));
        emptyView = findViewById(R.id.sora);
        countView = findViewById(R.id.contactNum);
        bottomView = findViewById(R.id.bottomBar);
        contactsContainer = findViewById(R.id.contactsContainer);
        permissionPrompt = findViewById(R.id.permission);
        progressBar = findViewById(R.id.progress);
        IndexFastScrollRecyclerView list = findViewById(R.id.userlist);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupUserListAdapter(AppGlobals.activeChats);
        list.setAdapter(adapter);
        findViewById(R.id.fab).setOnClickListener(new AddGroupSendListener(this));
        GroupViewHolder permission = new GroupViewHolder(this);
        permissionPrompt.setOnClickListener(permission);
        // Calling onClick directly runs the prompt's handler once at start-up, as if it had been
        // tapped.
        permission.onClick(permissionPrompt);
    }

    /** The phone's numbers; ContactsRefreshTask looks each one up (online) or prunes the cached list. */
    void loadContacts() {
        // The cached list is cleared only when online; offline its entries survive for
        // ContactsRefreshTask.
        if (AppGlobals.isNetworkAvailable(this)) AppGlobals.activeChats.clear();
        // Uses AddUserGroup.readPhones, so both screens clean and filter numbers the same way.
        contactIds = AddUserGroup.readPhones(this);
        processedCount = 0;
        runOnUiThread(new ContactsRefreshTask(this));
    }

    /** The users with this contact's number; ContactsValueListener lists them. */
    void addContact(ContactItem contact) {
        // Several accounts sharing a number would all reach ContactsValueListener.
        usersRef.orderByChild("phone").equalTo(contact.getPhone()).a(new ContactsValueListener(this));
    }

    String matchContact(String phone, Context context) {
        return AddUserGroup.getContactName(phone, context);
    }

    /** Groups/<gid>: with a photo, AvatarUrlContinuation and AvatarUploadCompleteListener; without, ClearAvatarSuccessListener. */
    void saveGroup(Uri uri, Map<String, Object> values, Map<String, Object> updates) {
        loadingDialog.show();
        // uri is compared as text with "no", the default held in imageUri.
        if ("no".equals(String.valueOf(uri))) {
            // The avatar field is still written: the "no" marker passed through cipher.encrypt.
            values.put("avatar", cipher.encrypt("no"));
            groupsRef.child(groupId).updateChildren(values).addOnSuccessListener(new ClearAvatarSuccessListener(this, updates))
                    .addOnFailureListener(new ContactAddFailureListener(this));
        } else {
            // groupId must already be set, because it names both the group node and the photo
            // file.
            k_2 ref = FirebaseStorage.getInstance().getReference().child("GroupsAva/Ava_" + groupId + ".jpg");
            // Upload-chain failures go to ContactAddFailureListener, the same handler used for the
            // plain write.
            ref.a(uri).continueWithTask(new AvatarUrlContinuation(this, ref)).addOnCompleteListener(new AvatarUploadCompleteListener(this, values, updates))
                    .addOnFailureListener(new ContactAddFailureListener(this));
        }
    }

    /** Every member's summary of the new group; the screen closes after mine, the last one. */
    void saveGroup(Map values) {
        // Every picked id gets the same values. Only the write for the id equal to auth.a().u()
        // gets this activity as its completion listener, so closing waits on that one write alone.
        for (String member : AppGlobals.pendingIds) {
            Task<Void> task = usersRef.child(member).child("Groups").child(groupId).updateChildren(values);
            if (member.equals(auth.a().u())) task.addOnCompleteListener(this);
        }
    }

    @Override
    public void onComplete(Task<Void> task) {
        // onComplete fires on failure as well as success, so the dialog closes and the screen
        // finishes either way.
        loadingDialog.dismiss();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203 && resultCode == RESULT_OK) {
            // Only the URI text is kept here; the upload happens later, in saveGroup.
            imageUri = String.valueOf(CropImage.a(data).t());
            Picasso.get().load(imageUri).placeholder(R.drawable.group).into(avatarView);
        }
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
