// Stand-in for MultiType-FilePicker's AudioPickActivity: a thin picker returning the audio files the host hands it (see README).
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vincent.filepicker.Constant;
import com.vincent.filepicker.filter.entity.AudioFile;

import java.util.ArrayList;

public class AudioPickActivity extends Activity {
    private static ArrayList<AudioFile> next;

    /** The host (the user's choice) hands the files the next pick returns; none means cancel. */
    public static void returnFiles(ArrayList<AudioFile> files) {
        next = files;
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        if (next == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Constant.RESULT_PICK_AUDIO, next));
            next = null;
        }
        finish();
    }
}
