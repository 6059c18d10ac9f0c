/*
 * Exercises the pattern lock: turning it on from SecuSetting, refusing a short pattern, asking for
 * the pattern on a fresh start and after time in the background, and the forgot-pattern path.
 * Patterns are drawn by sending touch events over the 3 by 3 grid of the PatternLockView. Results
 * are checked through the app's shared preferences (lock and lockP), dialog titles, and which
 * activity is started next. Robolectric does not launch started intents, so open asserts that an
 * intent targets LockScreen and builds the screen from it.
 */
package ar.welnorix.plax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ar.welnorix.plax.auth.Login;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.settingsitems.SecuSetting;

import com.andrognito.patternlockview.PatternLockView;
import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's own preferences from AppBack, where the lock flag and the stored pattern are read.
     */
    SharedPreferences prefs = ((AppBack) app).getPrefs();

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    private void signIn(String phone) {
        Session.user(Session.signIn(phone), "Locked", phone);
    }

    /** Drags a finger over the dots (0-8, row by row) of the lock screen's pattern view. */
    static void draw(LockScreen screen, int... dots) {
        PatternLockView view = screen.findViewById(R.id.patternV);
        float cell = view.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = (dots[i] % 3 + 0.5f) * cell, y = (dots[i] / 3 + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == dots.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_UP, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    private LockScreen open(Intent intent) {
        assertEquals(LockScreen.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LockScreen.class, intent).setup().get();
    }

    /** Turns the lock on in the security settings and draws the pattern 0-1-2-5 there. */
    private ActivityController<SecuSetting> turnOnLock() {
        ActivityController<SecuSetting> secu = Robolectric.buildActivity(SecuSetting.class).setup();
        // Cleared so that the next started activity is the LockScreen launched by checking lockT,
        // not anything started during setup.
        shadowOf(app).clearNextStartedActivities();
        ((CompoundButton) secu.get().findViewById(R.id.lockT)).setChecked(true);
        LockScreen lock = open(shadowOf(app).getNextStartedActivity());
        // Four dots are accepted, unlike the three-dot pattern that weakPatternIsRefused draws.
        draw(lock, 0, 1, 2, 5);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(lock.getString(R.string.patt_set), ((TextView) done.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        done.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(lock.isFinishing());
        return secu;
    }

    @Test
    public void lockIsTurnedOnWithAPattern() {
        signIn("+15550140301");
        ActivityController<SecuSetting> secu = turnOnLock();
        assertTrue(prefs.getBoolean("lock", false));
        // lockP must not equal the plain dot string "0125". Because the default is also "0125", a
        // missing lockP fails this check too.
        assertNotEquals("0125", prefs.getString("lockP", "0125"));
        secu.pause().resume();
        assertEquals(View.VISIBLE, secu.get().findViewById(R.id.lockB).getVisibility());
    }

    @Test
    public void weakPatternIsRefused() {
        signIn("+15550140302");
        LockScreen lock = open(new Intent(app, LockScreen.class).putExtra("mode", 0));
        // Three dots bring up the weak_pp dialog. Nothing is saved, and the screen stays open for
        // another try.
        draw(lock, 0, 1, 2);
        AlertDialog weak = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(lock.getString(R.string.weak_pp), ((TextView) weak.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        weak.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertFalse(prefs.getBoolean("lock", false));
        assertNull(prefs.getString("lockP", null));
        assertFalse(lock.isFinishing());
    }

    @Test
    public void theLockAsksOnStartAndOnReturnAndRefusesAWrongPattern() throws Exception {
        signIn("+15550140303");
        turnOnLock();
        // a fresh start: the launcher goes on to the home screen, which asks for the pattern
        ((AppBack) app).wasInBackground = true;
        shadowOf(app).clearNextStartedActivities();
        // Login with a signed-in user starts MainActivity, and that recorded intent is used to
        // build the home screen.
        Robolectric.buildActivity(Login.class).setup();
        Intent home = shadowOf(app).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        ShadowLooper.idleMainLooper();
        LockScreen lock = open(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.forgotP).getVisibility());
        // 0-1-2-4 differs from the stored 0-1-2-5 only in its last dot, so the screen stays open;
        // the right pattern then finishes it.
        draw(lock, 0, 1, 2, 4);
        assertFalse(lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());

        // back from the background (the screen paused longer than the app's delay)
        shadowOf(app).clearNextStartedActivities();
        main.pause();
        // Waits up to 200 rounds of 50 ms, about ten seconds, for AppBack to set wasInBackground
        // on its own after the pause. resume must then start LockScreen again, which open asserts.
        for (int i = 0; i < 200 && !((AppBack) app).wasInBackground; i++) Thread.sleep(50);
        main.resume();
        open(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void forgotPatternSignsOutAndResetsTheLock() {
        signIn("+15550140304");
        turnOnLock();
        // Opened with mode 1, the mode under which forgotP is clicked here.
        LockScreen lock = open(new Intent(app, LockScreen.class).putExtra("mode", 1));
        lock.findViewById(R.id.forgotP).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("lock", true));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(Login.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }
}
