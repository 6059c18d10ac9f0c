/*
 * Forwards one stored message to several chats and groups picked from two lists. onCreate resets
 * the selection and loads the message's stored map into source; loadChats fills the contact and
 * group lists from the device's numbers and the user's groups. forwardToSelected starts a walk
 * over AppGlobals.requestIds. For each id, forwardNext writes a fresh copy and the listener chain
 * on that write leads back to sendForwardMessages or notifyGroup. Because both of those call
 * forwardNext again, targets are written strictly in sequence, and the screen finishes once next
 * passes the last id.
 */
package ar.welnorix.plax;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.adapter.UserAdapter;
import ar.welnorix.plax.adapter.UserListAdapter;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactItem;
import ar.welnorix.plax.notify.FcmService;

import chat.model.MessageImpl;
import chat.model.UserImpl;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.i_2;
import com.google.firebase.database.l_2;
import com.karumi.dexter.Dexter;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Forwards AppGlobals.selectedUser to the contacts and groups picked in AppGlobals.requestIds. The
 * stored message is copied with a new id and the forw mark; the targets are sent one after the
 * other, each chain ending in sendForwardMessages (chats) or notifyGroup (groups).
 */
public class Forward extends AppCompatActivity {
    FirebaseAuth auth;
    TextView countView;
    View emptyView, sendButton;
    AlertDialog progressDialog;
    /**
     * next indexes AppGlobals.requestIds: forwardToSelected resets it to 0 and forwardNext reads
     * and then advances it.
     */
    int checkedCount, next;
    /**
     * phoneNumbers holds the cleaned, duplicate-free device numbers collected by loadChats.
     */
    ArrayList<String> chatIds = new ArrayList<>(), phoneNumbers = new ArrayList<>();
    ArrayList<ContactItem> contacts = new ArrayList<>();
    i_2 usersRef, groupsRef, database, tokensRef;
    UserListAdapter contactAdapter;
    UserAdapter adapter;
    FcmService api;
    r.a.a.b_2 cipher;
    /**
     * messageKey holds the id of the copy most recently written, in the sender_target_millis
     * shape.
     */
    String messageKey;
    /**
     * Stays null until ForwardSourceListener receives a map; forwardToSelected refuses to start
     * without it.
     */
    Map<String, Object> source;

    /** Looks the user with this phone number up; ContactsListener adds them as a row. */
    static void addContactRow(Forward forward, ContactItem contact) {
        // Queries Users for every entry whose phone child equals this contact's number;
        // ContactsListener receives all matches.
        forward.usersRef.orderByChild("phone").equalTo(contact.getPhone()).a(new ContactsListener(forward));
    }

    /** A chat target is done: its peer is notified and the next target is sent. */
    static void sendForwardMessages(Forward forward, String type, String preview, String chatId) {
        // The token read is started but not awaited: forwardNext runs at once, so the push for
        // this target and the write for the next one proceed together.
        forward.tokensRef.e(chatId).a(new NotificationSendListener(forward, type, chatId, preview));
        forward.forwardNext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward);
        auth = FirebaseAuth.getInstance();
        l_2 db = l_2.a();
        usersRef = db.a("Users");
        groupsRef = db.a("Groups");
        database = db.a("Chats");
        tokensRef = db.a("Tokens");
        api = AppGlobals.buildNotifyService();
        cipher = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);
        countView = findViewById(R.id.countF);
        emptyView = findViewById(R.id.emptyF);
        sendButton = findViewById(R.id.sendF);
        dmax.dialog.k_2.a_2 builder = new dmax.dialog.k_2.a_2();
        builder.a(this);
        builder.a(R.string.pleasW);
        if (AppGlobals.inCall) builder.b(R.style.darkDialog);
        progressDialog = builder.a();

        // Both shared lists are created only when absent, so entries left by earlier screens are
        // kept; requestIds, by contrast, is replaced every time, so no earlier selection carries
        // over.
        if (AppGlobals.activeChats == null) AppGlobals.activeChats = new ArrayList<>();
        if (AppGlobals.blockedAuthors == null) AppGlobals.blockedAuthors = new ArrayList<>();
        AppGlobals.requestIds = new ArrayList<>();
        contactAdapter = new UserListAdapter(AppGlobals.activeChats);
        // The group list is backed by AppGlobals.blockedAuthors, the same list forwardNext and
        // notifyGroup search with indexOfGroup.
        adapter = new UserAdapter(AppGlobals.blockedAuthors);
        RecyclerView contactsView = findViewById(R.id.contactsF), groupsView = findViewById(R.id.groupsF);
        contactsView.setLayoutManager(new LinearLayoutManager(this));
        contactsView.setAdapter(contactAdapter);
        groupsView.setLayoutManager(new LinearLayoutManager(this));
        groupsView.setAdapter(adapter);
        sendButton.setOnClickListener(new ForwardClickListener(this));

        MessageImpl message = AppGlobals.selectedUser;
        // With no selected message, or when auth.a() is null, there is nothing to forward, so the
        // screen closes before any read starts.
        if (message == null || auth.a() == null) {
            finish();
            return;
        }
        // Message ids are <sender>_<chat or group>_<millis>; a chat message is read from my copy.
        String me = auth.a().u();
        String[] ids = String.valueOf(message.getMessId()).split("_");
        // Example: for id A_B_123 read by B, ids[0] is A and differs from me, so A is the chat key
        // under my id; read by A, the key is B. Groups use ids[1] as the group key. An id that
        // does not split into exactly three parts is not read, so source stays null.
        if (ids.length == 3) {
            (message.isChat() ? database.e(me).e(ids[0].equals(me) ? ids[1] : ids[0]) : groupsRef.e(ids[1]))
                    .e("messages").e(message.getMessId()).a(new ForwardSourceListener(this));
        }
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_CONTACTS)
                .withListener(new ForwardPermissionListener(this)).check();
    }

    /** Reads the device's phone numbers, looks them up (ContactsUpdater) and loads my groups. */
    final void loadChats() {
        // Only the number column is requested; the query may return null, which both the loop
        // condition and the close allow for.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        while (cursor != null && cursor.moveToNext()) {
            // Spaces, brackets and dashes are removed, so "(011) 555-1234" becomes "0115551234"; a
            // null number becomes the text "null".
            String number = String.valueOf(cursor.getString(0)).replaceAll("[ ()-]", "");
            // A number is skipped when it is empty, equals AppGlobals.myPhone, is already
            // collected, or contains . # $ [ or ], characters that a Realtime Database key cannot
            // hold.
            if (number.length() > 0 && !number.equals(AppGlobals.myPhone) && !phoneNumbers.contains(number)
                    && !number.matches(".*[.#$\\[\\]].*")) {
                phoneNumbers.add(number);
            }
        }
        if (cursor != null) cursor.close();
        // The wait dialog appears only when there are numbers to look up and a connection;
        // ContactsUpdater runs either way.
        if (!phoneNumbers.isEmpty() && AppGlobals.isNetworkAvailable(this)) progressDialog.show();
        new ContactsUpdater(this).run();
        // The user's groups are read from the Groups child of their Users entry by
        // ForwardListLoader.
        usersRef.e(auth.a().u()).e("Groups").a(new ForwardListLoader(this));
    }

    /**
     * Returns the display name of the first contact matching the number, or "" when there is no
     * match or no cursor.
     */
    final String lookupContactName(String phone, Context context) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        String name = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "";
        if (cursor != null) cursor.close();
        return name;
    }

    /**
     * Linear search for the entry whose getAvatar() equals id. It returns -1 when nothing matches,
     * which forwardNext reads as meaning id is a chat, not a group.
     */
    final int indexOfGroup(ArrayList<UserImpl> groups, String id) {
        for (int i = 0; i < groups.size(); i++) {
            if (id.equals(groups.get(i).getAvatar())) return i;
        }
        return -1;
    }

    final void forwardToSelected() {
        // next restarts at 0 so a repeated send walks the whole selection again; without source
        // the dialog closes and an error toast shows instead.
        next = 0;
        if (source == null) {
            progressDialog.dismiss();
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        forwardNext();
    }

    /** Sends the message to the next selected chat or group; after the last one the screen closes. */
    final void forwardNext() {
        // Also reached at once when nothing was selected: the dialog closes, the done toast shows
        // and the screen finishes.
        if (next >= AppGlobals.requestIds.size()) {
            progressDialog.dismiss();
            Toast.makeText(this, R.string.forward_done, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // next is advanced before any write starts, so the callback that calls forwardNext again
        // moves on to the following id.
        String id = AppGlobals.requestIds.get(next++), me = auth.a().u();
        boolean group = indexOfGroup(AppGlobals.blockedAuthors, id) != -1;
        String type = String.valueOf(source.get("type"));
        // Text keeps its stored message as the preview. Other types pass a label through cipher.d:
        // the map-location string for "map", otherwise the type with its first letter capitalised,
        // so "image" becomes "Image".
        String preview = "text".equals(type) ? String.valueOf(source.get("message"))
                : cipher.d("map".equals(type) ? getString(R.string.map_location) : type.substring(0, 1).toUpperCase() + type.substring(1));
        // Example: sender u1, target g7 at 1700000000000 gives u1_g7_1700000000000, the three-part
        // shape onCreate splits.
        messageKey = me + "_" + id + "_" + System.currentTimeMillis();
        // The copy starts from every stored field; the puts below then override sender, time,
        // delivery state, reaction and reply.
        Map<String, Object> map = new HashMap<>(source);
        map.put("messId", messageKey);
        // ServerValue.TIMESTAMP is a placeholder that the database replaces with its own clock
        // when writing.
        map.put("time", ServerValue.TIMESTAMP);
        map.put("from", me);
        map.put("avatar", cipher.d(AppGlobals.myAvatar));
        // chat is false exactly when id was found among the groups.
        map.put("chat", !group);
        map.put("forw", true);
        map.put("deleted", false);
        map.put("seen", false);
        map.put("statue", "\u2714");
        map.put("react", "no");
        map.put("reply", cipher.d(""));
        // A group target gets only the message under its messages child; GroupLastMessageListener
        // continues the chain on success and ForwardFailureListener takes failures.
        if (group) {
            groupsRef.child(id).child("messages").child(messageKey).updateChildren(map)
                    .addOnSuccessListener(new GroupLastMessageListener(this, preview, ServerValue.TIMESTAMP, id, type))
                    .addOnFailureListener(new ForwardFailureListener(this));
            return;
        }
        // Both summaries share the last-message fields; mine then gets the contact's details and
        // peer gets mine, so each side lists the other person.
        Map<String, Object> last = new HashMap<>();
        last.put("lastmessage", preview);
        last.put("lastsender", me);
        last.put("lastsenderava", AppGlobals.myAvatar);
        last.put("messDate", ServerValue.TIMESTAMP);
        Map<String, Object> mine = new HashMap<>(last), peer = new HashMap<>(last);
        // Details come from the entry in AppGlobals.activeChats with this id, the last one if
        // several match; with no match, mine carries only the last-message fields.
        for (ContactItem contact : AppGlobals.activeChats) {
            if (id.equals(contact.getId())) {
                mine.put("avatar", contact.getAvatar());
                mine.put("name", contact.getName());
                mine.put("nameL", contact.getName());
                mine.put("phone", contact.getPhone());
                mine.put("id", id);
                mine.put("screen", contact.isScreen());
            }
        }
        peer.put("avatar", AppGlobals.myAvatar);
        peer.put("name", AppGlobals.myName);
        peer.put("nameL", AppGlobals.myName);
        peer.put("phone", AppGlobals.myPhone);
        peer.put("id", me);
        peer.put("screen", AppGlobals.myScreen);
        // My summary is written first. On success, ForwardGroupSendListener receives the peer
        // summary and the message map to write next; failures go to ForwardFailureListener.
        database.child(me).child(id).updateChildren(mine)
                .addOnSuccessListener(new ForwardGroupSendListener(this, id, peer, map, type, preview))
                .addOnFailureListener(new ForwardFailureListener(this));
    }

    /** A group target is done: every other member is notified and the next target is sent. */
    final void notifyGroup(String preview, String type, String groupId) {
        // Members are the group's tags in AppGlobals.blockedAuthors; a group with null tags
        // notifies no one.
        ArrayList<String> members = AppGlobals.blockedAuthors.get(indexOfGroup(AppGlobals.blockedAuthors, groupId)).getTags();
        for (int i = 0; members != null && i < members.size(); i++) {
            // The sender is skipped; each other member's token entry is read, and
            // ForwardNotifyListener also gets the member's index and the preview.
            if (!members.get(i).equals(auth.a().u())) {
                tokensRef.e(members.get(i)).a(new ForwardNotifyListener(this, groupId, type, i, preview));
            }
        }
        // As in sendForwardMessages, the next target starts without waiting for these token reads.
        forwardNext();
    }

    @Override
    public void onBackPressed() {
        // The wait dialog is closed before leaving, so none stays shown.
        progressDialog.dismiss();
        super.onBackPressed();
    }
}
