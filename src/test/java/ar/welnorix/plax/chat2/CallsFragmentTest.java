package ar.welnorix.plax.chat2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.calls.CallingActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.karumi.dexter.DexterActivity;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class CallsFragmentTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    @Test
    public void theCallsTabListsMyCallsNewestFirstAndCallsBack() {
        String me = Session.signIn("+15550063001");
        Session.user(me, "Ann", "+15550063001");
        Session.user("p63a", "Bob", "+15550063002");
        FirebaseDatabase.getInstance().getReference("Calls").child(me).child("p63a").child("c1").updateChildren(
                Map.of("from", "p63a", "to", me, "time", 1000L, "id", "c1", "name", "Bob", "ava", "no", "dur", 30L));
        FirebaseDatabase.getInstance().getReference("Calls").child(me).child("p63a").child("c2").updateChildren(
                Map.of("from", me, "to", "p63a", "time", 2000L, "id", "c2", "name", "Bob", "ava", "no", "dur", 0L));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.callList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Bob", ((TextView) list.getChildAt(0).findViewById(R.id.nameC)).getText().toString());
        assertEquals(R.drawable.ic_outc, shadowOf(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.state)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_in, shadowOf(((android.widget.ImageView) list.getChildAt(1).findViewById(R.id.state)).getDrawable()).getCreatedFromResId());

        list.getChildAt(1).findViewById(R.id.callA).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(DexterActivity.class, app.getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        Intent call = app.getNextStartedActivity();
        assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("p63a", call.getStringExtra("UserId"));
    }
}
