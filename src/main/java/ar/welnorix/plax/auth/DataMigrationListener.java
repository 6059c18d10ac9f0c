package ar.welnorix.plax.auth;

import java.util.HashMap;
import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

/**
 * Clears the user's data from chats, calls and groups once the profile was reset.
 */
class DataMigrationListener implements e_2<Void> {

    final ProfileWriteListener parent;
    final Map updates;

    DataMigrationListener(ProfileWriteListener parent, Map updates) {
        this.parent = parent;
        this.updates = updates;
    }

    /**
     * Runs only when the profile write succeeded. attempts should reach 4: 1 for online users, 1
     * for call logs and 2 for typing authors. Each share comes from the last callback of its group
     * or, for an empty list, from the additions below.
     */
    @Override
    public void a(k_2<Void> task) {
        if (task.e()) {
            try {
                for (int i = 0; i < AppGlobals.onlineUsers.size(); i++) {
                    parent.parent.parent.screen.chatsRef.e(AppGlobals.onlineUsers.get(i)
                            .b()).e(parent.parent.parent.screen.userId)
                            .a(updates).a(new UserCompleteListener(this, i));
                }
                Map up = new HashMap();
                up.put("ava", "no");
                if (AppGlobals.callLogs != null) {
                    for (int i = 0; i < AppGlobals.callLogs.size(); i++) {
                        // Uses the log's c() unless it equals userId, in which case g() is used.
                        // The user's entry under that key is updated.
                        if (!AppGlobals.callLogs.get(i).c().equals(parent.parent.parent.screen.userId)) {
                            parent.parent.parent.screen.userKey = AppGlobals.callLogs.get(i).c();
                        } else {
                            parent.parent.parent.screen.userKey = AppGlobals.callLogs.get(i).g();
                        }
                        parent.parent.parent.screen.callsRef.e(parent.parent.parent.screen.userKey)
                                .e(parent.parent.parent.screen.userId).a(new UserUpdateListener(this, up, i));
                    }
                }
                Map<String, Object> up2 = new HashMap<>();
                up2.put("lastsenderava", "no");
                if (AppGlobals.typingAuthors != null) {
                    for (int i = 0; i < AppGlobals.typingAuthors.size(); i++) {
                        if (AppGlobals.typingAuthors.get(i).f().equals(parent.parent.parent.screen.userId)) {
                            parent.parent.parent.screen.groupsRef.e(AppGlobals.typingAuthors.get(i)
                                    .d()).a(up2).a(new MessageCompleteListener(this, i));
                        }
                    }
                }
                Map up3 = new HashMap();
                // Unlike the plain "no" values above, this value passes through cipher.d first.
                up3.put("avatar", parent.parent.parent.screen.cipher.d("no"));
                if (AppGlobals.typingAuthors != null) {
                    for (int i = 0; i < AppGlobals.typingAuthors.size(); i++) {
                        parent.parent.parent.screen.groupsRef.e(AppGlobals.typingAuthors.get(i).d())
                                .e("messages").a(new ChatUpdateListener(this, up3, i));
                    }
                }

            } catch (NullPointerException npe) {
            }
            // Reached even when a NullPointerException cut the writes short.
            AppGlobals.userName = "no";
            // Empty lists produce no callbacks, so their share is added here. With all three lists
            // empty, attempts rises by 4 at once.
            if (AppGlobals.typingAuthors.size() == 0) {
                parent.parent.parent.screen.attempts += 2;
            }
            if (AppGlobals.onlineUsers.size() == 0) {
                parent.parent.parent.screen.attempts++;
            }
            if (AppGlobals.callLogs.size() == 0) {
                parent.parent.parent.screen.attempts++;
            }
            // The wait runs on its own thread and reports back through handler.
            new Thread(new SyncWaitRunnable(this)).start();
        }
    }
}
