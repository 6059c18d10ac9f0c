package ar.welnorix.plax.calls;

import c.e.b.a.f.f_2;

/**
 * Its callback receives an Exception and drops it, so the user sees nothing.
 */
class VideoErrorListener implements f_2 {
    final CallingActivityVideo activity;


    VideoErrorListener(CallingActivityVideo callingActivityVideo) {
        this.activity = callingActivityVideo;
    }

    public void a(Exception exc) {
    }
}
