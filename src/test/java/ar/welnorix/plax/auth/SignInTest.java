/*
 * Drives the sign-in screens under Robolectric: Login takes a phone number and starts Verify,
 * Verify checks the SMS code and starts DataSet, and DataSet writes the profile and starts
 * MainActivity. Each step builds the next activity from the Intent the previous one started.
 * next() pulls that Intent after idling the main looper, so anything the click posted has already
 * run. Session.host() runs before each test and the FirebaseAuth call after each one. The value
 * helper is also imported by VerifyDeleteTest.
 */
package ar.welnorix.plax.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ar.welnorix.plax.MainActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import testing.Session;

/** Launcher routing, phone entry, SMS verification, resend and profile setup. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void host() {
        Session.host();
    }

    /**
     * Runs after every test so each test starts from the sign-in state this call leaves.
     * signedInUserGoesFromLoginStraightToHome shows why this matters: a leftover sign-in sends
     * Login straight to MainActivity.
     */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /**
     * Reads the value stored at path. The one-element array lets the anonymous listener hand its
     * result back. The slot is filled only when idleMainLooper delivers the data, so the read
     * behaves as a blocking call, and null comes back if nothing was delivered.
     */
    static Object value(String path) {
        Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).a(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) { out[0] = s.getValue(); }
            public void onCancelled(DatabaseError e) { }
        });
        ShadowLooper.idleMainLooper();
        return out[0];
    }

    /**
     * Idles the main looper first so clicks that post their navigation have finished. It then
     * takes the next activity the application started, or null if none was started. Each call
     * consumes one Intent from the queue.
     */
    static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Builds Verify with the number in the mobile extra, the same extra Login hands over. It then
     * idles the looper so the work the screen posts while starting has run before the test types
     * anything.
     */
    static Verify verifyFor(String phone) {
        Verify verify = Robolectric.buildActivity(Verify.class, new Intent().putExtra("mobile", phone)).setup().get();
        ShadowLooper.idleMainLooper();
        return verify;
    }

    @Test
    public void newUserGoesFromLoginThroughVerifyAndDataSetToHome() {
        String phone = "+15550105001";
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.phoneL, phone);
        login.findViewById(R.id.nextL).performClick();
        // The Intent Login started is reused unchanged, so the phone reaches Verify in whatever
        // extras Login put there.
        Intent toVerify = next();
        assertEquals(Verify.class.getName(), toVerify.getComponent().getClassName());

        Verify verify = Robolectric.buildActivity(Verify.class, toVerify).setup().get();
        ShadowLooper.idleMainLooper();
        // Session.smsCode returns the code issued for this number, so typing it completes
        // verification.
        type(verify, R.id.verifyE, Session.smsCode(phone));
        verify.findViewById(R.id.nextV).performClick();
        Intent toDataSet = next();
        assertEquals(DataSet.class.getName(), toDataSet.getComponent().getClassName());
        // Once verified, the number is indexed under Phones with the signed-in account's id.
        String uid = FirebaseAuth.getInstance().b();
        assertEquals(uid, value("Phones/" + phone + "/id"));

        DataSet dataSet = Robolectric.buildActivity(DataSet.class, toDataSet).setup().get();
        ShadowLooper.idleMainLooper();
        type(dataSet, R.id.nameE, "Nia");
        dataSet.findViewById(R.id.nextS).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(dataSet.getString(R.string.signup_succ), ShadowToast.getTextOfLatestToast());
        // Only a name is typed, so statue and avatar come from the screen's own defaults.
        Map<?, ?> user = (Map<?, ?>) value("Users/" + uid);
        assertEquals(phone, user.get("phone"));
        assertEquals(Settings.Secure.getString(dataSet.getContentResolver(), Settings.Secure.ANDROID_ID), user.get("androidid"));
        assertEquals("Nia", user.get("name"));
        assertEquals("Hello World!!", user.get("statue"));
        assertEquals("no", user.get("avatar"));
        assertEquals(uid, user.get("id"));
    }

    @Test
    public void returningUserIsSentOnFromDataSet() {
        // An existing user record makes DataSet skip its form. It starts MainActivity during setup
        // alone, with no click, finishes itself, and shows signin_succ instead of signup_succ.
        String uid = Session.signIn("+15550105002");
        Session.user(uid, "Rae", "+15550105002");
        DataSet dataSet = Robolectric.buildActivity(DataSet.class).setup().get();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(dataSet.isFinishing());
        assertEquals(dataSet.getString(R.string.signin_succ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInUserGoesFromLoginStraightToHome() {
        // Here the account is signed in but no profile has been written. Login routes to
        // MainActivity on the sign-in alone.
        Session.signIn("+15550105003");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void resendAppearsAfterTheCountdownAndSendsAnotherCode() {
        String phone = "+15550105004";
        Verify verify = verifyFor(phone);
        View resend = verify.findViewById(R.id.resend);
        assertEquals(View.GONE, resend.getVisibility());
        // Sixty seconds of looper time run out the countdown, so the test does not wait in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, resend.getVisibility());
        // Each code send logs a FirebaseAuth line naming the number. Two lines means the send made
        // when Verify started plus the one from the resend.
        long sent = ShadowLog.getLogsForTag("FirebaseAuth").stream().filter(l -> l.msg.contains("SMS to " + phone)).count();
        assertEquals(2, sent);
    }

    @Test
    public void theWelcomePagesKeepTheirTextWhenLoginIsRecreated() {
        // recreate() destroys and rebuilds Login as a configuration change would. The pager's
        // pages are then checked for distinct text.
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        ViewGroup pager = controller.get().findViewById(R.id.pager);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++)
            titles.add(((TextView) pager.getChildAt(i).findViewById(R.id.txt)).getText().toString());
        // There must be as many distinct texts as pages. For example, three pages that all lost
        // their text would give a set of size one and fail.
        assertTrue(pager.getChildCount() > 1);
        assertEquals(pager.getChildCount(), titles.size());
    }

    @Test
    public void forcedLogoutShowsTheNotice() {
        // With the code extra set to true, Login opens the forced-logout dialog during setup.
        Robolectric.buildActivity(Login.class, new Intent().putExtra("code", true)).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(R.string.forced_logout), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wrongPhoneAndWrongCodeAreRefused() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Five digits with no leading plus are refused before any navigation. The error is set on
        // the field and nothing is started.
        type(login, R.id.phoneL, "12345");
        login.findViewById(R.id.nextL).performClick();
        assertEquals(login.getString(R.string.invalid_phone), ((EditText) login.findViewById(R.id.phoneL)).getError().toString());
        assertNull(next());

        String phone = "+15550105005";
        Verify verify = verifyFor(phone);
        String code = Session.smsCode(phone);
        // Only the first digit changes: one is added, modulo ten. For example, 123456 becomes
        // 223456 and 923456 becomes 023456, so a digit code comes out wrong but keeps its length.
        type(verify, R.id.verifyE, (code.charAt(0) - '0' + 1) % 10 + code.substring(1));
        verify.findViewById(R.id.nextV).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(verify.getString(R.string.invalid_code), ShadowToast.getTextOfLatestToast());
        // A refused code leaves nobody signed in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(next());

        // No verification id came (the send failed): the code is refused and the button stays on.
        Verify unsent = verifyFor("12");
        // The real code for the other number is typed, so the refusal can only come from the
        // missing verification id, not from the digits.
        type(unsent, R.id.verifyE, code);
        unsent.findViewById(R.id.nextV).performClick();
        assertEquals(unsent.getString(R.string.fix_it), ShadowToast.getTextOfLatestToast());
        assertTrue(unsent.findViewById(R.id.nextV).isEnabled());
    }

    @Test
    public void emptyCodeAndEmptyNameAreRefused() {
        Verify verify = verifyFor("+15550105006");
        // Clicking with the field empty sets enter_code as the field's error instead of attempting
        // verification.
        verify.findViewById(R.id.nextV).performClick();
        assertEquals(verify.getString(R.string.enter_code), ((EditText) verify.findViewById(R.id.verifyE)).getError().toString());

        // DataSet shows its form only when the signed-in account has no user record. A second
        // number keeps this account apart from the one used for Verify above.
        Session.signIn("+15550105007");
        DataSet dataSet = Robolectric.buildActivity(DataSet.class).setup().get();
        ShadowLooper.idleMainLooper();
        dataSet.findViewById(R.id.nextS).performClick();
        assertEquals(dataSet.getString(R.string.plz_name), ShadowToast.getTextOfLatestToast());
        // The button stays enabled after the empty-name refusal, so the user can try again.
        assertTrue(dataSet.findViewById(R.id.nextS).isEnabled());
        assertNull(next());
    }
}
