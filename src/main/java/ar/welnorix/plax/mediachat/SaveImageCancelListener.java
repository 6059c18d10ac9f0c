/*
 * Keeps the Photoa viewer for a save and overrides no methods.
 */
package ar.welnorix.plax.mediachat;

class SaveImageCancelListener implements c.c.b_2 {
    final Photoa photo;

    SaveImageCancelListener(Photoa photo) {
        this.photo = photo;
    }
}
