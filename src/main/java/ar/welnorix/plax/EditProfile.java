/*
 * Lets the user change their display name, status line and profile photo. onCreate fills both text
 * fields from the launch extras and loads the avatar into two views: the circular avatar and the
 * background. It uses stock drawables when the avatar extra is "no" or empty. Every click passes
 * through onClick, which first requires a network connection. The photo tap starts a cropper whose
 * result returns to onActivityResult, where it is uploaded with AvatarUrlContinuation and
 * AvatarUploadListener chained on the task; save and remove each hand their work to a helper
 * class.
 */
package ar.welnorix.plax;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.i_2;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.k_2;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vanniktech.emoji.EmojiEditText;

import de.hdodenhof.circleimageview.CircleImageView;
import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits my name and status (extras name, statue; saved by ProfileUpdater) and my photo (extra ava):
 * a cropped picture goes to Storage Avatar/Ava_<uid>.jpg and AvatarUploadListener spreads its URL;
 * removing it writes avatar "no" and AvatarDeleteListener spreads that.
 */
public class EditProfile extends AppCompatActivity implements View.OnClickListener {
    CircleImageView avatarView;
    ImageView backgroundView;
    EmojiEditText nameField, statusField;
    AlertDialog progressDialog;
    FirebaseAuth mAuth;
    i_2 usersRef, chatsRef, callsRef, groupsRef;
    r.a.a.b_2 encryption;
    // The peer of the call-log entry being updated.
    String otherUserId;
    // Picasso keeps targets weakly.
    Target backgroundTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppGlobals.currentActivity = this;
        mAuth = FirebaseAuth.getInstance();
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        usersRef = db.getReference("Users");
        chatsRef = db.getReference("Chats");
        callsRef = db.getReference("Calls");
        groupsRef = db.getReference("Groups");
        encryption = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        // Night mode follows a stored boolean under "dark" followed by mAuth.a().u(), and defaults
        // to light; 2 and 1 are the AppCompat night-yes and night-no modes. When mAuth.a() is null
        // the default mode stays.
        if (mAuth.a() != null) {
            getDelegate().setLocalNightMode(((AppBack) getApplication()).getPrefs().getBoolean("dark" + mAuth.a().u(), false) ? 2 : 1);
        }
        SpotsDialog.Builder builder = new SpotsDialog.Builder();
        builder.setContext(this).setMessage(R.string.pleasW).setCancelable(false);
        // The wait dialog takes the dark style while AppGlobals.inCall is set.
        if (AppGlobals.inCall) builder.setTheme(R.style.darkDialog);
        progressDialog = builder.build();
        avatarView = findViewById(R.id.avatarSet);
        backgroundView = findViewById(R.id.bgE);
        nameField = findViewById(R.id.nameE);
        statusField = findViewById(R.id.statueE);
        Bundle extras = getIntent().getExtras();
        // No extras, or no "ava" key, both fall back to "no", the marker the rest of the screen
        // treats as having no photo.
        String avatar = extras == null ? "no" : String.valueOf(extras.getString("ava", "no"));
        if (extras != null) {
            nameField.setText(extras.getString("name"));
            statusField.setText(extras.getString("statue"));
        }
        // An empty avatar counts as none as well, so both loads below use bundled drawables;
        // otherwise the same URL feeds the avatar view and the background.
        boolean none = avatar.equals("no") || avatar.isEmpty();
        (none ? Picasso.get().load(R.drawable.profile) : Picasso.get().load(avatar)).placeholder(R.drawable.placeholder_gray).error(R.drawable.errorimg).into(avatarView);
        // The two target classes differ in their source: one handles the bundled background and
        // the other a downloaded avatar. Keeping the chosen one in backgroundTarget holds it until
        // Picasso delivers the bitmap.
        backgroundTarget = none ? new ProfileBackgroundFallbackTarget(this) : new ProfileBackgroundTarget(this);
        (none ? Picasso.get().load(R.drawable.bg) : Picasso.get().load(avatar)).into(backgroundTarget);
        avatarView.setOnClickListener(this);
        findViewById(R.id.nextS).setOnClickListener(this);
        findViewById(R.id.removeP).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Offline, every button, including save and remove, only shows a toast, so nothing is
        // written without a connection.
        if (!AppGlobals.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.check_int, Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.avatarSet) {
            // The cropper reports back through onActivityResult with request code 203.
            com.theartofdev.edmodo.cropper.e_2.a().a(CropImageView.c_2.ON).a(1, 1).a(this);
        } else if (view.getId() == R.id.removeP) {
            Map<String, Object> values = new HashMap<>();
            values.put("avatar", "no");
            // The same values map that is written is passed to AvatarDeleteListener together with
            // this activity.
            usersRef.e(mAuth.a().u()).a(values).addOnCompleteListener(new AvatarDeleteListener(this, values));
        } else if (TextUtils.isEmpty(nameField.getText().toString().trim())) {
            Toast.makeText(this, R.string.plz_name, Toast.LENGTH_SHORT).show();
        } else {
            String status = statusField.getText().toString().trim();
            new ProfileUpdater(this).update(nameField.getText().toString().trim(), status.isEmpty() ? AppGlobals.greeting : status);
        }
    }

    /** The cropper's result (request 203): the picture is uploaded as my avatar. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop is handled; a cancelled crop leaves the photo as it was.
        if (requestCode == 203 && resultCode == Activity.RESULT_OK) {
            Uri uri = com.theartofdev.edmodo.cropper.e_2.a(data).t();
            progressDialog.show();
            // The file name depends only on mAuth.a().u(), so each new upload replaces the earlier
            // file at that path instead of adding one.
            k_2 ref = FirebaseStorage.getInstance().getReference().child("Avatar/Ava_" + mAuth.a().u() + ".jpg");
            // The dialog shown above is left open here; AvatarUrlContinuation runs after the
            // upload task and AvatarUploadListener after that.
            ref.a(uri).continueWithTask(new AvatarUrlContinuation(this, ref)).addOnCompleteListener(new AvatarUploadListener(this));
        }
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
}
