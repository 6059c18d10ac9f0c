package testing;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.shadows.ShadowLooper;

/** Test support: reads a value of the database stand-in the way the app does (a single-value listener). */
public final class Tree {
    private Tree() {
    }

    /** The plain value at the path (maps, lists, strings, numbers), or null. */
    public static Object value(String path) {
        Object[] found = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).a(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                found[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return found[0];
    }
}
