/*
 * Tests the group info screen. Each test opens a group through GroupTest.open, then taps the
 * header via info, which builds ProfileGroup from the intent the group started. The tests check
 * the member and admin lists and remove an admin who is also a member. They also rename and
 * re-photo the group, add a contact through AddUserGroup while a push server runs, and leave the
 * group. Database state is read back with AddGroupTest.value, and GroupTest.me names the signed-in
 * member.
 */
package ar.welnorix.plax.Groups;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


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

import java.util.Arrays;
import java.util.List;

import static ar.welnorix.plax.Groups.AddGroupTest.value;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The group's info screen, opened from the group's header: members, rename, add a member, leave. */
@RunWith(RobolectricTestRunner.class)
public class ProfileGroupTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** Opens the group, then its info screen through the header. */
    public static ProfileGroup info(Group group) {
        // Tapping chatName starts ProfileGroup; the intent is recorded, not launched, so info
        // builds the activity itself and drains the looper.
        group.findViewById(R.id.chatName).performClick();
        ProfileGroup profile = Robolectric.buildActivity(ProfileGroup.class, shadowOf(group).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return profile;
    }

    @Test
    public void showsNameAdminsAndMembers() {
        ProfileGroup profile = info(GroupTest.open("+15550410", "g-info"));
        assertEquals("Friends", profile.nameView.getText().toString());
        // open seeds me as the only admin and three users, hence one admin row and three contact
        // rows.
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.admins)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) profile.findViewById(R.id.contacts)).getAdapter().getItemCount());
        assertTrue(GroupTest.shows(profile.findViewById(R.id.contacts), "Ann"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.addcontact).getVisibility());
    }

    @Test
    public void removingAnAdminMemberLeavesTheOthersListed() {
        ProfileGroup profile = info(GroupTest.open("+15550450", "g-rm"));
        // Cid is added and both lists are replaced after the screen opened: four users and three
        // admins, with Bob in both.
        testing.Session.user("g-rm-c", "Cid", "+15550453");
        java.util.Map<String, Object> group = new java.util.HashMap<>();
        group.put("users", Arrays.asList("g-rm-a", "g-rm-b", "g-rm-c", GroupTest.me));
        group.put("admins", Arrays.asList("g-rm-a", "g-rm-b", GroupTest.me));
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("Groups").child("g-rm").updateChildren(group);
        ShadowLooper.idleMainLooper();
        RecyclerView contacts = profile.findViewById(R.id.contacts);
        // A measure and a layout at 1080 by 1920 make the RecyclerView attach its rows; without
        // them getChildCount is zero and no row can be long-clicked.
        contacts.measure(0, 0);
        contacts.layout(0, 0, 1080, 1920);
        for (int i = 0; i < contacts.getChildCount(); i++)
            if (GroupTest.shows(contacts.getChildAt(i), "Bob")) contacts.getChildAt(i).findViewById(R.id.ly).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deletuser).performClick();
        ShadowLooper.idleMainLooper();
        // Bob leaves both lists and the rest keep their order: users a, c, me and admins a, me.
        assertEquals(Arrays.asList("g-rm-a", "g-rm-c", GroupTest.me), value("Groups/g-rm/users"));
        assertEquals(Arrays.asList("g-rm-a", GroupTest.me), value("Groups/g-rm/admins"));
        // The list is laid out again so the counts and text checks see the rows after the removal:
        // three members and two admins.
        contacts.measure(0, 0);
        contacts.layout(0, 0, 1080, 1920);
        assertEquals(3, contacts.getAdapter().getItemCount());
        for (String name : new String[]{"Ann", "Cid", "Me"}) assertTrue(name, GroupTest.shows(contacts, name));
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.admins)).getAdapter().getItemCount());
    }

    @Test
    public void renamesTheGroupAndChangesItsPhoto() throws Exception {
        ProfileGroup profile = info(GroupTest.open("+15550420", "g-name"));
        // The fab shows imageUploader; nextS saves the name typed into nameE, and the dialog must
        // close afterwards.
        profile.findViewById(R.id.fab).performClick();
        ((TextView) profile.imageUploader.findViewById(R.id.nameE)).setText("Best friends");
        profile.imageUploader.findViewById(R.id.nextS).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Best friends", value("Groups/g-name/name"));
        for (String u : new String[]{GroupTest.me, "g-name-a", "g-name-b"})
            assertEquals("Best friends", value("Users/" + u + "/Groups/g-name/name"));
        assertFalse(profile.imageUploader.isShowing());
        // the photo: the cropper hands back a picture from the gallery
        java.io.File photo = java.io.File.createTempFile("group", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // An 8 by 8 bitmap compressed as JPEG at quality 90 gives a valid image file to hand
            // back through the cropper.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        profile.findViewById(R.id.fab).performClick();
        profile.imageUploader.findViewById(R.id.avatarSet).performClick();
        android.content.Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The crop flow takes two hops: ProfileGroup starts CropImageActivity, which starts its
        // own picker. The picture is returned to the cropper, and the cropper's result is
        // forwarded to the profile.
        android.app.Activity cropper = Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity.class, crop).create().get();
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        ShadowLooper.idleMainLooper();
        String avatar = (String) value("Groups/g-name/avatar");
        // After profile.cipher.b the stored avatar must be a file: Uri, and every member's Users
        // copy must hold the same stored string.
        assertTrue(profile.cipher.b(avatar).startsWith("file:"));
        for (String u : new String[]{GroupTest.me, "g-name-a", "g-name-b"})
            assertEquals(avatar, value("Users/" + u + "/Groups/g-name/avatar"));
    }

    @Test
    public void addsAMember() throws Exception {
        ProfileGroup profile = info(GroupTest.open("+15550430", "g-add"));
        testing.Session.user("g-add-c", "Cid", "+15550439");
        // Cid's phone registered its push token; the push goes through the loopback FCM server.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("Tokens").child("g-add-c").updateChildren(java.util.Map.of("tokens", "cid-device"));
        // The server is started before the add click and stopped only after the wait loop, so the
        // push sent for Cid has a receiver throughout.
        fcm.FcmServer push = fcm.FcmServer.start(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Ann's number is the phone passed to open with 1 appended, so she is already a member.
        // Only Cid is expected in the list.
        testing.Host.phoneBook("Ann", "+155504301", "Cid", "+15550439");
        profile.findViewById(R.id.addcontact).performClick();
        AddUserGroup add = Robolectric.buildActivity(AddUserGroup.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = add.findViewById(R.id.userlist);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lyContact).performClick();
        add.findViewById(R.id.fab).performClick();
        // Polls up to 100 times at 50 ms, about five seconds, draining the looper each round,
        // because AddUserGroup does not finish within one drain. The loop stops as soon as it is
        // finishing.
        for (int i = 0; i < 100 && !add.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        push.stop();
        assertTrue(((List<?>) value("Groups/g-add/users")).contains("g-add-c"));
        assertEquals("Friends", value("Users/g-add-c/Groups/g-add/name"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void leavesTheGroup() {
        Group group = GroupTest.open("+15550440", "g-leave");
        ProfileGroup profile = info(group);
        // exit asks for confirmation in an AlertDialog, and the positive button confirms.
        profile.findViewById(R.id.exit).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(value("Users/" + GroupTest.me + "/Groups/g-leave"));
        // Leaving removes me from users. As me was the only admin, no admins value remains, so
        // value returns null.
        assertEquals(Arrays.asList("g-leave-a", "g-leave-b"), value("Groups/g-leave/users"));
        assertNull(value("Groups/g-leave/admins"));
        assertTrue(group.isFinishing());
        // The profile starts MainActivity, and the group screen behind it finishes.
        assertEquals(ar.welnorix.plax.MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
