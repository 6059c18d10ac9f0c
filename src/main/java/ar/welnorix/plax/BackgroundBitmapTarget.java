/*
 * Picasso target that wraps a loaded bitmap in a BitmapDrawable built with the profile's resources
 * and sets it as the background of the profile's backgroundView. A load that is preparing or has
 * failed leaves the view untouched.
 */
package ar.welnorix.plax;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class BackgroundBitmapTarget implements Target {
    final AvatarDeleteListener host;

    BackgroundBitmapTarget(AvatarDeleteListener host) {
        this.host = host;
    }

    /**
     * Picasso keeps only a weak reference to a Target, so this callback arrives only while
     * something else holds this instance.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Drawable d = new BitmapDrawable(host.profile.getResources(), bitmap);
        host.profile.backgroundView.setBackground(d);
    }

    @Override
    public void onPrepareLoad(Drawable errorDrawable) {

    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }
}
