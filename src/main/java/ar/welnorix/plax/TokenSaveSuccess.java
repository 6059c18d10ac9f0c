/*
 * Success callback for the token write started by FcmTokenListener; onSuccess takes no action.
 */
package ar.welnorix.plax;

class TokenSaveSuccess implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final FcmTokenListener owner;

    TokenSaveSuccess(FcmTokenListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void v) {

    }
}
