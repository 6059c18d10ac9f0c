/*
 * Keeps the VideoA passed in and implements c.c.f_2, whose a() has an empty body.
 */
package ar.welnorix.plax.mediachat;

class VideoStartListener implements c.c.f_2 {

    final VideoA videoActivity;

    VideoStartListener(VideoA videoActivity) {
        this.videoActivity=videoActivity;
    }

    @Override
    public void a() {

    }
}
