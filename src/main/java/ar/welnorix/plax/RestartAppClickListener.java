/*
 * Applies a language chosen from a single-choice list in settings, then restarts the app. The
 * index which picks a code from langCodes, which is stored in statusText and passed to
 * setLanguage. The launch intent is then started with CLEAR_TASK and NEW_TASK, so the old back
 * stack is dropped, and the settings screen finishes.
 */
package ar.welnorix.plax;

import android.content.DialogInterface;
import android.content.Intent;

import ar.welnorix.plax.global.AppBack;

class RestartAppClickListener implements DialogInterface.OnClickListener {
    final SettingItemClickListener host;

    RestartAppClickListener(SettingItemClickListener settingItemClickListener) {
        this.host = settingItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.host.setting.statusText = this.host.setting.langCodes[which];
        ((AppBack) this.host.setting.getApplication()).setLanguage(this.host.setting.statusText);
        dialog.dismiss();
        Intent mStartActivity = this.host.setting.getBaseContext().getPackageManager().getLaunchIntentForPackage(this.host.setting.getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.host.setting.startActivity(mStartActivity);
        this.host.setting.finish();
    }
}
