/*
 * Success callback for the lastsenderava group writes; its body is empty, so success triggers no
 * further step.
 */
package ar.welnorix.plax;

class UpdateSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final ImageUpdateCompleteListener parent;

    UpdateSuccessListener(ImageUpdateCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void task) {
    }
}
