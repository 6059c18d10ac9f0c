/*
 * Keeps the VideoA passed in and implements c.c.b_2, declaring no methods of its own.
 */
package ar.welnorix.plax.mediachat;

class VideoSessionCallback implements c.c.b_2 {

    final VideoA videoActivity;

    VideoSessionCallback( VideoA videoActivity) {
        this.videoActivity=videoActivity;
    }

}
