/*
 * Reports the end of a save with a short toast on the Photoa activity: a() shows downloadcomplete
 * and a(error) shows the error string. Neither one touches the progress dialog.
 */
package ar.welnorix.plax.mediachat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

/**
 * End of a save from the viewer's download button.
 */
class SaveImageDownloadListener implements c.c.c_2 {
    final Photoa photo;

    SaveImageDownloadListener(Photoa photo) {
        this.photo = photo;
    }

    @Override
    public void a() {
        Toast.makeText(photo, R.string.downloadcomplete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(c.c.a_2 error) {
        Toast.makeText(photo, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
