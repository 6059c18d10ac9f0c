/*
 * Opens Profile for the current account after refreshing AppGlobals from the "profile"
 * SharedPreferences. Each value is read under a prefix joined with auth.a().u(); avatar, name and
 * status fall back to the AppGlobals value already held.
 */
package ar.welnorix.plax;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

class OpenProfileClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Profile.class);
        SharedPreferences prefs = activity.getSharedPreferences("profile", Context.MODE_PRIVATE);
        AppGlobals.myAvatar = prefs.getString("ava_" + activity.auth.a().u(), AppGlobals.myAvatar);
        AppGlobals.myName = prefs.getString("name_" + activity.auth.a().u(), AppGlobals.myName);
        AppGlobals.myStatus = prefs.getString("statue_" + activity.auth.a().u(), AppGlobals.myStatus);
        prefs.getLong("laston_" + activity.auth.a().u(), 0);
        // Unlike the three reads above, the phone falls back to null, so AppGlobals.myPhone
        // becomes null when no phone is stored for this account.
        String phone = prefs.getString("phone_" + activity.auth.a().u(), null);
        AppGlobals.myPhone = phone;
        activity.startActivity(intent);
    }
}
