/*
 * Checks what Profile shows for another user, for the signed-in user reached from MainActivity's
 * header, and for an account whose phone field holds a value the screen shows as deleted. Users
 * are seeded with Session, Profile is built from an intent carrying the user id under idP, and the
 * main looper is idled so database data fills the views before they are read.
 */
package ar.welnorix.plax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import ar.welnorix.plax.global.AppBack;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /**
     * Idling after setup lets the user's data arrive before the views are checked.
     */
    private static Profile open(String idP) {
        Profile profile = Robolectric.buildActivity(Profile.class, new Intent().putExtra("idP", idP)).setup().get();
        ShadowLooper.idleMainLooper();
        return profile;
    }

    @Test
    public void showsAUsersProfileOrMine() {
        Session.user(Session.signIn("+15551300101"), "Me Myself", "+15551300101");
        Session.user("c13hal", "Hal Moe", "+15551300102");
        // An offline user with a last-seen time and a status long enough to be shortened.
        Map<String, Object> away = new HashMap<>();
        away.put("online", false);
        away.put("time", 1700000000000L);
        away.put("statue", "Busy building things all day");
        FirebaseDatabase.getInstance().getReference("Users").child("c13hal").updateChildren(away);

        Profile other = open("c13hal");
        assertEquals("Hal Moe", other.nameView.getText().toString());
        assertEquals("+15551300102", other.phoneView.getText().toString());
        // The 28-character status shows as its first 20 characters plus "..." inside double
        // quotes.
        assertEquals("\"Busy building things...\"", other.statueView.getText().toString());
        // The last-seen line matches AppBack.formatLastSeen applied to the stored time.
        assertEquals(AppBack.formatLastSeen(1700000000000L, other), other.lastOnlineView.getText().toString());
        assertEquals(View.VISIBLE, other.actionsLayout.getVisibility());
        assertEquals(View.GONE, other.messageButton.getVisibility());

        // Mine, from the home screen's header.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The header click starts Profile for me; that intent is replayed into a new Profile.
        main.findViewById(R.id.headerM).performClick();
        Profile mine = Robolectric.buildActivity(Profile.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Me Myself", mine.nameView.getText().toString());
        // For my own profile the last-seen line reads online_nw, the message button becomes edit
        // and the actions row is hidden.
        assertEquals(mine.getString(R.string.online_nw), mine.lastOnlineView.getText().toString());
        assertEquals(mine.getString(R.string.edit), mine.messageButton.getText().toString());
        assertEquals(View.GONE, mine.actionsLayout.getVisibility());
    }

    @Test
    public void showsADeletedAccount() {
        Session.signIn("+15551300111");
        // With this phone value stored, Profile shows account_deleted in place of a number.
        Session.user("c13gone", "Ivy Gone", "t88848992hisuseri9483828snothereri9949ghtnow009933");
        Profile profile = open("c13gone");
        assertEquals(profile.getString(R.string.account_deleted), profile.phoneView.getText().toString());
    }
}
