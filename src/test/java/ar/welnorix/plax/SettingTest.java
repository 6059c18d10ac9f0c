/*
 * Checks the list on the Setting screen, reached from home through BlockMuteTest.fromHome(3, ...):
 * it holds eight items, and the first four start the chat, calls, security and notification
 * screens. Item 4 picks a language and restarts at Login, while items 6 and 7 show text dialogs.
 * The @Before step signs in, opens the screen and clears the started activities, so each test sees
 * only the intents its own clicks start.
 */
package ar.welnorix.plax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ar.welnorix.plax.auth.Login;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.settingsitems.CallsSetting;
import ar.welnorix.plax.settingsitems.ChatSettings;
import ar.welnorix.plax.settingsitems.NotifSetting;
import ar.welnorix.plax.settingsitems.SecuSetting;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * The application whose started-activity queue and prefs the tests read.
     */
    Application app = RuntimeEnvironment.getApplication();
    Setting setting;
    ListView list;

    @Before
    public void open() {
        Session.user(Session.signIn("+15550140001"), "Set", "+15550140001");
        setting = BlockMuteTest.fromHome(3, Setting.class);
        list = setting.findViewById(R.id.mainL);
        // Clearing drops the intent that opened Setting, so getNextStartedActivity returns the one
        // a pick starts.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /**
     * Clicks the item at position through the shadow ListView and idles so its dialog or intent is
     * ready.
     */
    private void pick(int position) {
        shadowOf(list).performItemClick(position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each call reads the newest dialog again, so it follows dialogs shown after earlier calls.
     */
    private AlertDialog dialog() {
        return (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void theEightItemsOpenTheirScreens() {
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("Security", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
        Class<?>[] screens = {ChatSettings.class, CallsSetting.class, SecuSetting.class, NotifSetting.class};
        for (int i = 0; i < screens.length; i++) {
            // Positions 0 to 3 map in order to the four classes in screens.
            pick(i);
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void languageChangeRestartsInIt() {
        pick(4);
        AlertDialog dialog = dialog();
        // Position 2 of the language dialog stores lang as "es", switches the app's locale and
        // restarts at Login with FLAG_ACTIVITY_CLEAR_TASK, finishing Setting.
        shadowOf(dialog.getListView()).performItemClick(2);
        ShadowLooper.idleMainLooper();
        assertEquals("es", ((AppBack) app).getPrefs().getString("lang", "def"));
        assertEquals("es", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(Login.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());
        ((AppBack) app).setLanguage("def");
        // Puts the default locale back to US after setLanguage("def") above, so later tests do not
        // run in Spanish.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void privacyAndAboutShowTheirText() {
        // Position 6 shows the lorem text, and its neutral button closes the dialog.
        pick(6);
        assertEquals(setting.getString(R.string.lorem), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog().isShowing());
        // The message for position 7 only has to end with the description string, so other text
        // may come before it.
        pick(7);
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().endsWith(setting.getString(R.string.description)));
    }
}
