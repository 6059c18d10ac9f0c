/*
 * Subclass of g.a.a.b_2 that keeps the CallingActivity it was created for.
 */
package ar.welnorix.plax.calls;

class CallingActivityHolder extends g.a.a.b_2 {
    final CallingActivity activity;

    CallingActivityHolder(CallingActivity callingActivity) {
        this.activity = callingActivity;
    }
}
