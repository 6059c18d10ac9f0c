/*
 * Robolectric tests of CallsSetting: clearing the call log and choosing a ringtone. Database state
 * is written and read through CallTest.write and CallTest.read. Each effect is checked in the
 * settings screen and where it is used: in the call list of MainActivity's CallsFragment and in
 * the MediaPlayer that IncAudioActivity creates.
 */
package ar.welnorix.plax.settingsitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.calls.CallTest;
import ar.welnorix.plax.calls.IncAudioActivity;
import ar.welnorix.plax.chat2.CallsFragment;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class CallsSettingTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    @Test
    public void clearsTheCallLog() {
        String me = Session.signIn("+15550178001");
        Session.user(me, "Ann", "+15550178001");
        CallTest.write("Calls/" + me + "/eve78/c1", "from", "eve78");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The call list is taken from the CallsFragment among the activity's fragments. If no such
        // fragment exists, list stays null and the next line throws.
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CallsFragment) list = f.getView().findViewById(R.id.callList);
        // One call record from eve78 gives one row.
        assertEquals(1, list.getAdapter().getItemCount());

        CallsSetting setting = Robolectric.buildActivity(CallsSetting.class).setup().get();
        // deleteCalls must remove all of Calls/<me> and show the call_dee toast. The list that is
        // already open must drop to 0 rows without being rebuilt.
        setting.findViewById(R.id.deleteCalls).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(CallTest.read("Calls/" + me));
        assertEquals(setting.getString(R.string.call_dee), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theChosenRingtoneRingsForIncomingCalls() {
        // Storage permissions are granted before the ringtone is prepared and before the settings
        // screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri chosen = CallTest.ringtone(app);
        String me = Session.signIn("+15550179001");
        CallsSetting setting = Robolectric.buildActivity(CallsSetting.class).setup().get();
        setting.findViewById(R.id.ringtoneB).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's first item is the defaultt entry, and choosing it sets ringName to that
        // label.
        assertEquals(setting.getString(R.string.defaultt), picker.getListView().getAdapter().getItem(0));
        shadowOf(picker).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(setting.getString(R.string.defaultt), ((TextView) setting.findViewById(R.id.ringName)).getText().toString());

        // The device's default changes later; the chosen sound still rings.
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, "content://media/internal/audio/media/8");
        // The create listener captures each MediaPlayer made from here on, and the last one
        // created ends up in ring[0].
        MediaPlayer[] ring = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ring[0] = player);
        // incall is set on the caller's user node and on the call record whose channel matches the
        // ch79 extra passed to IncAudioActivity.
        CallTest.write("Users/rex79", "incall", true);
        CallTest.write("Calls/" + me + "/rex79/ch79", "incall", true);
        Robolectric.buildActivity(IncAudioActivity.class, new Intent().putExtra("id", "rex79").putExtra("name", "Rex")
                .putExtra("ava", "no").putExtra("channel_id", "ch79")).setup();
        // The player's data source must equal the chosen URI from CallTest.ringtone, converted the
        // same way by DataSource.toDataSource, and the player must be playing.
        assertEquals(DataSource.toDataSource(app, chosen), shadowOf(ring[0]).getDataSource());
        assertTrue(ring[0].isPlaying());
    }
}
