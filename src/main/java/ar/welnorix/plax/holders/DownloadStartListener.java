/*
 * Shows a short toast with the downloadstart string when the download request it is registered on
 * calls a(). StorageDownloadPermissionListener creates and registers it, passing itself as owner.
 */
package ar.welnorix.plax.holders;

import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class DownloadStartListener implements c.c.f_2 {
    final StorageDownloadPermissionListener owner;

    DownloadStartListener(StorageDownloadPermissionListener owner){
        this.owner = owner;
    }

    @Override
    public void a() {
        // The toast uses the global application context and its resources, not an activity.
        Toast.makeText(AppGlobals.appContext,AppGlobals.
                appContext.getResources().getString(R.string.downloadstart), Toast.LENGTH_SHORT).show();
    }
}
