/*
 * Picasso target for EditProfile that turns the loaded bitmap into a BitmapDrawable on
 * backgroundView. Failed loads and the prepare stage leave the view unchanged.
 */
package ar.welnorix.plax;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso holds a Target weakly, so this object has to be strongly referenced until the load
 * finishes.
 */
class ProfileBackgroundTarget implements Target {
    final EditProfile profile;

    ProfileBackgroundTarget(EditProfile editProfile) {
        this.profile = editProfile;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        this.profile.backgroundView.setBackground(new BitmapDrawable(this.profile.getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
