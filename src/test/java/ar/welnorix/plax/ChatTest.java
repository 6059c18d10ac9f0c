/*
 * Drives the Chat activity for text messages: loading stored messages in order with day headers,
 * sending to both users' copies and chat lists, Enter-to-send and the emoji keyboard, empty text,
 * a peer without a push token, the typing flag and draft, delivery and read ticks, the peer's
 * status, blocking, and the contact banner. open() sets the instance fields me and peer and keeps
 * the activity controller, so tests can pause, stop and reopen the same chat. store() writes a
 * message straight into one user's copy under the key sender_receiver_time, and value() reads any
 * path back after draining the main looper.
 */
package ar.welnorix.plax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.holders.MediaMessageHolder;
import ar.welnorix.plax.notify.FCMR;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import r.a.a.b_2;
import testing.Host;
import testing.Session;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    static final long DAY = 24 * 3600 * 1000L;
    String me, peer;
    /**
     * Kept so tests can pause, stop and destroy the chat they opened.
     */
    ActivityController<Chat> controller;

    @After
    public void signOut() {
        // Runs after every test, because the FirebaseAuth instance is shared by all tests in the
        // JVM.
        FirebaseAuth.getInstance().c();
    }

    /** Signs in as phone, seeds the peer (user and token) and returns the open chat. */
    Chat open(String phone, String peerId) {
        me = Session.signIn(phone);
        Session.user(me, "Me", phone);
        peer = peerId;
        // The peer's phone is the user's phone plus "9", e.g. "+15550700008" gives
        // "+155507000089".
        Session.user(peer, "Peer", phone + "9");
        Map<String, Object> token = new HashMap<>();
        token.put("tokens", "token-" + peer);
        FirebaseDatabase.getInstance().getReference("Tokens").child(peer).updateChildren(token);
        // Idled before the chat is built, so the seeded user and token are already written when it
        // starts.
        ShadowLooper.idleMainLooper();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Chat.class)
                .putExtra("id", peer).putExtra("name", "Peer").putExtra("ava", "no").putExtra("phone", phone + "9");
        controller = Robolectric.buildActivity(Chat.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Stores a text message from sender in owner's copy, encrypted as the app encrypts. */
    static void store(String owner, String other, String sender, String receiver, String text, long time, String statue) {
        // A text message keeps its content under "message" with type "text".
        store(owner, other, sender, receiver, time, statue, "text", "message", text);
    }

    /** Stores a message of type with its (encrypted) content under field, plus plain extra key/value pairs. */
    static void store(String owner, String other, String sender, String receiver, long time, String statue, String type, String field,
                      String content, String... extra) {
        b_2 aes = b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        // Example: sender "peer-open", receiver me and time t give key "peer-open_<me>_<t>", the
        // same form the tests rebuild for messagePath.
        String key = sender + "_" + receiver + "_" + time;
        Map<String, Object> m = new HashMap<>();
        m.put(field, aes.d(content));
        m.put("type", type);
        m.put("from", sender);
        m.put("time", time);
        m.put("messId", key);
        m.put("statue", statue);
        m.put("react", "no");
        m.put("avatar", aes.d("no"));
        m.put("reply", aes.d(""));
        m.put("chat", true);
        // Seeded messages start unseen.
        m.put("seen", false);
        m.put("deleted", false);
        m.put("forw", false);
        m.put("call", false);
        // extra holds plain key/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extra.length; i += 2) m.put(extra[i], extra[i + 1]);
        // Only the owner's copy is written; tests that need both copies call store twice.
        FirebaseDatabase.getInstance().getReference("Chats").child(owner).child(other).child("messages").child(key).updateChildren(m);
    }

    /** The rows of the message list from the bottom up: message texts, "file <name>" for an incoming file, [date headers]. */
    static List<String> shown(Chat chat) {
        RecyclerView list = chat.findViewById(R.id.messagesList);
        // 20000 px tall so every row the tests create is laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.messageText);
            // Media rows are checked first and read by their duration field, which holds the file
            // name, giving e.g. "file doc.pdf".
            if (list.getChildViewHolder(row) instanceof MediaMessageHolder) out.add("file " + ((TextView) row.findViewById(R.id.recordduration)).getText());
            else if (text != null) out.add(text.getText().toString());
            else if (row instanceof TextView) out.add("[" + ((TextView) row).getText() + "]");
            else out.add("?" + row);
        }
        return out;
    }

    /** The value at a database path, read through a single-value listener of the stand-in. */
    static Object value(String path) {
        // The one-element array lets the anonymous callback pass the value out; draining the
        // looper fills it before returning, and null stands for nothing stored.
        Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).a(new com.google.firebase.database.C() {
            @Override
            public void a(com.google.firebase.database.d_2 s) {
                out[0] = s.f();
            }

            @Override
            public void a(com.google.firebase.database.e_2 e) {
            }
        });
        ShadowLooper.idleMainLooper();
        return out[0];
    }

    static String decrypt(Object text) {
        // Builds the same key as store() on each call.
        return b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]).b((String) text);
    }

    static String messagePath(String owner, String other, String key) {
        return "Chats/" + owner + "/" + other + "/messages/" + key;
    }

    /** The time line (with the tick) of the bubble that shows text. */
    static String timeOf(Chat chat, String text) {
        // Called only for its layout, so the list has child views to scan.
        shown(chat);
        RecyclerView list = chat.findViewById(R.id.messagesList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView body = row.findViewById(R.id.messageText);
            // Matches the body text exactly and returns the time line of the first matching row,
            // or null when none matches.
            if (body != null && body.getText().toString().equals(text)) return ((TextView) row.findViewById(R.id.messageTime)).getText().toString();
        }
        return null;
    }

    @Test
    public void opensAChatWithItsStoredMessagesDecryptedInOrder() {
        String peerId = "peer-open";
        long now = System.currentTimeMillis();
        me = Session.signIn("+15550700001");
        // now - DAY falls on yesterday and the rest on today, giving the two date headers expected
        // below.
        store(me, peerId, peerId, me, "hello from yesterday", now - DAY, "D\u2714");
        store(me, peerId, me, peerId, "my answer", now - 60000, "\u2714");
        store(me, peerId, peerId, me, "and today", now - 30000, "D\u2714");
        store(me, peerId, peerId, me, now - 20000, "D\u2714", "file", "linkF", "file:///doc.pdf", "filename", "doc.pdf");
        ShadowLooper.idleMainLooper();
        Chat chat = open("+15550700001", peerId);

        // bottom-up (the list is laid out from the bottom): newest first, a header above each day
        assertEquals(Arrays.asList("file doc.pdf", "and today", "my answer", "[Today]", "hello from yesterday", "[Yesterday]"), shown(chat));
        assertEquals("Peer", ((TextView) chat.findViewById(R.id.chatName)).getText().toString());

        // a message arriving while the chat is open shows at the bottom
        store(me, peerId, peerId, me, "live one", System.currentTimeMillis(), "\u2714");
        ShadowLooper.idleMainLooper();
        assertEquals("live one", shown(chat).get(0));
    }

    @Test
    public void sendsATextToBothCopiesAndBothChatLists() {
        Chat chat = open("+15550700002", "peer-send");
        EditText input = chat.findViewById(R.id.messageInput);
        // Surrounding spaces are trimmed: "  hi there " is stored and shown as "hi there".
        input.setText("  hi there ");
        chat.findViewById(R.id.sendButton).performClick();
        // at once: the bubble, pending
        shown(chat);
        View bottom = ((RecyclerView) chat.findViewById(R.id.messagesList)).getChildAt(0);
        // Before the looper runs, the new bubble shows its sending spinner.
        assertEquals(View.VISIBLE, bottom.findViewById(R.id.sending).getVisibility());
        ShadowLooper.idleMainLooper();

        assertEquals("", input.getText().toString());
        assertEquals("hi there", shown(chat).get(0));
        assertTrue(timeOf(chat, "hi there").endsWith("(\u2714)"));
        // messageKey is the key of the last message sent, used to find both copies.
        String key = chat.messageKey;
        for (String copy : new String[]{messagePath(me, peer, key), messagePath(peer, me, key)}) {
            assertEquals("hi there", decrypt(value(copy + "/message")));
            assertEquals("\u2714", value(copy + "/statue"));
            assertEquals(me, value(copy + "/from"));
        }
        assertEquals("hi there", decrypt(value("Chats/" + peer + "/" + me + "/lastmessage")));
        // Each chat list entry stores the other user's id: the peer's entry holds me, mine holds
        // the peer.
        assertEquals(me, value("Chats/" + peer + "/" + me + "/id"));
        assertEquals("hi there", decrypt(value("Chats/" + me + "/" + peer + "/lastmessage")));
        assertEquals(peer, value("Chats/" + me + "/" + peer + "/id"));

        // with the Enter-to-send setting on, Enter sends too
        ((AppBack) chat.getApplication()).getEditor().putBoolean("enter", true).commit();
        input.setText("by enter");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
        assertEquals("by enter", decrypt(value(messagePath(peer, me, chat.messageKey) + "/message")));

        // the emoji button swaps the keyboard for the emoji keyboard and back
        ImageView emoji = chat.findViewById(R.id.emojiButton);
        emoji.performClick();
        // Stands in for the keyboard reporting that it is shown, which lets the emoji popup open.
        chat.emojiPopup.onReceiveResult(0, null); // the keyboard answers: shown
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(chat.emojiPopup.isShowing());
        // While the emoji keyboard shows, the button shows the keyboard icon; a second click
        // closes it and restores the emoji icon.
        assertEquals(chat.getDrawable(R.drawable.ic_keyboard).getConstantState(), emoji.getDrawable().getConstantState());
        emoji.performClick();
        assertFalse(chat.emojiPopup.isShowing());
        assertEquals(chat.getDrawable(R.drawable.ic_emoji).getConstantState(), emoji.getDrawable().getConstantState());
    }

    @Test
    public void aPeerWithoutAPushTokenStillGetsTheText() {
        Chat chat = open("+15550700009", "peer-notoken");
        // The token is removed after the chat opened, so the send runs with no token stored.
        FirebaseDatabase.getInstance().getReference("Tokens").child(peer).removeValue();
        ((EditText) chat.findViewById(R.id.messageInput)).setText("hi");
        chat.findViewById(R.id.sendButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("hi", decrypt(value(messagePath(peer, me, chat.messageKey) + "/message")));
    }

    @Test
    public void anEmptyTextSendsNothing() {
        Chat chat = open("+15550700003", "peer-empty");
        ((EditText) chat.findViewById(R.id.messageInput)).setText("   ");
        chat.findViewById(R.id.sendButton).performClick();
        ShadowLooper.idleMainLooper();
        // Whitespace-only text writes nothing to either user's chat.
        assertNull(value("Chats/" + me + "/" + peer));
        assertNull(value("Chats/" + peer + "/" + me));
        // The empty_mess text is searched for in the whole window.
        assertTrue(hasText(chat.getWindow().getDecorView(), chat.getString(R.string.empty_mess)));
    }

    @Test
    public void typingSetsTheFlagAndKeepsTheDraft() {
        me = Session.signIn("+15550700004");
        store(me, "peer-typing", "peer-typing", me, "hi", System.currentTimeMillis(), "\u2714");
        Chat chat = open("+15550700004", "peer-typing");
        ((EditText) chat.findViewById(R.id.messageInput)).setText("half writ");
        ShadowLooper.idleMainLooper();
        // Typing into the input writes true under Typing/<me>/<peer>/typing.
        assertEquals(true, value("Typing/" + me + "/" + peer + "/typing"));

        // leaving the chat resets the flag; coming back brings the draft back
        controller.pause();
        // The reset to false is polled for up to 50 × 50 ms = 2.5 s after pause.
        for (int i = 0; i < 50 && !Boolean.FALSE.equals(value("Typing/" + me + "/" + peer + "/typing")); i++) sleep(50);
        assertEquals(false, value("Typing/" + me + "/" + peer + "/typing"));
        controller.stop().destroy();
        Chat again = open("+15550700004", "peer-typing");
        // Reopening the same chat brings back the unsent text.
        assertEquals("half writ", ((EditText) again.findViewById(R.id.messageInput)).getText().toString());
    }

    @Test
    public void deliveredThenReadTicks() {
        me = Session.signIn("+15550700005");
        String peerId = "peer-ticks";
        long now = System.currentTimeMillis();
        // the peer's send wrote both copies; the push reaches this device
        store(peerId, me, peerId, me, "delivered", now - 2000, "\u2714");
        store(me, peerId, peerId, me, "delivered", now - 2000, "\u2714");
        store(me, peerId, me, peerId, "mine", now - 1000, "\u2714");
        ShadowLooper.idleMainLooper();
        // The push's title joins its parts with "#"; the push names the peer as sender and me as
        // receiver.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), FCMR.class).putExtra("title", "info#" + peerId + "#Peer#no#text")
                .putExtra("to", me).putExtra("message", "delivered");
        Robolectric.buildService(FCMR.class, push).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        String theirs = messagePath(peerId, me, peerId + "_" + me + "_" + (now - 2000));
        // The push turns the peer's copy of the delivered message from ✔ to D✔.
        assertEquals("D\u2714", value(theirs + "/statue"));

        // opening the chat reads it: D✔ becomes R✔; a message not yet delivered keeps ✔
        store(peerId, me, peerId, me, "not delivered", now - 500, "\u2714");
        Chat chat = open("+15550700005", peerId);
        // Opening the chat turns D✔ into R✔; a message still at ✔ stays at ✔.
        assertEquals("R\u2714", value(theirs + "/statue"));
        assertEquals("\u2714", value(messagePath(peerId, me, peerId + "_" + me + "_" + (now - 500)) + "/statue"));

        // my message in my copy: the bubble shows ✔, then R✔ once the peer's device has read it
        assertTrue(timeOf(chat, "mine").endsWith("(\u2714)"));
        String mine = messagePath(me, peerId, me + "_" + peerId + "_" + (now - 1000));
        FirebaseDatabase.getInstance().getReference(mine).child("statue").a((Object) "R\u2714");
        ShadowLooper.idleMainLooper();
        // After the statue in my copy changes to R✔, the bubble's time line ends in "(R✔)".
        assertTrue(timeOf(chat, "mine").endsWith("(R\u2714)"));

        // away from the screen nothing is marked read
        controller.pause();
        String later = messagePath(peerId, me, peerId + "_" + me + "_" + (now - 500));
        FirebaseDatabase.getInstance().getReference(later).child("statue").a((Object) "D\u2714");
        ShadowLooper.idleMainLooper();
        // While paused, a D✔ message stays D✔.
        assertEquals("D\u2714", value(later + "/statue"));
    }

    @Test
    public void showsThePeersStatus() {
        Chat chat = open("+15550700006", "peer-status");
        TextView status = chat.findViewById(R.id.chatStatus);
        // With no Typing or Users change yet, the status reads online_nw.
        assertEquals(chat.getString(R.string.online_nw), status.getText().toString());

        Map<String, Object> typing = new HashMap<>();
        typing.put("typing", true);
        FirebaseDatabase.getInstance().getReference("Typing").child(peer).child(me).updateChildren(typing);
        ShadowLooper.idleMainLooper();
        // The peer's flag lives under Typing/<peer>/<me>, the mirror of the path this user writes.
        assertEquals(chat.getString(R.string.typing), status.getText().toString());

        typing.put("typing", false);
        FirebaseDatabase.getInstance().getReference("Typing").child(peer).child(me).updateChildren(typing);
        Map<String, Object> away = new HashMap<>();
        away.put("online", false);
        away.put("time", System.currentTimeMillis() - 3600000);
        FirebaseDatabase.getInstance().getReference("Users").child(peer).updateChildren(away);
        ShadowLooper.idleMainLooper();
        // Offline with a time an hour ago: the status shows AppBack.formatLastSeen of that time.
        assertEquals(AppBack.formatLastSeen((Long) away.get("time"), chat), status.getText().toString());
    }

    @Test
    public void blocksAndUnblocksThePeer() {
        Chat chat = open("+15550700007", "peer-block");
        TextView block = chat.findViewById(R.id.chatBlock);
        View inputBar = chat.findViewById(R.id.inputBar);
        block.performClick();
        ShadowLooper.idleMainLooper();
        // Blocking adds the peer to Block/<me>/list, hides the input bar and shows the add_blok
        // toast.
        assertTrue(String.valueOf(value("Block/" + me + "/list")).contains(peer));
        assertEquals(chat.getString(R.string.unblock), block.getText().toString());
        assertEquals(View.GONE, inputBar.getVisibility());
        assertEquals(chat.getString(R.string.add_blok), ShadowToast.getTextOfLatestToast());

        // a blocked chat sends nothing
        ((EditText) chat.findViewById(R.id.messageInput)).setText("let me");
        chat.findViewById(R.id.sendButton).performClick();
        ShadowLooper.idleMainLooper();
        // While blocked, a send writes nothing to the peer's copy and shows the wait toast.
        assertNull(value("Chats/" + peer + "/" + me));
        assertEquals(chat.getString(R.string.wait), ShadowToast.getTextOfLatestToast());

        block.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(String.valueOf(value("Block/" + me + "/list")).contains(peer));
        assertEquals(chat.getString(R.string.block), block.getText().toString());
        assertEquals(View.VISIBLE, inputBar.getVisibility());

        // the peer blocking me closes the input bar as well
        Map<String, Object> list = new HashMap<>();
        list.put("list", Arrays.asList(me));
        // A list under Block/<peer> that holds me hides the input bar as well.
        FirebaseDatabase.getInstance().getReference("Block").child(peer).updateChildren(list);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, inputBar.getVisibility());
    }

    @Test
    public void thePeersNumberCanBeAddedOrCalled() {
        Chat chat = open("+15550700008", "peer-phone");
        chat.findViewById(R.id.bannerAdd).performClick();
        // Contact permissions are granted after the click, and the test then expects the insert
        // intent to be started.
        Host.grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, next.getAction());
        // The number is the peer's: "+15550700008" plus "9".
        assertEquals("+155507000089", next.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        chat.findViewById(R.id.bannerCall).performClick();
        Host.grant(Manifest.permission.CALL_PHONE);
        next = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, next.getAction());
        // Call permission is granted the same way; the call intent dials "tel:" plus that number.
        assertEquals("tel:+155507000089", next.getDataString());
    }

    static boolean hasText(View root, String text) {
        // Depth-first search that matches on contains, not equality.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (hasText(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void sleep(long ms) {
        try {
            // An interruption becomes an AssertionError, so callers need no throws clause.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
