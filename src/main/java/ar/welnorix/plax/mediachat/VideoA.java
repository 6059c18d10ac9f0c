/*
 * onCreate reads the message details from the intent and fills the custom toolbar with the
 * sender's name, duration and avatar. It then streams the URL in a VideoView with standard media
 * controls. The download and share icons get click listeners built on this activity. downloadVideo
 * fills appName, videoFileName and folder, so those fields stay null until it runs.
 */
package ar.welnorix.plax.mediachat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import ar.welnorix.plax.Profile;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * Plays a chat video. The intent carries Mid, ava, name, url, from and duration. The toolbar's
 * download and share buttons save the video to Pictures/<app name> and share the saved file.
 */
public class VideoA extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Created in onCreate; downloadVideo uses it for the first part of the file name.
     */
    FirebaseAuth auth;
    String videoId, videoUrl, fromId, avatarUrl, userName, duration, appName, videoFileName;
    File folder;

    /** Opens the sender's profile (media_bar's avatar). */
    public void goP(View v) {
        startActivity(new Intent(this, Profile.class).putExtra("idP", fromId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_a);
        c.c.g_2.a(getApplicationContext());
        auth = FirebaseAuth.getInstance();
        // The activity must be started with extras: with none, getExtras returns null and the next
        // line throws.
        Bundle extras = getIntent().getExtras();
        // OutgoingVideoPermissionListener puts the message thumbnail under Mid; here it is used
        // only in the saved file name.
        videoId = extras.getString("Mid");
        avatarUrl = extras.getString("ava");
        userName = extras.getString("name");
        videoUrl = extras.getString("url");
        fromId = extras.getString("from");
        duration = extras.getString("duration");

        Toolbar toolbar = findViewById(R.id.mediabar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View bar = getLayoutInflater().inflate(R.layout.media_bar, null);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Once set, the bar's nameC view shows the name and the duration joined by two spaces, so
        // "Ana" and "0:42" give "Ana  0:42".
        getSupportActionBar().setCustomView(bar);
        ((EmojiTextView) bar.findViewById(R.id.nameC)).setText(userName + "  " + duration);
        // An ava of exactly "no" loads the bundled profile drawable, and any other value is loaded
        // as a URL.
        CircleImageView avatarView = bar.findViewById(R.id.avaC);
        (String.valueOf(avatarUrl).equals("no") ? Picasso.get().load(R.drawable.profile) : Picasso.get().load(avatarUrl))
                .placeholder(R.drawable.placeholder_gray).error(R.drawable.errorimg).into(avatarView);
        ((ImageView) bar.findViewById(R.id.download)).setOnClickListener(new StoragePermissionRequester(this));
        ((ImageView) bar.findViewById(R.id.share)).setOnClickListener(new StoragePermissionClickListener(this));

        VideoView videoView = findViewById(R.id.videoV);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // VideoView accepts start before preparation finishes and begins playback once the stream
        // is ready.
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    /**
     * Saves the video as Pictures/<app name>/<me><activeChatId><videoId>.mp4, the name the share
     * button looks for. Needs a network connection.
     */
    final void downloadVideo() {
        // This check comes first, so without a connection nothing is created on disk.
        if (!AppGlobals.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.check_conn, Toast.LENGTH_SHORT).show();
            return;
        }
        appName = getResources().getString(R.string.app_name);
        // The parts are joined with no separator, so "u1", "c2" and "v3" give u1c2v3.mp4.
        videoFileName = auth.a().u() + AppGlobals.activeChatId + videoId + ".mp4";
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + appName + "/");
        if (!folder.exists()) {
            // mkdir creates only the last level, so this needs the public Pictures directory to
            // exist already.
            folder.mkdir();
        }
        Toast.makeText(this, R.string.downloadstart, Toast.LENGTH_SHORT).show();
        c.c.f.e_2 request = c.c.g_2.a(videoUrl, folder.getPath(), videoFileName).a();
        request.a(new VideoStartListener(this));
        request.a(new VideoPauseListener(this));
        request.a(new VideoSessionCallback(this));
        request.a(new VideoEventListener(this));
        request.a(new VideoSessionListener(this));
    }
}
