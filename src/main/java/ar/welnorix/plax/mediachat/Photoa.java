package ar.welnorix.plax.mediachat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import ar.welnorix.plax.Profile;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.firebase.auth.FirebaseAuth;
import com.karumi.dexter.Dexter;
import com.meetnewpeople.chatonline.R;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Photoa extends androidx.appcompat.app.AppCompatActivity {
    CircleImageView avatarView;
    /**
     * Filled from the url, from, Mid, ava and name extras in onCreate; fileName, saveDir and
     * appName are set again on each loadImage or downloadImage call.
     */
    String fromId, messageId, imageUrl, avatarUrl, userName, fileName, appName;
    FirebaseAuth auth;
    /**
     * Used only in onResume, to write the online flag under Users.
     */
    com.google.firebase.database.i_2 usersRef;
    SubsamplingScaleImageView imageView;
    EmojiTextView nameView;
    ImageView downloadButton, shareButton;
    /**
     * Built and shown in onCreate, and dismissed when the image is displayed or when back is
     * pressed.
     */
    AlertDialog progressDialog;
    File saveDir;
    Toolbar toolbar;

    /**
     * Opens Profile with fromId under the idP extra; the View parameter is not read.
     */
    public void goP(View p) {
        Intent profileIntent = new Intent(this, Profile.class);
        profileIntent.putExtra("idP", fromId);
        startActivity(profileIntent);
    }


    @Override
    public void onBackPressed() {
        // The progress dialog is dismissed before the activity finishes, so its window does not
        // outlive the activity.
        progressDialog.dismiss();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoa);
        c.c.g_2.a(getApplicationContext());
        auth = FirebaseAuth.getInstance();
        usersRef = com.google.firebase.database.l_2.a().a("Users");
        AppGlobals.currentActivity = this;

        // When auth.a() is non-null, the boolean preference named "dark" plus auth.a().u() picks
        // the mode: false or unset gives 1 (night off), true gives 2 (night on). When auth.a() is
        // null, the delegate keeps its default mode.
        if (auth.a() != null) {
            if (!((AppBack) getApplication()).getPrefs().getBoolean("dark" + auth.a().u(), false)) {

                getDelegate().setLocalNightMode(1);
            } else {

                getDelegate().setLocalNightMode(2);
            }
        }

        dmax.dialog.k_2.a_2 dialogBuilder;
        // Both branches set this activity and the pleasW message; only during a call is the
        // darkDialog style added.
        if (AppGlobals.inCall) {
            dialogBuilder = new dmax.dialog.k_2.a_2();
            dialogBuilder.a(this);
            dialogBuilder.a(R.string.pleasW);
            dialogBuilder.b(R.style.darkDialog);
        } else {
            dialogBuilder = new dmax.dialog.k_2.a_2();
            dialogBuilder.a(this);
            dialogBuilder.a(R.string.pleasW);
        }
        dialogBuilder.a(true);
        progressDialog = dialogBuilder.a();

        progressDialog.show();

        toolbar = findViewById(R.id.mediabar);
        imageView = findViewById(R.id.fullimage);

        // Zero padding lets the inflated media_bar view fill the toolbar out to its edges.
        toolbar.setPadding(0, 0, 0, 0);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // The back arrow stays, the default title is hidden and the custom view is enabled, so
        // media_bar takes the title's place.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionBarView = inflater.inflate(R.layout.media_bar, null);
        actionBar.setCustomView(actionBarView);

        nameView = actionBarView.findViewById(R.id.nameC);
        avatarView = actionBarView.findViewById(R.id.avaC);
        downloadButton = actionBarView.findViewById(R.id.download);
        shareButton = actionBarView.findViewById(R.id.share);

        if (getIntent() != null) {

            Intent intent = getIntent();
            // getExtras() is used without a null check, so the launching intent must carry extras.
            // ava must be "no" or a URL rather than null, since avatarUrl.equals would throw.
            imageUrl = intent.getExtras().getString("url");
            fromId = intent.getExtras().getString("from");
            messageId = intent.getExtras().getString("Mid");
            avatarUrl = intent.getExtras().getString("ava");
            userName = intent.getExtras().getString("name");

            nameView.setText(userName);

            com.squareup.picasso.RequestCreator requestCreator;
            // "no" stands for a sender without an avatar, so the bundled profile drawable is
            // loaded instead.
            if (avatarUrl.equals("no")) {
                requestCreator = com.squareup.picasso.Picasso.get().load(R.drawable.profile);
            } else {
                requestCreator = com.squareup.picasso.Picasso.get().load(avatarUrl);
            }
            requestCreator.placeholder(R.drawable.placeholder_gray);
            requestCreator.error(R.drawable.errorimg);
            requestCreator.into(avatarView);

            if (imageUrl.contains("file://")) {

                imageView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(imageUrl));
                progressDialog.dismiss();
            } else {

                Dexter.withActivity(this)
                        .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.WAKE_LOCK)
                        .withListener(new ImagePermissionListener(this)).check();
            }
        }

        downloadButton.setOnClickListener(new DownloadClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * The file is saved in Pictures/<app_name>/ as auth.a().u(), AppGlobals.activeChatId and
     * messageId joined together plus .png. For example, "u1", "c2" and "m3" give u1c2m3.png. With
     * no network, only the check_conn toast is shown.
     */
    final void downloadImage() {
        if (AppGlobals.isNetworkAvailable(Photoa.this)) {

            appName = getResources().getString(com.karumi.dexter.R.string.app_name);

            fileName = auth.a().u() + AppGlobals.activeChatId + messageId + ".png";
            saveDir = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + appName + "/");
            // mkdir creates only the last directory level, the folder named after the app.
            if (!saveDir.exists()) {
                saveDir.mkdir();
            }

            c.c.f.e_2 dt = c.c.g_2
                    .a(imageUrl, saveDir.getPath(), fileName)
                    .a();

            // Five listener objects, each given this activity, are registered on dt for the save
            // flow.
            dt.a(new SaveImageStartListener(Photoa.this));
            dt.a(new SaveImagePauseListener(Photoa.this));
            dt.a(new SaveImageCancelListener(Photoa.this));
            dt.a(new SaveImageProgressListener(Photoa.this));
            dt.a(new SaveImageDownloadListener(Photoa.this));
        } else {
            Toast.makeText(Photoa.this, R.string.check_conn, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same folder and file name as downloadImage. If that file already exists it is shown
     * from disk and the progress dialog closed; otherwise it is downloaded with the LoadImage
     * listeners and no network check.
     */
    final void loadImage() {
        appName = getResources().getString(com.karumi.dexter.R.string.app_name);

        fileName = auth.a().u() + AppGlobals.activeChatId + messageId + ".png";
        saveDir = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + appName + "/");

        if (!saveDir.exists()) {
            saveDir.mkdir();
        }

        if (new File(saveDir.getPath() + "/" + fileName).exists()) {

            imageView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(saveDir.getPath() + "/" + fileName));
            progressDialog.dismiss();
        } else {

            c.c.f.e_2 dt = c.c.g_2
                    .a(imageUrl, saveDir.getPath(), fileName)
                    .a();

            dt.a(new LoadImageStartListener(this));
            dt.a(new LoadImagePauseListener(this));
            dt.a(new LoadImageCancelListener(this));
            dt.a(new LoadImageProgressListener(this));
            dt.a(new LoadImageDownloadListener(this));
        }
    }

    /**
     * Tells AppBack the activity paused and clears the global current activity; onResume sets both
     * back.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((AppBack) getApplication()).activityPaused();
        AppGlobals.currentActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppGlobals.currentActivity = this;
        AppBack appState = ((AppBack) getApplication());
        // Only when returning from the background does it write online = true through usersRef
        // (when auth.a() is non-null), set AppGlobals.online and run checkLock with the lock
        // preference, which defaults to false.
        if (appState.wasInBackground) {
            Map<String, Object> map = new HashMap<>();
            map.put("online", true);
            if (auth.a() != null) {
                usersRef.e(auth.a().u()).a(map);
            }
            AppGlobals.online = true;
            ((AppBack) getApplication()).checkLock(((AppBack) getApplication()).getPrefs().getBoolean("lock", false));
        }
        // activityResumed runs after wasInBackground has been read, so the check above sees the
        // state from before this resume.
        appState.activityResumed();
    }
}
