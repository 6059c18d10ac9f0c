/*
 * Keeps the VideoA passed in and implements c.c.c_2; both a() and a(error) have empty bodies here.
 */
package ar.welnorix.plax.mediachat;

class VideoSessionListener implements c.c.c_2 {

    final VideoA videoActivity;

    VideoSessionListener(VideoA videoActivity) {
        this.videoActivity=videoActivity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(c.c.a_2 error) {

    }
}
