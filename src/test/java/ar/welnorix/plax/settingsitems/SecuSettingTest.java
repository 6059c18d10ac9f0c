/*
 * Checks that turning on the screen-privacy switch stores "screenP" in the preferences and writes
 * true both to the user's own record and to that user's entry in each peer's chats taken from
 * AppGlobals.chatList. read() returns the value found at one database path so the checks can
 * compare it.
 */
package ar.welnorix.plax.settingsitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class SecuSettingTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** Reads a value of the database stand-in. */
    public static Object read(String path) {
        // A one-element array lets the anonymous listener hand its value out; it stays null if
        // nothing is delivered.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).a(new com.google.firebase.database.C() {
            @Override
            public void a(com.google.firebase.database.d_2 snapshot) {
                value[0] = snapshot.a(Object.class);
            }

            @Override
            public void a(com.google.firebase.database.e_2 error) {
            }
        });
        // Idles the main looper before returning so that a callback posted there has already run.
        ShadowLooper.idleMainLooper();
        return value[0];
    }

    @Test
    public void screenPrivacyReachesMyRecordAndMyChats() {
        String me = Session.signIn("+15550140401");
        Session.user(me, "Private", "+15550140401");
        SecuSetting screen = Robolectric.buildActivity(SecuSetting.class).setup().get();
        // my chat list as the chats tab keeps it
        AppGlobals.chatList.add(new chat.model.AuthorImpl("peer401", "peer401", "Peer", false));
        CompoundButton toggle = screen.findViewById(R.id.screenST);
        // The switch has to be enabled for the signed-in user before the test can toggle it.
        assertTrue(toggle.isEnabled());
        toggle.setChecked(true);
        ShadowLooper.idleMainLooper();
        assertTrue(((AppBack) RuntimeEnvironment.getApplication()).getPrefs().getBoolean("screenP", false));
        assertEquals(true, read("Users/" + me + "/screen"));
        // Chats/peer401/<me> is the entry for me in the peer's chats, reached through the chat
        // list seeded above.
        assertEquals(true, read("Chats/peer401/" + me + "/screen"));
        // AppGlobals.chatList is static, so the peer added here is removed to keep it out of later
        // tests.
        AppGlobals.chatList.clear();
    }
}
