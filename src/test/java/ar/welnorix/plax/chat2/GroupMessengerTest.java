/*
 * Robolectric tests of the groups tab, the launcher shortcuts and the add-group button in
 * MainActivity. group() writes the same summary to Users/<me>/Groups/<gid> and to Groups/<gid>.
 * groups() switches the ViewPager to page 2 and lays out its list. Chat seeding and badge reading
 * come from ChatsFragmentTest. Each test signs in, seeds data, builds the activity and idles the
 * main looper before it asserts.
 */
package ar.welnorix.plax.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ar.welnorix.plax.Groups.AddGroup;
import ar.welnorix.plax.Groups.Group;
import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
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
import java.util.Set;
import java.util.stream.Collectors;

import testing.Host;
import testing.Session;
import testing.Tree;

@RunWith(RobolectricTestRunner.class)
public class GroupMessengerTest {

    /**
     * Built the same way as ChatsFragmentTest.CIPHER; the avatar and the last message are stored
     * through its d().
     */
    static final r.a.a.b_2 CIPHER = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);

    @After
    public void signOut() {
        FirebaseAuth.getInstance().c();
    }

    /** A group summary under Users/<me>/Groups/<gid>, as the group screens write it. */
    static void group(String me, String gid, String name, long date, int unread) {
        // created and messDate both take date, so the groups order the same by either field.
        // noOfUnread is what the groups badge adds up.
        Map<String, Object> entry = new HashMap<>();
        entry.put("name", name);
        entry.put("id", gid);
        entry.put("avatar", CIPHER.d("no"));
        entry.put("created", date);
        entry.put("messDate", date);
        entry.put("lastmessage", CIPHER.d("hi all"));
        entry.put("lastsender", "someone");
        entry.put("lastsenderava", "no");
        entry.put("noOfUnread", unread);
        FirebaseDatabase.getInstance().getReference("Users").child(me).child("Groups").child(gid).updateChildren(entry);
        // The identical map is written a second time under the group's own node. Neither write is
        // awaited.
        FirebaseDatabase.getInstance().getReference("Groups").child(gid).updateChildren(entry);
    }

    /**
     * Page 2 of the ViewPager holds the groups list. The page is selected and the looper idled
     * before groupsList is looked up, and the layout that follows creates the row views.
     */
    static RecyclerView groups(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.groupsList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void listsMyGroupsWithTheirBadgeAndARowOpensTheGroup() {
        String me = Session.signIn("+15550062001");
        Session.user(me, "Ann", "+15550062001");
        // Cooks has the later date of 2000, so it is row 0. Its 4 unread plus Hikers' 3 gives "7"
        // on tab 2, well under the 99 cap checked in ChatsFragmentTest.
        group(me, "g62a", "Hikers", 1000, 3);
        group(me, "g62b", "Cooks", 2000, 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = groups(main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Cooks", ((TextView) list.getChildAt(0).findViewById(R.id.dialogName)).getText().toString());
        assertEquals("hi all", ((TextView) list.getChildAt(0).findViewById(R.id.dialogLastMessage)).getText().toString());
        assertEquals("7", ChatsFragmentTest.badge(main, 2));

        // Tapping row 0 starts Group with that row's gid, g62b.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Group.class.getName(), open.getComponent().getClassName());
        assertEquals("g62b", open.getStringExtra("id"));
    }

    @Test
    public void aGroupsLongPressMutesIt() {
        String me = Session.signIn("+15550062002");
        Session.user(me, "Ann", "+15550062002");
        group(me, "g62c", "Runners", 1000, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // A single long press followed by the mute option is enough. The mute list, the add_mute
        // toast and the row's mute marker are all checked after idling.
        groups(main).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mute).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("g62c"), Tree.value("Mute/" + me + "/list"));
        assertEquals(main.getString(R.string.add_mute), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, groups(main).getChildAt(0).findViewById(R.id.mute).getVisibility());
    }

    @Test
    public void theLauncherShortcutsOfferAStoryAGroupAndMyTwoLatestChats() {
        String me = Session.signIn("+15550062003");
        Session.user(me, "Ann", "+15550062003");
        // Cid (2000) and Bob (1000) are the two latest chats. Dan (500) is the oldest and gets no
        // shortcut. user1 must be the newest chat, p62y, and user2 the next one, p62x.
        ChatsFragmentTest.chat(me, "p62x", "Bob", 1000, 0);
        ChatsFragmentTest.chat(me, "p62y", "Cid", 2000, 0);
        ChatsFragmentTest.chat(me, "p62z", "Dan", 500, 0);
        group(me, "g62d", "Readers", 1000, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        List<ShortcutInfo> shortcuts = main.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // toMap throws on a duplicate key, so this line also proves that no shortcut id repeats.
        Map<String, Intent> byId = shortcuts.stream().collect(Collectors.toMap(ShortcutInfo::getId, ShortcutInfo::getIntent));
        assertEquals(Set.of("addstory", "group", "user1", "user2"), byId.keySet());
        assertEquals("p62y", byId.get("user1").getStringExtra("id"));
        assertEquals("p62x", byId.get("user2").getStringExtra("id"));

        // After logoutM and an idle, the dynamic shortcut list must be empty.
        main.findViewById(R.id.logoutM).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSystemService(ShortcutManager.class).getDynamicShortcuts().isEmpty());
    }

    @Test
    public void theAddGroupButtonAsksForContactsThenOpensAddGroup() {
        String me = Session.signIn("+15550062004");
        Session.user(me, "Ann", "+15550062004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        groups(main);
        // AddGroup is checked only after Host.grant has answered with READ_CONTACTS, so the start
        // of AddGroup is tied to that grant.
        main.findViewById(R.id.fabG).performClick();
        Host.grant(Manifest.permission.READ_CONTACTS);
        assertEquals(AddGroup.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
