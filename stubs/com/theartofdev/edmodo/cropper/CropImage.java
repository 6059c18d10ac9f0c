// Stand-in for Android-Image-Cropper's CropImage under its real name: same as e_2.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;

public class CropImage extends e_2 {
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityBuilder a() {
        return activity();
    }

    public static class ActivityBuilder extends e_2.a_2 {
        /**
         * Unlike the library, ignores the guidelines setting and only chains.
         */
        public ActivityBuilder setGuidelines(CropImageView.c_2 guidelines) {
            a(guidelines);
            return this;
        }

        public void start(Activity activity) {
            a(activity);
        }
    }
}
