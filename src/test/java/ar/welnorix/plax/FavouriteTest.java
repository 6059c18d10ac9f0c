/*
 * Robolectric tests for the starred-messages screen. star writes entries straight into
 * Favourite/<me>/<id>, BlockMuteTest.fromHome opens Favourite from the home screen, and rows
 * forces a layout so the list's child views can be read. The tests check newest-first order and
 * unstarring, downloading a starred file to external storage, and opening the chat a starred
 * message came from. Database reads and permission grants reuse helpers from SecuSettingTest and
 * ChatSettingsTest.
 */
package ar.welnorix.plax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.settingsitems.ChatSettingsTest;
import ar.welnorix.plax.settingsitems.SecuSettingTest;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Built from AppGlobals.keyPrefix and hashSalt. star passes the text, link and avatar through
     * it, so entries take the same form the screen reads.
     */
    r.a.a.b_2 cipher = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** A starred message as the star option copies it to Favourite/<me>/<id>. */
    private void star(String me, String id, String type, String text, String link, String name, long time) {
        Map<String, Object> m = new HashMap<>();
        m.put("messId", id);
        m.put("type", type);
        m.put("message", cipher.encrypt(text));
        // A missing link is stored as the plain string "no" and is not passed through cipher.
        m.put("linkF", link == null ? "no" : cipher.encrypt(link));
        m.put("filename", name);
        m.put("avatar", cipher.encrypt("no"));
        m.put("from", "friend");
        m.put("favtime", time);
        FirebaseDatabase.getInstance().getReference("Favourite").child(me).child(id).updateChildren(m);
        // Idling lets the database write land before the screen opens.
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView rows(Favourite screen) {
        RecyclerView list = screen.findViewById(R.id.recycle);
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its row views, so
        // getChildCount and getChildAt see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String text(RecyclerView list, int row) {
        // getChildAt indexes laid-out children, which matches list position only while every row
        // fits on screen.
        return ((TextView) list.getChildAt(row).findViewById(R.id.textF)).getText().toString();
    }

    @Test
    public void starredMessagesAreListedNewestFirstAndUnstarred() {
        String me = Session.signIn("+15550140601");
        Session.user(me, "Fan", "+15550140601");
        // The favtime values 1000 and 2000 decide the order. The entry with 2000 is newer and is
        // expected at row 0.
        star(me, "f_" + me + "_1", "text", "older words", null, null, 1000);
        star(me, "f_" + me + "_2", "text", "newer words", null, null, 2000);
        Favourite screen = BlockMuteTest.fromHome(0, Favourite.class);
        RecyclerView list = rows(screen);
        assertEquals(2, list.getChildCount());
        assertEquals("newer words", text(list, 0));
        assertEquals("older words", text(list, 1));

        // A plain click opens the options dialog. Unstar removes the database entry, and laying
        // out again shows the one remaining row.
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.unstar).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, SecuSettingTest.read("Favourite/" + me + "/f_" + me + "_2"));
        list = rows(screen);
        assertEquals(1, list.getChildCount());
        assertEquals("older words", text(list, 0));
    }

    @Test
    public void aStarredFileIsDownloaded() throws Exception {
        String me = Session.signIn("+15550140602");
        Session.user(me, "Saver", "+15550140602");
        File source = File.createTempFile("sent", ".txt");
        Files.write(source.toPath(), "the file".getBytes());
        String url = source.toURI().toString();
        // A file entry has an empty message, a file: URI to the temp file as its link, and
        // notes.txt as the text shown in the row.
        star(me, "f_" + me + "_3", "file", "", url, "notes.txt", 3000);
        Favourite screen = BlockMuteTest.fromHome(0, Favourite.class);
        RecyclerView list = rows(screen);
        assertEquals("notes.txt", text(list, 0));
        View download = list.getChildAt(0).findViewById(R.id.downloadF);
        assertEquals(View.VISIBLE, download.getVisibility());

        download.performClick();
        ChatSettingsTest.grant(app, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String done = screen.getString(R.string.downloadcomplete);
        // The download completes asynchronously. The loop polls up to 250 times at 20 ms each,
        // about 5 seconds, idling the main looper until the completion toast appears.
        for (int i = 0; i < 250 && !done.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // The copy lands in <external storage>/<app_name>/Files/<filename>. The "file" preferences
        // map "file_" plus the URL to that saved path.
        File saved = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_name) + "/Files/notes.txt");
        assertEquals("the file", new String(Files.readAllBytes(saved.toPath())));
        assertEquals(saved.getPath(), app.getSharedPreferences("file", 0).getString("file_" + url, null));
        assertTrue(done.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aStarredMessageLeadsToItsChat() {
        String me = Session.signIn("+15550140603");
        Session.user(me, "Jumper", "+15550140603");
        // The message id peerfav_<me>_4 is expected to open the chat whose id extra is peerfav.
        star(me, "peerfav_" + me + "_4", "text", "see you", null, null, 4000);
        Favourite screen = BlockMuteTest.fromHome(0, Favourite.class);
        // A long click, not a plain click, brings up the dialog that holds the open-message
        // option.
        rows(screen).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.openM).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Chat.class.getName(), next.getComponent().getClassName());
        assertEquals("peerfav", next.getStringExtra("id"));
    }
}
