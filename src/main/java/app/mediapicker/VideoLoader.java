package app.mediapicker;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.net.Uri;

import app.model.PickOptions;
import app.util.BitmapWriter;
import app.util.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the picked video into the options' directory; the result is the copy's path, or null.
 */
final class VideoLoader extends AsyncTaskLoader<String> {
    private final PickOptions params;

    VideoLoader(Context context, PickOptions params) {
        super(context);
        this.params = params;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public String loadInBackground() {
        Uri uri = params.getOutputUri();
        // The media store's file path when it has one, otherwise the Uri's content is read
        String path = ImageUtils.getPathFromUri(getContext(), uri);
        String name = path != null ? new File(path).getName() : "VID_" + System.currentTimeMillis() + ".mp4";
        File destination = new File(params.getDirectory(), name);
        if (destination.getPath().equals(path)) {
            return path;
        }
        try {
            InputStream in = path != null ? new FileInputStream(path) : getContext().getContentResolver().openInputStream(uri);
            return in != null && BitmapWriter.copy(in, destination) ? destination.getPath() : null;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
