/*
 * Keeps the VideoA passed in and implements c.c.e_2, whose a(event) has an empty body.
 */
package ar.welnorix.plax.mediachat;

class VideoEventListener implements c.c.e_2 {

    final VideoA videoActivity;

    VideoEventListener(VideoA videoActivity) {
        this.videoActivity=videoActivity;
    }

    @Override
    public void a(c.c.k_2 event) {

    }
}
