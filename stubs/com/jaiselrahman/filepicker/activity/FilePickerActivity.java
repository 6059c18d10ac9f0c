// Stand-in for jaiselrahman FilePicker's FilePickerActivity: a thin picker returning the files the host hands it (see README).
package com.jaiselrahman.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaiselrahman.filepicker.model.MediaFile;

import java.util.ArrayList;

public class FilePickerActivity extends Activity {
    public static final String MEDIA_FILES = "MEDIA_FILES";
    private static ArrayList<MediaFile> next;

    /** The host (the user's choice) hands the files the next pick returns; none means cancel. */
    public static void returnFiles(ArrayList<MediaFile> files) {
        next = files;
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        if (next == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(MEDIA_FILES, next));
            next = null;
        }
        finish();
    }
}
