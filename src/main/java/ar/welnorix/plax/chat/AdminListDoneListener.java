/*
 * Ends the member-removal chain after GroupAdminRemoveListener's admin-list write succeeds; no
 * further step follows it.
 */
package ar.welnorix.plax.chat;

class AdminListDoneListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupAdminRemoveListener adminListener;

    AdminListDoneListener(GroupAdminRemoveListener adminListener) {
        this.adminListener = adminListener;
    }

    @Override
    public void onSuccess(Void unused) {
    }
}
