/*
 * Shows a short toast with the downloadstart string when its a() callback runs.
 * FileDownloadPermissionListener attaches one to each download it starts. It uses the global
 * appContext, not the listener that created it.
 */
package ar.welnorix.plax.holders;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import static ar.welnorix.plax.global.AppGlobals.appContext;

class DownloadStartToastListener implements c.c.f_2 {
    final FileDownloadPermissionListener holder;

    DownloadStartToastListener(FileDownloadPermissionListener fileDownloadPermissionListener) {
        this.holder = fileDownloadPermissionListener;
    }

    @Override
    public void a() {
        Toast.makeText(appContext, appContext.getResources().getString(R.string.downloadstart), Toast.LENGTH_SHORT).show();
    }
}
