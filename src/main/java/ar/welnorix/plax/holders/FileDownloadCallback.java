/*
 * Download callback used by FileDownloadPermissionListener. On success it records the saved file
 * in the holder's preferences and shows a download-complete toast. On error it only shows a
 * cannot-open toast.
 */
package ar.welnorix.plax.holders;

import android.widget.Toast;

import c.c.a_2;
import c.c.c_2;

import com.meetnewpeople.chatonline.R;
import ar.welnorix.plax.global.AppGlobals;

class FileDownloadCallback implements c_2 {

    final FileDownloadPermissionListener owner;
    final String fileName;

    FileDownloadCallback(FileDownloadPermissionListener owner, String fileName){
        this.owner = owner;
        this.fileName = fileName;
    }
    @Override
    public void a() {
        // The key is "file_" plus the message file URL. The value joins fileName and
        // holder.displayName with no separator added here. apply writes in the background.
        owner.downloader.holder.preferencesEditor.putString("file_"+owner.downloader.message.getFile().getUrl(), fileName + owner.downloader.holder.displayName);
        owner.downloader.holder.preferencesEditor.apply();
        Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getResources().getString(R.string.downloadcomplete), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(a_2 error) {
        Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getResources().getString(R.string.cannot_open), Toast.LENGTH_SHORT).show();
    }
}
