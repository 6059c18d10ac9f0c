/*
 * Success handler for CallStartRecorder's write; it keeps that recorder as its parent and takes no
 * action when the write completes.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnSuccessListener;

class CallPushListener implements OnSuccessListener<Void> {
    final CallStartRecorder parent;

    CallPushListener(CallStartRecorder parent) {
        this.parent = parent;
    }

    public void onSuccess(Void unused) {
    }
}
