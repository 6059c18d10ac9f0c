/*
 * onPause has an empty body, so a paused save leaves the viewer unchanged.
 */
package ar.welnorix.plax.mediachat;

class SaveImagePauseListener implements c.c.d_2 {
    final Photoa photo;

    SaveImagePauseListener(Photoa photo) {
        this.photo = photo;
    }

    @Override
    public void onPause() {
    }
}
