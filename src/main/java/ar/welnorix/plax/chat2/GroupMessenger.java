package ar.welnorix.plax.chat2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.Chat;
import ar.welnorix.plax.Groups.AddGroup;
import ar.welnorix.plax.Groups.Group;
import ar.welnorix.plax.chat.GroupMuteDialog;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.holders.GroupDialogHolder;
import ar.welnorix.plax.messages.SystemMessageMapper;
import ar.welnorix.plax.model.GroupDialog;
import ar.welnorix.plax.story.AddStory;

import chat.model.AuthorImpl;
import chat.model.UserImpl;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;
import com.stfalcon.chatkit.dialogs.e_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The groups tab: my groups from Users/<me>/Groups (AppGlobals.groupList), newest first, with
 * the add-group button. Also a helper for the group screens: it puts the summary of a message just
 * sent into the list (notifyGroup/send), finds and removes groups, and keeps the launcher
 * shortcuts.
 */
public class GroupMessenger extends Fragment {

    // The list of the tab; null until the tab is shown.
    static e_2<GroupDialog> store;
    Activity activity;
    FirebaseAuth session;
    MeowBottomNavigation bottomNav;
    FloatingActionButton fab;
    RecyclerView listView;
    View emptyView;
    int badgeCount;
    ArrayList<UserImpl> users;
    // The group entry LastSenderUpdater writes to; Mute/<me> and Block/<me>, followed to redraw.
    DatabaseReference groupRef, muteRef, blockRef;
    ValueEventListener muteListener, blockListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groups, container, false);
        session = FirebaseAuth.getInstance();
        String me = session.getCurrentUser().getUid();
        bottomNav = activity.findViewById(R.id.bottomNav);
        listView = view.findViewById(R.id.groupsList);
        emptyView = view.findViewById(R.id.emptyG);
        fab = view.findViewById(R.id.fabG);
        fab.setOnClickListener(new AddGroupClickListener(this));

        ((AppBack) activity.getApplication()).loadGroups(me);
        users = AppGlobals.groupList;
        store = new e_2<>(R.layout.dialog_row, GroupDialogHolder.class, new ImageLoaderAdapter(this));
        store.setDatesFormatter(new DateFormatter(this));
        store.setOnDialogClickListener(this::openGroup);
        store.setOnDialogLongClickListener(dialog -> new GroupMuteDialog(activity, dialog.getId()).show());
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(store);
        listView.addOnScrollListener(new ChatScrollListener(this));
        store.setItems(SystemMessageMapper.map(activity, users));
        new ChatBadgeUpdater(this).run();
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);

        // The saved list is shown until Users/<me>/Groups is read: ChatLoadListener counts the
        // groups and ChatChildListener then follows them. Mute and block changes redraw the rows.
        DatabaseReference groups = FirebaseDatabase.getInstance().getReference("Users").child(me).child("Groups");
        groups.a(new ChatLoadListener(this, new long[]{0}, groups, new int[]{0}));
        muteRef = FirebaseDatabase.getInstance().getReference("Mute").child(me);
        blockRef = FirebaseDatabase.getInstance().getReference("Block").child(me);
        muteListener = muteRef.b(new GroupRefreshListener(this));
        blockListener = blockRef.b(new ChatRefreshListener(this));
        return view;
    }

    /** All groups are in: the list, the badge and the last senders' avatars are brought up to date. */
    void onGroupsLoaded() {
        store.setItems(SystemMessageMapper.map(activity, AppGlobals.groupList));
        new GlobalBadgeUpdater(this).run();
        emptyView.setVisibility(AppGlobals.groupList.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(AppGlobals.groupList.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < AppGlobals.groupList.size(); i++)
            FirebaseDatabase.getInstance().getReference("Groups").child(AppGlobals.groupList.get(i).getAvatar())
                    .a(new LastSenderUpdater(this, i));
    }

    void openGroup(GroupDialog dialog) {
        startActivity(new Intent(activity, Group.class)
                .putExtra("id", dialog.getId())
                .putExtra("name", dialog.getTitle())
                .putExtra("ava", dialog.getPhotoUrl()));
    }

    /** The position of the group with this id (a summary's getAvatar), or -1. */
    static int indexOfGroup(ArrayList<UserImpl> groups, String groupId) {
        for (int i = 0; groups != null && i < groups.size(); i++)
            if (Objects.equals(groups.get(i).getAvatar(), groupId))
                return i;
        return -1;
    }

    /** A group I was removed from leaves the list (the caller saves it). */
    public static void removeGroup(String groupId) {
        int i = indexOfGroup(AppGlobals.groupList, groupId);
        if (i != -1)
            AppGlobals.groupList.remove(i);
        refresh(AppGlobals.appContext);
    }

    /**
     * The summary of the message just sent in a group (AppGlobals.selectedAuthor, for the group
     * AppGlobals.selectedMessageId) replaces that group's entry at the top of the list.
     */
    public void notifyGroup(Group group) {
        int i = indexOfGroup(AppGlobals.groupList, AppGlobals.selectedMessageId);
        if (i != -1)
            AppGlobals.groupList.remove(i);
        AppGlobals.groupList.add(0, AppGlobals.selectedAuthor);
        ((AppBack) group.getApplication()).syncUser(FirebaseAuth.getInstance().getCurrentUser().getUid());
        refresh(group);
    }

    public void send(Group group) {
        notifyGroup(group);
    }

    static void refresh(Context context) {
        if (store != null)
            store.setItems(SystemMessageMapper.map(context, AppGlobals.groupList));
    }

    /** Launcher shortcuts: add a story, a new group and my two latest chats. */
    void updateShortcuts() {
        if (Build.VERSION.SDK_INT < 25)
            return;
        ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();
        shortcuts.add(shortcut("addstory", getString(R.string.add_story), new Intent(activity, AddStory.class)));
        shortcuts.add(shortcut("group", getString(R.string.new_group), new Intent(activity, AddGroup.class)));
        for (int i = 0; AppGlobals.chatList != null && i < Math.min(2, AppGlobals.chatList.size()); i++) {
            AuthorImpl chat = AppGlobals.chatList.get(i);
            shortcuts.add(shortcut("user" + (i + 1), chat.getId(), new Intent(activity, Chat.class)
                    .putExtra("id", chat.getEmail()).putExtra("name", chat.getId()).putExtra("ava", chat.getName())
                    .putExtra("phone", chat.getAvatarUrl()).putExtra("ccode", 1).putExtra("screen", chat.isAdmin())));
        }
        activity.getSystemService(ShortcutManager.class).setDynamicShortcuts(shortcuts);
    }

    private ShortcutInfo shortcut(String id, String label, Intent intent) {
        return new ShortcutInfo.Builder(activity, id).setShortLabel(label == null ? id : label)
                .setIcon(Icon.createWithResource(activity, R.drawable.logo))
                .setIntent(intent.setAction(Intent.ACTION_VIEW)).build();
    }

    @Override
    public void onDestroyView() {
        muteRef.c(muteListener);
        blockRef.c(blockListener);
        super.onDestroyView();
    }
}
