package ar.welnorix.plax;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.D;
import com.squareup.picasso.Q;

class BackgroundBitmapTarget implements Q {
    final ProfileSaveListener host;

    BackgroundBitmapTarget(ProfileSaveListener host) {
        this.host = host;
    }

    @Override
    public void a(Bitmap bitmap, D.d_2 from) {
        // Building the drawable with the screen's resources gives it the device density before it
        // becomes the background.
        Drawable d = new BitmapDrawable(host.editProfile.getResources(), bitmap);
        host.editProfile.backgroundView.setBackground(d);
    }

    /**
     * Load failures leave the current background as it is.
     */
    @Override
    public void a(Drawable errorDrawable) {

    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
    }
}
