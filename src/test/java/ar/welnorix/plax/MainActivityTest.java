/*
 * Covers the home screen after sign-in: the header's name and status, and a new photo cropped,
 * uploaded and copied into a chat and a group. It also covers the bottom tabs and the ad, dark
 * mode, log out, push token storage, the redirect to DataSet for an incomplete profile, and the QR
 * entry in the menu. home signs in, seeds a user record and builds MainActivity, and next reads
 * the class of the activity a screen asked to start, or null. Database values are read back
 * through Tree.value.
 */
package ar.welnorix.plax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ar.welnorix.plax.auth.DataSet;
import ar.welnorix.plax.auth.Login;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import testing.Session;
import testing.Tree;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    static MainActivity home(String phone) {
        String me = Session.signIn(phone);
        Session.user(me, "Ann", phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Returns null when nothing was started. Each call takes one recorded intent off the queue, so
     * a repeat call sees the following one.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void headerShowsMyRecordAndOpensMyProfile() {
        MainActivity main = home("+15550060001");
        assertEquals("Ann", ((TextView) main.findViewById(R.id.nameM)).getText().toString());
        // The status is shown wrapped in double quotes, here "Hi".
        assertEquals("\"Hi\"", ((TextView) main.findViewById(R.id.statueM)).getText().toString());
        AppGlobals.myName = ""; // as after a restart: the profile cache still holds the name
        main.findViewById(R.id.headerM).performClick();
        assertEquals(Profile.class.getName(), next(main));
        // After the header click, both globals hold the signed-in user's phone and name again.
        assertEquals("+15550060001", AppGlobals.myPhone);
        assertEquals("Ann", AppGlobals.myName);
    }

    @Test
    public void aNewPhotoIsCroppedUploadedAndCopiedToMyChatsAndGroups() throws Exception {
        String me = Session.signIn("+15550060002");
        Session.user(me, "Ann", "+15550060002");
        // Seeds one chat in both directions and a group entry whose lastsender is me. The new
        // photo must reach Chats/p60b/<me>/avatar and Groups/g60b/lastsenderava.
        FirebaseDatabase.getInstance().getReference("Chats").child(me).child("p60b").updateChildren(Map.of("name", "Bob", "messDate", 1L));
        FirebaseDatabase.getInstance().getReference("Chats").child("p60b").child(me).updateChildren(Map.of("name", "Ann"));
        FirebaseDatabase.getInstance().getReference("Users").child(me).child("Groups").child("g60b")
                .updateChildren(Map.of("id", "g60b", "name", "Team", "lastsender", me, "messDate", 1L));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        main.findViewById(R.id.avaM).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The picked file is returned to the cropper's own started intent, and the cropper's
        // result is then forwarded to main.
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        ShadowLooper.idleMainLooper();

        // The stored avatar is a file: Uri, and the chat and group copies must equal it exactly.
        Object url = Tree.value("Users/" + me + "/avatar");
        assertTrue(String.valueOf(url).startsWith("file:"));
        assertEquals(url, Tree.value("Chats/p60b/" + me + "/avatar"));
        assertEquals(url, Tree.value("Groups/g60b/lastsenderava"));
        assertEquals(main.getString(R.string.image_update), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBottomTabsTurnThePagesAndNoAdShows() {
        MainActivity main = home("+15550060003");
        ViewPager pager = main.findViewById(R.id.viewPager);
        ViewGroup tabs = main.findViewById(R.id.bottomNav);
        // The pager opens on the middle page, index 1; tab children 2 and 0 move it to the pages
        // with the same index.
        assertEquals(1, pager.getCurrentItem());
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        tabs.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
        // After switching tabs, the interstitial ad must not be loaded and no activity may have
        // been started.
        assertFalse(main.interstitialAd.isLoaded());
        assertNull(next(main));
    }

    @Test
    public void theMoonTogglesDarkMode() {
        MainActivity main = home("+15550060004");
        main.findViewById(R.id.darkM).performClick();
        AppBack app = (AppBack) main.getApplication();
        // The key is "dark" followed by the uid, so the setting is kept per user. 2 and 1 are
        // AppCompatDelegate's MODE_NIGHT_YES and MODE_NIGHT_NO.
        assertTrue(app.getPrefs().getBoolean("dark" + main.uid, false));
        assertEquals(2, main.getDelegate().getLocalNightMode());
        main.findViewById(R.id.darkM).performClick();
        assertFalse(app.getPrefs().getBoolean("dark" + main.uid, true));
        assertEquals(1, main.getDelegate().getLocalNightMode());
    }

    @Test
    public void logOutMarksMeOfflineSignsOutAndOpensLogin() {
        String me = Session.signIn("+15550060005");
        Session.user(me, "Ann", "+15550060005");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.logoutM).performClick();
        ShadowLooper.idleMainLooper();
        // Comparing with false rather than checking null requires the online field to be present.
        assertEquals(false, Tree.value("Users/" + me + "/online"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(Login.class.getName(), next(main));
        assertTrue(main.isFinishing());
        home.pause().stop().destroy();
    }

    @Test
    public void thisDevicesPushTokenIsStored() {
        MainActivity main = home("+15550060006");
        // Only the token's presence under Tokens/<uid>/tokens is checked, not its value.
        assertNotNull(Tree.value("Tokens/" + main.uid + "/tokens"));
    }

    @Test
    public void anIncompleteProfileGoesBackToDataSet() {
        String me = Session.signIn("+15550060007");
        Map<String, Object> user = Session.user(me, "Ann", "+15550060007");
        // f is called on the seeded record's name reference before MainActivity is built. The
        // screen must then start DataSet and finish.
        FirebaseDatabase.getInstance().getReference("Users").child(me).child("name").f();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(DataSet.class.getName(), next(main));
        assertTrue(main.isFinishing());
        // signed in with no Users entry at all: the same
        Session.signIn("+15550060099");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(DataSet.class.getName(), next(main));
    }

    @Test
    public void theMenuOpensMyQrCode() {
        MainActivity main = home("+15550060008");
        main.findViewById(R.id.menuM).performClick();
        // Menu item id 4 is the one expected to start Qr.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(4, 0);
        assertEquals(Qr.class.getName(), next(main));
    }
}
