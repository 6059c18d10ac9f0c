/*
 * Receives the Dexter result for an incoming file download started by
 * IncomingFileDownloadClickListener, whose message and holder it reads through parent. With all
 * permissions granted and a network available, it skips files already recorded in the "file"
 * shared preferences and present on disk. Otherwise it builds a download into the app's Files
 * directory on external storage and registers the start, pause, error, progress and completion
 * listeners on the same request. Without a network, it shows the cannot_open toast only when no
 * saved path exists; without permissions, it shows acc_per.
 */
package ar.welnorix.plax.holders;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.R;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

class StorageDownloadPermissionListener implements MultiplePermissionsListener {
    final IncomingFileDownloadClickListener parent;

    StorageDownloadPermissionListener(IncomingFileDownloadClickListener parent){
        this.parent = parent;
    }

    /**
     * Returns the last path segment after turning backslashes into slashes, so "a\\b\\c.pdf"
     * becomes "a/b/c.pdf" and then "c.pdf"; null stays null.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name.replace('\\', '/')).getName();
    }

    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {

                            if (report.areAllPermissionsGranted()) {

                                // Saved paths are keyed by "file_" plus the quoted URL, with "not"
                                // returned when no path was ever stored.
                                SharedPreferences prefs = AppGlobals.appContext.getSharedPreferences("file", Context.MODE_PRIVATE);
                                String savedPath = prefs.getString("file_" + parent.message.getQuote().getUrl(), "not");
                                // The network check comes before the existence check, so when
                                // offline a file already on disk does not return early.
                                if (AppGlobals.isNetworkAvailable(AppGlobals.appContext)) {
                                    // A stored path whose file has been deleted fails exists(), so
                                    // the download runs again.
                                    File file = new File(savedPath);
                                    // already downloaded
                                    if (!savedPath.equals("not") && file.exists()) {
                                        return;
                                    }

                                    String link = parent.message.getQuote().getUrl();

                                    // The app_name string is read through the imported
                                    // com.karumi.dexter.R class, and the path ends with "/Files/".
                                    String s = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppGlobals.appContext.getResources().getString(R.string.app_name) + "/Files/" ;
                                    // The file name is stored on the shared holder before the
                                    // request is built, so any code reading the holder sees the
                                    // name of this download.
                                    parent.imageHolder.fileName = baseName(parent.message.getQuote().getName());
                                    // The link, directory and base file name are passed in that
                                    // order; a() on the result gives the request the listeners are
                                    // added to.
                                    c.c.f.e_2 request = c.c.g_2.a(link, s, parent.imageHolder.fileName).a();
                                    // Every listener gets this same instance as owner, and s is
                                    // also handed to IncomingFileDownloadCallback.
                                    request.a(new DownloadStartListener(StorageDownloadPermissionListener.this));
                                    request.a(new DownloadPauseListener(StorageDownloadPermissionListener.this));
                                    request.a(new DownloadErrorListener(StorageDownloadPermissionListener.this));
                                    request.a(new DownloadProgressListener(StorageDownloadPermissionListener.this));
                                    // IncomingFileDownloadCallback is the last listener registered
                                    // on the request.
                                    request.a(new IncomingFileDownloadCallback(StorageDownloadPermissionListener.this, s));

                                } else if (!savedPath.equals("not")) {
                                } else
                                    Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getResources().
                                            getString(com.meetnewpeople.chatonline.R.string.cannot_open), Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getString(com.meetnewpeople.chatonline.R.string
                                        .acc_per), Toast.LENGTH_SHORT).show();


                    }


                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                PermissionToken token) {
                        // Continuing the token sends the user straight to the system permission
                        // prompt without showing a rationale.
                        token.continuePermissionRequest();
                    }
                }
