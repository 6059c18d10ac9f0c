/*
 * Last link of the cleanup chain; it runs when the m() task completes, whatever its outcome. It
 * calls disableShortcuts2 on API 25 and later, cancels notifications, and zeroes the stored numN
 * count and the launcher badge. It then relaunches the app in a fresh task and finishes the
 * screen.
 */
package ar.welnorix.plax.auth;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ar.welnorix.plax.global.AppBack;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RestartAfterSignOutListener implements OnCompleteListener<Void> {

    final AccountDeleteListener parent;

    RestartAfterSignOutListener(AccountDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Seven parent hops lead back to UserInitListener, whose screen is the VerifyDelete
            // activity.
            parent.parent.parent.parent.parent.parent.parent.screen.disableShortcuts2();
        }
        NotificationManager notificationManager = (NotificationManager) parent.parent.parent.parent.parent.parent.parent.screen.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            try {
                // A NullPointerException in these steps is swallowed and skips the rest of them;
                // the relaunch below still runs.
                notificationManager.cancelAll();
                ((AppBack) parent.parent.parent.parent.parent.parent.parent.screen.getApplication()).getEditor().putInt("numN" + parent.parent.parent.parent.parent.parent.parent.screen.auth.a().u(), 0);
                ((AppBack) parent.parent.parent.parent.parent.parent.parent.screen.getApplication()).getEditor().apply();
                me.leolin.shortcutbadger.ShortcutBadger.applyCount(parent.parent.parent.parent.parent.parent.parent.screen, 0);
            } catch (NullPointerException e) {
            }
        }
        Intent mStartActivity = parent.parent.parent.parent.parent.parent.parent.screen.getBaseContext().getPackageManager().getLaunchIntentForPackage(parent.parent.parent.parent.parent.parent.parent.screen.getBaseContext().getPackageName());
        // CLEAR_TASK together with NEW_TASK removes the existing task's activities, so the
        // launcher activity starts alone.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parent.parent.parent.parent.parent.parent.parent.screen.startActivity(mStartActivity);
        parent.parent.parent.parent.parent.parent.parent.screen.finish();
    }
}
