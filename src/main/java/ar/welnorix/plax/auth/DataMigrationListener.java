/*
 * Runs after the profile write, and only when that write succeeded. It sends writes to chats, call
 * entries, group headers and group messages, and gives each one a listener that carries its loop
 * index. The listener for the last index of each list raises screen.attempts. That makes four
 * increments in the expected case: one from chats, one from call entries and two from groups.
 * Lists that are empty or null add their share directly. It then starts SyncWaitRunnable on a new
 * thread, which polls attempts until AccountRetryRunnable takes over. A failed profile write stops
 * the chain here.
 */
package ar.welnorix.plax.auth;

import java.util.HashMap;
import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Clears the user's data from chats, calls and groups once the profile was reset.
 */
class DataMigrationListener implements OnCompleteListener<Void> {

    final ProfileWriteListener parent;
    /**
     * The map that ProfileWriteListener wrote to the user's own node, reused for each chat entry.
     */
    final Map updates;

    DataMigrationListener(ProfileWriteListener parent, Map updates) {
        this.parent = parent;
        this.updates = updates;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // A NullPointerException anywhere in the loops is swallowed; the remaining loops are
            // skipped, but the counter top-ups and the thread below still run.
            try {
                if (AppGlobals.chatList != null) {
                    for (int i = 0; i < AppGlobals.chatList.size(); i++) {
                        // The key is the chat's getEmail() and then userId; each write gets a
                        // UserCompleteListener with its index.
                        parent.parent.parent.screen.chatsRef.e(AppGlobals.chatList.get(i)
                                .getEmail()).e(parent.parent.parent.screen.userId)
                                .a(updates).addOnCompleteListener(new UserCompleteListener(this, i));
                    }
                }
                Map up = new HashMap();
                up.put("ava", "no");
                if (AppGlobals.callLogs != null) {
                    for (int i = 0; i < AppGlobals.callLogs.size(); i++) {
                        // Uses the log's caller (getFrom) unless it is userId, in which case the callee (getTo).
                        // The user's entry under that key is updated.
                        if (!AppGlobals.callLogs.get(i).getFrom().equals(parent.parent.parent.screen.userId)) {
                            parent.parent.parent.screen.userKey = AppGlobals.callLogs.get(i).getFrom();
                        } else {
                            parent.parent.parent.screen.userKey = AppGlobals.callLogs.get(i).getTo();
                        }
                        // userKey is a shared screen field, but it is read right away in the same
                        // iteration, so each call entry uses its own key.
                        parent.parent.parent.screen.callsRef.e(parent.parent.parent.screen.userKey)
                                .e(parent.parent.parent.screen.userId).a(new UserUpdateListener(this, up, i));
                    }
                }
                Map<String, Object> up2 = new HashMap<>();
                up2.put("lastsenderava", "no");
                if (AppGlobals.groupList != null) {
                    for (int i = 0; i < AppGlobals.groupList.size(); i++) {
                        // Only groups whose getEmail() equals userId get the header write; the
                        // group key is getAvatar().
                        if (AppGlobals.groupList.get(i).getEmail().equals(parent.parent.parent.screen.userId)) {
                            parent.parent.parent.screen.groupsRef.e(AppGlobals.groupList.get(i)
                                    .getAvatar()).a(up2).addOnCompleteListener(new MessageCompleteListener(this, i));
                        }
                    }
                }
                Map up3 = new HashMap();
                // Message entries get the avatar value passed through cipher.d, unlike the plain
                // no used in the other maps.
                up3.put("avatar", parent.parent.parent.screen.cipher.d("no"));
                if (AppGlobals.groupList != null) {
                    for (int i = 0; i < AppGlobals.groupList.size(); i++) {
                        parent.parent.parent.screen.groupsRef.e(AppGlobals.groupList.get(i).getAvatar())
                                .e("messages").a(new ChatUpdateListener(this, up3, i));
                    }
                }

            } catch (NullPointerException npe) {
            }
            AppGlobals.myAvatar = "no";
            // Empty or missing lists produce no callbacks, so their share is added here. With all
            // three lists empty, attempts rises by 4 at once.
            if (AppGlobals.groupList == null || AppGlobals.groupList.size() == 0) {
                parent.parent.parent.screen.attempts += 2;
            }
            if (AppGlobals.chatList == null || AppGlobals.chatList.size() == 0) {
                parent.parent.parent.screen.attempts++;
            }
            if (AppGlobals.callLogs == null || AppGlobals.callLogs.size() == 0) {
                parent.parent.parent.screen.attempts++;
            }
            // Started off the UI thread because SyncWaitRunnable sleeps in a loop.
            new Thread(new SyncWaitRunnable(this)).start();
        }
    }
}
