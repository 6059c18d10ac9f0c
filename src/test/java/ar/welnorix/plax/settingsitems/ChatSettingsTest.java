/*
 * Drives the chat settings screen under Robolectric and checks what each control does. The
 * switches write to the app's shared preferences. A font-size choice rescales the configuration
 * and restarts the task. A wallpaper goes through a permission request and the cropper, is applied
 * from a preview screen and shows up in a chat. Deleting chats empties both the database and the
 * in-memory list. Each test starts from open(), which signs in a number, creates that user's
 * record, takes the preferences and builds the screen; grant() answers permission requests and is
 * also used by the notification test.
 */
package ar.welnorix.plax.settingsitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import ar.welnorix.plax.Chat;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.karumi.dexter.DexterActivity;
import com.meetnewpeople.chatonline.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs;
    String me;
    ChatSettings screen;

    @Before
    public void open() {
        // signIn returns the id of the signed-in user, which deleteAllMyChats uses as the key
        // under Chats.
        me = Session.signIn("+15550140101");
        Session.user(me, "Chatty", "+15550140101");
        prefs = ((AppBack) app).getPrefs();
        screen = Robolectric.buildActivity(ChatSettings.class).setup().get();
        // Drops the activities the screen started while being set up, so getNextStartedActivity in
        // a test returns only what that test's own clicks started.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void signOut() {
        // JUnit runs this after every test, including a failed one.
        FirebaseAuth.getInstance().c();
    }

    /** Plays the system's part in a Dexter request: the permissions are granted. */
    public static void grant(Application app, String... permissions) {
        // Grants the permissions before Dexter's activity is built, so the check it makes when it
        // starts finds them already held.
        shadowOf(app).grantPermissions(permissions);
        // Dexter asks through its own activity, which is the next one the app started; building
        // that activity runs the request.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Lets the permission result posted by Dexter reach the caller's listener before grant()
        // returns.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void switchesWriteEnterShakeAndSound() {
        ((CompoundButton) screen.findViewById(R.id.enterS)).setChecked(true);
        ((CompoundButton) screen.findViewById(R.id.shakeS)).setChecked(true);
        ((CompoundButton) screen.findViewById(R.id.soundS)).setChecked(false);
        // Each switch writes at once, with no save step or looper idle in between; the defaults
        // given to getBoolean are the opposite of the expected value, so a missing key fails the
        // check.
        assertTrue(prefs.getBoolean("enter", false));
        assertTrue(prefs.getBoolean("shake", false));
        assertFalse(prefs.getBoolean("sound", true));
        ((CompoundButton) screen.findViewById(R.id.enterS)).setChecked(false);
        // Unchecking writes false as well, so the listener stores the state in both directions.
        assertFalse(prefs.getBoolean("enter", true));
    }

    @Test
    public void fontSizeIsStoredAppliedAndRestarts() {
        screen.findViewById(R.id.fontS).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 7 starts checked while the stored size is the default "8", so the list index is
        // the size minus one.
        assertEquals(7, dialog.getListView().getCheckedItemPosition());
        // By the same rule, position 10 stores the size "11".
        shadowOf(dialog.getListView()).performItemClick(10);
        // Lets any work the click posted finish before the stored size, the scale and the restart
        // are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("11", prefs.getString("font", "8"));
        // For size 11 the expected scale is 22/17, about 1.294, checked within 0.01.
        assertEquals(22f / 17f, app.getResources().getConfiguration().fontScale, 0.01f);
        Intent restart = shadowOf(app).getNextStartedActivity();
        // FLAG_ACTIVITY_CLEAR_TASK in the restart intent clears the existing task, so the screens
        // come back created with the new scale.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
        ((AppBack) app).setFont(8);
    }

    /** Opens a chat; its bg view once Picasso has had the time to fill it (its batches wait on the clock). */
    private ImageView chatWall() throws InterruptedException {
        // Creates the peer the chat opens with; the extras give that peer's id and name, and "no"
        // for ava.
        Session.user("peer14", "Peer", "+15550140102");
        Intent open = new Intent(app, Chat.class).putExtra("id", "peer14").putExtra("name", "Peer").putExtra("ava", "no");
        ImageView bg = Robolectric.buildActivity(Chat.class, open).setup().get().findViewById(R.id.bg);
        // Polls at most 100 times, 20 ms each in real time and in looper time, which is about two
        // seconds in all. It returns as soon as a drawable arrives and otherwise returns the
        // still-empty view, which the reset check depends on.
        for (int i = 0; i < 100 && bg.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return bg;
    }

    /**
     * Native graphics, so the PNG is really encoded and decoded and the final pixel check reads a
     * real color.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wallpaperIsPickedPreviewedSetAndReset() throws Exception {
        // The wallpaper button first asks for storage permissions, which grant() answers.
        screen.findViewById(R.id.wallS).performClick();
        grant(app, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The screen starts the cropper for a result; this intent is used both to build the
        // cropper and to identify the request when answering it.
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // A 2x2 red PNG in a temporary file acts as the gallery picture.
        File file = File.createTempFile("wall", ".png");
        Bitmap red = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picture = Uri.fromFile(file);
        // The cropper launched a picker of its own; answering it with the file's Uri gives the
        // cropper its input, and the cropper then sets its own result.
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        // Passes the cropper's result code and intent back to the settings screen, as if the
        // cropper had finished.
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        Intent preview = shadowOf(screen).getNextStartedActivity();
        // The picked Uri reaches the preview under the extra "wall334", unchanged.
        assertEquals(picture.toString(), preview.getStringExtra("wall334"));
        TestWall wall = Robolectric.buildActivity(TestWall.class, preview).setup().get();
        wall.findViewById(R.id.setw).performClick();
        // Tapping setw stores the same Uri string under "wall" and closes the preview.
        assertEquals(picture.toString(), prefs.getString("wall", "no"));
        assertTrue(wall.isFinishing());
        // Pixel (1,1) lies inside the 2x2 bitmap, so a red pixel there shows the chat background
        // is the chosen file.
        assertEquals(Color.RED, ((BitmapDrawable) chatWall().getDrawable()).getBitmap().getPixel(1, 1));

        screen.findViewById(R.id.wallR).performClick();
        // Reset stores "no"; the null default makes an absent key fail the check.
        assertEquals("no", prefs.getString("wall", null));
        assertEquals(screen.getString(R.string.walldsucc), ShadowToast.getTextOfLatestToast());
        // With no wallpaper, chatWall's polling runs all its rounds and returns a view that has no
        // drawable.
        assertNull(chatWall().getDrawable());
    }

    @Test
    public void deleteAllMyChats() {
        Map<String, Object> chat = new HashMap<>();
        chat.put("id", "peer14");
        chat.put("lastmessage", "hi");
        // Seeds one chat under Chats/<me>/peer14 so that the delete has something to remove.
        FirebaseDatabase.getInstance().getReference("Chats").child(me).child("peer14").updateChildren(chat);
        ShadowLooper.idleMainLooper();
        // the chat list as the chats tab keeps it
        AppGlobals.chatList.add(new chat.model.AuthorImpl("peer14", "peer14", "Peer", false));

        screen.findViewById(R.id.deleteS).performClick();
        ShadowLooper.idleMainLooper();
        // Starts as a non-null marker, so the check below passes only if the listener ran and
        // stored null.
        Object[] left = new Object[] {"x"};
        FirebaseDatabase.getInstance().getReference("Chats").child(me).a(new com.google.firebase.database.C() {
            @Override
            public void a(com.google.firebase.database.d_2 snapshot) {
                left[0] = snapshot.a() ? snapshot : null;
            }

            @Override
            public void a(com.google.firebase.database.e_2 error) {
            }
        });
        ShadowLooper.idleMainLooper();
        assertNull(left[0]);
        // The in-memory chat list is emptied as well as the database.
        assertEquals(0, AppGlobals.chatList.size());
        assertEquals(screen.getString(R.string.chat_dee), ShadowToast.getTextOfLatestToast());
    }
}
