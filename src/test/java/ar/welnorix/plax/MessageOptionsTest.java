/*
 * Drives the long-press message menu of Chat and of a group screen under Robolectric, checking
 * what each option writes to the database tree and what it shows on screen. Each test opens a chat
 * through ChatMediaTest.open and seeds a message, either with receive for the peer's message or
 * with sent for my own. It then long-presses the newest row through menu and clicks one option.
 * Nearly every write or click is followed by ShadowLooper.idleMainLooper, so queued listeners and
 * callbacks run before values are read back through value and path. The two shake tests commit the
 * "shake" preference before they open the chat.
 */
package ar.welnorix.plax;

import static ar.welnorix.plax.ChatMediaTest.AES;
import static ar.welnorix.plax.ChatMediaTest.me;
import static ar.welnorix.plax.ChatMediaTest.open;
import static ar.welnorix.plax.ChatMediaTest.receive;
import static ar.welnorix.plax.ChatMediaTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Tree.value;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.Groups.Group;
import ar.welnorix.plax.Groups.GroupTest;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import safety.com.br.android_shake_detector.core.ShakeDetector;
import testing.Host;
import testing.Push;
import testing.Session;

/** The long-press menu of a chat message. */
@RunWith(RobolectricTestRunner.class)
public class MessageOptionsTest {
    /**
     * Milliseconds in one hour; 23 * HOUR and 25 * HOUR put a message one hour inside or one hour
     * outside the 24-hour delete-for-everyone window.
     */
    static final long HOUR = 3600 * 1000L;

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** A text I sent at time, in both copies of the chat; returns its id. */
    static String sent(String peer, String text, long time) {
        // The id joins me, the peer and the time, for example "<me>_peer-del_1000" for time 1000,
        // so two calls with the same peer and time yield the same id and the second updateChildren
        // merges into the first entry.
        String id = me + "_" + peer + "_" + time;
        Map<String, Object> m = new HashMap<>();
        // The message, avatar and reply fields are stored through AES.d, and the tests read such
        // fields back through AES.b before comparing them with plain text.
        m.put("message", AES.d(text));
        m.put("time", time);
        m.put("messId", id);
        m.put("react", "no");
        m.put("avatar", AES.d("no"));
        m.put("chat", true);
        m.put("seen", false);
        m.put("type", "text");
        m.put("deleted", false);
        m.put("statue", "\u2714");
        m.put("reply", AES.d(""));
        m.put("forw", false);
        m.put("call", false);
        // from is me, which makes this my own message, unlike the ones created by receive.
        m.put("from", me);
        // The same map goes into both Chats/me/peer and Chats/peer/me, so a test can check that
        // one copy changed while the other kept its value.
        for (String[] copy : new String[][]{{me, peer}, {peer, me}})
            FirebaseDatabase.getInstance().getReference("Chats").child(copy[0]).child(copy[1]).child("messages").child(id).updateChildren(m);
        // Lets the chat's listeners deliver the new row before the caller long-presses it.
        ShadowLooper.idleMainLooper();
        return id;
    }

    /** Long-presses the text of the newest row and returns the menu it opens. */
    static Dialog menu(Chat chat) {
        // The long click goes to the messageText view, and idling lets the menu dialog be built
        // and shown before getLatestDialog reads it.
        rows(chat).getChildAt(0).findViewById(R.id.messageText).performLongClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The path of one message in owner's copy of the chat with other; path(me, peer, id) and
     * path(peer, me, id) tell the two copies apart.
     */
    static String path(String owner, String other, String id) {
        return "Chats/" + owner + "/" + other + "/messages/" + id;
    }

    @Test
    public void copiesTheText() {
        Chat chat = open("+15550901", "peer-copy");
        receive("peer-copy", "text", "message", AES.d("copy me"));
        menu(chat).findViewById(R.id.copyM).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(chat.getString(R.string.mssg_cpd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesForMe() {
        Chat chat = open("+15550902", "peer-del");
        String id = sent("peer-del", "oops", System.currentTimeMillis());
        menu(chat).findViewById(R.id.deleteM).performClick();
        ShadowLooper.idleMainLooper();
        // Only my copy changes: its type becomes "delete" while the peer's copy stays "text", my
        // lastmessage becomes the mss_dlt string, and the list ends up empty.
        assertEquals("delete", value(path(me, "peer-del", id) + "/type"));
        assertEquals("text", value(path("peer-del", me, id) + "/type"));
        assertEquals(chat.getString(R.string.mss_dlt), AES.b((String) value("Chats/" + me + "/peer-del/lastmessage")));
        assertEquals(0, rows(chat).getChildCount());
    }

    @Test
    public void deletesForEveryoneWithin24Hours() {
        Chat chat = open("+15550903", "peer-all");
        // The message is 23 hours old, which is still inside the window, so deleteAll is visible.
        String id = sent("peer-all", "for all", System.currentTimeMillis() - 23 * HOUR);
        Dialog menu = menu(chat);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.deleteAll).getVisibility());
        menu.findViewById(R.id.deleteAll).performClick();
        ShadowLooper.idleMainLooper();
        // Delete for everyone keeps the entry in both copies, flags it deleted and replaces its
        // message with the mss_dlt string instead of removing it.
        for (String copy : new String[]{path(me, "peer-all", id), path("peer-all", me, id)}) {
            assertEquals(true, value(copy + "/deleted"));
            assertEquals(chat.getString(R.string.mss_dlt), AES.b((String) value(copy + "/message")));
        }
        // The row stays in the list, now showing that string with its time hidden.
        assertEquals(chat.getString(R.string.mss_dlt), ((android.widget.TextView) rows(chat).getChildAt(0).findViewById(R.id.messageText)).getText().toString());
        assertEquals(View.GONE, rows(chat).getChildAt(0).findViewById(R.id.messageTime).getVisibility());
    }

    @Test
    public void deleteForEveryoneIsRefusedAfter24Hours() {
        Chat chat = open("+15550904", "peer-old");
        // The message is 25 hours old, one hour past the window, so the option is hidden from the
        // menu.
        sent("peer-old", "too old", System.currentTimeMillis() - 25 * HOUR);
        assertEquals(View.GONE, menu(chat).findViewById(R.id.deleteAll).getVisibility());
    }

    @Test
    public void repliesWithTheQuote() {
        Chat chat = open("+15550905", "peer-reply");
        receive("peer-reply", "text", "message", AES.d("how are you?"));
        menu(chat).findViewById(R.id.replyM).performClick();
        EditText input = chat.findViewById(R.id.messageInput);
        // The hint shows the quoted text wrapped in curly quotes.
        assertEquals("\u201Chow are you?\u201D", input.getHint().toString());
        input.setText("fine");
        chat.findViewById(R.id.sendButton).performClick();
        ShadowLooper.idleMainLooper();
        // The new message in the peer's copy holds both the typed text and the quoted text in
        // reply, and the new row shows the quote.
        Map<String, Object> reply = ChatMediaTest.stored("peer-reply", me, "message");
        assertEquals("fine", AES.b((String) reply.get("message")));
        assertEquals("how are you?", AES.b((String) reply.get("reply")));
        assertTrue(ChatMediaTest.shows(rows(chat).getChildAt(0), "how are you?"));
    }

    @Test
    public void editsMyMessage() {
        Chat chat = open("+15550906", "peer-edit");
        String id = sent("peer-edit", "helo", System.currentTimeMillis());
        // editM puts the original text into the input, and sending then rewrites message in both
        // copies under the same id instead of adding a new message.
        menu(chat).findViewById(R.id.editM).performClick();
        EditText input = chat.findViewById(R.id.messageInput);
        assertEquals("helo", input.getText().toString());
        input.setText("hello");
        chat.findViewById(R.id.sendButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("hello", AES.b((String) value(path(me, "peer-edit", id) + "/message")));
        assertEquals("hello", AES.b((String) value(path("peer-edit", me, id) + "/message")));
        assertTrue(ChatMediaTest.shows(rows(chat).getChildAt(0), "hello"));
    }

    @Test
    public void starsAMessage() {
        Chat chat = open("+15550907", "peer-star");
        // receive returns the message id, and that id keys the entry under Favourite/me.
        String id = receive("peer-star", "text", "message", AES.d("keep this"));
        menu(chat).findViewById(R.id.starM).performClick();
        ShadowLooper.idleMainLooper();
        // Starring copies the message into Favourite and stamps favtime; opening the menu again
        // afterwards shows unstar on the same button.
        assertEquals("keep this", AES.b((String) value("Favourite/" + me + "/" + id + "/message")));
        assertNotNull(value("Favourite/" + me + "/" + id + "/favtime"));
        assertEquals(chat.getString(R.string.unstar), ((android.widget.Button) menu(chat).findViewById(R.id.starM)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reactsForBothUsers() {
        Chat chat = open("+15550908", "peer-react");
        String id = receive("peer-react", "text", "message", AES.d("nice"));
        // the sender's copy of it
        FirebaseDatabase.getInstance().getReference(path("peer-react", me, id)).updateChildren((Map<String, Object>) value(path(me, "peer-react", id)));
        // The peer's copy was seeded just above so that both paths hold a react value to compare
        // once love is picked from the dialog opened by the react button.
        rows(chat).getChildAt(0).findViewById(R.id.react).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.love).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("love", value(path(me, "peer-react", id) + "/react"));
        assertEquals("love", value(path("peer-react", me, id) + "/react"));
        assertEquals(View.VISIBLE, rows(chat).getChildAt(0).findViewById(R.id.react).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void forwardsToAContactAndAGroupAndNotifies() throws Exception {
        Chat chat = open("+15550911", "peer-fw", true);
        // Fred is in the phone's contacts, his phone gets pushes here; g-fw is a group of mine
        Session.user("friend-fw", "Fred", "+15550912");
        // Only Fred has a user at this point; Gus gets one later, after the picks.
        Host.phoneBook("Fred", "+15550912", "Gus", "+15550914");
        Map<String, Object> token = new HashMap<>();
        token.put("tokens", FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken());
        FirebaseDatabase.getInstance().getReference("Tokens").child("friend-fw").updateChildren(token);
        Map<String, Object> group = new HashMap<>();
        group.put("name", "Team");
        group.put("id", "g-fw");
        group.put("avatar", AES.d("no"));
        group.put("users", Arrays.asList(me, "friend-fw"));
        group.put("admins", Arrays.asList(me));
        // The group lists me and Fred as users and me as its only admin, and it is stored both
        // under Groups and under my own Users entry.
        FirebaseDatabase.getInstance().getReference("Groups").child("g-fw").updateChildren(group);
        FirebaseDatabase.getInstance().getReference("Users").child(me).child("Groups").child("g-fw").updateChildren(group);
        sent("peer-fw", "pass it on", System.currentTimeMillis());

        menu(chat).findViewById(R.id.forwardM).performClick();
        // Forward is built from the intent that Chat started, so it receives whatever Chat put
        // into that intent about the message.
        Forward forward = Robolectric.buildActivity(Forward.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        Host.grant(Manifest.permission.READ_CONTACTS);
        for (int list : new int[]{R.id.contactsF, R.id.groupsF}) {
            RecyclerView rows = forward.findViewById(list);
            // Each list is measured and laid out to 1080 by 2000 so its rows exist and
            // getChildAt(0) can return the first one to pick.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 2000);
            rows.getChildAt(0).findViewById(R.id.lyContact).performClick();
        }
        // Gus joins and his lookup answers after the picks: his new row keeps them
        Session.user("friend-fw2", "Gus", "+15550914");
        Forward.addContactRow(forward, new ContactItem("", "", "", "", "+15550914", false, false, ""));
        ShadowLooper.idleMainLooper();
        RecyclerView contacts = forward.findViewById(R.id.contactsF);
        contacts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        contacts.layout(0, 0, 1080, 2000);
        // Two rows: Fred and the late-joining Gus.
        assertEquals(2, contacts.getChildCount());
        forward.findViewById(R.id.sendF).performClick();
        ShadowLooper.idleMainLooper();
        // Each of the three message lists is read through its first value: both copies of the chat
        // with Fred and the group must hold the text with forw set to true.
        for (String messages : new String[]{"Chats/friend-fw/" + me + "/messages", "Chats/" + me + "/friend-fw/messages", "Groups/g-fw/messages"}) {
            Map<String, Object> copy = (Map<String, Object>) ((Map<String, Object>) value(messages)).values().iterator().next();
            assertEquals("pass it on", AES.b((String) copy.get("message")));
            assertEquals(true, copy.get("forw"));
        }
        // Push.next returns the notification intent sent for the forward, which carries the
        // message field.
        Intent push = Push.next();
        assertEquals("pass it on", AES.b(push.getStringExtra("message")));
        // Sending finishes Forward.
        assertTrue(forward.isFinishing());

        // Offline, Forward lists the saved contacts that are still in the phone book
        shadowOf(forward.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Forward offline = Robolectric.buildActivity(Forward.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The count reads 2, standing for Fred and Gus, whose rows were saved during the online
        // run above.
        assertEquals("2 " + offline.getString(R.string.contacts), ((TextView) offline.findViewById(R.id.countF)).getText().toString());
    }

    /** The same menu on a group message (isGroup): copy, and delete for everyone in the group. */
    @Test
    @SuppressWarnings("unchecked")
    public void servesGroupMessagesToo() {
        Group group = GroupTest.open("+15550913", "g-menu");
        ((EditText) group.findViewById(R.id.messageInput)).setText("to all");
        group.findViewById(R.id.sendButton).performClick();
        ShadowLooper.idleMainLooper();
        // The first key under the group's messages is taken as the id of the message just sent.
        String id = ((Map<String, Object>) value("Groups/g-menu/messages")).keySet().iterator().next();
        RecyclerView rows = group.findViewById(R.id.messagesList);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        rows.getChildAt(0).findViewById(R.id.messageText).performLongClick();
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.copyM).performClick();
        assertEquals("to all", ((ClipboardManager) group.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // The same dialog is shown again so that its deleteAll can be clicked after copyM.
        menu.show();
        menu.findViewById(R.id.deleteAll).performClick();
        ShadowLooper.idleMainLooper();
        // A group has a single copy under Groups/g-menu: it is flagged deleted, and the group's
        // lastmessage becomes the mss_dlt string.
        assertEquals(true, value("Groups/g-menu/messages/" + id + "/deleted"));
        assertEquals(group.getString(R.string.mss_dlt), AES.b((String) value("Groups/g-menu/lastmessage")));
    }

    @Test
    public void shakeRestoresTheJustDeletedMessage() {
        ((AppBack) org.robolectric.RuntimeEnvironment.getApplication()).getEditor().putBoolean("shake", true).commit();
        // With the shake preference committed before the chat opens, a shake right after delete
        // for everyone restores both message and deleted in both copies.
        Chat chat = open("+15550909", "peer-shake");
        String id = sent("peer-shake", "come back", System.currentTimeMillis());
        menu(chat).findViewById(R.id.deleteAll).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, value(path("peer-shake", me, id) + "/deleted"));
        ShakeDetector.shake();
        ShadowLooper.idleMainLooper();
        for (String copy : new String[]{path(me, "peer-shake", id), path("peer-shake", me, id)}) {
            assertEquals(false, value(copy + "/deleted"));
            assertEquals("come back", AES.b((String) value(copy + "/message")));
        }
        assertNull(AppGlobals.currentUser);
    }

    @Test
    public void noRestoreAfterTheWindowCloses() {
        ((AppBack) org.robolectric.RuntimeEnvironment.getApplication()).getEditor().putBoolean("shake", true).commit();
        Chat chat = open("+15550910", "peer-late");
        String id = sent("peer-late", "gone", System.currentTimeMillis());
        menu(chat).findViewById(R.id.deleteAll).performClick();
        ShadowLooper.idleMainLooper();
        // Advancing the main looper by one minute lets the restore window lapse, so the later
        // shake changes nothing and the peer's copy no longer holds the original text.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        ShakeDetector.shake();
        ShadowLooper.idleMainLooper();
        assertEquals(true, value(path(me, "peer-late", id) + "/deleted"));
        assertFalse("gone".equals(AES.b((String) value(path("peer-late", me, id) + "/message"))));
    }
}
