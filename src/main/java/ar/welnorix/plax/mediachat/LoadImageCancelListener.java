/*
 * Keeps the Photoa viewer for the image load and overrides no methods.
 */
package ar.welnorix.plax.mediachat;

class LoadImageCancelListener implements c.c.b_2 {
    final Photoa photo;

    LoadImageCancelListener(Photoa photo) {
        this.photo = photo;
    }
}
