/*
 * Success callback for logout: it clears AppGlobals.online, removes shortcuts where supported,
 * calls auth.c() on the activity, then starts Login and finishes MainActivity.
 */
package ar.welnorix.plax;

import android.content.Intent;
import android.os.Build;

import ar.welnorix.plax.auth.Login;

class LogoutSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final MainActivity activity;

    LogoutSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void task) {
        ar.welnorix.plax.global.AppGlobals.online = false;
        // App shortcuts exist from API level 25, so removeShortcuts runs only there.
        if (Build.VERSION.SDK_INT >= 25){
            activity.removeShortcuts();
        }
        activity.auth.c();

        MainActivity mainActivity = activity;
        mainActivity.startActivity(new Intent(mainActivity, Login.class));
        activity.finish();
    }
}
