/*
 * Builds the chats tab and keeps it in step with the database. onAttach must run before
 * onCreateView, which reaches the application, the views and the intents through the stored
 * activity. The chat rows are drawn first from the list that loadChats leaves in
 * AppGlobals.chatList. ChatListListener then rebuilds that same list on each Chats/<me> event,
 * saves it, redraws the shared AppGlobals.dialogsList and recounts the badge. The story strip
 * lives in AppGlobals.mediaItems, and updateStoryList keeps one entry per owner there;
 * onDestroyView hands each kept listener back on its own path.
 */
package ar.welnorix.plax.chat2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.Chat;
import ar.welnorix.plax.adapter.StoriesAdapter;
import ar.welnorix.plax.chat.ChatOptionsDialog;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.holders.ChatDialogHolder;
import ar.welnorix.plax.messages.MessageMapper;
import ar.welnorix.plax.model.ChatDialog;
import ar.welnorix.plax.models.Contact;
import ar.welnorix.plax.story.StoryPlayer;

import chat.model.AuthorImpl;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;
import com.stfalcon.chatkit.dialogs.b_2;

import java.util.ArrayList;
import java.util.Objects;

import xute.storyview.c_2;

/**
 * The chats tab: the stories strip (my stories, then the contacts' stories of the last 24 hours)
 * over my chat list from Chats/<me>, newest first. A tap opens the chat, a long press its options.
 */
public class ChatsFragment extends Fragment {

    /**
     * The host activity, set in onAttach; every application, view and intent call in this class
     * goes through it.
     */
    Activity context;
    FirebaseAuth auth;
    DatabaseReference rootRef, usersRef, chatsRef;
    /**
     * Looked up in the activity's layout, not the fragment's; ChatListBadgeUpdater writes the
     * unread total to slot 1.
     */
    MeowBottomNavigation navigation;
    /**
     * ChatListBadgeUpdater resets this to zero and sums it again on every run, so no old total
     * carries over.
     */
    int badgeCount;
    // The chat list the badge sums: AppGlobals.chatList.
    ArrayList<AuthorImpl> storyList;
    RecyclerView recyclerView, dialogsView;
    StoriesAdapter adapter;
    xute.storyview.StoryView storyView;
    View emptyView, loadingView, anchorView;
    FloatingActionButton floatingButton;
    // The server clock ("/time"), and the owner being read by StoryDataListener.
    long serverTime;
    /**
     * My uid, read once in onCreateView; onDestroyView uses it, so listeners are removed from the
     * paths they were added on.
     */
    String me;
    String currentPhone = "", currentName = "", currentAvatar = "";
    ArrayList<c_2> storyViews = new ArrayList<>();
    // Story links are stored encrypted; this gives each one's image URL, decrypted once.
    final LruCache<String, String> imageCache = new LruCache<String, String>(200) {
        // Built when the fragment is constructed, so AppGlobals.keyPrefix and AppGlobals.hashSalt
        // must already be set by then.
        final r.a.a.b_2 cipher = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);

        @Override
        protected String create(String link) {
            return cipher.b(link);
        }
    };
    /**
     * The listener instances are kept because onDestroyView must pass these same objects back.
     */
    ValueEventListener chatsListener, storiesListener, muteListener, blockListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an Activity fails here with ClassCastException.
        this.context = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chats, container, false);
        auth = FirebaseAuth.getInstance();
        // Requires a signed-in user; with none, getCurrentUser returns null and this line throws.
        me = auth.getCurrentUser().getUid();
        AppBack app = (AppBack) context.getApplication();
        rootRef = FirebaseDatabase.getInstance().getReference("/");
        usersRef = rootRef.child("Users");
        chatsRef = rootRef.child("Chats").child(me);
        navigation = context.findViewById(R.id.bottomNav);
        anchorView = view;
        floatingButton = view.findViewById(R.id.fab);
        dialogsView = view.findViewById(R.id.chatsList);
        recyclerView = view.findViewById(R.id.storiesList);
        storyView = view.findViewById(R.id.myStory);
        emptyView = view.findViewById(R.id.addStory);
        loadingView = view.findViewById(R.id.loadingS);

        // The chat list: the saved copy first, then Chats/<me> live.
        app.loadChats(me);
        // At this point storyList is the same object as AppGlobals.chatList, so ChatListListener's
        // clear and add change the list that ChatDataCleaner and ChatListBadgeUpdater read.
        storyList = AppGlobals.chatList;
        // Held in AppGlobals, where ChatDataCleaner also sets its items; each new view replaces
        // it.
        AppGlobals.dialogsList = new b_2<>(R.layout.dialog_row, ChatDialogHolder.class, new ImageLoaderListener(this));
        AppGlobals.dialogsList.setDatesFormatter(new DateHeaderFormatter(this));
        AppGlobals.dialogsList.setOnDialogClickListener(this::openChat);
        AppGlobals.dialogsList.setOnDialogLongClickListener(dialog -> new ChatOptionsDialog(context, dialog.getId()).show());
        // The saved rows appear at once, before the first database event arrives.
        AppGlobals.dialogsList.setItems(MessageMapper.mapMessages(storyList));
        dialogsView.setLayoutManager(new LinearLayoutManager(context));
        dialogsView.setAdapter(AppGlobals.dialogsList);
        dialogsView.addOnScrollListener(new ScrollListener(this));
        new BadgeUpdater(this).run();
        chatsListener = chatsRef.b(new ChatListListener());
        // The rows' mute and block icons follow my lists (AppBack keeps them in AppGlobals).
        muteListener = rootRef.child("Mute").child(me).b(new RowsRefreshListener());
        // Mute and Block share RowsRefreshListener, which ignores the snapshot and only redraws
        // the rows.
        blockListener = rootRef.child("Block").child(me).b(new RowsRefreshListener());

        floatingButton.setOnClickListener(new ContactsClickListener(this));
        // The key contains my uid, so the flag is kept per account; a missing key counts as true.
        if (app.getPrefs().getBoolean("hinter" + me, true))
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        // Stories: the server time is written and read back first, then my stories are followed
        // (StoryChildListener) and refreshStories reads the contacts' ones.
        adapter = new StoriesAdapter(AppGlobals.mediaItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        emptyView.setOnClickListener(new AddStoryClickListener(this));
        storyView.setOnClickListener(v -> startActivity(new Intent(context, StoryPlayer.class).putExtra("position", -1)));
        DatabaseReference myStories = usersRef.child(me).child("MyStories");
        // These one-element arrays let CountListener and WriteSuccessListener read and change the
        // same counts through final references.
        long[] expectedCount = {0};
        myStories.a(new CountListener(this, expectedCount));
        rootRef.child("time").a(ServerValue.TIMESTAMP)
                .addOnSuccessListener(new WriteSuccessListener(this, myStories, new int[]{0}, expectedCount, new int[]{0}));
        return view;
    }

    /** Follows Users/<me>/Stories once the server time is known. */
    void refreshStories() {
        // The null check means repeated calls add only one listener.
        if (storiesListener == null)
            storiesListener = usersRef.child(auth.getCurrentUser().getUid()).child("Stories").b(new StoriesValueListener(this));
    }

    /** The position of the story with this key, or -1. */
    int indexOfStory(ArrayList<c_2> stories, String key) {
        // The scan returns the first match; Objects.equals lets a null key match a story whose id
        // is null.
        for (int i = 0; i < stories.size(); i++)
            if (Objects.equals(stories.get(i).getId(), key))
                return i;
        return -1;
    }

    /** Puts one owner's current stories in the strip (AppGlobals.mediaItems); none removes the owner. */
    void updateStoryList(ArrayList<c_2> stories, String name, String avatar, String owner) {
        // Because this method removes before it adds, it never adds a second entry for an owner it
        // finds.
        for (int i = 0; i < AppGlobals.mediaItems.size(); i++)
            if (Objects.equals(AppGlobals.mediaItems.get(i).id, owner)) {
                AppGlobals.mediaItems.remove(i);
                break;
            }
        // An updated owner is appended, so it moves to the end of the strip. Called with no
        // stories, the owner's entry is dropped and not added back.
        if (!stories.isEmpty())
            AppGlobals.mediaItems.add(new Contact(owner, name, avatar, stories));
        ((AppBack) context.getApplication()).saveStoryMedia();
        // The field is reassigned so later code holds the adapter over the current list; the strip
        // hides once no owner is left.
        recyclerView.setAdapter(adapter = new StoriesAdapter(AppGlobals.mediaItems));
        recyclerView.setVisibility(AppGlobals.mediaItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Opens the chat of a row with the extras Chat reads. */
    void openChat(ChatDialog dialog) {
        // Rows are matched on getEmail; a row with no matching entry opens nothing.
        for (AuthorImpl chat : storyList)
            if (dialog.getId().equals(chat.getEmail())) {
                startActivity(new Intent(context, Chat.class)
                        .putExtra("id", chat.getEmail())
                        .putExtra("name", chat.getId())
                        .putExtra("ava", chat.getName())
                        .putExtra("phone", chat.getAvatarUrl())
                        .putExtra("ccode", 1)
                        .putExtra("screen", chat.isAdmin()));
                return;
            }
    }

    @Override
    public void onDestroyView() {
        // Removes the same listener objects from the paths they were added on; storiesListener is
        // set only once refreshStories has run.
        chatsRef.c(chatsListener);
        rootRef.child("Mute").child(me).c(muteListener);
        rootRef.child("Block").child(me).c(blockListener);
        if (storiesListener != null)
            usersRef.child(me).child("Stories").c(storiesListener);
        super.onDestroyView();
    }

    /**
     * Chats/<me>: one entry per conversation, in the order of the fields of the chat-list
     * AuthorImpl that the send chains build (name, status, avatar, phone, peer id, last message,
     * last sender and their avatar, date, unread count, screen flag).
     */
    class ChatListListener implements ValueEventListener {

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // Each event rebuilds the list from scratch, so chats deleted from the database drop
            // out of it.
            storyList.clear();
            for (DataSnapshot chat : snapshot.getChildren()) {
                // These are boxed reads, so a missing date or count becomes 0; a count above
                // Integer.MAX_VALUE wraps when intValue narrows it.
                Long date = chat.child("messDate").getValue(Long.class);
                Long unread = chat.child("noOfUnread").getValue(Long.class);
                // A missing screen value becomes false through Boolean.TRUE.equals; the child's
                // key is passed as the fifth argument.
                storyList.add(new AuthorImpl(chat.child("name").getValue(String.class), chat.child("statue").getValue(String.class),
                        chat.child("avatar").getValue(String.class), chat.child("phone").getValue(String.class), chat.getKey(),
                        chat.child("lastmessage").getValue(String.class), chat.child("lastsender").getValue(String.class),
                        chat.child("lastsenderava").getValue(String.class), date == null ? 0 : date, unread == null ? 0 : unread.intValue(),
                        Boolean.TRUE.equals(chat.child("screen").getValue(Boolean.class))));
            }
            // Saving is skipped when no user is signed in at the time of the event.
            if (auth.getCurrentUser() != null)
                ((AppBack) context.getApplication()).saveChats(auth.getCurrentUser().getUid());
            AppGlobals.dialogsList.setItems(MessageMapper.mapMessages(storyList));
            // The badge is recounted after every rebuild.
            new ChatListBadgeUpdater(ChatsFragment.this).run();
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    }

    class RowsRefreshListener implements ValueEventListener {

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // The snapshot is not read; every row is redrawn.
            AppGlobals.dialogsList.notifyDataSetChanged();
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    }
}
