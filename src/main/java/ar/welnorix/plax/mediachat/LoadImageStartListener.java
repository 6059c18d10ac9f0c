/*
 * The start callback a() is empty, so loads show no start toast.
 */
package ar.welnorix.plax.mediachat;

class LoadImageStartListener implements c.c.f_2 {
    final Photoa photo;

    LoadImageStartListener(Photoa photo) {
        this.photo = photo;
    }

    @Override
    public void a() {
    }
}
