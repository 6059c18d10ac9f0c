/*
 * Handles OK in the forgot-pattern dialog. With a network it cancels all notifications, resets the
 * stored count and the ShortcutBadger badge to 0, and sets the "lock" preference to false. It then
 * removes shortcuts on SDK 25 and up, calls auth.c() on the screen, opens Login and finishes the
 * lock screen. Without a network it only shows a toast.
 */
package ar.welnorix.plax;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import ar.welnorix.plax.auth.Login;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

import me.leolin.shortcutbadger.ShortcutBadger;

class LockResetConfirmListener implements DialogInterface.OnClickListener {
    final ForgotPatternClickListener parent;

    LockResetConfirmListener(ForgotPatternClickListener forgotPatternClickListener) {
        this.parent = forgotPatternClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppGlobals.isNetworkAvailable(this.parent.screen)) {
            NotificationManager nm = (NotificationManager) this.parent.screen.getSystemService("notification");
            if (nm != null) {
                // The try covers only the notification and badge reset. A NullPointerException,
                // e.g. when screen.auth.a() returns null while the "numN" key is built, skips the
                // rest of this block, but the lock reset below still runs.
                try {
                    nm.cancelAll();
                    ((AppBack) this.parent.screen.getApplication()).getEditor().putInt(new StringBuilder().append("numN").append(this.parent.screen.auth.a().u()).toString(), 0);
                    ((AppBack) this.parent.screen.getApplication()).getEditor().apply();
                    ShortcutBadger.applyCount(this.parent.screen, 0);
                } catch (NullPointerException e) {
                }
            }
            ((AppBack) this.parent.screen.getApplication()).getEditor().putBoolean("lock", false);
            ((AppBack) this.parent.screen.getApplication()).getEditor().apply();
            // removeShortcuts is called only from SDK 25 on, the level where ShortcutManager
            // exists.
            if (Build.VERSION.SDK_INT >= 25) {
                this.parent.screen.removeShortcuts();
            }
            this.parent.screen.auth.c();
            this.parent.screen.startActivity(new Intent(this.parent.screen, Login.class));
            this.parent.screen.finish();
            return;
        }
        Toast.makeText(this.parent.screen, R.string.check_int, Toast.LENGTH_SHORT).show();
    }

}
