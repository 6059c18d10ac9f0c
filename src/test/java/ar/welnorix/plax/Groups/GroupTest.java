package ar.welnorix.plax.Groups;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ar.welnorix.plax.ChatMediaTest;
import ar.welnorix.plax.global.AppGlobals;

import com.devlomi.record_view.RecordView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import testing.Session;

import static ar.welnorix.plax.Groups.AddGroupTest.value;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The group screen: sending text and media, members' messages arriving, being removed. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    final r.a.a.b_2 cipher = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
    public static String me;

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** Signs in on phone, seeds the group gid of me and members gid-a, gid-b as AddGroup leaves it (admin: me), opens it. */
    public static Group open(String phone, String gid) {
        return open(phone, gid, true);
    }

    public static Group open(String phone, String gid, boolean admin) {
        me = Session.signIn(phone);
        Session.user(me, "Me", phone);
        Session.user(gid + "-a", "Ann", phone + "1");
        Session.user(gid + "-b", "Bob", phone + "2");
        Map<String, Object> group = new HashMap<>();
        group.put("name", "Friends");
        group.put("id", gid);
        group.put("avatar", r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]).d("no"));
        group.put("users", Arrays.asList(gid + "-a", gid + "-b", me));
        group.put("admins", Arrays.asList(admin ? me : gid + "-a"));
        FirebaseDatabase.getInstance().getReference("Groups").child(gid).updateChildren(group);
        // from the home screen, which goes to the background as the group opens
        Robolectric.buildActivity(ar.welnorix.plax.MainActivity.class).setup().pause();
        for (String u : new String[]{me, gid + "-a", gid + "-b"})
            FirebaseDatabase.getInstance().getReference("Users").child(u).child("Groups").child(gid).updateChildren(Map.of("name", "Friends", "id", gid));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Group.class).putExtra("id", gid).putExtra("name", "Friends").putExtra("ava", "no");
        Group screen = Robolectric.buildActivity(Group.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The stored messages of the group, by key. */
    static Map<String, Object> messages(String gid) {
        return (Map<String, Object>) value("Groups/" + gid + "/messages");
    }

    @Test
    public void sendsText() {
        Group group = open("+15550310", "g-text");
        ((EditText) group.findViewById(R.id.messageInput)).setText("Hello all");
        group.findViewById(R.id.sendButton).performClick();
        ShadowLooper.idleMainLooper();
        Map<String, Object> sent = (Map<String, Object>) messages("g-text").values().iterator().next();
        assertEquals("Hello all", cipher.b((String) sent.get("message")));
        assertEquals(me, sent.get("from"));
        assertEquals(sent.get("message"), value("Groups/g-text/lastmessage"));
        for (String u : new String[]{me, "g-text-a", "g-text-b"})
            assertEquals(sent.get("message"), value("Users/" + u + "/Groups/g-text/lastmessage"));
        assertTrue(shows(group.findViewById(R.id.messagesList), "Hello all"));
        // no reply block over a message that answers none
        ViewGroup list = group.findViewById(R.id.messagesList);
        int bubbles = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View reply = list.getChildAt(i).findViewById(R.id.replyb);
            if (reply == null) continue;
            bubbles++;
            assertEquals(View.GONE, reply.getVisibility());
        }
        assertEquals(1, bubbles);
    }

    @Test
    public void sendsMedia() throws Exception {
        Group group = open("+15550320", "g-media");
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // image: the gallery picker hands back a picture
        group.findViewById(R.id.attachButton).performClick();
        group.dialog.findViewById(R.id.attachGallery).performClick();
        Intent picker = shadowOf(group).getNextStartedActivityForResult().intent;
        shadowOf(group).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
        // video: the video picker hands back a clip no frame can be read from
        File clip = File.createTempFile("pick", ".mp4");
        group.findViewById(R.id.attachButton).performClick();
        group.dialog.findViewById(R.id.attachVideo).performClick();
        picker = shadowOf(group).getNextStartedActivityForResult().intent;
        shadowOf(group).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        ShadowLooper.idleMainLooper();
        // file: the file picker returns two documents before storage is allowed; one request covers both
        ArrayList<MediaFile> docs = new ArrayList<>();
        docs.add(new MediaFile(Uri.fromFile(file), "report.pdf", "application/pdf"));
        docs.add(new MediaFile(Uri.fromFile(clip), "notes.txt", "text/plain"));
        FilePickerActivity.returnFiles(docs);
        returnFrom(group, R.id.attachFile, FilePickerActivity.class);
        ChatMediaTest.answer(PackageManager.PERMISSION_GRANTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // audio: the audio picker returns a file
        ArrayList<AudioFile> audio = new ArrayList<>();
        audio.add(new AudioFile(file.getPath(), 61000));
        AudioPickActivity.returnFiles(audio);
        returnFrom(group, R.id.attachAudio, AudioPickActivity.class);
        // location: the device knows where it is
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        here.setTime(1);
        shadowOf((LocationManager) group.getSystemService(Activity.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        group.findViewById(R.id.attachButton).performClick();
        group.dialog.findViewById(R.id.attachLocation).performClick();
        ShadowLooper.idleMainLooper();
        // voice: the microphone fills the recorder's file for two seconds
        RecordView record = group.findViewById(R.id.recordView);
        record.startRecording();
        Files.write(group.tempFile.toPath(), new byte[]{4, 5});
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.finishRecording();
        ShadowLooper.idleMainLooper();

        Map<String, String> got = new HashMap<>();
        for (Object m : messages("g-media").values()) {
            Map<String, Object> msg = (Map<String, Object>) m;
            for (String field : new String[]{"linkI", "linkF", "linkV", "linkVideo", "location"})
                if (msg.containsKey(field)) got.merge(field, cipher.b((String) msg.get(field)), (a, b) -> a + " " + b);
        }
        assertTrue(got.get("linkI").startsWith("file:"));
        assertEquals(2, got.get("linkF").split(" ").length);
        assertTrue(got.get("linkVideo").startsWith("file:"));
        assertEquals(2, got.get("linkV").split(" ").length);
        assertEquals("48.85,2.35", got.get("location"));
    }

    /** Opens the attach dialog, taps the item, and hands the picker's answer back to the group. */
    static void returnFrom(Group group, int item, Class<? extends Activity> pickerClass) {
        group.findViewById(R.id.attachButton).performClick();
        group.dialog.findViewById(item).performClick();
        Intent started = shadowOf(group).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(pickerClass, started).create().get();
        shadowOf(group).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsMembersMessages() {
        Group group = open("+15550330", "g-read");
        Map<String, Object> msg = new HashMap<>();
        String id = "g-read-a_g-read_1";
        msg.put("message", cipher.d("Hi from Ann"));
        msg.put("time", System.currentTimeMillis());
        msg.put("messId", id);
        msg.put("react", "no");
        msg.put("avatar", cipher.d("no"));
        msg.put("chat", false);
        msg.put("seen", false);
        msg.put("type", "text");
        msg.put("deleted", false);
        msg.put("statue", "\u2714");
        msg.put("reply", cipher.d("no"));
        msg.put("forw", false);
        msg.put("call", false);
        msg.put("from", "g-read-a");
        FirebaseDatabase.getInstance().getReference("Groups").child("g-read").child("messages").child(id).updateChildren(msg);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(group.findViewById(R.id.messagesList), "Hi from Ann"));
    }

    @Test
    public void removedWhileOpenClosesTheGroup() {
        Group group = open("+15550340", "g-kick");
        FirebaseDatabase.getInstance().getReference("Users").child(me).child("Groups").child("g-kick").f();
        ShadowLooper.idleMainLooper();
        assertEquals(group.getString(R.string.kicked), ShadowToast.getTextOfLatestToast());
        assertTrue(group.isFinishing());
        assertFalse(group.listening);
    }
}
