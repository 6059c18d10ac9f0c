/*
 * onPause has an empty body, so pausing the image load changes nothing.
 */
package ar.welnorix.plax.mediachat;

class LoadImagePauseListener implements c.c.d_2 {
    final Photoa photo;

    LoadImagePauseListener(Photoa photo) {
        this.photo = photo;
    }

    @Override
    public void onPause() {
    }
}
