package ar.welnorix.plax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Tree.value;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.mediachat.Photoa;
import ar.welnorix.plax.mediachat.VideoA;

import com.devlomi.record_view.RecordView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.karumi.dexter.DexterActivity;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.meetnewpeople.chatonline.R;
import com.vincent.filepicker.activity.AudioPickActivity;
import com.vincent.filepicker.filter.entity.AudioFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import r.a.a.b_2;
import testing.Session;

/** Sending media in a one-to-one chat and opening it. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    static final b_2 AES = b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
    static String me;

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** Signs in on phone, seeds the peer (user and push token), grants the media permissions and opens the chat. */
    static Chat open(String phone, String peer) {
        return open(phone, peer, false);
    }

    /** The same, opened from the home screen (which stays below it, paused) when fromHome. */
    static Chat open(String phone, String peer, boolean fromHome) {
        me = Session.signIn(phone);
        Session.user(me, "Me", phone);
        Session.user(peer, "Peer", phone + "9");
        Map<String, Object> token = new HashMap<>();
        token.put("tokens", "token-" + peer);
        FirebaseDatabase.getInstance().getReference("Tokens").child(peer).updateChildren(token);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // as on a device, the app's files and the public folders lie on external storage
        String files = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath();
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(files.substring(0, files.indexOf("/Android/data/"))));
        // one JVM runs every test: the FileProvider roots an earlier test cached lie in that test's folders
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (fromHome) Robolectric.buildActivity(MainActivity.class).setup().pause();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Chat.class)
                .putExtra("id", peer).putExtra("name", "Peer").putExtra("ava", "no").putExtra("phone", phone + "9");
        Chat chat = Robolectric.buildActivity(Chat.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return chat;
    }

    /** The owner's stored copy of the message that has field (the first one found). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> stored(String owner, String other, String field) {
        Object all = value("Chats/" + owner + "/" + other + "/messages");
        if (all instanceof Map) for (Object m : ((Map<String, Object>) all).values()) if (((Map<String, Object>) m).containsKey(field)) return (Map<String, Object>) m;
        return null;
    }

    /** A sent message: both copies hold the same field, whose (decrypted) value is returned; the peer's chat list shows label. */
    static String sent(String peer, String field, String label) {
        Map<String, Object> mine = stored(me, peer, field), theirs = stored(peer, me, field);
        assertNotNull(field, mine);
        assertNotNull(field, theirs);
        assertEquals(mine.get(field), theirs.get(field));
        assertEquals("\u2714", theirs.get("statue"));
        assertEquals(label, AES.b((String) value("Chats/" + peer + "/" + me + "/lastmessage")));
        return AES.b((String) mine.get(field));
    }

    /** The file the Storage stand-in keeps for a download url, which must lie in the folder. */
    static File inStorage(String url, String folder) {
        File file = new File(Uri.parse(url).getPath());
        assertTrue(url, file.isFile() && file.getPath().contains("firebase-storage/" + folder));
        return file;
    }

    /** The bottom row of the list: ".." while its spinner shows, "X" with its retry icon, else "sent". */
    static String bottomRow(Chat chat) {
        View row = rows(chat).getChildAt(0);
        if (row.findViewById(R.id.sending).getVisibility() == View.VISIBLE) return "..";
        return row.findViewById(R.id.retry).getVisibility() == View.VISIBLE ? "X" : "sent";
    }

    /** The message list, laid out on a tall screen (the newest row first). */
    static RecyclerView rows(Chat chat) {
        RecyclerView list = chat.findViewById(R.id.messagesList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Whether view or a view inside it shows text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++)
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    static File file(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Opens the attach sheet and taps item. */
    static void attach(Chat chat, int item) {
        chat.findViewById(R.id.attachButton).performClick();
        chat.attachDialog.findViewById(item).performClick();
    }

    /** Taps item, runs the picker it starts (which returns what the host handed it) and gives its answer to the chat. */
    static void pickWith(Chat chat, int item) {
        attach(chat, item);
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        Activity picker;
        try {
            picker = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent).create().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        shadowOf(chat).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The user refuses what Dexter asks: the Dexter screen the app started hears the refusal. */
    static void refuse() {
        answer(PackageManager.PERMISSION_DENIED);
    }

    /** The user answers what Dexter asks with result: the Dexter screen the app started hears it. */
    public static void answer(int result) {
        Intent next;
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(DexterActivity.class.getName()));
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, next).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    static long clock = System.currentTimeMillis();

    /** A message the peer sent, in my copy of the chat as the app stores it (fields: key, value, ...); returns its id. */
    static String receive(String peer, String type, Object... fields) {
        long time = ++clock;
        String id = peer + "_" + me + "_" + time;
        Map<String, Object> m = new HashMap<>();
        m.put("time", time);
        m.put("messId", id);
        m.put("react", "no");
        m.put("avatar", AES.d("no"));
        m.put("chat", true);
        m.put("seen", true);
        m.put("type", type);
        m.put("deleted", false);
        m.put("statue", "\u2714");
        m.put("reply", AES.d(""));
        m.put("forw", false);
        m.put("call", false);
        m.put("from", peer);
        for (int i = 0; i < fields.length; i += 2) m.put((String) fields[i], fields[i + 1]);
        FirebaseDatabase.getInstance().getReference("Chats").child(me).child(peer).child("messages").child(id).updateChildren(m);
        ShadowLooper.idleMainLooper();
        return id;
    }

    /** What the peer uploaded: the Storage stand-in's download url of bytes stored at path. */
    static String uploaded(String path, byte[] bytes) {
        com.google.firebase.storage.k_2 ref = FirebaseStorage.getInstance().getReference().child(path);
        ref.putBytes(bytes);
        return String.valueOf(ref.getDownloadUrl().getResult());
    }

    /** Taps the view id in the newest row that shows one. */
    static void tap(Chat chat, int id) {
        RecyclerView list = rows(chat);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                v.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows " + chat.getResources().getResourceEntryName(id));
    }

    static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the downloader's background thread, then runs what it posted. */
    static void downloaded(File file) throws InterruptedException {
        for (int i = 0; i < 250 && !file.isFile(); i++) Thread.sleep(20);
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        assertTrue(file.getPath(), file.isFile());
    }

    @Test
    public void sendsAnImageFromTheGallery() throws Exception {
        Chat chat = open("+15550801", "peer-img");
        attach(chat, R.id.attachGallery);
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        assertEquals("..", bottomRow(chat));
        ShadowLooper.idleMainLooper();
        inStorage(sent("peer-img", "linkI", "Image"), "Message/" + me + "/Images/");
        assertEquals("sent", bottomRow(chat));
    }

    @Test
    public void sendsADocument() throws Exception {
        Chat chat = open("+15550802", "peer-doc");
        File doc = file("report.pdf", 10);
        ArrayList<MediaFile> files = new ArrayList<>();
        files.add(new MediaFile(Uri.fromFile(doc), "report.pdf", "application/pdf"));
        FilePickerActivity.returnFiles(files);
        pickWith(chat, R.id.attachFile);
        assertEquals("..", bottomRow(chat));
        ShadowLooper.idleMainLooper();
        inStorage(sent("peer-doc", "linkF", "File report.pdf"), "Message/" + me + "/Files/");
        assertEquals("report.pdf", stored("peer-doc", me, "linkF").get("filename"));
        assertEquals("sent", bottomRow(chat));
        // two more picked at once before storage is allowed: one request, and each is sent
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        files.set(0, new MediaFile(Uri.fromFile(file("a.txt", 1)), "a.txt", "text/plain"));
        files.add(new MediaFile(Uri.fromFile(file("b.txt", 2)), "b.txt", "text/plain"));
        FilePickerActivity.returnFiles(files);
        pickWith(chat, R.id.attachFile);
        answer(PackageManager.PERMISSION_GRANTED);
        Set<Object> names = new HashSet<>();
        for (Object m : ((Map<String, Object>) value("Chats/peer-doc/" + me + "/messages")).values()) names.add(((Map<String, Object>) m).get("filename"));
        assertEquals(Set.of("report.pdf", "a.txt", "b.txt"), names);
        assertEquals("sent", bottomRow(chat));
    }

    @Test
    public void sendsAnAudioFile() throws Exception {
        Chat chat = open("+15550803", "peer-audio");
        File song = file("song.mp3", 20);
        ArrayList<AudioFile> files = new ArrayList<>();
        files.add(new AudioFile(song.getPath(), 61000));
        files.add(new AudioFile(song.getPath(), 5000));
        AudioPickActivity.returnFiles(files);
        pickWith(chat, R.id.attachAudio);
        assertEquals("..", bottomRow(chat));
        ShadowLooper.idleMainLooper();
        inStorage(sent("peer-audio", "linkV", "Voice 00:05"), "Message/" + me + "/Audio/");
        // two files picked at once: two messages, each with its own length
        Set<Object> durations = new HashSet<>();
        for (Object m : ((Map<String, Object>) value("Chats/peer-audio/" + me + "/messages")).values()) durations.add(((Map<String, Object>) m).get("duration"));
        assertEquals(Set.of("01:01", "00:05"), durations);
        assertEquals("sent", bottomRow(chat));
    }

    @Test
    public void sendsTheCurrentLocation() {
        Chat chat = open("+15550804", "peer-map");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        here.setTime(1);
        shadowOf((LocationManager) chat.getSystemService(Activity.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        attach(chat, R.id.attachLocation);
        assertEquals("..", bottomRow(chat));
        ShadowLooper.idleMainLooper();
        assertEquals("48.85,2.35", sent("peer-map", "location", chat.getString(R.string.map_location)));
        assertEquals("sent", bottomRow(chat));
    }

    @Test
    public void sendsARecordedVoiceMessage() throws Exception {
        Chat chat = open("+15550806", "peer-voice");
        RecordView record = chat.findViewById(R.id.recordView);
        record.startRecording();
        Files.write(chat.audioFile.toPath(), new byte[]{4, 5});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.finishRecording();
        assertEquals("..", bottomRow(chat));
        ShadowLooper.idleMainLooper();
        inStorage(sent("peer-voice", "linkV", "Voice 00:02"), "Message/" + me + "/Audio/");
        assertEquals("sent", bottomRow(chat));
    }

    @Test
    public void sendsAVideoWithItsThumbnailAndDuration() throws Exception {
        Chat chat = open("+15550807", "peer-video");
        File clip = file("clip.mp4", 30);
        // the device's gallery app
        ComponentName app = new ComponentName("org.example.gallery", "org.example.gallery.Pick");
        shadowOf(chat.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addAction(Intent.ACTION_PICK);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        shadowOf(chat.getPackageManager()).addIntentFilterForActivity(app, filter);
        attach(chat, R.id.attachVideo);
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the picker copies the video into the app's folder in the background
        File[] copies = {};
        for (int i = 0; i < 250 && (copies.length == 0 || copies[0].length() < 30); i++) {
            Thread.sleep(20);
            copies = chat.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles(File::isFile);
        }
        // the device's video decoder: a 64x48 clip of 75 s whose middle frame makes the thumbnail
        String copy = copies[0].getPath();
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "75000");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addFrame(copy, 37500000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 250 && stored(me, "peer-video", "linkVideo") == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        inStorage(sent("peer-video", "linkVideo", "Video 01:15"), "Message/" + me + "/Video/");
        Map<String, Object> video = stored("peer-video", me, "linkVideo");
        assertEquals("01:15", video.get("duration"));
        inStorage((String) video.get("thumb"), "Message/" + me + "/Video/Thumb/");
        assertEquals("sent", bottomRow(chat));
    }

    @Test
    public void sendsASticker() {
        Chat chat = open("+15550808", "peer-sticker");
        chat.findViewById(R.id.stickerButton).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView stickers = chat.callHandler.getDialog().findViewById(R.id.rvEmoji);
        stickers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        stickers.layout(0, 0, 1080, 2000);
        stickers.getChildAt(0).performClick();
        assertEquals("..", bottomRow(chat));
        ShadowLooper.idleMainLooper();
        assertTrue(inStorage(sent("peer-sticker", "linkI", "Sticker"), "Message/" + me + "/Images/").getName().endsWith(".png"));
        assertEquals("sent", bottomRow(chat));
    }

    /** The picked image, then document, is gone when it is uploaded: the bubble shows X; once it is back, Resend in the message menu sends it. */
    @Test
    public void failedUploadShowsXAndResends() throws Exception {
        Chat chat = open("+15550809", "peer-fail");
        File photo = picture(), doc = new File(chat.getCacheDir(), "notes.txt");
        File away = new File(photo.getPath() + ".away");
        assertTrue(photo.renameTo(away));
        attach(chat, R.id.attachGallery);
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
        assertEquals("X", bottomRow(chat));
        assertTrue(away.renameTo(photo));
        longPressBottom(chat, R.id.image);
        ShadowDialog.getLatestDialog().findViewById(R.id.resendM).performClick();
        ShadowLooper.idleMainLooper();
        inStorage(sent("peer-fail", "linkI", "Image"), "Message/" + me + "/Images/");
        assertEquals("sent", bottomRow(chat));

        ArrayList<MediaFile> files = new ArrayList<>();
        files.add(new MediaFile(Uri.fromFile(doc), "notes.txt", "text/plain"));
        FilePickerActivity.returnFiles(files);
        pickWith(chat, R.id.attachFile);
        ShadowLooper.idleMainLooper();
        assertEquals("X", bottomRow(chat));
        assertEquals(null, stored(me, "peer-fail", "linkF"));
        Files.write(doc.toPath(), new byte[]{7});
        longPressBottom(chat, R.id.bubblely);
        ShadowDialog.getLatestDialog().findViewById(R.id.resendM).performClick();
        ShadowLooper.idleMainLooper();
        inStorage(sent("peer-fail", "linkF", "File notes.txt"), "Message/" + me + "/Files/");
        assertEquals("sent", bottomRow(chat));
    }

    /** Long-presses the view id of the bottom row. */
    static void longPressBottom(Chat chat, int id) {
        rows(chat).getChildAt(0).findViewById(id).performLongClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensImagesVideosMapsAndLinks() throws Exception {
        Chat chat = open("+15550811", "peer-open");
        String image = uploaded("Message/peer-open/Images/p.jpg", new byte[]{1});
        String imageId = receive("peer-open", "image", "linkI", AES.d(image));
        tap(chat, R.id.image);
        Intent photo = next();
        assertEquals(Photoa.class.getName(), photo.getComponent().getClassName());
        assertEquals(image, photo.getStringExtra("url"));
        assertEquals(imageId, photo.getStringExtra("Mid"));
        assertEquals("peer-open", photo.getStringExtra("from"));

        String video = uploaded("Message/peer-open/Video/v.mp4", new byte[]{2});
        String videoId = receive("peer-open", "video", "linkVideo", AES.d(video), "thumb", image, "duration", "00:05");
        tap(chat, R.id.image);
        Intent player = next();
        assertEquals(VideoA.class.getName(), player.getComponent().getClassName());
        assertEquals(video, player.getStringExtra("url"));
        assertEquals("00:05", player.getStringExtra("duration"));
        assertEquals(videoId, player.getStringExtra("Mid"));

        receive("peer-open", "map", "location", AES.d("48.85,2.35"));
        tap(chat, R.id.map);
        Intent place = next();
        assertEquals(ar.welnorix.plax.Map.class.getName(), place.getComponent().getClassName());
        ar.welnorix.plax.Map map = Robolectric.buildActivity(ar.welnorix.plax.Map.class, place).setup().get();
        map.findViewById(R.id.openMap).performClick();
        assertEquals(Uri.parse("geo:48.85,2.35?q=48.85,2.35"), shadowOf(map).getNextStartedActivity().getData());

        receive("peer-open", "text", "message", AES.d("see www.example.com"));
        TextView text = rows(chat).getChildAt(0).findViewById(R.id.messageText);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Intent browser = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("http://www.example.com"), browser.getData());
    }

    @Test
    public void savesAndSharesAnImageAndAVideo() throws Exception {
        Chat chat = open("+15550812", "peer-save");
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Chat");
        pictures.getParentFile().mkdirs();
        Intent open = new Intent(chat, Photoa.class).putExtra("url", uploaded("Message/peer-save/Images/p.jpg", new byte[]{1}))
                .putExtra("from", "peer-save").putExtra("Mid", "m1").putExtra("ava", "no").putExtra("name", "Peer");
        Photoa photo = Robolectric.buildActivity(Photoa.class, open).setup().get();
        photo.findViewById(R.id.download).performClick();
        downloaded(new File(pictures, me + "peer-save" + "m1.png"));
        assertEquals(photo.getString(R.string.downloadcomplete), ShadowToast.getTextOfLatestToast());
        photo.findViewById(R.id.share).performClick();
        Intent shared = shadowOf(photo).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));

        open = new Intent(chat, VideoA.class).putExtra("url", uploaded("Message/peer-save/Video/v.mp4", new byte[]{2}))
                .putExtra("from", "peer-save").putExtra("Mid", "m2").putExtra("ava", "no").putExtra("name", "Peer").putExtra("duration", "00:05");
        VideoA video = Robolectric.buildActivity(VideoA.class, open).setup().get();
        video.findViewById(R.id.share).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(video.getString(R.string.download), ShadowToast.getTextOfLatestToast());
        video.findViewById(R.id.download).performClick();
        File saved = new File(pictures, me + "peer-save" + "m2.mp4");
        downloaded(saved);
        video.findViewById(R.id.share).performClick();
        ShadowLooper.idleMainLooper();
        shared = shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", shared.getType());
        assertEquals(FileProvider.getUriForFile(video, video.getPackageName() + ".provider", saved), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void playsAVoiceMessage() throws Exception {
        Chat chat = open("+15550813", "peer-play");
        String voice = uploaded("Message/peer-play/Audio/a.m4a", new byte[]{3});
        receive("peer-play", "voice", "linkV", AES.d(voice), "duration", "00:02");
        tap(chat, R.id.play);
        File notes = new File(Environment.getExternalStorageDirectory(), "Chat/VoiceNotes");
        java.io.FileFilter done = f -> !f.getName().endsWith(".part");
        for (int i = 0; i < 250 && (notes.listFiles(done) == null || notes.listFiles(done).length == 0); i++) Thread.sleep(20);
        downloaded(notes.listFiles(done)[0]);
        String path = chat.getSharedPreferences("voice", 0).getString("voice_" + voice, null);
        assertEquals(notes.listFiles(done)[0].getPath(), path);
        assertEquals(View.VISIBLE, rows(chat).getChildAt(0).findViewById(R.id.pause).getVisibility());
        assertEquals(1, AppGlobals.chatRooms.size());
    }

    @Test
    public void downloadsAFile() throws Exception {
        Chat chat = open("+15550814", "peer-file");
        String doc = uploaded("Message/peer-file/Files/report.pdf", new byte[]{4, 4});
        receive("peer-file", "file", "linkF", AES.d(doc), "filename", "report.pdf");
        tap(chat, R.id.playV);
        File saved = new File(Environment.getExternalStorageDirectory(), "Chat/Files/report.pdf");
        downloaded(saved);
        assertEquals(2, saved.length());
        assertEquals(chat.getString(R.string.downloadcomplete), ShadowToast.getTextOfLatestToast());
        assertEquals(saved.getPath(), chat.getSharedPreferences("file", 0).getString("file_" + doc, null));
    }

    @Test
    public void deniedPermissionShowsAccPerAndSendsNothing() {
        Chat chat = open("+15550805", "peer-deny");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        attach(chat, R.id.attachLocation);
        refuse();
        assertEquals(chat.getString(R.string.acc_per), ShadowToast.getTextOfLatestToast());
        assertEquals(null, value("Chats/" + me + "/peer-deny/messages"));
    }
}
