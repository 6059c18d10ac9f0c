/*
 * Robolectric tests for the contacts flow reached from the home screen. Each test creates
 * registered users and a fake phone book through the testing helpers, then opens Contacts with the
 * chats tab button. It then checks what the list shows, or which Intent a row or button starts.
 * openContacts fixes the order every test depends on: sign in, fill the phone book, build
 * MainActivity, click, grant the permission, and only then read the started activity. Other
 * registered users must exist before openContacts runs, because Contacts reads them while it is
 * being set up.
 */
package ar.welnorix.plax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.calls.CallingActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testing.Host;
import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** Signs in, opens the home screen and the contacts button of the chats tab, granting READ_CONTACTS (asked once). */
    private Contacts openContacts(String me, String... phoneBook) {
        // Session.signIn returns the uid that keys the user record, which is stored under the
        // caller's own number. The first test puts that number in the phone book and still counts
        // only 2, so the own number is never listed.
        Session.user(Session.signIn(me), "Me", me);
        Host.phoneBook(phoneBook);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup before the button is clicked, so the home screen has
        // finished loading.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.fab).performClick();
        // The grant comes after the click because the click is what asks for the permission. Only
        // after the grant does the next started activity become Contacts.
        Host.grant(Manifest.permission.READ_CONTACTS);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Contacts.class.getName(), next.getComponent().getClassName());
        // Reusing the started Intent builds Contacts exactly as the home screen launched it,
        // extras included.
        Contacts contacts = Robolectric.buildActivity(Contacts.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return contacts;
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, so only
     * positions near the top are safe here.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsThePhoneContactsWhoUseTheApp() {
        Session.user("c13zoe", "Zoe Park", "+15551300002");
        Session.user("c13ann", "Ann Lee", "+15551300004");
        // The arguments are name and number pairs. Two numbers, one written with spaces and a dash
        // and one with parentheses, match registered users. One number is unregistered and one is
        // the caller's own, which gives a count of 2. The order follows the registered names, not
        // the phone-book names, so the number saved as Zed comes first.
        Contacts contacts = openContacts("+15551300001", "Annie", "+1 555 130-0002", "Bob", "+15551300003", "Me", "+15551300001", "Zed", "+1 (555) 130 0004");
        assertEquals("2 " + contacts.getString(R.string.contacts), contacts.countText.getText().toString());
        assertEquals("Ann Lee", ((TextView) row(contacts.contactList, 0).findViewById(R.id.nameC)).getText().toString());
        assertEquals("Zoe Park", ((TextView) row(contacts.contactList, 1).findViewById(R.id.nameC)).getText().toString());
    }

    @Test
    public void opensAChatFromAContact() {
        Session.user("c13cid", "Cid Ray", "+15551300012");
        Contacts contacts = openContacts("+15551300011", "Cid", "+15551300012");
        row(contacts.contactList, 0).findViewById(R.id.lyContact).performClick();
        // The chat start is read from the application's shadow rather than the activity's. The
        // ccode extra is 1 for this +1 number.
        Intent chat = shadowOf(contacts.getApplication()).getNextStartedActivity();
        assertEquals(Chat.class.getName(), chat.getComponent().getClassName());
        assertEquals("c13cid", chat.getStringExtra("id"));
        assertEquals("Cid Ray", chat.getStringExtra("name"));
        assertEquals("+15551300012", chat.getStringExtra("phone"));
        assertEquals(1, chat.getIntExtra("ccode", 0));
    }

    @Test
    public void callsAContact() {
        Session.user("c13dee", "Dee Fox", "+15551300022");
        Contacts contacts = openContacts("+15551300021", "Dee", "+15551300022");
        row(contacts.contactList, 0).findViewById(R.id.callA).performClick();
        // The call button waits for both audio and camera grants before CallingActivity is
        // started.
        Host.grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Intent call = shadowOf(contacts.getApplication()).getNextStartedActivity();
        assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("c13dee", call.getStringExtra("UserId"));
        assertEquals("Dee Fox", call.getStringExtra("name"));
        assertTrue(call.getBooleanExtra("out", false));
    }

    @Test
    public void invitesPhoneContactsBySms() {
        // None of these numbers is registered, so all three appear on the invite screen.
        Contacts contacts = openContacts("+15551300031", "Eve", "+1 555 130-0032", "Finn", "+15551300033", "Gus", "+15551300034");
        contacts.findViewById(R.id.fab).performClick();
        Invite invite = Robolectric.buildActivity(Invite.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        assertEquals("3 " + invite.getString(R.string.contacts), invite.contactCountText.getText().toString());
        // Row 0 is selected through its layout and row 2 through its avatar, and both taps select
        // the row. The SMS therefore goes to numbers 0032 and 0034 only, joined by ';', with the
        // spaced and dashed form of 0032 reduced to digits after '+'.
        row(invite.contactList, 0).findViewById(R.id.lyContact).performClick();
        row(invite.contactList, 2).findViewById(R.id.avaC).performClick();
        invite.findViewById(R.id.fab).performClick();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+15551300032;+15551300034", sms.getDataString());
        // The SMS body ends with the Play Store link built from the app's package name.
        assertTrue(sms.getStringExtra("sms_body").endsWith("https://play.google.com/store/apps/details?id=" + invite.getPackageName()));
    }
}
