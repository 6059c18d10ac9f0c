// Stand-in for Android-Image-Cropper's CropImage (obfuscated e_2): a() = activity() builder, a(Intent) = getActivityResult; the image comes back uncropped.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class e_2 {
    static final int REQUEST_CODE = 203, ERROR_CODE = 204;
    static final String EXTRA_URI = "CROP_IMAGE_EXTRA_URI", EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    public static a_2 a() {
        return new CropImage.ActivityBuilder();
    }

    public static CropImageView.a_2 a(Intent data) {
        if (data == null) return null;
        Uri uri = data.getParcelableExtra(EXTRA_URI);
        return new CropImageView.a_2(uri, (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    /** ActivityBuilder: a(Guidelines), b(w, h) = requested size, a(x, y) = aspect ratio; the stand-in does not crop, so they only chain. a(Activity) = start. */
    public static class a_2 {
        public a_2 a(CropImageView.c_2 guidelines) {
            return this;
        }

        public a_2 b(int width, int height) {
            return this;
        }

        public a_2 a(int aspectX, int aspectY) {
            return this;
        }

        public void a(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class), REQUEST_CODE);
        }
    }
}
