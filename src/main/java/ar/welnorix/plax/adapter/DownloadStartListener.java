/*
 * Start callback of a file download: it shows a short downloadstart toast, using the adapter
 * reached through the permission listener and its click listener.
 */
package ar.welnorix.plax.adapter;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class DownloadStartListener implements c.c.f_2{
    final FilePermissionListener parent;

    DownloadStartListener(FilePermissionListener parent){
        this.parent = parent;
    }

    @Override
    public void a() {
        Toast.makeText(parent.parent.adapter.context, parent.parent.adapter.context.getResources().getString(R.string.downloadstart), Toast.LENGTH_SHORT).show();
    }
}
