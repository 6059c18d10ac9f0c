// Stand-in for Android-Image-Cropper's CropImageView: only its nested types are used (Guidelines = c_2, ActivityResult = a_2).
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    public static class c_2 {
        public static final c_2 ON = new c_2();

        c_2() {
        }
    }

    public static class Guidelines extends c_2 {
    }

    /** ActivityResult: t() = getUri, p() = getError. */
    public static class a_2 {
        private final Uri uri;
        private final Exception error;

        a_2(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri t() {
            return uri;
        }

        public Exception p() {
            return error;
        }
    }
}
