/*
 * Success callback for the admin-list write in AddAdminClickListener; it takes no further step
 * once that write completes.
 */
package ar.welnorix.plax.chat;

class AdminAddDoneListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final AddAdminClickListener clickListener;

    AdminAddDoneListener(AddAdminClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Void unused) {
    }
}
