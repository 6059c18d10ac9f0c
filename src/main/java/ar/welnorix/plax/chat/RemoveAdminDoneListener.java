/*
 * Success callback for the admin-list write in RemoveAdminClickListener; no further step follows
 * that write.
 */
package ar.welnorix.plax.chat;

class RemoveAdminDoneListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final RemoveAdminClickListener clickListener;

    RemoveAdminDoneListener(RemoveAdminClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Void unused) {
    }
}
