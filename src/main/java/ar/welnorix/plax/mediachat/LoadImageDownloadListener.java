package ar.welnorix.plax.mediachat;

import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.meetnewpeople.chatonline.R;

/**
 * End of the download that caches a remote image: the cached file is shown.
 */
class LoadImageDownloadListener implements c.c.c_2 {
    final Photoa photo;

    LoadImageDownloadListener(Photoa photo) {
        this.photo = photo;
    }

    @Override
    public void a() {
        photo.imageView.setImage(ImageSource.uri(photo.saveDir.getPath() + "/" + photo.fileName));
        photo.progressDialog.dismiss();
    }

    @Override
    public void a(c.c.a_2 error) {
        photo.progressDialog.dismiss();
        Toast.makeText(photo, R.string.cannot_open, Toast.LENGTH_SHORT).show();
    }
}
