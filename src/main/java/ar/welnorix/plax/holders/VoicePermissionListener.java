/*
 * Continues a voice-note play request after the storage permission check. Once both permissions
 * are granted, it shows the holder's progress bar and decides between downloading the note and
 * playing a copy recorded in the voice preferences. A download writes to a VoiceNotes folder under
 * external storage and attaches start, pause, cancel and progress callbacks before starting;
 * completion goes to VoicePlaybackListener with the folder path. A known local path goes to the
 * holder's requestStoragePermission. If any permission is denied, nothing happens.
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

import java.io.File;
import java.util.List;

import ar.welnorix.plax.global.AppGlobals;
import media.download.Downloader;
import media.download.request.DownloadRequest;

class VoicePermissionListener implements MultiplePermissionsListener
{

    final VoicePlayClickListener holder;

    VoicePermissionListener(VoicePlayClickListener holder) {
        this.holder = holder;
    }


    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

        // Continues the request without showing any explanation first.
        token.continuePermissionRequest();

    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {

            holder.holder.pauseButton.setVisibility(View.GONE);

            //hide play and display progress while downloading
            holder.holder.playButton.setVisibility(View.GONE);
            holder.holder.progressBar.setVisibility(View.VISIBLE);

            SharedPreferences preferences = AppGlobals.appContext.getSharedPreferences("voice", Context.MODE_PRIVATE);

            // The preference key is voice_ plus the note URL, and its value is a local file path;
            // not marks a note that was never downloaded.
            final String isDownloaded = preferences.getString ("voice_" + holder.message.getVoice().getUrl(), "not");

            if(AppGlobals.isNetworkAvailable(AppGlobals.appContext)) {
                File file=new File(isDownloaded);
                // Online, a stored path whose file no longer exists is downloaded again.
                if (isDownloaded.equals("not") || !file.exists()) {

                    String recordUrl = holder.message.getVoice().getUrl();
                    //create download path
                    String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/" + AppGlobals.appContext.getResources().getString(R.string.app_name) + "/VoiceNotes/";

                   // The name is stored on the media holder and is the current time in
                   // milliseconds followed by VN.m4a.
                   holder.holder.fileName=System.currentTimeMillis() + "VN.m4a";
                    //download the data

                    DownloadRequest downloader = Downloader.download(recordUrl, directoryPath, holder.holder.fileName).build();

                    downloader.setOnStartListener(new VoiceDownloadStartCallback(this));
                    downloader.setOnPauseListener(new VoiceDownloadPauseCallback(this));
                    downloader.setOnCancelListener(new SilentVoiceTransferListener(this));
                    downloader.setOnProgressListener(new SilentVoiceDownloadListener(this));

                    downloader.start(new VoicePlaybackListener(this,directoryPath));


                } else {

                   holder. holder.requestStoragePermission(isDownloaded);


                }
            }
            else
            {

                // Offline, a stored path is passed on without checking that the file exists. With
                // no stored path, the play button comes back and a toast reports that the note
                // cannot be played.
                if(isDownloaded.equals("not"))
                {
                    holder.holder.pauseButton.setVisibility(View.GONE);
                    holder.holder.playButton.setVisibility(View.VISIBLE);
                    holder.holder.progressBar.setVisibility(View.GONE);
                    Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getResources().getString(com.meetnewpeople.chatonline.R.string.cannot_play), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    holder.holder.requestStoragePermission(isDownloaded);
                }


            }




        }
    }

}
