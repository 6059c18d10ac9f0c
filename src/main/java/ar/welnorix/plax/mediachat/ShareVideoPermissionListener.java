/*
 * Handles the result of the storage permission check made from the video screen and, when every
 * permission is granted, shares an already downloaded copy of the current video through the system
 * chooser. It reads and writes fields on the activity held by the StoragePermissionClickListener:
 * appName, videoFileName and folder are recomputed on each grant before the file path is built. A
 * missing file shows a download toast, and a refused permission shows a different toast.
 */
package ar.welnorix.plax.mediachat;

import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.R;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

class ShareVideoPermissionListener implements MultiplePermissionsListener {

    final StoragePermissionClickListener holder;

    ShareVideoPermissionListener(StoragePermissionClickListener holder) {

        this.holder = holder;

    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if(report.areAllPermissionsGranted()) {

            holder.videoActivity.appName = holder.videoActivity.getResources().getString(R.string.app_name);
            // The three parts are joined with no separator, so if u() returns "u1", activeChatId
            // is "c9" and videoId is "v3", the name is "u1c9v3.mp4"; sharing only finds a file
            // stored under exactly this name.
            holder.videoActivity.videoFileName = holder.videoActivity.auth.a().u() + AppGlobals.activeChatId+holder.videoActivity.videoId+ ".mp4";
            holder.videoActivity.folder = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .getAbsolutePath() + "/" + holder.videoActivity.appName + "/");
            // Creates the app folder under the public Pictures directory when it is missing; mkdir
            // creates only this last level.
            if (!holder.videoActivity.folder.exists()){
                holder.videoActivity.folder.mkdir();
            }
            File file=new File(holder.videoActivity.folder.getPath() + "/" + holder.videoActivity.videoFileName);

            // Share only a video that was already downloaded
            if(file.exists()) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                // The authority is the package name plus ".provider", so it has to match the
                // FileProvider declared for the app, or getUriForFile throws.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(holder.videoActivity, holder.videoActivity.getPackageName() + ".provider", file));
                // Lets the receiving app read the content URI, which it could not open otherwise.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                holder.videoActivity.startActivity(Intent.createChooser(shareIntent,holder.videoActivity.getString(com.meetnewpeople.chatonline.R.string.shareimage)));
            }
            else {
                Toast.makeText(holder.videoActivity,holder.videoActivity.getString(com.meetnewpeople.chatonline.R.string.download),Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(holder.videoActivity,holder.videoActivity.getString(com.meetnewpeople.chatonline.R.string.acc_per),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request without showing any rationale first.
        token.continuePermissionRequest();
    }
}
