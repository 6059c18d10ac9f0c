/*
 * Success callback for each member's Groups write in GroupFanoutListener; it adds no further step
 * after that write.
 */
package ar.welnorix.plax.chat;

class GroupSaveDoneListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupFanoutListener fanoutListener;

    GroupSaveDoneListener(GroupFanoutListener fanoutListener) {
        this.fanoutListener = fanoutListener;
    }

    @Override
    public void onSuccess(Void unused) {
    }
}
