/*
 * Compares the device id stored in a database DeviceInfo with this device's ANDROID_ID. On a
 * mismatch it runs a one-time logout: it cancels notifications, zeroes the saved notification
 * count and the launcher badge, and removes shortcuts on API 25 and up. It then calls auth.c(),
 * opens Login with a "code" extra and finishes AppGlobals.logoutActivity. Nothing runs while
 * auth.a() is null.
 */
package ar.welnorix.plax.global;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import ar.welnorix.plax.auth.Login;
import ar.welnorix.plax.data.DeviceInfo;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class ForceLogoutListener implements ValueEventListener {
    /**
     * One-element array shared with the creator by reference; the first mismatch sets pending[0]
     * false, so later changes skip the logout.
     */
    final boolean[] pending;
    final AppBack appBack;

    ForceLogoutListener(AppBack appBack, boolean[] pending) {
        this.appBack = appBack;
        this.pending = pending;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        if (dataSnapshot.a()) {

            if (appBack.auth.a() != null) {

                try {
                    DeviceInfo deviceInfo = dataSnapshot.getValue(DeviceInfo.class);
                    // A DeviceInfo with no device id makes equals throw a NullPointerException,
                    // which the outer catch absorbs, so no logout happens.
                    String androidId = deviceInfo.getDeviceId();
                    String deviceId = Settings.Secure.getString(appBack.getContentResolver(), Settings.Secure.ANDROID_ID);

                    // ID DOES NOT MATCH

                    if (!androidId.equals(deviceId)) {

                        // FORCE LOGOUT

                        if (pending[0]) {
                            // Cleared before any work, so a repeated data change cannot start
                            // Login a second time.
                            pending[0] = false;

                            NotificationManager notificationManager = (NotificationManager) appBack.context.getSystemService(Context.NOTIFICATION_SERVICE);

                            if (notificationManager != null) {

                                // A NullPointerException during notification cleanup is caught
                                // here, so shortcut removal and the Login start still run.
                                try {

                                    notificationManager.cancelAll();

                                    // CLEAR NOTIFICATION TOTAL COUNTS

                                    ((AppBack) appBack.context.getApplicationContext())
                                            .getEditor()
                                            .putInt("numN" + appBack.auth.a().u(), 0);
                                    ((AppBack) appBack.context.getApplicationContext())
                                            .getEditor()
                                            .apply();

                                    me.leolin.shortcutbadger.ShortcutBadger.applyCount(appBack.context, 0);

                                } catch (NullPointerException ignored) {
                                }

                            }
                            // CONDITION GETS TRUE IF API 25 AND ABOVE
                            if (android.os.Build.VERSION.SDK_INT >= 25) {
                                appBack.removeShortcuts();
                            }

                            appBack.auth.c();
                            Intent loginIntent = new Intent(appBack.context, Login.class);
                            loginIntent.putExtra("code", true);
                            // AppBack is the application, not an Activity, and Android requires
                            // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appBack.startActivity(loginIntent);
                            AppGlobals.logoutActivity.finish();

                        }
                    }
                } catch (NullPointerException ignored) {

                }
            }
        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
