/*
 * Success callback with an empty body: nothing further happens when the task succeeds, and parent
 * is stored but not read here.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class NoOpSuccessListener implements OnSuccessListener<Void> {
    final ImageUpdateCompleteListener parent;

    NoOpSuccessListener(ImageUpdateCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
    }
}
