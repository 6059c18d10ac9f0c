package ar.welnorix.plax.calls;

import c.e.b.a.f.f_2;

/**
 * Its callback receives an Exception and drops it, so the user sees nothing.
 */
class ErrorIgnoringListener implements f_2 {
    final CallingActivity activity;


    ErrorIgnoringListener(CallingActivity callingActivity) {
        this.activity = callingActivity;
    }

    public void a(Exception exc) {
    }
}
