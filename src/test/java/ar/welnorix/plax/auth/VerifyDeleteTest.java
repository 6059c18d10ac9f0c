/*
 * Tests VerifyDelete, which asks for the SMS code again before deleting the signed-in account. The
 * first test seeds a user record, a Phones entry, a Tokens entry and a chat saved through AppBack.
 * It then enters the code, waits for a launcher Intent for Login, and checks what the deletion
 * leaves in the database. The second test checks that a code typed before any verification id
 * arrived is refused and the button stays enabled. Reads go through SignInTest.value.
 */
package ar.welnorix.plax.auth;

import static ar.welnorix.plax.auth.SignInTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import chat.model.AuthorImpl;
import testing.Session;

/** Account deletion after SMS re-verification, down to the restart signed out. */
@RunWith(RobolectricTestRunner.class)
public class VerifyDeleteTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    @Test
    public void deletionAnonymisesTheAccountAndRestartsSignedOut() throws Exception {
        String phone = "+15550105101";
        String uid = Session.signIn(phone);
        Session.user(uid, "Dee", phone);
        // The Phones and Tokens entries are seeded so the test can later see both removed.
        FirebaseDatabase.getInstance().getReference("Phones").child(phone).updateChildren(Collections.singletonMap("id", uid));
        FirebaseDatabase.getInstance().getReference("Tokens").child(uid).updateChildren(Collections.singletonMap("tokens", "t"));
        AppBack app = (AppBack) RuntimeEnvironment.getApplication();
        // The partner is added between loadChats and saveChats, so it is in the saved chat list.
        // The last assertion then finds this chat's copy under Chats/partner5101/<uid> with its
        // avatar reset.
        app.loadChats(uid);
        AppGlobals.chatList.add(new AuthorImpl("partner5101", "partner5101", "Pat", false));
        app.saveChats(uid);
        // The code is sent to the number in AppGlobals.myPhone, which the second test sets to a
        // failing value.
        AppGlobals.myPhone = phone;

        VerifyDelete screen = Robolectric.buildActivity(VerifyDelete.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.verifyE)).setText(Session.smsCode(phone));
        screen.findViewById(R.id.nextV).performClick();
        Intent restart = null;
        // Polls in real time for the restart Intent, idling the looper each round: up to 40 rounds
        // of 100 ms, about four seconds. The loop stops at the first Intent found.
        for (int i = 0; i < 40 && restart == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            restart = shadowOf(app).getNextStartedActivity();
        }

        assertEquals(Login.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(screen.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The Phones and Tokens entries are removed outright. The user record stays, with its
        // phone replaced by a fixed value, its avatar reset to no, and online set to false.
        assertNull(value("Phones/" + phone));
        assertNull(value("Tokens/" + uid));
        assertEquals("no", value("Users/" + uid + "/avatar"));
        assertEquals("t88848992hisuseri9483828snothereri9949ghtnow009933", value("Users/" + uid + "/phone"));
        assertEquals(false, value("Users/" + uid + "/online"));
        assertEquals("no", value("Chats/partner5101/" + uid + "/avatar"));
    }

    @Test
    public void aCodeBeforeAnyVerificationIdLeavesTheButtonOn() {
        Session.signIn("+15550105102");
        AppGlobals.myPhone = "12"; // the code send fails, so no verification id comes
        VerifyDelete screen = Robolectric.buildActivity(VerifyDelete.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.verifyE)).setText("123456");
        screen.findViewById(R.id.nextV).performClick();
        // The refusal shows fix_it and leaves the button enabled so the user can try again.
        assertEquals(screen.getString(R.string.fix_it), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.nextV).isEnabled());
    }
}
