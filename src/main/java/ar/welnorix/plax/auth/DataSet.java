/*
 * Profile editing screen. onCreate binds the name, status and avatar views, applies the user's
 * stored night-mode choice and shows a wait dialog. It then reads the user's entry under Users
 * through ProfileValueListener, while SaveProfileClickListener handles the done button. Tapping
 * the avatar requests storage and camera permissions, and CropPermissionListener reacts to the
 * outcome. onActivityResult then takes the cropped image into avatarUrl and the avatar view.
 */
package ar.welnorix.plax.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.karumi.dexter.Dexter;
import com.meetnewpeople.chatonline.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vanniktech.emoji.EmojiEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class DataSet extends androidx.appcompat.app.AppCompatActivity {

    EmojiEditText nameField;
    CircleImageView ava;
    EmojiEditText statusField;
    Bitmap avatarBitmap;
    String avatarUrl;
    Button done;
    FirebaseAuth bAuth;
    com.google.firebase.database.i_2 usersRef;
    String phone;
    String countryCode;


    public void changeprofile(View view) {
        // Dexter checks all three permissions in one request; CropPermissionListener gets the
        // combined result.
        Dexter.withActivity(DataSet.this)
                .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .withListener(new CropPermissionListener(this))
                .check();
    }

    /**
     * Built in onCreate and shown before the profile read starts.
     */
    AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_set);
        nameField = findViewById(R.id.nameE);
        statusField = findViewById(R.id.statueE);
        ava = findViewById(R.id.avatarSet);
        done = findViewById(R.id.nextS);
        bAuth = FirebaseAuth.getInstance();
        usersRef = com.google.firebase.database.l_2.a().a("Users");
        AppGlobals.currentActivity = this;
        if (bAuth.a() != null) {
            // 1 = night mode off, 2 = night mode on
            if (!((AppBack) getApplication()).getPrefs().getBoolean("dark"
                    + bAuth.a().u(), false)) {
                getDelegate().setLocalNightMode(1);
            } else {
                getDelegate().setLocalNightMode(2);
            }
        }
        // During a call, the dialog builder also gets the darkDialog style.
        if (AppGlobals.inCall) {
            dmax.dialog.k_2.a_2 alertDialog = new dmax.dialog.k_2.a_2();
            alertDialog.a(this);
            alertDialog.a(R.string.pleasW);
            alertDialog.b(R.style.darkDialog);
            alertDialog.a(false);
            alertDialog.a(true);
            loadingDialog = alertDialog.a();
        } else {
            dmax.dialog.k_2.a_2 alertDialog = new dmax.dialog.k_2.a_2();
            alertDialog.a(this);
            alertDialog.a(R.string.pleasW);
            alertDialog.a(true);
            alertDialog.a(false);
            loadingDialog = alertDialog.a();
        }
        loadingDialog.show();
        usersRef.e(bAuth.a().u()).a(new ProfileValueListener(this));
        done.setOnClickListener(new SaveProfileClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int requestCode2, Intent intent) {
        // Only request code 203 is handled; other results are ignored.
        if (requestCode == 203) {
            CropImageView.a_2 result = com.theartofdev.edmodo.cropper.e_2.a(intent);
            // requestCode2 is the result code. RESULT_OK shows the new image through Picasso with
            // placeholder and error images, and 204 calls p() on the result.
            if (requestCode2 == Activity.RESULT_OK) {
                String uri = String.valueOf(result.t());
                avatarUrl = uri;
                com.squareup.picasso.RequestCreator requestCreator2 = com.squareup.picasso.Picasso.get().load(uri);
                requestCreator2.placeholder(R.drawable.placeholder_gray);
                requestCreator2.error(R.drawable.errorimg);
                requestCreator2.into(ava);
            } else if (requestCode2 == 204) {
                result.p();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again here so the global points back at this screen after another activity was in
        // front.
        AppGlobals.currentActivity = this;
    }
}
