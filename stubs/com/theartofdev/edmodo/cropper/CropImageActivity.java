// Stand-in for Android-Image-Cropper's CropImageActivity: asks the system for an image (ACTION_GET_CONTENT) and hands it back unchanged.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Unlike the library's activity, which shows a crop screen after the pick, this returns the picked
 * image's uri uncropped.
 */
public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        try {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), 1);
        } catch (ActivityNotFoundException e) {
            finishWith(e_2.ERROR_CODE, null, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (resultCode == RESULT_OK && uri != null) finishWith(RESULT_OK, uri, null);
        else finishWith(RESULT_CANCELED, null, null);
    }

    private void finishWith(int resultCode, Uri uri, Exception error) {
        setResult(resultCode, new Intent().putExtra(e_2.EXTRA_URI, uri).putExtra(e_2.EXTRA_ERROR, error));
        finish();
    }
}
