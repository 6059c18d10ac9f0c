/*
 * Receives the storage permission result asked for by DownloadClickListener and decides whether to
 * download the tapped message's file. With both permissions granted and a network, it skips a file
 * already saved at a recorded path. Otherwise it builds the target folder path and a file name
 * with no directory part, stores that name on the view holder, and attaches five listeners to the
 * object returned by c.c.g_2.a(...).a(). A denied permission shows a toast, and so does a missing
 * network when no copy is recorded.
 */
package ar.welnorix.plax.holders;

import android.os.Environment;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.R;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

import static ar.welnorix.plax.global.AppGlobals.appContext;
import static ar.welnorix.plax.global.AppGlobals.isNetworkAvailable;

class FileDownloadPermissionListener implements MultiplePermissionsListener {
    final DownloadClickListener downloader;

    FileDownloadPermissionListener(DownloadClickListener downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues the request at once, without showing any rationale to the user.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // path of an earlier download of this file, or "not"
            String savedPath = appContext.getSharedPreferences("file", 0).getString("file_" + this.downloader.message.getFile().getUrl(), "not");
            if (isNetworkAvailable(appContext)) {
                File file = new File(savedPath);
                // Returns silently only when a path was recorded and the file is still there; a
                // recorded file that was deleted is downloaded again.
                if (!savedPath.equals("not") && file.exists()) {
                    return;
                }
                String url = this.downloader.message.getFile().getUrl();
                // The target is external storage, then the app_name string, then Files, ending in
                // a slash. FileDownloadCallback receives this path as it is.
                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/" + appContext.getResources().getString(R.string.app_name) + "/Files/";
                DownloadClickListener clickListener = this.downloader;
                clickListener.holder.displayName = fileNameOnly(clickListener.message.getFile().getName());
                c.c.f.e_2 request = c.c.g_2.a(url, dirPath, this.downloader.holder.displayName).a();
                request.a(new DownloadStartToastListener(this));
                request.a(new PauseIgnoringDownloadListener(this));
                request.a(new SilentTransferListener(this));
                request.a(new SilentDownloadListener(this));
                request.a(new FileDownloadCallback(this, dirPath));
            } else if (savedPath.equals("not")) {
                Toast.makeText(appContext, appContext.getResources().getString(com.meetnewpeople.chatonline.R.string.cannot_open), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(appContext, appContext.getString(com.meetnewpeople.chatonline.R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Strips any directory part so the name cannot point outside dirPath. For example a/b\c.pdf
     * gives "c.pdf", "../x" gives "x", "." gives "_" and ".." gives "__". An empty name stays
     * empty and null stays null.
     */
    private static String fileNameOnly(String name) {
        if (name == null) {
            return null;
        }
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (base.equals(".") || base.equals("..")) {
            return base.replace('.', '_');
        }
        return base;
    }
}
