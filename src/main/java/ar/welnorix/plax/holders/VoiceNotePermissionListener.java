/*
 * Runs after the permission request for an outgoing voice note and decides where its audio comes
 * from. A saved path is read from the "voice" preferences under "voice_" plus the quoted URL.
 * Online with no usable file, it downloads into an app-named VoiceNotes folder on external
 * storage, and VoicePlaybackCallback saves the path and passes it on. Otherwise a saved path goes
 * straight to requestDownloadPermission. Offline with nothing saved, it shows a cannot-play toast
 * and restores the play button, and an item URL of ".." only shows a please-wait toast.
 */
package ar.welnorix.plax.holders;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.R;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ar.welnorix.plax.global.AppGlobals;
import c.c.f.e_2;
import c.c.g_2;

import java.io.File;
import java.util.List;

class VoiceNotePermissionListener implements MultiplePermissionsListener {
    final OutgoingVoicePlayClickListener holder;

    VoiceNotePermissionListener(OutgoingVoicePlayClickListener holder){
        this.holder = holder;
    }
    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // If any permission is denied this method does nothing, and the buttons stay as they were.
        if (report.areAllPermissionsGranted()) {
            if (!holder.item.getUrl().equals("..")) {

                // Only the waiting spinner shows while the audio source is being worked out.
                holder.holder.pauseButton.setVisibility(View.GONE);
                holder.holder.playButton.setVisibility(View.GONE);
                holder.holder.waitProgress.setVisibility(View.VISIBLE);

                SharedPreferences downloadedFiles = AppGlobals.appContext.getSharedPreferences("voice", Context.MODE_PRIVATE);
                // The default "not" marks a URL for which no path was ever saved.
                String downloadedUri = downloadedFiles.getString("voice_" + holder.item.getQuotable().getUrl(), "not");

                File mFile = new File(downloadedUri);

                if (AppGlobals.isNetworkAvailable(AppGlobals.appContext)) {
                    // A download starts when no path is saved, or when the saved path no longer
                    // exists on disk, for example after the file was removed from storage.
                    if (downloadedUri.equals("not") || !mFile.exists()) {
                        String downloadIdOne = holder.item.getQuotable().getUrl();

                        String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/" + AppGlobals.appContext.getResources().getString(R.string.app_name) + "/VoiceNotes/";

                        // The name is the current time in milliseconds followed by "VN.m4a". It is
                        // kept on the holder because VoicePlaybackCallback reads it again to build
                        // the saved path.
                        holder.holder.displayName = System.currentTimeMillis() + "VN.m4a";

                        e_2 downloader =
                                g_2.a(downloadIdOne, saveDir, holder.holder.displayName)
                                        .a();
                        // Four of these listeners do nothing. Only VoicePlaybackCallback acts, and
                        // it gets saveDir so it can build the full path.
                        downloader.a(new NoOpStartListener(this));
                        downloader.a(new NoOpPauseListener(this));
                        downloader.a(new NoOpCallback(this));
                        downloader.a(new NoOpDownloadListener(this));
                        downloader.a(new VoicePlaybackCallback(this, saveDir));


                    } else {

                        holder.holder.requestDownloadPermission(downloadedUri);

                    }
                } else {
                    // Offline, any saved path is passed on. Unlike the online branch, no file
                    // existence check is made here.
                    if (!downloadedUri.equals("not")) {
                        holder.holder.requestDownloadPermission(downloadedUri);

                    } else {
                        holder.holder.pauseButton.setVisibility(View.GONE);
                        holder.holder.playButton.setVisibility(View.VISIBLE);
                        holder.holder.waitProgress.setVisibility(View.GONE);
                        Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getResources().getString(com.meetnewpeople.chatonline.R.string.cannot_play), Toast.LENGTH_SHORT).show();
                    }
                }


            } else {

                Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getResources().getString(com.meetnewpeople.chatonline.R.string.pleasew8), Toast.LENGTH_SHORT).show();


            }
        }

    }
}
