/*
 * Binds one chat message to its row: the reply preview, forward and call badges, reaction icon,
 * time with status and send-state indicators, then one media area chosen by message type (voice,
 * file, video or map) with its click and long-click listeners. The holder also listens to the
 * proximity sensor, turning the speakerphone off when something is near and on otherwise; the
 * attach-state listener for this is added on the first bind only. Helpers acquire a proximity wake
 * lock, detect a headset and request storage permissions before a download. Some bound values go
 * to shared globals or static fields.
 */
package ar.welnorix.plax.holders;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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
import android.view.ViewGroup;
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
import com.squareup.picasso.RequestCreator;
import com.stfalcon.chatkit.link.AutoLinkTextView;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.text.SimpleDateFormat;
import java.util.Date;

import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

/**
 * b() is the bind entry point for each MessageImpl; it calls the base b() first and then
 * configures the row's own views.
 */
public class MessageViewHolder extends MessageHolders.c_2<MessageImpl> implements SensorEventListener
{

    /**
     * Reassigned on each voice or file bind, to the voice or file preference store respectively;
     * the package-visible editor is taken from that same store.
     */
    private SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;


    private ImageView filePlayView;

    //common (voice/file)
    LinearLayout replyLayout;

    private AutoLinkTextView replyText;

    private LinearLayout playerLayout;

    String displayName;
    // Tag (message id) of the voice row last tapped; the player registered for it is kept playing.
    String downloadTag;
    //voice
    ImageView playButton;
    ImageView pauseButton;
    ProgressBar waitProgress;
    SeekBar seekBar;
    TextView runTimeView;
    TextView totalTimeView;
    //file
    String caption;


    ImageView forwardButton;
    ImageView callButton;

    //video
    private RelativeLayout videoLayout;

    private RoundedImageView imageView;

    /**
     * Parts of the last bound map message's coordinates after splitting on commas.
     */
    String[] coordinates;
private RoundedImageView mapView;
    /**
     * Static, so all holders share these; they hold the values from the most recently bound map
     * message that had two coordinate parts.
     */
    static String latitude;
    static String longitude;
    private static String mapUrl;
    private ImageView retryButton;
    private ProgressBar sendingProgress;


    public MessageViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * Creates a proximity wake lock, which turns the screen off while the sensor reports something
     * near. It stores the lock and the power manager in AppGlobals and acquires the lock with no
     * timeout, so it stays held until released. Each call replaces the shared reference.
     */
    final void acquireWakeLock() {
        AppGlobals.powerManager = (PowerManager) AppGlobals.appContext.getSystemService(Context.POWER_SERVICE);
        AppGlobals.wakeLock = AppGlobals.powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Dim/Light:");
        AppGlobals.wakeLock.acquire();
    }

    /**
     * On API 23 and later it scans the current output devices for wired headphones, a wired
     * headset or Bluetooth SCO. Older releases fall back to the AudioManager wired-headset and SCO
     * flags. A Bluetooth A2DP-only device does not count.
     */
    boolean isHeadsetConnected(Context context) {
        //This will return true if Wired and BLUETOOTH Headset connected
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            AudioDeviceInfo[] devices = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

            for(AudioDeviceInfo device:devices){
                if(device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO){
                    return true;
                }
            }
            return false;
        }
        else
        {
            return am.isWiredHeadsetOn() || am.isBluetoothScoOn();
        }

    }

    /**
     * Created lazily on the first bind of this holder and reused on later binds.
     */
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    AudioManager audioManager;

    /**
     * Asks for storage read and write permissions; the result, together with directoryPath, goes
     * to OutgoingAudioPlaybackPermissionListener.
     */
    final void requestDownloadPermission(String directoryPath) {



        Dexter.withActivity(AppGlobals.homeActivity)
                .withPermissions(
                        WRITE_EXTERNAL_STORAGE,
                        READ_EXTERNAL_STORAGE)
                .withListener(new OutgoingAudioPlaybackPermissionListener(this, directoryPath)).check();
    }



    /**
     * Order matters: the reply preview, badges and indicators are set before the type-specific
     * block. That block starts from hidden player, video, map and file-download views and then
     * shows only the ones for this type.
     */
    @Override
    public void b(final MessageImpl message) {
        super.b(message);
        replyLayout = itemView.findViewById(R.id.replyb);


        replyText = itemView.findViewById(R.id.replytext);


        replyLayout.setOnLongClickListener(new LongPressMenuListener(this, message));

        // A null reply text makes isEmpty() throw, and the catch hides the reply block, so null,
        // empty and deleted replies all end with no reply preview.
        try {
            if (message.getReplyText().isEmpty() || message.isDeleted()) {
                replyLayout.setVisibility(View.GONE);
            } else {
                replyLayout.setVisibility(View.VISIBLE);


                // Phone numbers, URLs and email addresses in the reply become clickable links, all
                // drawn in white, including their pressed state; taps go to ChatLinkHandler.
                replyText.a(com.stfalcon.chatkit.link.b_2.MODE_PHONE, com.stfalcon.chatkit.link.b_2.MODE_URL, com.stfalcon.chatkit.link.b_2.MODE_EMAIL);
                replyText.l();
                replyText.setPhoneModeColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
                replyText.setUrlModeColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
                replyText.setEmailModeColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
                replyText.setSelectedStateColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));


                if (message.getReplyText() != null) {
                    replyText.setAutoLinkText(message.getReplyText());
                    replyText.setAutoLinkOnClickListener(new ChatLinkHandler(this));

                }

            }
        } catch (NullPointerException e) {
            replyLayout.setVisibility(View.GONE);
        }

        forwardButton = itemView.findViewById(R.id.forward);
        callButton = itemView.findViewById(R.id.call);
        // Deleted messages hide both badges regardless of the call and forwarded flags.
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
            sensorManager = (SensorManager) AppGlobals.appContext.getSystemService(Context.SENSOR_SERVICE);
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            itemView.addOnAttachStateChangeListener(new ProximityAttachListener(sensorManager, proximitySensor, this));
        }

        //reaction verification
        ImageView reactButton = itemView.findViewById(R.id.react);
        // The icon is shown for any message that is not deleted; the reaction switch below can
        // then override both its visibility and its image.
        if (message.isDeleted()) {
            reactButton.setVisibility(View.GONE);
        } else {
            reactButton.setVisibility(View.VISIBLE);
        }
        String reaction = message.getReaction();
        // Each named reaction shows its drawable, even on a deleted message; no hides the icon;
        // any other value keeps the visibility set above. A null reaction throws
        // NullPointerException, because a switch on a String dereferences it.
        switch (reaction) {
            case "funny":
                reactButton.setVisibility(View.VISIBLE);
                reactButton.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.funny));
                break;
            case "love":
                reactButton.setVisibility(View.VISIBLE);
                reactButton.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.love));

                break;
            case "sad":
                reactButton.setVisibility(View.VISIBLE);
                reactButton.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.sad));

                break;
            case "angry":
                reactButton.setVisibility(View.VISIBLE);
                reactButton.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.angry));

                break;
            case "like":
                reactButton.setVisibility(View.VISIBLE);
                reactButton.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.like));
                break;
            case "no":
                reactButton.setVisibility(View.GONE);

                reactButton.setImageDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.emoji_blue));

                break;

        }

        Date date = message.getDate();
        // 12-hour time with an AM/PM marker, for example 09:05 PM. With a status the text becomes
        // ' 09:05 PM (X)'; without one it gets two leading spaces.
        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm aa");
        String strDate = sdfTime.format(date);
        if (!message.hasStatus()) {
            w.setText("  " + strDate);
        } else {
            w.setText(" " + strDate + " " + "(" + message.getStatus() + ")");
        }
        w.setTextSize(10);

        final TextView durationView = itemView.findViewById(R.id.recordduration);

        filePlayView = itemView.findViewById(R.id.playV);

        retryButton = itemView.findViewById(R.id.retry);
        sendingProgress = itemView.findViewById(R.id.sending);

        // Status X shows the retry button, .. shows the sending spinner, and any other status
        // hides both; a null status throws here.
        if (message.getStatus().equals("X")) {
            retryButton.setVisibility(View.VISIBLE);
            sendingProgress.setVisibility(View.GONE);
        } else if (message.getStatus().equals("..")) {
            retryButton.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.GONE);
        }

        LinearLayout bubbleLayout = itemView.findViewById(R.id.bubblely);
        filePlayView.setVisibility(View.GONE);
        playerLayout = itemView.findViewById(R.id.playerFull);
        videoLayout = itemView.findViewById(R.id.videoView);
        imageView = itemView.findViewById(com.karumi.dexter.R.id.image);   mapView = itemView.findViewById(R.id.map);
        videoLayout.setVisibility(View.GONE);
        playerLayout.setVisibility(View.GONE);


        filePlayView.setImageResource(R.drawable.download_w);


        mapView.setVisibility(View.GONE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        AppGlobals.homeActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Images and maps are 68% of the screen width, with a height of 0.6 times that width, both
        // rounded. For example, a 1080-pixel screen gives 734.4 -> 734 wide and 440.4 -> 440 high.
        double widthI = displaymetrics.widthPixels * 0.68;
        int width = (int) Math.round(widthI);
        double heightI = width * 0.6;
        int height = (int) Math.round(heightI);
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;


        mapView.getLayoutParams().width = width;
        mapView.getLayoutParams().height = height;

        // Voice messages hide the text bubble and show the player with its total duration;
        // playback starts from OutgoingVoicePlayClickListener.
        if (message.getType().equals("voice")) {


            playerLayout.setOnLongClickListener(new LongPressMenuListenerAlt(this, message));

            mapView.setVisibility(View.GONE);
            bubbleLayout.setVisibility(View.GONE);
            // Every voice bind overwrites this global, so it holds the URL of the last bound voice
            // row, not necessarily the one tapped.
            AppGlobals.voiceUrl = message.getVoice().getUrl();
            bubbleLayout.setBackgroundResource(0);

            playButton = itemView.findViewById(R.id.play);
            pauseButton = itemView.findViewById(R.id.pause);
            waitProgress = itemView.findViewById(R.id.wait);
            seekBar = itemView.findViewById(R.id.media_seekbar);
            runTimeView = itemView.findViewById(R.id.run_time);
            totalTimeView = itemView.findViewById(R.id.total_time);


            filePlayView.setVisibility(View.GONE);
            playerLayout.setVisibility(View.VISIBLE);
            durationView.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);

            totalTimeView.setText(message.getVoice().getDuration());

            // The tag carries the message id for click handlers that read it from the view.
            playButton.setTag(message.getMessageId());

            waitProgress.setVisibility(View.GONE);

            preferences = AppGlobals.appContext.getSharedPreferences("voice", Context.MODE_PRIVATE);
            preferencesEditor = preferences.edit();


            // The play button is not focusable, so a single tap fires its click instead of first
            // taking focus.
            playButton.setFocusableInTouchMode(false);
            playButton.setFocusable(false);


            pauseButton.setOnClickListener(new EmptyClickListener(this));

            playButton.setOnClickListener(new OutgoingVoicePlayClickListener(this, message));
        } else if (message.getType().equals("file")) {

           // File messages show the outgoing bubble with a download icon and the shortened file
           // name in the duration view.
           mapView.setVisibility(View.GONE);
            bubbleLayout.setVisibility(View.VISIBLE);
            // setBackground exists only from API 16, so older releases use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                bubbleLayout.setBackgroundDrawable(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.shape_outcoming_message));
            } else {
                bubbleLayout.setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.shape_outcoming_message));
            }

            playerLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            filePlayView.setVisibility(View.VISIBLE);

            String fileName = message.getFile().getName();
            try {
                // Names over 30 characters are cut to their first 20 plus ..., so a 35-character
                // name becomes 23 characters. A null name throws and is caught, leaving the name
                // null.
                if (fileName.length() > 30) {
                    fileName = fileName.substring(0, 20) + "...";
                }
            } catch (NullPointerException e) {
            }

            durationView.setVisibility(View.VISIBLE);
            durationView.setText(fileName);
            durationView.setTextSize(13);

            LinearLayout filePlayLayout = itemView.findViewById(R.id.lyV);

            // The download row wraps its content so the name sets its width; requestLayout applies
            // the change.
            filePlayLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            filePlayLayout.requestLayout();

            filePlayView = itemView.findViewById(R.id.playV);
            preferences = AppGlobals.appContext.getSharedPreferences("file", Context.MODE_PRIVATE);
            preferencesEditor = preferences.edit();


            filePlayView.setImageResource(R.drawable.download_w);

            filePlayView.setOnClickListener(new DownloadClickListener(this, message));

            bubbleLayout.setOnLongClickListener(new OutcomeMenuLongClickListener(this, message));
        } else if (message.getType().equals("video")) {

            mapView.setVisibility(View.GONE);
            // Video messages show the video area, and Picasso loads the video URL into the image
            // view, with a gray placeholder while loading and an error image on failure.
            bubbleLayout.setVisibility(View.GONE);
            bubbleLayout.setBackgroundResource(0);
            playerLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            filePlayView.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);

            RequestCreator requestCreator = Picasso.get().load(message.getVideo().getUrl());

            requestCreator.placeholder(R.drawable.placeholder_gray);
            requestCreator.error(R.drawable.errorimg);
            requestCreator.into(imageView);


            imageView.setOnClickListener(new VideoClickListener(this, message));
            imageView.setOnLongClickListener(new OutcomeMenuLongClickListenerAlt(this, message));

        }else if(message.getType().equals("map"))
        {

            videoLayout.setVisibility(View.GONE);
            bubbleLayout.setVisibility(View.GONE);
            filePlayView.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
            playerLayout.setVisibility(View.GONE);

            mapView.setVisibility(View.VISIBLE);

            // Coordinates are expected as "lat,lng", for example "40.4,-3.7". A value without
            // exactly one comma shows the error image instead of a map. Text that isn't a number
            // throws NumberFormatException.
            String lt_ln = message.getLocation().getCoordinates();
            coordinates = lt_ln.split(",");

            if (coordinates.length == 2) {
                latitude = coordinates[0];
                longitude = coordinates[1];

                // Static Maps request centred on the parsed coordinates at zoom 15, as a 300x300
                // PNG, with one red marker labelled by the encoded you string; %7C is the encoded
                // | separator. Parsing also normalises the text, so ' -3.70' becomes -3.7.
                mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude) + "&zoom=15&size=300x300&maptype=roadmap&format=png&visual_refresh=true&markers=color:red%7Clabel:"  + Uri.encode(AppGlobals.appContext.getResources().getString(R.string.you)) + "%7C" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude) + "&key=" + AppGlobals.appContext.getResources().getString(R.string.google_maps_key);

                RequestCreator requestCreator = Picasso.get().load(mapUrl);

                requestCreator.placeholder(R.drawable.placeholder_gray);
                requestCreator.error(R.drawable.errorimg);
                requestCreator.into(mapView);
            } else {
                mapView.setImageResource(R.drawable.errorimg);
            }

            // Both listeners are attached even when the coordinates were malformed and only the
            // error image is shown.
            mapView.setOnClickListener(new LocationClickListener(this, message));
            mapView.setOnLongClickListener(new LocationLongClickListener(this, message));

        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        AudioManager am;
        // A reading of 0 means an object is near the sensor, as when the phone is at the ear, and
        // the speakerphone is switched off; any other reading switches it back on.
        if (event.values[0] == 0) {
            am = (AudioManager) AppGlobals.appContext.getSystemService(Context.AUDIO_SERVICE);
            am.setMode(AudioManager.STREAM_MUSIC);
            am.setSpeakerphoneOn(false);
        } else {
            am = (AudioManager) AppGlobals.appContext.getSystemService(Context.AUDIO_SERVICE);
            am.setMode(AudioManager.STREAM_MUSIC);
            am.setSpeakerphoneOn(true);
        }
    }

    /**
     * Accuracy changes need no handling.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
