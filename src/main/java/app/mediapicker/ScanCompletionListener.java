/*
 * Hands the scanner's completed path and content URI back to the ActivityResultTask that started
 * the scan, which continues the capture flow.
 */
package app.mediapicker;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

    final MediaPicker.ActivityResultTask task;

    ScanCompletionListener(MediaPicker.ActivityResultTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        task.onFileReady(uri, path);
    }
}
