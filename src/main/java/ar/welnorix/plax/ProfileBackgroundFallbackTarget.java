/*
 * Picasso target that wraps a loaded bitmap in a BitmapDrawable with EditProfile's resources and
 * sets it as the background of backgroundView. The failure and prepare callbacks do nothing, so
 * the previous background stays.
 */
package ar.welnorix.plax;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso keeps only a weak reference to a Target, so the caller must hold this object until a
 * callback fires.
 */
class ProfileBackgroundFallbackTarget implements Target {
    final EditProfile profile;

    ProfileBackgroundFallbackTarget(EditProfile editProfile) {
        this.profile = editProfile;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        this.profile.backgroundView.setBackground(new BitmapDrawable(this.profile.getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
