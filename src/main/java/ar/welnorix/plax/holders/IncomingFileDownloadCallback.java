/*
 * Finishes a file download started through StorageDownloadPermissionListener. On success it
 * records in the image holder's preferences where the file was saved and shows a toast. On failure
 * it only shows the cannot_open toast and records nothing.
 */
package ar.welnorix.plax.holders;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import ar.welnorix.plax.global.AppGlobals;
import media.download.DownloadError;
import media.download.DownloadListener;

class IncomingFileDownloadCallback implements DownloadListener
{
 final    StorageDownloadPermissionListener holder;

  final   String directoryPath;

    IncomingFileDownloadCallback(StorageDownloadPermissionListener holder, String directoryPath) {
        this.holder = holder;
        this.directoryPath = directoryPath;
    }

    @Override
    public void onDownloadComplete() {


       // The key is "file_" plus the message's file URL; the value joins directoryPath and
       // fileName with no separator, so "/dl/" and "a.pdf" give "/dl/a.pdf".
       holder.parent.imageHolder.preferencesEditor.putString ("file_" + holder.parent.message.getFile().getUrl(), directoryPath + holder.parent.imageHolder.fileName);
       holder.parent.imageHolder.preferencesEditor.apply();


        Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getResources().getString(R.string.downloadcomplete), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(DownloadError error) {

        Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getResources().getString(R.string.cannot_open), Toast.LENGTH_SHORT).show();

    }
}
