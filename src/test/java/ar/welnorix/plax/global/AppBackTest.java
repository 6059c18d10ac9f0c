/*
 * Robolectric tests of app-wide behaviour: the presence flags under Users/<me>, the logout forced
 * by a different androidid, the block, mute and favourite lists that AppGlobals keeps in memory,
 * and how Login's next button reacts to connectivity broadcasts. home() signs in, seeds the
 * profile and returns the set-up MainActivity controller so a test can pause and resume it. Some
 * effects arrive late, so polling loops sleep and idle until the awaited value appears.
 */
package ar.welnorix.plax.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;

import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.auth.Login;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import testing.Session;
import testing.Tree;

@RunWith(RobolectricTestRunner.class)
public class AppBackTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    static ActivityController<MainActivity> home(String phone) {
        String me = Session.signIn(phone);
        Session.user(me, "Ann", phone);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void inTheBackgroundIAmOfflineWithALastSeenAndOnlineOnReturn() throws Exception {
        ActivityController<MainActivity> home = home("+15550064001");
        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Pausing the activity is the trigger. The offline write is not reliably visible after a
        // single idle, so the loop polls up to 200 times at 50 ms, about 10 seconds, and then
        // reaches the assertions either way.
        home.pause();
        for (int i = 0; i < 200 && !Boolean.FALSE.equals(Tree.value("Users/" + me + "/online")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(false, Tree.value("Users/" + me + "/online"));
        // time must be a positive Long. A missing value fails with a NullPointerException on
        // unboxing rather than with an assertion message.
        assertTrue((Long) Tree.value("Users/" + me + "/time") > 0);
        // After resume and one idle, online must be true again.
        home.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(true, Tree.value("Users/" + me + "/online"));
    }

    @Test
    public void signingInOnAnotherDeviceLogsThisOneOut() {
        ActivityController<MainActivity> home = home("+15550064002");
        // A different androidid on the user record triggers the forced logout. The app signs the
        // user out, starts Login with code=true from the application and finishes the home
        // activity.
        FirebaseDatabase.getInstance().getReference("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(Map.of("androidid", "another-device"));
        ShadowLooper.idleMainLooper();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("code", false));
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void myBlockMuteAndStarredListsAreKeptInMemory() {
        ActivityController<MainActivity> home = home("+15550064003");
        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Writes the Block and Mute lists at <id>/list and one Favourite entry with messId and
        // favtime. After idling, AppGlobals must mirror both lists in the same order and hold
        // exactly one profile.
        FirebaseDatabase.getInstance().getReference("Block").child(me).child("list").a(List.of("u64a"));
        FirebaseDatabase.getInstance().getReference("Mute").child(me).child("list").a(List.of("u64b", "g64c"));
        FirebaseDatabase.getInstance().getReference("Favourite").child(me).child("m64").updateChildren(Map.of("messId", "m64", "favtime", 5L));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("u64a"), AppGlobals.blockedIds);
        assertEquals(List.of("u64b", "g64c"), AppGlobals.mutedIds);
        assertEquals(1, AppGlobals.profiles.size());
        // After f() on Block/<me> and an idle, blockedIds must be empty. This shows the mirror
        // follows changes to that node, not only additions.
        FirebaseDatabase.getInstance().getReference("Block").child(me).f();
        ShadowLooper.idleMainLooper();
        assertTrue(AppGlobals.blockedIds.isEmpty());
    }

    @Test
    public void losingTheConnectionDisablesLoginsNextButton() throws Exception {
        // Login is built directly, with no sign-in first.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Button next = login.findViewById(R.id.nextL);
        // A CONNECTIVITY_ACTION broadcast with noConnectivity=true must disable next and set its
        // text to check_conn. The receiver may act late, so the loop polls up to 100 times at 50
        // ms, about 5 seconds.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", true));
        for (int i = 0; i < 100 && next.isEnabled(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(next.isEnabled());
        assertEquals(login.getString(R.string.check_conn), next.getText().toString());
        // The same action without the extra must enable the button again, using the same polling
        // bound.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 100 && !next.isEnabled(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(next.isEnabled());
    }
}
