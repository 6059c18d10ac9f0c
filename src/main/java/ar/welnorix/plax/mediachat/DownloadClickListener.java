package ar.welnorix.plax.mediachat;

import android.view.View;

/**
 * The viewer's download button: saves the image to Pictures/<app name>.
 */
class DownloadClickListener implements View.OnClickListener {
    final Photoa photo;

    DownloadClickListener(Photoa photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        photo.downloadImage();
    }
}
