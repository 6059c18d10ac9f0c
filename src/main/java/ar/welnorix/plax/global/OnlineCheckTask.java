package ar.welnorix.plax.global;

import java.util.TimerTask;

class OnlineCheckTask extends TimerTask {
    final AppBack appBack;

    OnlineCheckTask(AppBack appBack) {
        this.appBack = appBack;
    }

    @Override
    public void run() {

        // Set before any check, so it records that the timer fired even when nothing is written.
        appBack.wasInBackground = true;

        // If User Authenticated And Network Available
        if (appBack.auth.a() != null && AppGlobals.isNetworkAvailable(appBack.getApplicationContext())) {

            // Check If Offline To Set as Offline

            appBack.usersRef.e(appBack.auth.a().u()).a(new OfflineListener(this));
        }
    }
}
