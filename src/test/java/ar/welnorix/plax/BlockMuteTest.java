/*
 * Runs the block and mute screens end to end. seed signs in through Session, writes user records
 * for me and two others, and stores both ids under node/me/list. fromHome opens MainActivity,
 * picks an item from its popup menu, and builds the screen that item started. Each test checks the
 * listed names, removes the first row, and then checks the toast, the stored list and the names
 * left.
 */
package ar.welnorix.plax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.settingsitems.SecuSettingTest;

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
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class BlockMuteTest {
    Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** Signs in, seeds two users in my list at node (Block or Mute), opens the home screen; returns my uid. */
    private String seed(String phone, String node, String a, String b) {
        String me = Session.signIn(phone);
        Session.user(me, "Me", phone);
        // Other users' numbers come from the id's hashCode, so each id always gets the same
        // number.
        Session.user(a, "Alice " + a, "+1555" + a.hashCode());
        Session.user(b, "Bob " + b, "+1555" + b.hashCode());
        Map<String, Object> list = new HashMap<>();
        list.put("list", Arrays.asList(a, b));
        // updateChildren writes only the list child, so other keys under node/me are left as they
        // are.
        FirebaseDatabase.getInstance().getReference(node).child(me).updateChildren(list);
        return me;
    }

    /** Opens the home screen and picks an item of its menu; returns the screen that item opens. */
    static <T extends Activity> T fromHome(int item, Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the home screen finish its startup work. Clearing started activities then leaves
        // only the one the menu item opens.
        ShadowLooper.idleMainLooper();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.menuM).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails if the item starts a different screen. The screen is built from the started
        // intent, so it receives that intent's extras.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        ShadowLooper.idleMainLooper();
        return opened;
    }

    private static List<String> names(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycle);
        // Measures and lays out at a fixed 480x800 so the RecyclerView creates its rows without a
        // real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        String[] out = new String[list.getChildCount()];
        // Reads each row's nameC text in display order.
        for (int i = 0; i < out.length; i++) out[i] = ((TextView) list.getChildAt(i).findViewById(R.id.nameC)).getText().toString();
        return Arrays.asList(out);
    }

    private static void removeFirst(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycle);
        // Taps the top row's delete control and then idles, so the removal and its toast complete
        // before the checks.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void blockedUsersAreListedAndUnblocked() {
        String me = seed("+15550140501", "Block", "blk1", "blk2");
        Block block = fromHome(1, Block.class);
        // Names appear in list order, Alice then Bob.
        assertEquals(Arrays.asList("Alice blk1", "Bob blk2"), names(block));
        removeFirst(block);
        // Removing shows the re_blok message, and the stored list keeps only blk2.
        assertEquals(block.getString(R.string.re_blok), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("blk2"), SecuSettingTest.read("Block/" + me + "/list"));
        assertEquals(Arrays.asList("Bob blk2"), names(block));
    }

    @Test
    public void mutedUsersAreListedAndUnmuted() {
        String me = seed("+15550140502", "Mute", "mut1", "mut2");
        Mute mute = fromHome(2, Mute.class);
        assertEquals(Arrays.asList("Alice mut1", "Bob mut2"), names(mute));
        removeFirst(mute);
        // Unmuting shows re_mute, and the stored list keeps only mut2.
        assertEquals(mute.getString(R.string.re_mute), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("mut2"), SecuSettingTest.read("Mute/" + me + "/list"));
        assertEquals(Arrays.asList("Bob mut2"), names(mute));
    }
}
