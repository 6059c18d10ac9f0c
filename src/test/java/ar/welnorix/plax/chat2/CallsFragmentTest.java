/*
 * Tests the calls tab of MainActivity. Call records written directly into
 * Calls/<me>/<peer>/<channel> are listed newest first, each with an outgoing, incoming or missed
 * icon, and the row buttons call the peer back. The test also checks that a blocked peer, or one
 * whose phone holds the deleted-account value, cannot be called. Finally it checks that after the
 * activity is destroyed, the shared AppGlobals.callLogs stops growing.
 */
package ar.welnorix.plax.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.calls.CallingActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class CallsFragmentTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** A call in my log as the calling screens write it. */
    static void call(String me, String peer, String ch, String from, long time, long dur) {
        Map<String, Object> call = new HashMap<>();
        call.put("from", from);
        call.put("to", from.equals(me) ? peer : me);
        call.put("time", time);
        call.put("id", ch);
        call.put("name", peer.toUpperCase());
        call.put("ava", "no");
        call.put("dur", dur);
        FirebaseDatabase.getInstance().getReference("Calls/" + me + "/" + peer + "/" + ch).updateChildren(call);
    }

    static View row(CallsFragment tab, int position, int id) {
        // Only laid-out positions have a view holder, so the list must first be measured and laid
        // out, as the test does.
        return tab.callList.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsTheLogNewestFirstAndCallsBack() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String me = Session.signIn("+15550177001");
        Session.user(me, "Ann", "+15550177001");
        Session.user("ida77", "Ida", "+15550177002");
        Session.user("ola77", "Ola", "+15550177003");
        long now = System.currentTimeMillis();
        // Written out of order. Sorted by time, the list becomes c2 (me to Ola, 1 s ago,
        // outgoing), c3 (Ida to me, 30 s ago, 9 s long, incoming) and c1 (Ida to me, 60 s ago, 0
        // s, missed). The loop below checks names and icons row by row in that order.
        call(me, "ida77", "c1", "ida77", now - 60000, 0);
        call(me, "ola77", "c2", me, now - 1000, 4);
        call(me, "ida77", "c3", "ida77", now - 30000, 9);

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ShadowLooper.idleMainLooper();
        CallsFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CallsFragment) tab = (CallsFragment) f;
        // Measuring and laying out to a 1080 by 1920 box makes the RecyclerView bind its rows, so
        // they can be looked up by position.
        tab.callList.measure(0, 0);
        tab.callList.layout(0, 0, 1080, 1920);
        String[] names = {"OLA77", "IDA77", "IDA77"};
        int[] icons = {R.drawable.ic_outc, R.drawable.ic_in, R.drawable.ic_miss};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) row(tab, i, R.id.nameC)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row(tab, i, R.id.state)).getDrawable()).getCreatedFromResId());
        }

        // Row 1 is c3. Its callA button starts CallingActivity with the peer id in UserId and the
        // stored upper-case name.
        row(tab, 1, R.id.callA).performClick();
        ShadowLooper.idleMainLooper();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(CallingActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("ida77", back.getStringExtra("UserId"));
        assertEquals("IDA77", back.getStringExtra("name"));

        // A peer I blocked can't be called back.
        AppGlobals.blockedIds.add("ola77");
        ((AppBack) app).saveBlockList();
        // Ola, row 0, is now in the saved block list. Tapping callV starts nothing and shows
        // cannot_user.
        row(tab, 0, R.id.callV).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(main.getString(R.string.cannot_user), ShadowToast.getTextOfLatestToast());

        // Nor an account deleted since.
        ShadowToast.reset();
        // Rewrites Ida's record with the phone value that VerifyDeleteTest shows deletion leaves
        // behind. Row 1 is then refused the same way.
        Session.user("ida77", "Ida", "t88848992hisuseri9483828snothereri9949ghtnow009933");
        row(tab, 1, R.id.callA).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(main.getString(R.string.cannot_user), ShadowToast.getTextOfLatestToast());

        // Once the screen is gone, its tab no longer follows my calls.
        screen.destroy();
        call(me, "ola77", "c4", me, now, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(3, AppGlobals.callLogs.size());
    }
}
