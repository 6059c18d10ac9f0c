/*
 * Finishes IncCallActivity after CallDeclineUpdater's second incall write succeeds; nothing
 * happens if it fails.
 */
package ar.welnorix.plax.calls;

class CallDeclineFinisher implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final CallDeclineUpdater parent;

    CallDeclineFinisher(CallDeclineUpdater callDeclineUpdater) {
        this.parent = callDeclineUpdater;
    }

    @Override
    public void onSuccess(Void result) {
        this.parent.parent.activity.finish();
    }
}
