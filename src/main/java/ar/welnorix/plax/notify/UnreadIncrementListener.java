package ar.welnorix.plax.notify;

import ar.welnorix.plax.global.AppBack;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * One more unread message from a chat partner: noOfUnread of my chat entry (Chats/<me>/<sender>,
 * read by the chats list) goes up, as do the pref numN<me> and the launcher badge.
 */
class UnreadIncrementListener implements C {
    final FCMR notifier;

    UnreadIncrementListener(FCMR notifier) {
        this.notifier = notifier;
    }

    @Override
    public void a(d_2 snapshot) {
        Object count = snapshot.f();
        long unread = count instanceof Number ? ((Number) count).longValue() + 1 : 1;
        snapshot.e().a((Object) unread).addOnSuccessListener(new SendSuccessListener(this));
        AppBack app = (AppBack) notifier.getApplication();
        String key = "numN" + app.auth.a().u();
        int badge = app.getPrefs().getInt(key, 0) + 1;
        app.getEditor().putInt(key, badge).apply();
        ShortcutBadger.applyCount(app, badge);
    }

    @Override
    public void a(e_2 error) {
    }
}
