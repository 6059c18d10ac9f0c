/*
 * Checks the notification settings screen. With nothing stored it shows the default label.
 * Choosing a sound from its list dialog stores the sound's title and content Uri in the app's
 * preferences and shows the title. The Sounds provider is registered under the "media" authority
 * so the screen's sound query finds a single row. ChatSettingsTest.grant answers the storage
 * permission request the tap makes before the chooser appears.
 */
package ar.welnorix.plax.settingsitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import ar.welnorix.plax.global.AppBack;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class NotifSettingTest {
    Application app = RuntimeEnvironment.getApplication();

    /** The device's built-in sounds: one notification sound. */
    public static class Sounds extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same four columns for every query; only the internal audio Uri gets a row,
         * so any other media query sees an empty list.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor sounds = new MatrixCursor(new String[] {"_id", "title", "uri", "title_key"});
            if (uri.equals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI)) sounds.addRow(new Object[] {7, "Chime", uri.toString(), "chime"});
            return sounds;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    @Test
    public void notificationSoundIsChosenAndKept() {
        Session.user(Session.signIn("+15550140201"), "Notif", "+15550140201");
        // Registers the provider under the "media" authority, so MediaStore queries made by the
        // screen reach it.
        Robolectric.buildContentProvider(Sounds.class).create("media");

        NotifSetting screen = Robolectric.buildActivity(NotifSetting.class).setup().get();
        TextView current = screen.findViewById(R.id.notifS);
        // With no sound chosen yet, the label shows the default string.
        assertEquals(screen.getString(R.string.defaultt), current.getText().toString());
        current.performClick();
        ChatSettingsTest.grant(app, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Taken after grant(), so the latest dialog is the chooser shown once the permission
        // result has arrived.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0 is the only sound, Chime.
        org.robolectric.Shadows.shadowOf(chooser.getListView()).performItemClick(0);
        ShadowLooper.idleMainLooper();
        assertEquals("Chime", ((AppBack) app).getPrefs().getString("notifN", null));
        assertTrue(((AppBack) app).getPrefs().getString("notifU", "no").equals("content://media/internal/audio/media/7"));
        assertEquals("Chime", current.getText().toString());
    }
}
