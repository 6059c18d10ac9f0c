/*
 * Robolectric tests of the chats list in MainActivity. Each test signs in through Session, seeds
 * chat summaries under Chats/<me>/<peer> with chat(), builds the activity, and idles the main
 * looper so database callbacks fill the list before any assertion. chats() forces a layout so rows
 * exist as RecyclerView children. badge() reads the bottom-navigation counter, which adds up the
 * unread counts of the seeded chats. GroupMessengerTest reuses chat() and badge().
 */
package ar.welnorix.plax.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.Chat;
import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.story.AddStory;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testing.Session;
import testing.Tree;

@RunWith(RobolectricTestRunner.class)
public class ChatsFragmentTest {

    /**
     * Built from the AppGlobals key prefix and hash salt, so values passed through its d() match
     * what the chats list is expected to show back as plain text; GroupMessengerTest builds its
     * own instance the same way.
     */
    static final r.a.a.b_2 CIPHER = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);

    /**
     * JUnit runs this after every test, whether it passed or failed, and each test then signs in
     * again through Session.
     */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /**
     * Seeds one chat summary with the fields a list row shows: the phone is "+1555" followed by
     * the peer id, and the last message goes through CIPHER.d. updateChildren merges, so a second
     * call for the same pair overwrites only these keys. The write is not awaited, so callers idle
     * the main looper after building the activity.
     */
    static void chat(String me, String peer, String name, long date, int unread) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("name", name);
        entry.put("avatar", "no");
        entry.put("phone", "+1555" + peer);
        entry.put("id", peer);
        entry.put("lastmessage", CIPHER.d("hello from " + name));
        entry.put("lastsender", peer);
        entry.put("lastsenderava", "no");
        entry.put("messDate", date);
        entry.put("noOfUnread", unread);
        ref("Chats").child(me).child(peer).updateChildren(entry);
    }

    /**
     * RecyclerView creates row views only during layout, so the list is measured unconstrained and
     * laid out at 1000 by 2000 pixels; without this step getChildAt(0) returns null. Rows that
     * fall below that height do not become children.
     */
    static RecyclerView chats(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.chatsList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Takes child number tab of bottomNav and then that child's second view as the counter. A
     * hidden counter reads as the empty string, so a missing badge can be told apart from one
     * showing "0".
     */
    static String badge(MainActivity main, int tab) {
        TextView badge = (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNav)).getChildAt(tab)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void listsMyChatsNewestFirstWithTheBadgeCappedAt99() {
        String me = Session.signIn("+15550061001");
        Session.user(me, "Ann", "+15550061001");
        // Bob has 60 unread and Cid has 50, so the total of 110 shows as "99" on tab 1. Cid's
        // messDate of 2000 is later than Bob's 1000, so Cid is row 0.
        chat(me, "p61a", "Bob", 1000, 60);
        chat(me, "p61b", "Cid", 2000, 50);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = chats(main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Cid", ((TextView) list.getChildAt(0).findViewById(R.id.dialogName)).getText().toString());
        // The row must show the text that was passed to CIPHER.d, not the stored value.
        assertEquals("hello from Cid", ((TextView) list.getChildAt(0).findViewById(R.id.dialogLastMessage)).getText().toString());
        assertEquals("99", badge(main, 1));
    }

    @Test
    public void aRowOpensItsChatAndItsLongPressMutesBlocksAndDeletes() {
        String me = Session.signIn("+15550061002");
        Session.user(me, "Ann", "+15550061002");
        chat(me, "p62a", "Dan", 3000, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View row = chats(main).getChildAt(0);

        // A tap starts Chat, and the id and name extras come from the row's summary.
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Chat.class.getName(), open.getComponent().getClassName());
        assertEquals("p62a", open.getStringExtra("id"));
        assertEquals("Dan", open.getStringExtra("name"));

        // Each long press opens a new options dialog, and getLatestDialog returns the newest one.
        // Muting and blocking therefore need one press each, and each is followed by an idle so
        // its database write completes.
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mute).performClick();
        ShadowLooper.idleMainLooper();
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.block).performClick();
        ShadowLooper.idleMainLooper();
        // Both lists are stored as arrays at <me>/list.
        assertEquals(List.of("p62a"), Tree.value("Mute/" + me + "/list"));
        assertEquals(List.of("p62a"), Tree.value("Block/" + me + "/list"));
        // The list is laid out again so the assertions see the rebound row with its mute and block
        // markers.
        View bound = chats(main).getChildAt(0);
        assertEquals(View.VISIBLE, bound.findViewById(R.id.mute).getVisibility());
        assertEquals(View.VISIBLE, bound.findViewById(R.id.block).getVisibility());

        bound.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deletechat).performClick();
        ShadowLooper.idleMainLooper();
        // Deleting removes the whole Chats/<me>/p62a node, shows the chat_dee toast and leaves the
        // adapter empty.
        assertNull(Tree.value("Chats/" + me + "/p62a"));
        assertEquals(main.getString(R.string.chat_dee), ShadowToast.getTextOfLatestToast());
        assertEquals(0, chats(main).getAdapter().getItemCount());
    }

    @Test
    public void withoutAStoryOfMineTheAddButtonOpensAddStory() {
        String me = Session.signIn("+15550061004");
        Session.user(me, "Ann", "+15550061004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // No story of this user is seeded, so the addStory button is expected to start AddStory.
        main.findViewById(R.id.addStory).performClick();
        assertEquals(AddStory.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
