/*
 * a(progress) has an empty body, so load progress never reaches the viewer.
 */
package ar.welnorix.plax.mediachat;

class LoadImageProgressListener implements c.c.e_2 {
    final Photoa photo;

    LoadImageProgressListener(Photoa photo) {
        this.photo = photo;
    }

    @Override
    public void a(c.c.k_2 progress) {
    }
}
