package ar.welnorix.plax;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.D;
import com.squareup.picasso.Q;

/**
 * Applies a loaded bitmap as the profile background. Failure and placeholder are ignored, so the
 * current background stays.
 */
class ProfileBackgroundTarget implements Q {
    final EditProfile profile;

    ProfileBackgroundTarget(EditProfile editProfile) {
        this.profile = editProfile;
    }

    @Override
    public void a(Bitmap bitmap, D.d_2 loadedFrom) {
        this.profile.backgroundView.setBackground(new BitmapDrawable(this.profile.getResources(), bitmap));
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void a(Drawable placeHolderDrawable) {
    }
}
