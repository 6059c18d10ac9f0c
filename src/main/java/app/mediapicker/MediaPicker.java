/*
 * Drives picking an image or video from the camera or gallery and hands the processed file to a
 * listener. launchPicker starts a picker activity and saves the options to SharedPreferences. The
 * host activity must pass its results to handleActivityResult, which runs ActivityResultTask after
 * a 500 ms delay. Camera results first go through the media scanner and gallery results go
 * straight on; either way a loader (0 for images, 1 for videos) saves the file and onLoadFinished
 * reports the path. Every outcome, success included, reaches the listener through
 * ResultForwarder.onFailure, with a null message on success.
 */
package app.mediapicker;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import app.model.PickOptions;
import app.model.PickRequest;
import app.picker.BasePicker;
import app.picker.PickerFactory;
import app.util.ImageUtils;
import app.util.MimeTypes;

import java.io.File;

public final class MediaPicker implements LoaderManager.LoaderCallbacks<String> {

    private Context context;
    private Handler handler;
    private LoaderManager loaderManager;
    private PickOptions params;

    PickerListener listener;

    private PickRequest failedRequest;
    /**
     * Static so the request survives a new MediaPicker built after activity recreation; it is
     * replaced on each launch and on each OK result.
     */
    private static PickRequest currentRequest;
    private ResultForwarder forwarder;
    /**
     * Package-private so ResultForwarder can clear it; holds the serialized options under
     * "media_picker_photo_params".
     */
    SharedPreferences prefs;

    private MediaPicker(Context context, LoaderManager loaderManager) {
        this.context = context;
        this.loaderManager = loaderManager;
        handler = new Handler();
        prefs = context.getSharedPreferences(context.getString(PickerStrings.app_name), Context.MODE_PRIVATE);
        failedRequest = new PickRequest(-1, -1);
        // Restores options saved by an earlier launchPicker, so a result can still be processed
        // after the activity was recreated.
        params = PickerParamsStore.parse(context, prefs.getString("media_picker_photo_params", null));
        this.forwarder = new ResultForwarder(this);
    }

    public static MediaPicker create(Activity fragmentActivity) {
        return new MediaPicker(fragmentActivity, fragmentActivity.getLoaderManager());
    }

    /**
     * Fails at once with a message when no options or no media type are set; otherwise the
     * picker's output URI and an app-specific Pictures or Movies directory go into params before
     * they are persisted.
     */
    private void launchPicker(int requestId) {

        String error = null;

        if (params == null) {
            error = context.getString(PickerStrings.error_no_mediapicker_params_specified);
        } else if (params.getMediaType() == null) {
            error = context.getString(PickerStrings.error_no_mediapicker_type_specified);
        }

        if (error == null) {

            currentRequest = new PickRequest(params.getCount(), requestId);
            BasePicker picker = PickerFactory.createPicker(requestId);
            picker.setListener(forwarder);
            Uri outputUri = picker.pick((Activity) context, currentRequest, params);
            params.setSourceUri(outputUri);

            String directory = params.getMediaType().equals(MediaType.IMAGE)? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES;

            //Write to package's folder only
            File outputDir = context.getExternalFilesDir(directory);

            if (outputDir != null) {
                outputDir.mkdirs();
                params.setDirectory(outputDir.getPath());
            }

            // Saved after sourceUri and directory are set, because handleActivityResult and the
            // loaders read them back.
            prefs.edit().putString("media_picker_photo_params", PickerParamsStore.serialize(params)).apply();
        } else {
            forwarder.onFailure(failedRequest, error);
        }
    }

    public MediaPicker setParams(PickOptions params) {
        this.params = params;
        return this;
    }

    /**
     * If an image loader from before recreation still exists, reconnecting it lets its result
     * reach the new listener; only loader id 0 is checked.
     */
    public MediaPicker setListener(PickerListener pickerListener) {
        this.listener = pickerListener;
        if (loaderManager.getLoader(0) != null) {
            loaderManager.initLoader(0, null, this);
        }
        return this;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes: 100 = capture photo, 101 = open gallery
        if (requestCode == 100 || requestCode == 101) {

            Uri candidateOutputUri;

            // When the result carries no URI, the source URI stored at launch is used instead.
            if (data == null || data.getData() == null) {
                candidateOutputUri = params.getSourceUri();
            } else {
                candidateOutputUri = data.getData();
            }

            // On API 19 and below, the write and read grants on the capture URI are revoked once
            // the camera returns.
            if (Build.VERSION.SDK_INT <= 19) {
                if (requestCode == 100) {
                    this.context.revokeUriPermission(candidateOutputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            if (resultCode == Activity.RESULT_OK && params != null) {
                currentRequest = new PickRequest(params.getCount(), requestCode);
                forwarder.onLoadingChanged(true);
                // Loading is reported at once, while processing starts 500 ms later on this
                // handler's thread.
                handler.postDelayed(new ActivityResultTask(requestCode, data, candidateOutputUri), 500);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<String> loader, String path) {
        // Destroying the loader makes a later initLoader with the same id start a new load instead
        // of redelivering this path.
        loaderManager.destroyLoader(loader.getId());
        currentRequest.setLabel(path);
        CharSequence error = null;
        if (path == null) {
            error = context.getString(PickerStrings.error_process_image);
        }
        this.forwarder.onFailure(currentRequest, error);
    }

    public void openGallery() {
        launchPicker(101);
    }

    /**
     * Ids match onFileReady: 0 saves an image, 1 a video; any other id yields no loader.
     */
    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {

        switch (id) {
            case 0:
                return new ImageSaveLoader(context, params);
            case 1:
                return new VideoLoader(context, params);
            default:
                return null;

        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public interface PickerListener {
        void onFailure(PickRequest pickRequest, CharSequence failureMessage);

        void onLoadingChanged(boolean isLoading);
    }

    public enum MediaType {
        IMAGE,
        VIDEO
    }

    class ActivityResultTask implements Runnable {

        final Intent data;
        final Uri resultUri;
        final int requestCode;

        private ActivityResultTask(final int requestCode, final Intent data, final Uri resultUri) {
            this.requestCode = requestCode;
            this.data = data;
            this.resultUri = resultUri;
        }

        private void scanFile(Uri resultUri) {

            String[] extensions = params.getMediaType().equals(MediaType.VIDEO) ? MimeTypes.supportedExtensions : ImageUtils.supportedExtensions;

            String path;

            // Same "my_images" remapping as ImageSaveLoader.getDestinationFile.
            if (resultUri.toString().contains("my_images")) {
                path = new File(Environment.getExternalStorageDirectory(), resultUri.getPath().substring(resultUri.getPath().indexOf("my_images") + 9)).getPath();
            } else {
                path = ImageUtils.getPathFromUri(context, resultUri);
            }
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletionListener(this));
        }

        /**
         * Stores whichever of uri and path is non-null as the output URI, preferring the URI; with
         * neither, it fails with the options' description.
         */
        public void onFileReady(Uri uri, String path) {

            if (uri != null || path != null) {

                if (uri != null) {
                    params.setOutputUri(uri);
                } else {
                    params.setOutputUri(Uri.parse(path));
                }

                int picker_id = -1;
                switch (params.getMediaType()) {
                    case IMAGE:
                        picker_id = 0;
                        break;
                    case VIDEO:
                        picker_id = 1;
                        break;
                }

                loaderManager.initLoader(picker_id, null, MediaPicker.this);

            } else {
                forwarder.onFailure(currentRequest, params.getDescription());
            }
        }

        @Override
        public void run() {
            // Uri.EMPTY marks a result with no usable file.
            if (Uri.EMPTY.equals(resultUri)) {
                forwarder.onFailure(currentRequest, params.getDescription());
            }
            else if (requestCode == 100) {
                // Captured files are scanned first, so onFileReady receives a content URI back
                // through ScanCompletionListener.
                scanFile(resultUri);
            } else {
                onFileReady(resultUri, null);
            }
        }
    }
}
