package ar.welnorix.plax.calls;

/**
 * Finishes the screen only after both end writes have succeeded.
 */
class CallEndFinisher implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final CallEndUpdater parent;

    CallEndFinisher(CallEndUpdater callEndUpdater) {
        this.parent = callEndUpdater;
    }

    @Override
    public void onSuccess(Void result) {
        this.parent.activity.finish();
    }
}
