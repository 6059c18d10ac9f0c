/*
 * a(progress) has an empty body, so save progress never reaches the viewer.
 */
package ar.welnorix.plax.mediachat;

class SaveImageProgressListener implements c.c.e_2 {
    final Photoa photo;

    SaveImageProgressListener(Photoa photo) {
        this.photo = photo;
    }

    @Override
    public void a(c.c.k_2 progress) {
    }
}
