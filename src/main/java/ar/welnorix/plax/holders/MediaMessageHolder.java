/*
 * Binds one incoming media chat message (a voice note, file, video or map) into its row, choosing
 * which sub-views show from the message type and restyling icons, text colors and backgrounds by
 * whether a call is active. Binding also sets the reply preview, the call and forward badges, the
 * avatar, the reaction icon and the time, and hands each click or long press to a small listener
 * object built from this holder and the message. The holder is also a proximity-sensor listener
 * that toggles the speakerphone, and it has helpers for a proximity wake lock, headset detection
 * and storage permission requests. Several values live in AppGlobals or static fields, so every
 * row shares them.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.link.AutoLinkTextView;
import com.stfalcon.chatkit.link.b_2;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.text.SimpleDateFormat;
import java.util.Date;

import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

/**
 * One instance serves many messages as rows are recycled, so fields set during a bind keep that
 * message's values until the next bind overwrites them.
 */
public class MediaMessageHolder extends MessageHolders.a_2<MessageImpl> implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor proximitySensor;
    ImageView forwardButton, callButton;
    LinearLayout replyLayout;
    String messageText;
    private AutoLinkTextView replyText;

    public MediaMessageHolder(View itemView) {
        super(itemView);
    }

    /**
     * Every view is set again on each call because a recycled row may still show state from its
     * previous message; the branches below hide the views they do not use.
     */
    @Override
    public void b(final MessageImpl message) {
        super.b(message);

        forwardButton = itemView.findViewById(R.id.forward);
        callButton = itemView.findViewById(R.id.call);

        replyLayout = itemView.findViewById(R.id.replyb);
        replyText = itemView.findViewById(R.id.replytext);
        // The long-press listener is attached even when the reply area ends up hidden.
        replyLayout.setOnLongClickListener(new ShowMenuLongClickListener(this, message));
        try {
            // A null reply throws here and is caught below, which hides the reply area the same
            // way an empty reply does.
            if (!message.getReply().isEmpty() && !message.isDeleted()) {
                //there is reply
                replyLayout.setVisibility(View.VISIBLE);

                replyText.a(b_2.MODE_PHONE, b_2.MODE_URL, b_2.MODE_EMAIL);

                replyText.l();

                // All three link kinds and the pressed state share one white color.
                replyText.setPhoneModeColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
                replyText.setUrlModeColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
                replyText.setEmailModeColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
                replyText.setSelectedStateColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));

                if (message.getReply() != null) {
                    replyText.setAutoLinkText(message.getReply());


                    replyText.setAutoLinkOnClickListener(new LinkClickHandler(this));

                }
            } else {
                //no reply here
                replyLayout.setVisibility(View.GONE);
            }
        }catch (NullPointerException e){
            replyLayout.setVisibility(View.GONE);
        }


        // A deleted message hides both badges whatever its call and forward flags say.
        if (!message.isDeleted()) {
            if (message.isCall()) {
                callButton.setVisibility(View.VISIBLE);
            } else {
                callButton.setVisibility(View.GONE);
            }

            if (message.isForwarded()) {
                forwardButton.setVisibility(View.VISIBLE);
            } else {
                forwardButton.setVisibility(View.GONE);
            }
        } else {
            forwardButton.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
        }


        // The holder itself is the proximity listener while its row is attached to the window.
        if (sensorManager == null) {
            // Runs only on the first bind of this holder because sensorManager stays set
            // afterwards, so each row view gets exactly one attach listener instead of one per
            // bind.
            sensorManager = (SensorManager) AppGlobals.appContext.getSystemService(Context.SENSOR_SERVICE);
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            itemView.addOnAttachStateChangeListener(new ProximityAttachListener(sensorManager, proximitySensor, this));
        }

        avatarImage = itemView.findViewById(R.id.messAva);

        if (message.isPrivateChat()) {
            // String.valueOf keeps a null chatAvatar from throwing; the literal "no" marks a
            // missing avatar and falls back to the bundled profile image.
            if (!String.valueOf(AppGlobals.chatAvatar).equals("no")) {
                Picasso.get().load(AppGlobals.chatAvatar).placeholder(R.drawable.placeholder_gray).error(R.drawable.errorimg).into(avatarImage);
            } else {
                Picasso.get().load(R.drawable.profile).placeholder(R.drawable.placeholder_gray).error(R.drawable.errorimg).into(avatarImage);
            }

        } else {
            // Group-chat avatars load only when both id lists are non-empty; otherwise the avatar
            // view keeps whatever image it already had.
            if (AppGlobals.favoriteIds.size() > 0 && AppGlobals.tempIds.size() > 0) {
                if (!message.getAvatar().equals("no")) {
                    // Clears the image left from an earlier bind before the new load starts.
                    avatarImage.setImageResource(0);
                    Picasso.get().load(message.getAvatar()).placeholder(R.drawable.placeholder_gray).error(R.drawable.errorimg).into(avatarImage);
                } else {
                    Picasso.get().load(R.drawable.profile).placeholder(R.drawable.placeholder_gray).error(R.drawable.errorimg).into(avatarImage);
                }
            }

        }

        ImageView reaction = itemView.findViewById(R.id.react);

        // The reaction icon shows only for a non-deleted private message when neither blocked flag
        // is set.
        if (!message.isDeleted() && message.isPrivateChat() && !AppGlobals.blockedPerPeerList && !AppGlobals.blockedPerMyList) {
            reaction.setVisibility(View.VISIBLE);
        } else {
            reaction.setVisibility(View.GONE);
        }

        // Any value other than these six leaves the drawable from the previous bind, and a null
        // reaction throws a NullPointerException, as a switch on a null String does.
        switch (message.getReaction()) {
            case "like":
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.like));
                break;

            case "funny":
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.funny));
                break;

            case "love":
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.love));
                break;

            case "sad":
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.sad));
                break;

            case "angry":
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.angry));
                break;

            case "no":
                reaction.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.emoji_blue));
                break;
        }


        reaction.setOnClickListener(new TextOptionsClickListener(this, message));
        reaction.setOnLongClickListener(new TextOptionsLongClickListener(this, message));


        playButton = itemView.findViewById(R.id.play);
        pauseButton = itemView.findViewById(R.id.pause);
        mediaSeekBar = itemView.findViewById(R.id.media_seekbar);
        runTimeText = itemView.findViewById(R.id.run_time);
        totalTimeText = itemView.findViewById(R.id.total_time);
        downloadIcon = itemView.findViewById(R.id.playV);
        playerLayout = itemView.findViewById(R.id.playerFull);
        videoLayout = itemView.findViewById(R.id.videoView);
        videoImage = itemView.findViewById(com.karumi.dexter.R.id.image);
        mapImage = itemView.findViewById(R.id.map);
        progressBar = itemView.findViewById(R.id.wait);
        bubbleLayout = itemView.findViewById(R.id.bubblely);
        recordDurationText = itemView.findViewById(R.id.recordduration);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        AppGlobals.homeActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Media previews take 68% of the screen width at a 5:3 ratio; a 1080 px wide screen gives
        // a width of 734 (from 734.4) and a height of 440 (from 440.4).
        int width = (int) Math.round(displaymetrics.widthPixels * 0.68);
        int height = (int) Math.round(width * 0.6);

        videoImage.getLayoutParams().width = width;
        videoImage.getLayoutParams().height = height;
        mapImage.getLayoutParams().width = width;
        mapImage.getLayoutParams().height = height;

        // During a call the icons and text are white on the "_d" bubble shapes; otherwise they are
        // black on the normal shapes.
        if (AppGlobals.inCall) {
            downloadIcon.setImageResource(R.drawable.download_w);
            playButton.setImageResource(R.drawable.play_w);
            pauseButton.setImageResource(R.drawable.pause_w);
            runTimeText.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.white));
            totalTimeText.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.white));
            recordDurationText.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.white));
            playerLayout.setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.shape_incoming_message_d));
            bubbleLayout.setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.shape_incoming_message_d));
        } else {
            downloadIcon.setImageResource(R.drawable.download_b);
            playButton.setImageResource(R.drawable.play_b);
            pauseButton.setImageResource(R.drawable.pause_b);
            runTimeText.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.black));
            totalTimeText.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.black));
            recordDurationText.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.black));
            playerLayout.setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.shape_incoming_message));
            bubbleLayout.setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.shape_incoming_message));
        }

        //Format the date before showing it
        Date date = message.getCreatedAt();
        // A 12-hour clock with an AM/PM marker in the default locale, so 14:05 becomes "02:05 PM".
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aa");
        String formattedDate = dateFormat.format(date);

        w.setText("  " + formattedDate);
        w.setTextSize(10);

        // All four media areas start hidden so that each type branch reveals only its own; a type
        // outside these four leaves all of them hidden.
        downloadIcon.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        playerLayout.setVisibility(View.GONE);
        mapImage.setVisibility(View.GONE);

        if (message.getType().equals("voice")) {

            playerLayout.setOnLongClickListener(new MessageDialogAltLongClickListener(this, message));

            mapImage.setVisibility(View.GONE);
            bubbleLayout.setVisibility(View.GONE);
            // The global holds the URL of the most recently bound voice message, which is not
            // necessarily the one the user taps.
            AppGlobals.voiceUrl = message.getVoice().getUrl();
            bubbleLayout.setBackgroundResource(0);
            downloadIcon.setVisibility(View.GONE);
            playerLayout.setVisibility(View.VISIBLE);
            recordDurationText.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            totalTimeText.setText(message.getVoice().getDuration());
            // The message id stays on the play button so it can be read back from the view.
            playButton.setTag(message.getId());
            progressBar.setVisibility(View.GONE);
            // Mode 0 is Context.MODE_PRIVATE; the store and its editor are kept in fields for
            // later use.
            preferences = AppGlobals.appContext.getSharedPreferences("voice", 0);
            preferencesEditor = preferences.edit();
            playButton.setFocusableInTouchMode(false);
            playButton.setFocusable(false);
            pauseButton.setOnClickListener(new NoOpClickListener(this));
            playButton.setOnClickListener(new VoicePlayClickListener(this, message));

        } else if (message.getType().equals("file")) {
            // Repeats the in-call background choice made above for the bubble.
            if (AppGlobals.inCall) {
                bubbleLayout.setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.shape_incoming_message_d));

            } else {
                bubbleLayout.setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.shape_incoming_message));
            }

            mapImage.setVisibility(View.GONE);
            bubbleLayout.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.VISIBLE);

            fileName = message.getFile().getName();

            // Names longer than 30 characters are cut to their first 20 plus "...", so a
            // 31-character name shows 23 characters.
            if (fileName.length() > 30) {
                fileName = fileName.substring(0, 20) + "...";
            }
            recordDurationText.setVisibility(View.VISIBLE);
            recordDurationText.setText(fileName);
            recordDurationText.setTextSize(13);

            LinearLayout layout = itemView.findViewById(R.id.lyV);

            // Wrap-content width lets the bubble shrink to fit the file name.
            layout.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layout.requestLayout();

            // Same id as the earlier lookup, so this returns the same view.
            downloadIcon = itemView.findViewById(R.id.playV);
            preferences = AppGlobals.appContext.getSharedPreferences("file", 0);
            preferencesEditor = preferences.edit();

            if (AppGlobals.inCall) {
                downloadIcon.setImageResource(R.drawable.download_w);
            } else {
                downloadIcon.setImageResource(R.drawable.download_b);
            }

            downloadIcon.setOnClickListener(new IncomingFileDownloadClickListener(this,message));

            bubbleLayout.setOnLongClickListener(new OutgoingImageLongClickListener(this, message));
        } else if (message.getType().equals("video")) {
            mapImage.setVisibility(View.GONE);
            bubbleLayout.setVisibility(View.GONE);
            bubbleLayout.setBackgroundResource(0);
            playerLayout.setVisibility(View.GONE);

            videoLayout.setVisibility(View.VISIBLE);
            downloadIcon.setVisibility(View.GONE);
            recordDurationText.setVisibility(View.GONE);

            Picasso.get().load(message.getVideo().getThumbnail()).placeholder(R.drawable.placeholder_gray).error(R.drawable.errorimg).into(videoImage);

            // Taps on the thumbnail go through a storage permission listener.
            videoImage.setOnClickListener(new StoragePermissionClickListener(this, message));

            videoImage.setOnLongClickListener(new ReplyLongPressListener(this, message));

        } else if (message.getType().equals("map")) {
            videoLayout.setVisibility(View.GONE);
            bubbleLayout.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.GONE);
            recordDurationText.setVisibility(View.GONE);
            playerLayout.setVisibility(View.GONE);
            mapImage.setVisibility(View.VISIBLE);
            // The location is expected as "lat,lng". A value without exactly one comma shows the
            // error image instead of a map.
            coordinates = message.getMap().getLocation().split(",");

            // For example, "-34.6,-58.4" gives two parts and a map, while "-34.6" or "a,b,c" shows
            // the error image.
            if (coordinates.length == 2) {
                latitude = coordinates[0];
                longitude = coordinates[1];

                // parseDouble throws NumberFormatException on a non-numeric part, and nothing here
                // catches it. The parsed values print back as Java doubles ("10" becomes "10.0"),
                // and %7C is an encoded "|" that separates the marker's style, its label (the
                // encoded chat name) and its position.
                mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center="
                        + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude)
                        + "&zoom=15&size=300x300"
                        + "&maptype=roadmap&format=png&visual_refresh=true&markers=color:red%7Clabel:"
                        + Uri.encode(AppGlobals.chatName) + "%7C" + Double.parseDouble(latitude)
                        + "," + Double.parseDouble(longitude) + "&key="
                        + AppGlobals.appContext.getResources().getString(R.string.google_maps_key);

                Picasso.get().load(mapUrl).placeholder(R.drawable.placeholder_gray).error(R.drawable.errorimg).into(mapImage);
            } else {
                mapImage.setImageResource(R.drawable.errorimg);
            }

            // The click and long-press listeners are set even when the coordinates were malformed.
            mapImage.setOnClickListener(new MapOpenClickListener(this, message));

            mapImage.setOnLongClickListener(new MessageDialogLongClickListener(this, message));

        }

        LinearLayout messageLayout = itemView.findViewById(R.id.lyM);

        // The outer message layout gets its own long-press listener, separate from the ones set on
        // each media view.
        messageLayout.setOnLongClickListener(new ReplyMenuLongClickListener(this, message));

    }

    // Switches the speakerphone off while the proximity sensor is covered
    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading of exactly 0 counts as covered; any other reading turns the speakerphone back
        // on, and both branches set communication mode first.
        if (event.values[0] == 0) {
            AudioManager audio = (AudioManager) AppGlobals.appContext.getSystemService(Context.AUDIO_SERVICE);
            audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audio.setSpeakerphoneOn(false);
        } else {
            AudioManager audio = (AudioManager) AppGlobals.appContext.getSystemService(Context.AUDIO_SERVICE);
            audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audio.setSpeakerphoneOn(true);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private LinearLayout bubbleLayout;
    private TextView recordDurationText;
    private RelativeLayout videoLayout;
    private RoundedImageView videoImage;
    private RoundedImageView mapImage;
    private LinearLayout playerLayout;
    SeekBar mediaSeekBar;
    /**
     * Reassigned by each map bind and read right after the split.
     */
    String[] coordinates;
    /**
     * Points to the "voice" or "file" store, depending on the last message type bound.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    ImageView playButton;
    ImageView pauseButton;
    TextView runTimeText;
    TextView totalTimeText;
    ImageView downloadIcon;
    ProgressBar progressBar;
    AudioManager audioManager;
    RoundedImageView avatarImage;
    String fileName;
    /**
     * Static, so all holder instances share these three, and the latest map bind overwrites them.
     */
    private static String mapUrl;
    static String latitude;
    static String longitude;


    final void acquireWakeLock() {
        // A fresh lock object replaces whatever AppGlobals.wakeLock held before.
        // PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off while the proximity sensor is
        // covered, and acquire() with no timeout keeps it held until release() is called.
        AppGlobals.powerManager = (PowerManager) AppGlobals.appContext.getSystemService(Context.POWER_SERVICE);
        AppGlobals.wakeLock = AppGlobals.powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Dim/Light:");
        AppGlobals.wakeLock.acquire();
    }

    /**
     * From API 23, this returns true when the output list contains a wired headset, wired
     * headphones or a Bluetooth SCO device. Before
     * API 23, it returns true for a wired headset or a Bluetooth SCO link.
     */
    boolean isHeadsetConnected(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no matching output device the loop ends and the method returns false.
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

            for (AudioDeviceInfo device : devices) {
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
                    return true;
            }
        } else {
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn();
        }
        return false;
    }

    final void requestStoragePermission(String url) {
        // Both storage permissions are asked for in one request, and the listener receives the
        // result together with the url passed in.
        Dexter.withActivity(AppGlobals.homeActivity)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new AudioPlaybackPermissionListener(this, url)).check();
    }


}
