/*
 * Acts on the storage permission request made by FileDownloadClickListener. When it is granted, it
 * looks up a saved local path for the file's encoded URL. If the device is online and no copy
 * exists on disk, it downloads the file into the app's Files folder and attaches start, pause,
 * cancel, progress and completion callbacks. An existing copy leads to no action. Offline, or when
 * permission is refused, it only shows toasts.
 */
package ar.welnorix.plax.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.R;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import ar.welnorix.plax.global.AppGlobals;

class FilePermissionListener implements MultiplePermissionsListener{
    final FileDownloadClickListener parent;

    FilePermissionListener(FileDownloadClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            SharedPreferences prefs = parent.adapter.context.getSharedPreferences("file", Context.MODE_PRIVATE);
            // "not" is the default, meaning no path was ever saved for this URL.
            String filePath = prefs.getString("file_" + parent.adapter.urlEncoder.encode(parent.adapter.files.get(parent.position).getUrl()), "not");
            if (AppGlobals.isNetworkAvailable(parent.adapter.context)) {
                File file = new File(filePath);
                // Download only when there is no local copy yet
                if (filePath.equals("not") || !file.exists()) {
                    String downloadUrl = parent.adapter.urlEncoder.encode(parent.adapter.files.get(parent.position).getUrl());
                    // The target folder is the external storage root, then the app_name string,
                    // then "/Files/". It ends with a separator so the completion listener can
                    // append the file name directly.
                    String localPath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/" + parent.adapter.context.getResources().getString(R.string.app_name) + "/Files/";
                    String fileName = parent.adapter.files.get(parent.position).getFileName();
                    // The file name comes from the item, so it is used only if it resolves to a
                    // place inside the target folder.
                    if (isInsideFolder(localPath, fileName)) {
                        c.c.f.e_2 request = c.c.g_2.a(downloadUrl, localPath, fileName).a();
                        request.a(new DownloadStartListener(this));
                        request.a(new DownloadPauseListener(this));
                        request.a(new DownloadCancelListener(this));
                        request.a(new DownloadProgressListener(this));
                        request.a(new FileDownloadCompleteListener(this, localPath, fileName));
                    } else {
                        Toast.makeText(parent.adapter.context, parent.adapter.context.getResources().getString(com.meetnewpeople.chatonline.R.string.cannot_open), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Offline with a saved path, nothing is shown; the toast appears only when no copy
                // was ever recorded.
                if (filePath.equals("not")) {
                    Toast.makeText(parent.adapter.context, parent.adapter.context.getResources().getString(com.meetnewpeople.chatonline.R.string.cannot_open), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(parent.adapter.context, parent.adapter.context.getString(com.meetnewpeople.chatonline.R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Canonical paths resolve ".." and links before comparing. With folder "/sdcard/App/Files/",
     * "a.pdf" gives true, but "../x" resolves to "/sdcard/App/x" and gives false. The added
     * separator keeps a sibling such as "FilesX" from matching. Null or empty names and I/O errors
     * give false.
     */
    private static boolean isInsideFolder(String folder, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes straight on to the system prompt without showing a rationale.
        token.continuePermissionRequest();
    }
}
