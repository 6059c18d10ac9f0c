/*
 * Shows a group's profile: the name and image in a custom action bar, a horizontal admins list
 * built on AppGlobals.searchResults, and a contacts grid built on AppGlobals.friendList. onCreate
 * opens a loading dialog, reads the group id from the "idP" extra, asks AppBack to load the group
 * and attaches ProfileValueListener to the group's node. refreshAdminsList later closes the dialog
 * and copies into searchResults each friend whose id is in AppGlobals.groupIds. loadMembers reads
 * one user per call at groupIndex. onActivityResult passes a cropped image's uri to imageUploader.
 */
package ar.welnorix.plax.Groups;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.adapter.GroupAdapter;
import ar.welnorix.plax.chat.GroupEditDialog;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProfileGroup extends androidx.appcompat.app.AppCompatActivity {

    /*define access variables*/
    r.a.a.b_2 cipher;
    TextView nameView;
    ImageView profileImage, addContactButton;
    FloatingActionButton fabButton;
    RecyclerView adminsView, contactsView;
    com.google.firebase.database.i_2 usersRef, groupsRef;
    FirebaseAuth auth;
    Button exitButton;
    GroupAdapter adminsAdapter, contactsAdapter;
    Toolbar toolbar;
    String groupId;
    AlertDialog loadingDialog;
    /**
     * Index into AppGlobals.tempIds of the user that loadMembers reads next; it starts at 0, and
     * loadMembers does not advance it itself.
     */
    int groupIndex = 0;
    Uri imageUri;
    GroupEditDialog imageUploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_group);

        /*initialize variables*/
        auth = FirebaseAuth.getInstance();
        groupsRef = com.google.firebase.database.l_2.a().a("Groups");
        usersRef = com.google.firebase.database.l_2.a().a("Users");
        AppGlobals.currentActivity = this;

        // Both branches build the same loading dialog; only during a call does it get the dark
        // dialog style.
        if (AppGlobals.inCall) {
            dmax.dialog.k_2.a_2 builder = new dmax.dialog.k_2.a_2();
            builder.a(this);
            builder.a(R.string.pleasW);
            builder.b(R.style.darkDialog);
            builder.a(true);
            loadingDialog = builder.a();
            loadingDialog.show();
        } else {
            dmax.dialog.k_2.a_2 builder = new dmax.dialog.k_2.a_2();
            builder.a(this);
            builder.a(R.string.pleasW);
            builder.a(true);
            loadingDialog = builder.a();
            loadingDialog.show();
        }

        /*initialize cipher*/
        byte[] iv = new byte[16];
        cipher = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, iv);

        /*set theme*/
        if(auth.a() != null) {
            // The preference key is "dark" plus the user id, e.g. "darkabc". A false or absent
            // value selects mode 1 (MODE_NIGHT_NO) and true selects 2 (MODE_NIGHT_YES). The theme
            // is left unchanged when auth.a() is null.
            if (!((AppBack) getApplication()).getPrefs().getBoolean("dark" + auth.a().u(), false)) {
                getDelegate().setLocalNightMode(1);
            } else {
                getDelegate().setLocalNightMode(2);
            }
        }

        /*connect activity to its view*/
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        profileImage = (ImageView) findViewById(R.id.profileI);
        fabButton = (FloatingActionButton) findViewById(R.id.fab);
        adminsView = (RecyclerView) findViewById(R.id.admins);
        contactsView = (RecyclerView) findViewById(R.id.contacts);
        exitButton = (Button) findViewById(R.id.exit);
        addContactButton = (ImageView) findViewById(R.id.addcontact);

        /*set toolbar*/
        toolbar.setPadding(0, 0, 0, 0);
        setSupportActionBar(toolbar);

        /*configure actionbar*/
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        /*set view to actionbar*/
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionView = inflater.inflate(R.layout.profile_bar, null);
        actionBar.setCustomView(actionView);

        /*get groupId from intent*/
        if (getIntent() != null) {
            // getExtras() is not null-checked, so the intent must carry extras; if there is no
            // "idP" entry, groupId is null.
            groupId = getIntent().getExtras().getString("idP");
        }

        /*set current group's name and image*/
        nameView = (TextView) actionView.findViewById(R.id.nameC);
        // The header reads AppGlobals.chatName and chatAvatar, so both must be set before this
        // screen opens.
        updateHeader();

        /*initialize arrayList*/
        AppGlobals.searchResults = new ArrayList<>();

        /*get group members*/
        ((AppBack) getApplication()).loadGroup(groupId);
        groupsRef.e(groupId).b(new ProfileValueListener(this));

        fabButton.setOnClickListener(new OpenProfileDialogListener(this));

        /*set adapter*/
        adminsAdapter = new GroupAdapter(AppGlobals.searchResults, true, groupId);
        contactsAdapter = new GroupAdapter(AppGlobals.friendList, false, groupId);

        /*set layout manager*/
        adminsView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        adminsView.setAdapter(adminsAdapter);
        contactsView.setLayoutManager(new GridLayoutManager(this, columnCount(ProfileGroup
                .this), GridLayoutManager.VERTICAL, false));
        contactsView.setAdapter(contactsAdapter);

        exitButton.setOnClickListener(new ExitGroupClickListener(this));

        addContactButton.setOnClickListener(new AddUserClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppGlobals.currentActivity = this;
        AppBack appBack = (AppBack) getApplication();

        // Only after a return from the background does the screen mark the user online in the
        // database and run the lock check with the "lock" preference, which defaults to false.
        if (appBack.wasInBackground) {
            Map values = new HashMap();
            values.put("online", true);
            if (auth.a() != null) {
                usersRef.e(auth.a().u()).a(values);
            }
            AppGlobals.online = true;
            ((AppBack) getApplication()).checkLock((((AppBack) getApplication()).getPrefs().getBoolean("lock", false)));
        }

        appBack.activityResumed();

    }

    @Override
    protected void onPause() {
        super.onPause();

        ((AppBack) getApplication()).activityPaused();

        // Cleared on pause; onResume and onCreate set it back to this activity.
        AppGlobals.currentActivity = null;
    }

    public void updateHeader() {
        nameView.setText(AppGlobals.chatName);

        com.squareup.picasso.RequestCreator request;
        // String.valueOf makes the comparison work on a null avatar; only the value "no" selects
        // the bundled group image.
        if (String.valueOf(AppGlobals.chatAvatar).equals("no")) {
            request = com.squareup.picasso.Picasso.get().load(R.drawable.group);
        } else {
            request = com.squareup.picasso.Picasso.get().load(AppGlobals.chatAvatar);
        }
        request.placeholder(R.drawable.placeholder_gray);
        request.error(R.drawable.errorimg);
        request.into(profileImage);

    }

    public void loadMembers() {

        // Reads only the user at groupIndex. With 3 ids, indices 0 to 2 start a read and 3 does
        // nothing.
        if (groupIndex < AppGlobals.tempIds.size()) {
            usersRef.e(AppGlobals.tempIds.get(groupIndex)).a(new GroupDataListener(this));
        }
    }

    public void refreshUi() {
        // RefreshGroupRunnable is posted to the UI thread, so refreshUi can be called from a
        // background callback.
        ProfileGroup.this.runOnUiThread(new RefreshGroupRunnable(this));
    }

    public void refreshAdminsList() {
        // The loading dialog opened in onCreate is closed first, before any list work.
        loadingDialog.dismiss();
        try {
            for (int i = 0; i < AppGlobals.friendList.size(); i++) {
                // A friend is added only when its id is in AppGlobals.groupIds and it is not
                // already present, so repeated calls add no duplicates; the adapter is notified on
                // every match.
                if (AppGlobals.groupIds.indexOf(AppGlobals.friendList.get(i).getId()) != -1) {
                    if (!AppGlobals.searchResults.contains(AppGlobals.friendList.get(i))) {
                        AppGlobals.searchResults.add(AppGlobals.friendList.get(i));
                    }
                    adminsAdapter.notifyDataSetChanged();
                }
            }
        } catch (NullPointerException e) {
            // ignore
        }
    }

    public static int columnCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Columns are the screen width in dp divided by 76, truncated, with a floor of 2. For
        // example, 1080 px at density 2.75 is about 392.7 dp, and 392.7 / 76 is 5.17, giving 5
        // columns. A 120 dp screen gives 1, which is raised to 2.
        int width = (int) (metrics.widthPixels / metrics.density / 76);
        if (width < 2) width = 2;
        return width;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 203 and 204 match the cropper library's crop request code and its error result code.
        if (requestCode == 203) {
            CropImageView.a_2 result = com.theartofdev.edmodo.cropper.e_2.a(data);
            if (resultCode == RESULT_OK) {
                imageUri = result.t();

                // Without a network, a toast asks the user to check the connection; the uri stays
                // in imageUri and is not passed on.
                if (AppGlobals.isNetworkAvailable(this)) {
                    imageUploader.loadAvatar(String.valueOf(imageUri));
                } else {
                    Toast.makeText(this, R.string.check_conn, Toast.LENGTH_SHORT).show();
                }

            } else if (resultCode == 204) {
                result.p();
            }
        }
    }

}
