/*
 * Shared base for pickers. A subclass fills the inherited intent in pick, checks it with
 * hasActivity, and reports failures through the listener, which must be set before pick is called.
 * createOutputUri builds a timestamp-named file Uri in app storage, and getMediaDirectory picks
 * that folder from the media type.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.model.PickOptions;
import app.model.PickRequest;
import app.mediapicker.MediaPicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class BasePicker {

    /**
     * One Intent per picker, reused by every pick call; extras put by an earlier call stay on it.
     */
    protected Intent intent = new Intent();
    protected MediaPicker.PickerListener listener;

    public static Uri createOutputUri(Context context, String baseDirectory) {
        File storageDir;
        boolean externalAccessDenied = false;

        storageDir = context.getExternalFilesDir(baseDirectory);

        if (storageDir == null) {
            externalAccessDenied = true;
            String root = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files/" + baseDirectory;
            storageDir = new File(root);
            storageDir.mkdirs();
        }

        File file = new File(storageDir, formatTimestamp());
        Uri resp;

        if (externalAccessDenied) {
            resp = Uri.fromFile(file);
        } else {
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared by the app.
            resp = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }

        return resp;
    }

    private static String formatTimestamp() {
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
        return String.format("%s", timeStamp);
    }

    public abstract Uri pick(Activity activity, PickRequest request, PickOptions options);

    protected String getMediaDirectory(PickOptions options) {
        String directory = Environment.DIRECTORY_PICTURES;
        if (options.getMediaType().equals(MediaPicker.MediaType.IMAGE)) {
            directory = Environment.DIRECTORY_PICTURES;
        } else if (options.getMediaType().equals(MediaPicker.MediaType.VIDEO)) {
            directory = Environment.DIRECTORY_MOVIES;
        }
        return directory;
    }

    public void setListener(MediaPicker.PickerListener listener) {
        this.listener = listener;
    }

    boolean hasActivity(Context context) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

}
