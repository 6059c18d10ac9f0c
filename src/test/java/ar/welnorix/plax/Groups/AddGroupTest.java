/*
 * Drives group creation end to end under Robolectric. It seeds a phone book and three user
 * records, opens the home screen and follows the fabG button into AddGroup. There it selects both
 * listed contacts, names the group and presses create, then checks what was stored. The static
 * value helper reads a database path synchronously by draining the main looper, and the other test
 * classes in this package import it to check what their screens wrote.
 */
package ar.welnorix.plax.Groups;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.MainActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import testing.Session;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Creating a group from the groups tab: two contacts who use the app, a name, the create button. */
@RunWith(RobolectricTestRunner.class)
public class AddGroupTest {
    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /**
     * Reads the value at a slash-separated path by attaching a listener and draining the main
     * looper. The one-element array lets the anonymous listener hand the snapshot value back out.
     * Returns null when no callback arrived during the drain or when onCancelled fires, so a
     * caller that casts the result and calls a method on it fails on missing data.
     */
    public static Object value(String path) {
        Object[] v = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).a(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) { v[0] = s.getValue(); }
            public void onCancelled(DatabaseError e) { }
        });
        // Without this drain the callback may still be queued, and v[0] would still be null when
        // returned.
        ShadowLooper.idleMainLooper();
        return v[0];
    }

    @Test
    public void createsGroupWithTwoContacts() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The phone book entries carry the same numbers as the Ann and Bob records seeded below.
        // The signed-in user's own number is not among them, and two rows are expected in
        // AddGroup's list.
        testing.Host.phoneBook("Ann", "+15550301", "Bob", "+15550302");
        String me = Session.signIn("+15550300");
        Session.user(me, "Me", "+15550300");
        Session.user("cg-a", "Ann", "+15550301");
        Session.user("cg-b", "Bob", "+15550302");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.fabG).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric records the intent MainActivity started but does not launch it, so AddGroup
        // is built here from that recorded intent.
        AddGroup add = Robolectric.buildActivity(AddGroup.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = add.findViewById(R.id.userlist);
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row is selected by clicking the lyContact view inside its bound holder; both
        // holders exist because setup laid the list out.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lyContact).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lyContact).performClick();
        ((EditText) add.findViewById(R.id.groupName)).setText("Friends");
        add.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        // groupId is read from the activity after the create click, and every path checked below
        // is built from it.
        String gid = add.groupId;
        assertEquals("Friends", value("Groups/" + gid + "/name"));
        // containsAll checks only that both contacts and the creator are present, not the order of
        // the stored users list.
        assertTrue(((List<?>) value("Groups/" + gid + "/users")).containsAll(java.util.Arrays.asList("cg-a", "cg-b", me)));
        // The creator is the only admin: the stored list must equal a one-item list holding me.
        assertEquals(java.util.Collections.singletonList(me), value("Groups/" + gid + "/admins"));
        // Each member, the creator included, gets the group name under their own
        // Users/<uid>/Groups/<gid> entry.
        for (String u : new String[]{me, "cg-a", "cg-b"}) assertEquals("Friends", value("Users/" + u + "/Groups/" + gid + "/name"));
        assertTrue(add.isFinishing());
    }
}
