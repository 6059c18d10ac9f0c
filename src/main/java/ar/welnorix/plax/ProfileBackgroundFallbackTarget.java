package ar.welnorix.plax;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.D;
import com.squareup.picasso.Q;

/**
 * Same as ProfileBackgroundTarget: a loaded bitmap becomes the background, and failure or
 * placeholder leaves it unchanged.
 */
class ProfileBackgroundFallbackTarget implements Q {
    final EditProfile profile;

    ProfileBackgroundFallbackTarget(EditProfile editProfile) {
        this.profile = editProfile;
    }

    @Override
    public void a(Bitmap bitmap, D.d_2 loadedFrom) {
        this.profile.backgroundView.setBackground(new BitmapDrawable(this.profile.getResources(), bitmap));
    }

    @Override
    public void a(Exception e, Drawable drawable) {
    }

    @Override
    public void a(Drawable placeHolderDrawable) {
    }
}
