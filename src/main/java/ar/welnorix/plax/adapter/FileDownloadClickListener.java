/*
 * Starts fetching the file at position in FavouriteAdapter: a tap asks Dexter, bound to
 * AppGlobals.homeActivity, for storage write and read permissions. FilePermissionListener handles
 * the answer and reads the adapter and position back from this object.
 */
package ar.welnorix.plax.adapter;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

import ar.welnorix.plax.global.AppGlobals;

class FileDownloadClickListener implements View.OnClickListener {
    final FavouriteAdapter adapter;
    final int position;

    FileDownloadClickListener(FavouriteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Dexter.withActivity(AppGlobals.homeActivity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new FilePermissionListener(this)).check();
    }
}
