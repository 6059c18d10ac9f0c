package ar.welnorix.plax.Groups;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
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
    /** The phone's address book (the host's contacts provider): one number per row. */
    public static class Phones extends ContentProvider {
        static String[] numbers = {};
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            String[] columns = p != null ? p : new String[]{"data1", "display_name"};
            MatrixCursor c = new MatrixCursor(columns);
            for (String n : numbers) {
                if (uri.toString().contains("phone_lookup") && !uri.getLastPathSegment().equals(n)) continue;
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) row[i] = columns[i].equals("data1") ? n : "Contact " + n;
                c.addRow(row);
            }
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    public static Object value(String path) {
        Object[] v = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).a(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) { v[0] = s.getValue(); }
            public void onCancelled(DatabaseError e) { }
        });
        ShadowLooper.idleMainLooper();
        return v[0];
    }

    @Test
    public void createsGroupWithTwoContacts() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Phones.class, "com.android.contacts");
        Phones.numbers = new String[]{"+15550301", "+15550302"};
        String me = Session.signIn("+15550300");
        Session.user(me, "Me", "+15550300");
        Session.user("cg-a", "Ann", "+15550301");
        Session.user("cg-b", "Bob", "+15550302");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.fabG).performClick();
        ShadowLooper.idleMainLooper();
        AddGroup add = Robolectric.buildActivity(AddGroup.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = add.findViewById(R.id.userlist);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lyContact).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lyContact).performClick();
        ((EditText) add.findViewById(R.id.groupName)).setText("Friends");
        add.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        String gid = add.groupId;
        assertEquals("Friends", value("Groups/" + gid + "/name"));
        assertTrue(((List<?>) value("Groups/" + gid + "/users")).containsAll(java.util.Arrays.asList("cg-a", "cg-b", me)));
        assertEquals(java.util.Collections.singletonList(me), value("Groups/" + gid + "/admins"));
        for (String u : new String[]{me, "cg-a", "cg-b"}) assertEquals("Friends", value("Users/" + u + "/Groups/" + gid + "/name"));
        assertTrue(add.isFinishing());
    }
}
