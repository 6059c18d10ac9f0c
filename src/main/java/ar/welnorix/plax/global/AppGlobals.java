/*
 * Holds process-wide static state that screens, services and the listeners in this package read
 * and write directly: contexts, the user's own profile strings (myName, myPhone, myAvatar,
 * myStatus), flags for chat, call and connectivity state, lists of ids and models, and references
 * to open activities. Only chatRooms and contactIds are created here, and every other ArrayList
 * field starts null. The listeners call clear() on blockedIds, mutedIds and profiles, so those
 * must be assigned before they fire. CheckConnectivity writes noConnectivity, and isConnected
 * combines it with a live network check.
 */
package ar.welnorix.plax.global;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import ar.welnorix.plax.model.ContactItem;
import ar.welnorix.plax.model.Story;
import ar.welnorix.plax.models.Contact;
import ar.welnorix.plax.model.ChatDialog;
import ar.welnorix.plax.notify.ApiClientHolder;
import ar.welnorix.plax.notify.FcmService;

import java.util.ArrayList;

public class AppGlobals {

    // APP CONTEXT
    public static Context appContext;
    public static Context serviceContext;


    public static int currentPage = 1;

    public static int sortMode = 1;
    public static int retryLimit = 5;

    public static String searchText = "";
    public static String chatName = "";
    public static String userEmail = "";
    public static String myStatus = "";
    public static String myPhone = "";
    public static String myAvatar = "";
    public static String chatPhone = "";
    public static ArrayList<String> pendingIds;

    public static String chatAvatar = "";


    public static String myName = "";
    public static String hashSalt = "YOUR_HASH_SALT";
    public static String keyPrefix = "YOUR_ENCRYPTION_KEY";

    // INITIAL TEST MESSAGE
    public static String greeting = "Hello World!!";
    /** The URL of the most recently bound voice message. */
    public static String voiceUrl;

    public static boolean showTyping = true;

    public static boolean blockedPerPeerList;

    public static boolean stickerSheetClosed = true;

    public static boolean chatScreen;

    public static boolean premium;

    public static boolean blockedPerMyList;

    public static boolean inCall;

    public static String lastDeviceId = "";

    public static long lastSeenTime = 0;

    /**
     * Starts true; OfflineListener and PresenceListener set it false right after passing
     * online=false to the database.
     */
    public static boolean online = true;

    // PARTIAL WAKE LOCK
    public static PowerManager powerManager;
    public static PowerManager.WakeLock wakeLock;

    /**
     * Set from each connectivity broadcast by CheckConnectivity; it stays false until one arrives,
     * so isConnected then relies only on the live check.
     */
    public static boolean noConnectivity;

    public static boolean myScreen;

    public static boolean syncing;

    public static chat.model.MessageImpl currentMessage;

    public static chat.model.MessageImpl selectedMessage;

    public static chat.model.AuthorImpl currentAuthor;
    // The chat-list entry a send just built for the open chat.
    public static chat.model.AuthorImpl currentDialog;
    public static chat.model.UserImpl selectedAuthor;
    public static chat.model.MessageRecord draftMessage;
    public static String selectedMessageId = "";
    // The id of the open chat; it is part of the names of the media files saved from it.
    public static String activeChatId = "";
    // The message kept for shake-to-restore, and the one being forwarded.
    public static chat.model.MessageImpl currentUser;
    public static chat.model.MessageImpl selectedUser;

    public static ArrayList<chat.model.MessageRecord> messageList;

    public static ArrayList<chat.model.MessageRecord> pendingMessages;

    /**
     * Refilled in place by ProfilesListener on every snapshot, so anything holding this list
     * object sees each update.
     */
    public static ArrayList<chat.model.DialogImpl> profiles;

    public static com.stfalcon.chatkit.dialogs.b_2<ChatDialog> dialogsList;

    public static ArrayList<chat.model.UserImpl> groupList;

    // BLOCKED USERS
    public static ArrayList<String> blockedIds;

    public static ArrayList<chat.model.UserImpl> blockedAuthors;

    public static ArrayList<chat.model.AuthorImpl> chatList;

    public static ArrayList<chat.model.AuthorImpl> dialogUsers;

    /**
     * This and contactIds are the only lists created here, so code may use them without assigning
     * them first.
     */
    public static ArrayList<m.a.a.h_2> chatRooms = new ArrayList<>();

    public static ArrayList<String> contactIds = new ArrayList<>();

    public static ArrayList<ContactItem> activeChats;

    public static ArrayList<String> groupIds;

    public static ArrayList<chat.model.UserImpl> recentAuthors;

    public static ArrayList<String> selectedIds;

    public static ArrayList<String> tempIds;
    public static ArrayList<ContactItem> friendList;
    public static ArrayList<ContactItem> searchResults;
    public static ArrayList<String> requestIds;
    public static ArrayList<String> hiddenIds;
    public static ArrayList<String> cachedIds;
    public static ArrayList<String> savedIds;

    // MUTED USERS
    public static ArrayList<String> mutedIds;

    public static ArrayList<String> favoriteIds;

    // CURRENT ACTIVITIES
    public static Activity currentActivity;
    public static Activity homeActivity;
    public static Activity contactActivity;
    public static Activity storyActivity;
    /**
     * ForceLogoutListener calls finish() on this after starting Login; if it is null, that
     * listener's catch swallows the NullPointerException.
     */
    public static Activity logoutActivity;
    public static Activity callActivity;
    // The screen that asks for the call permissions.
    public static Activity hostActivity;

    public static ArrayList<ContactItem> userList;

    // CALL LOG
    public static ArrayList<Story> callLogs;

    // STORIES
    public static ArrayList<xute.storyview.c_2> storyItems;
    public static ArrayList<xute.storyview.c_2> statusStories;


    public static ArrayList<Contact> mediaItems;

    /**
     * Returns an FcmService built from the client that ApiClientHolder gives for the FCM base URL;
     * each call performs a new create().
     */
    public static FcmService buildNotifyService() {

        // SETUP NOTIFICATION SERVICE
        return ApiClientHolder.getClient("https://fcm.googleapis.com/").create(FcmService.class);
    }

    /**
     * Returns a boxed Boolean and queries ConnectivityManager on every call; the parameter hides
     * the static appContext field, so the caller's context is the one used.
     */
    public static Boolean isNetworkAvailable(Context appContext) {

        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // turns that case into false instead of a crash.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * True when the last connectivity broadcast did not report a loss and a network is active.
     */
    public static boolean isConnected(Context context) {
        // Short-circuits: after a broadcast with noConnectivity true, this returns false without
        // asking ConnectivityManager until a later broadcast clears the flag.
        return !noConnectivity && isNetworkAvailable(context);
    }
}
