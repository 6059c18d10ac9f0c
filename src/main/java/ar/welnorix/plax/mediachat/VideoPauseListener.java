/*
 * Keeps the VideoA passed in and implements c.c.d_2, whose onPause has an empty body.
 */
package ar.welnorix.plax.mediachat;

class VideoPauseListener implements c.c.d_2 {

    final VideoA videoActivity;

    VideoPauseListener(VideoA videoActivity) {
        this.videoActivity=videoActivity;
    }

    @Override
    public void onPause() {

    }
}
