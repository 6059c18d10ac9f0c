/*
 * Robolectric tests for profile editing. The path runs from the home screen header to Profile and
 * then through Profile's button to EditProfile. openEditProfile keeps the home and profile screens
 * and the uid in fields. Tests can then check that a save shows up on screens that are still open,
 * and read the stored value from Users/<uid> through stored. The tests cover saving a name and
 * status, refusing a blank name, and setting then removing the photo through the image cropper.
 */
package ar.welnorix.plax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * Kept open behind the edit screen, so assertions on them show whether a save updates live
     * screens.
     */
    MainActivity main;
    Profile profile;
    /**
     * Set by openEditProfile; stored builds its database path from it, so stored works only after
     * openEditProfile has run.
     */
    String uid;

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** Home screen, my profile from its header, then the profile's Edit button. */
    private EditProfile openEditProfile(String phone) {
        uid = Session.signIn(phone);
        Session.user(uid, "Old Name", phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.headerM).performClick();
        profile = Robolectric.buildActivity(Profile.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // On the user's own profile this button opens EditProfile, as the next started activity
        // shows.
        profile.messageButton.performClick();
        EditProfile edit = Robolectric.buildActivity(EditProfile.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return edit;
    }

    /**
     * The listener copies the snapshot value into a one-element array because an anonymous class
     * cannot assign a local. After the main looper idles, the method returns that value, or null
     * if no data callback ran.
     */
    private Object stored(String key) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference("Users").child(uid).child(key).a(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return value[0];
    }

    @Test
    public void editsMyNameAndStatus() {
        EditProfile edit = openEditProfile("+15551300201");
        assertEquals("Old Name", edit.nameField.getText().toString());
        edit.nameField.setText("New Name");
        edit.statusField.setText("Out fishing");
        edit.findViewById(R.id.nextS).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(edit.isFinishing());
        assertEquals(edit.getString(R.string.prfl_updt), ShadowToast.getTextOfLatestToast());
        assertEquals("New Name", main.nameView.getText().toString());
        // On both screens the status is shown wrapped in double quotes.
        assertEquals("\"Out fishing\"", main.statusView.getText().toString());
        assertEquals("New Name", profile.nameView.getText().toString());
        assertEquals("\"Out fishing\"", profile.statueView.getText().toString());
    }

    @Test
    public void anEmptyNameIsNotSaved() {
        EditProfile edit = openEditProfile("+15551300211");
        // A name of only spaces counts as empty. The screen stays open, shows the name prompt, and
        // the database keeps the old name.
        edit.nameField.setText("  ");
        edit.findViewById(R.id.nextS).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(edit.isFinishing());
        assertEquals(edit.getString(R.string.plz_name), ShadowToast.getTextOfLatestToast());
        assertEquals("Old Name", stored("name"));
    }

    @Test
    public void changesAndRemovesMyPhoto() throws Exception {
        EditProfile edit = openEditProfile("+15551300221");
        File picture = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        edit.findViewById(R.id.avatarSet).performClick();
        // Clicking the avatar starts the cropper for a result. The test builds CropImageActivity
        // from that same request Intent.
        Intent cropRequest = shadowOf(edit).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        // The cropper first starts its own picker. Answering it with the temp file's URI lets the
        // crop finish, and its result code and Intent are then delivered back to the edit screen
        // under the original request.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(edit).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(edit.getString(R.string.image_update), ShadowToast.getTextOfLatestToast());
        String avatar = (String) stored("avatar");
        // The stored avatar is a file: URI here, and AppGlobals.myAvatar holds the same string.
        assertTrue(avatar, avatar.startsWith("file:"));
        assertEquals(avatar, AppGlobals.myAvatar);

        edit.findViewById(R.id.removeP).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(edit.getString(R.string.photo_dlete), ShadowToast.getTextOfLatestToast());
        // Removing the photo writes "no" to the key instead of deleting it, and the global is set
        // to match.
        assertEquals("no", stored("avatar"));
        assertEquals("no", AppGlobals.myAvatar);
    }
}
