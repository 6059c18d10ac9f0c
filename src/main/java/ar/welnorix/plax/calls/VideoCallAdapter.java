/*
 * Extends b_2 and only stores the CallingActivityVideo passed to its constructor.
 */
package ar.welnorix.plax.calls;

import g.a.a.b_2;

class VideoCallAdapter extends b_2 {
    final CallingActivityVideo activity;

    VideoCallAdapter(CallingActivityVideo callingActivityVideo) {
        this.activity = callingActivityVideo;
    }
}
