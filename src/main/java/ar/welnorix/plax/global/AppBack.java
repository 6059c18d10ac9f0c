package ar.welnorix.plax.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import ar.welnorix.plax.storage.ListPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

/**
 * The application: preferences, presence, the app lock, language and font, and the lists of
 * AppGlobals kept in the preferences through ListPreferences, under keys that end with the uid of
 * the signed-in user. A load replaces the content of the global list with the saved one (the list
 * object stays, so adapters over it see the change); a save writes the global list as it is.
 */
public class AppBack extends Application {

    /** How long after a screen pauses, with no screen resumed, the app counts as in the background. */
    static final long BACKGROUND_DELAY_MS = 2000;

    public FirebaseAuth auth;
    public Context context;
    public DatabaseReference usersRef;

    /**
     * Set when the background timer fires; screens read it on resume to mark the user online and
     * check the lock. True at start, so the first screen does both.
     */
    public volatile boolean wasInBackground = true;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private ListPreferences lists;
    private Timer timer;

    private String watchedUid;
    private final ArrayList<Query> watchedRefs = new ArrayList<>();
    private final ArrayList<ValueEventListener> watchers = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppGlobals.appContext = this;
        com.vanniktech.emoji.EmojiManager.install(new com.vanniktech.emoji.google.GoogleEmojiProvider());
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        lists = new ListPreferences(this);
        auth = FirebaseAuth.getInstance();
        usersRef = FirebaseDatabase.getInstance().getReference("Users");
        applyConfiguration();
        registerReceiver(new CheckConnectivity(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        watchUser();
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /** One editor for all callers, so a put made through one call is applied by a later apply(). */
    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    // PRESENCE

    /** A screen paused: unless another screen resumes in time, OnlineCheckTask marks the user offline. */
    public void activityPaused() {
        stopTimer();
        timer = new Timer();
        timer.schedule(new OnlineCheckTask(this), BACKGROUND_DELAY_MS);
    }

    /** A screen resumed (after reading wasInBackground): the app is in the foreground. */
    public void activityResumed() {
        stopTimer();
        wasInBackground = false;
        watchUser();
    }

    /** A screen that counts as the one in front paused: activityPaused, and no screen is in front. */
    public void screenPaused() {
        activityPaused();
        AppGlobals.currentActivity = null;
    }

    /** Such a screen resumed: back from the background it marks me online and checks the lock. */
    public void screenResumed(Activity screen) {
        AppGlobals.currentActivity = screen;
        if (wasInBackground) {
            Map<String, Object> presence = new HashMap<>();
            presence.put("online", true);
            if (auth.getCurrentUser() != null) usersRef.child(auth.getCurrentUser().getUid()).updateChildren(presence);
            AppGlobals.online = true;
            checkLock(getPrefs().getBoolean("lock", false));
        }
        activityResumed();
    }

    /** A chat screen's wallpaper (pref wall, "no" after a reset) in its bg view, sized as TestWall previews it. */
    public void showWall(Activity screen) {
        String wall = getPrefs().getString("wall", "no");
        if (wall.equals("no")) return;
        DisplayMetrics display = screen.getResources().getDisplayMetrics();
        Picasso.get().load(Uri.parse(wall)).resize((int) Math.round(display.widthPixels * 0.99), display.heightPixels)
                .error(R.drawable.bg2).into((ImageView) screen.findViewById(R.id.bg));
    }

    private void stopTimer() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    /** With the lock preference on, opens the pattern lock screen to check the pattern (mode 1). */
    public void checkLock(boolean lock) {
        if (lock && auth.getCurrentUser() != null && !(AppGlobals.currentActivity instanceof ar.welnorix.plax.LockScreen)) {
            Intent intent = new Intent(this, ar.welnorix.plax.LockScreen.class);
            intent.putExtra("mode", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Attaches the global listeners for the signed-in user (presence, forced logout, block, mute and
     * favourite lists) and loads that user's saved lists; moves them when the user changes.
     */
    void watchUser() {
        String uid = auth.getCurrentUser() == null ? null : auth.getCurrentUser().getUid();
        if (AppGlobals.blockedIds != null && Objects.equals(uid, watchedUid)) return;
        for (int i = 0; i < watchedRefs.size(); i++) watchedRefs.get(i).c(watchers.get(i));
        watchedRefs.clear();
        watchers.clear();
        watchedUid = uid;
        loadAll();
        if (uid == null) return;
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        watch(db.getReference(".info/connected"), new PresenceListener(this));
        watch(usersRef.child(uid), new ForceLogoutListener(this, new boolean[]{true}));
        watch(db.getReference("Block").child(uid), new BlockedUsersListener(this));
        watch(db.getReference("Mute").child(uid), new MutedUsersListener(this));
        watch(db.getReference("Favourite").child(uid), new ProfilesListener(this));
    }

    private void watch(Query ref, ValueEventListener listener) {
        watchedRefs.add(ref);
        watchers.add(ref.b(listener));
    }

    private void loadAll() {
        String uid = watchedUid == null ? "" : watchedUid;
        loadBlockList();
        loadMuteList();
        loadFavourites();
        loadContacts();
        loadChats(uid);
        loadGroups(uid);
        loadCalls();
        loadStories();
        loadStoryMedia();
        initActivity();
        AppGlobals.blockedAuthors = fill(AppGlobals.blockedAuthors, lists.loadUsers(key("blockedAuthors")));
        if (AppGlobals.hiddenIds == null) AppGlobals.hiddenIds = new ArrayList<>();
        if (AppGlobals.messageList == null) AppGlobals.messageList = new ArrayList<>();
        if (AppGlobals.pendingMessages == null) AppGlobals.pendingMessages = new ArrayList<>();
        if (AppGlobals.friendList == null) AppGlobals.friendList = new ArrayList<>();
        if (AppGlobals.userList == null) AppGlobals.userList = new ArrayList<>();
    }

    /** Launcher shortcuts (add story, new group, recent chats) go away when the user signs out. */
    public void removeShortcuts() {
        if (Build.VERSION.SDK_INT >= 25) {
            ShortcutManager shortcuts = getSystemService(ShortcutManager.class);
            if (shortcuts != null) shortcuts.removeAllDynamicShortcuts();
        }
    }

    // LANGUAGE AND FONT (the callers restart the app after a change)

    /** A code of R.array.langCodes, or "def" for the system language. */
    public void setLanguage(String code) {
        prefs.edit().putString("lang", code).apply();
        applyConfiguration();
    }

    /** A position (from 1) in R.array.font, the text sizes in sp; 8 (17 sp) is the normal size. */
    public void setFont(int font) {
        prefs.edit().putString("font", String.valueOf(font)).apply();
        applyConfiguration();
    }

    private void applyConfiguration() {
        String lang = prefs.getString("lang", "def");
        Locale locale = "def".equals(lang) ? Resources.getSystem().getConfiguration().locale : new Locale(lang);
        Locale.setDefault(locale);
        Resources res = getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        String[] sizes = res.getStringArray(R.array.font);
        try {
            int font = Math.max(1, Math.min(sizes.length, Integer.parseInt(prefs.getString("font", "8"))));
            config.fontScale = Float.parseFloat(sizes[font - 1]) / Float.parseFloat(sizes[Math.min(7, sizes.length - 1)]);
        } catch (NumberFormatException ignored) {
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    // TIME TEXT

    /** "last seen today, 14:05"; "" for a time never written (0). */
    public static String formatLastSeen(long time, Context context) {
        return time == 0 ? "" : context.getString(R.string.last_seen, formatTime(time, context));
    }

    /** "Today, 14:05", "Yesterday, 14:05" or the date and time. */
    public static String formatTime(long time, Context context) {
        String clock = DateFormat.getTimeFormat(context).format(new Date(time));
        if (sameDay(time, 0)) return context.getString(R.string.date_header_today) + ", " + clock;
        if (sameDay(time, -1)) return context.getString(R.string.date_header_yesterday) + ", " + clock;
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH) + ", " + clock;
    }

    /** Whether time falls on today plus days (local time). */
    private static boolean sameDay(long time, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time);
        return day.get(Calendar.YEAR) == at.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == at.get(Calendar.DAY_OF_YEAR);
    }

    // SAVED LISTS

    private String key(String name) {
        return name + "_" + (auth.getCurrentUser() == null ? "" : auth.getCurrentUser().getUid());
    }

    private void drop(String key) {
        prefs.edit().remove(key).apply();
    }

    private static <T> ArrayList<T> fill(ArrayList<T> list, ArrayList<T> saved) {
        if (list == null) return saved;
        list.clear();
        list.addAll(saved);
        return list;
    }

    /** My block list (AppGlobals.blockedIds). */
    public void loadBlockList() {
        AppGlobals.blockedIds = fill(AppGlobals.blockedIds, lists.getStrings(key("block")));
    }

    public void saveBlockList() {
        if (AppGlobals.blockedIds != null) lists.putStrings(key("block"), AppGlobals.blockedIds);
    }

    public void deleteBlockedList() {
        drop(key("block"));
    }

    /** My mute list (AppGlobals.mutedIds). */
    public void loadMuteList() {
        AppGlobals.mutedIds = fill(AppGlobals.mutedIds, lists.getStrings(key("mute")));
    }

    public void saveMuteList() {
        if (AppGlobals.mutedIds != null) lists.putStrings(key("mute"), AppGlobals.mutedIds);
    }

    /** My starred messages (AppGlobals.profiles). */
    public void loadFavourites() {
        AppGlobals.profiles = fill(AppGlobals.profiles, lists.loadMembers(key("favourites")));
    }

    public void storeFavourites() {
        if (AppGlobals.profiles != null) lists.saveMembers(key("favourites"), AppGlobals.profiles);
    }

    public void deleteFavourites() {
        drop(key("favourites"));
    }

    /** The users among my phone contacts (AppGlobals.activeChats). */
    public void loadContacts() {
        AppGlobals.activeChats = fill(AppGlobals.activeChats, lists.loadGroups(key("contacts")));
    }

    public void saveContacts() {
        if (AppGlobals.activeChats != null) lists.saveGroups(key("contacts"), AppGlobals.activeChats);
    }

    /** The saved contacts, offline, as the contact list of the Contacts screen (AppGlobals.userList). */
    public void restoreContacts() {
        loadContacts();
        AppGlobals.userList = AppGlobals.activeChats;
    }

    /** The messages of one chat (AppGlobals.messageList). */
    public void loadMessages(String chatId) {
        AppGlobals.messageList = fill(AppGlobals.messageList, lists.loadDetails(key("messages_" + chatId)));
    }

    public void saveMessages(String chatId) {
        if (AppGlobals.messageList != null) lists.saveDetails(key("messages_" + chatId), AppGlobals.messageList);
    }

    public void deleteMessages(String chatId) {
        drop(key("messages_" + chatId));
    }

    /** The messages of one group (AppGlobals.pendingMessages). */
    public void saveGroupMessages(String groupId) {
        if (AppGlobals.pendingMessages != null) lists.saveDetails(key("groupMessages_" + groupId), AppGlobals.pendingMessages);
    }

    /** The block list of a chat partner (AppGlobals.hiddenIds). */
    public void saveChatCache(String friendId) {
        if (AppGlobals.hiddenIds != null) lists.putStrings(key("hidden_" + friendId), AppGlobals.hiddenIds);
    }

    public void clearChatCache(String friendId) {
        drop(key("hidden_" + friendId));
    }

    /** The chat list of a user (AppGlobals.chatList). */
    public void loadChats(String uid) {
        AppGlobals.chatList = fill(AppGlobals.chatList, lists.loadEntries(key("chats_" + uid)));
    }

    public void saveChats(String uid) {
        if (AppGlobals.chatList != null) lists.saveEntries(key("chats_" + uid), AppGlobals.chatList);
    }

    public void clearChats(String uid) {
        drop(key("chats_" + uid));
    }

    /** The group list of a user (AppGlobals.groupList). */
    public void loadGroups(String uid) {
        AppGlobals.groupList = fill(AppGlobals.groupList, lists.loadUsers(key("groups_" + uid)));
    }

    public void syncUser(String uid) {
        if (AppGlobals.groupList != null) lists.saveUsers(key("groups_" + uid), AppGlobals.groupList);
    }

    /** The members of one group (AppGlobals.friendList). */
    public void loadGroup(String groupId) {
        AppGlobals.friendList = fill(AppGlobals.friendList, lists.loadGroupList(key("members_" + groupId)));
    }

    public void saveGroupMembers(String groupId) {
        if (AppGlobals.friendList != null) lists.saveGroupList(key("members_" + groupId), AppGlobals.friendList);
    }

    /** A group I left or was removed from: its saved members and messages go. */
    public void unsubscribeGroup(String groupId) {
        drop(key("members_" + groupId));
        drop(key("groupMessages_" + groupId));
    }

    /** The groups offered in Forward (AppGlobals.blockedAuthors). */
    public void storeBlockedAuthors() {
        if (AppGlobals.blockedAuthors != null) lists.saveUsers(key("blockedAuthors"), AppGlobals.blockedAuthors);
    }

    /** My call log (AppGlobals.callLogs). */
    public void loadCalls() {
        AppGlobals.callLogs = fill(AppGlobals.callLogs, lists.loadRecords(key("calls")));
    }

    public void saveCalls() {
        if (AppGlobals.callLogs != null) lists.saveRecords(key("calls"), AppGlobals.callLogs);
    }

    public void clearCalls() {
        drop(key("calls"));
    }

    /** My stories (AppGlobals.statusStories). */
    public void loadStories() {
        AppGlobals.statusStories = fill(AppGlobals.statusStories, lists.loadStories(key("stories")));
    }

    public void saveStatusStories() {
        if (AppGlobals.statusStories != null) lists.saveStories(key("stories"), AppGlobals.statusStories);
    }

    /** The stories strip: contacts with stories (AppGlobals.mediaItems). */
    public void loadStoryMedia() {
        AppGlobals.mediaItems = fill(AppGlobals.mediaItems, lists.loadContacts(key("storyMedia")));
    }

    public void saveStoryMedia() {
        if (AppGlobals.mediaItems != null) lists.saveContacts(key("storyMedia"), AppGlobals.mediaItems);
    }

    /** My story archive (AppGlobals.storyItems), loaded when the archive screen starts. */
    public void initActivity() {
        AppGlobals.storyItems = fill(AppGlobals.storyItems, lists.loadStories(key("archive")));
    }

    /** Saves the archive once it has been read from the database. */
    public void onDataLoaded() {
        if (AppGlobals.storyItems != null) lists.saveStories(key("archive"), AppGlobals.storyItems);
    }

    /** The holders open screens from this context (AppGlobals.appContext), which needs a task of its own. */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
