/*
 * Tests the options dialog that a long press on a member row opens in ProfileGroup. GroupTest.open
 * and ProfileGroupTest.info build the group's info screen. press finds a row by its shown name in
 * one of the screen's lists and long-presses it, and tap checks that a dialog button is visible
 * before clicking it. Results are read back from the database with AddGroupTest.value.
 */
package ar.welnorix.plax.chat;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.Groups.GroupTest;
import ar.welnorix.plax.Groups.ProfileGroup;
import ar.welnorix.plax.Groups.ProfileGroupTest;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static ar.welnorix.plax.Groups.AddGroupTest.value;
import static org.junit.Assert.*;

/** A long press on a member of the group's info screen: make admin, remove admin, remove the member; who may. */
@RunWith(RobolectricTestRunner.class)
public class GroupOptionsDialogTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** Long-presses the row named name in the list and returns the options dialog (or null). */
    static Dialog press(ProfileGroup profile, int list, String name) {
        // Walks the adapter positions in order and acts on the first row whose nameC text equals
        // name. The looper is idled so the dialog is showing before getLatestDialog reads it. The
        // test fails if no row matches.
        RecyclerView view = profile.findViewById(list);
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            View row = view.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.nameC)).getText().toString().equals(name)) {
                row.findViewById(R.id.ly).performLongClick();
                ShadowLooper.idleMainLooper();
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError(name + " not listed");
    }

    static void tap(Dialog dialog, int button) {
        // performClick fires whatever a view's visibility is, so checking visibility first stops a
        // hidden button from passing.
        assertEquals(View.VISIBLE, dialog.findViewById(button).getVisibility());
        dialog.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void managesMembersAndAdmins() {
        ProfileGroup profile = ProfileGroupTest.info(GroupTest.open("+15550510", "g-mng"));
        // Making Ann an admin adds her id after mine, and removing her leaves only mine. Removing
        // Bob then deletes the group from his user record and drops him from the users list.
        tap(press(profile, R.id.contacts, "Ann"), R.id.mkadmin);
        assertEquals(Arrays.asList(GroupTest.me, "g-mng-a"), value("Groups/g-mng/admins"));
        tap(press(profile, R.id.admins, "Ann"), R.id.rmvadmin);
        assertEquals(Arrays.asList(GroupTest.me), value("Groups/g-mng/admins"));
        tap(press(profile, R.id.contacts, "Bob"), R.id.deletuser);
        assertNull(value("Users/g-mng-b/Groups/g-mng"));
        assertEquals(Arrays.asList("g-mng-a", GroupTest.me), value("Groups/g-mng/users"));
    }

    @Test
    public void onlyAdminsManageOthersUpToTwentyFive() {
        // a member who is not an admin gets no actions and no add button
        ProfileGroup profile = ProfileGroupTest.info(GroupTest.open("+15550520", "g-who", false));
        assertEquals(View.GONE, profile.findViewById(R.id.addcontact).getVisibility());
        Dialog dialog = press(profile, R.id.contacts, "Bob");
        for (int button : new int[]{R.id.mkadmin, R.id.rmvadmin, R.id.deletuser})
            assertEquals(View.GONE, dialog.findViewById(button).getVisibility());
        // The dialog is dismissed before the next press, which for Me shows only a toast.
        dialog.dismiss();
        // nobody manages themselves
        press(profile, R.id.contacts, "Me");
        assertEquals(profile.getString(R.string.can_mng), ShadowToast.getTextOfLatestToast());
        // an admin cannot make a 26th admin
        List<String> admins = new ArrayList<>();
        // 24 other ids plus mine make 25 admins. Asking for one more shows maxadmin and leaves the
        // list exactly as written.
        for (int i = 0; i < 24; i++) admins.add("g-who-x" + i);
        admins.add(GroupTest.me);
        // A one-entry map, so only the admins child is replaced.
        FirebaseDatabase.getInstance().getReference("Groups").child("g-who").updateChildren(java.util.Map.of("admins", admins));
        ShadowLooper.idleMainLooper();
        tap(press(profile, R.id.contacts, "Bob"), R.id.mkadmin);
        assertEquals(profile.getString(R.string.maxadmin), ShadowToast.getTextOfLatestToast());
        assertEquals(admins, value("Groups/g-who/admins"));
    }
}
