/*
 * Last step of the verification save chain: once SaveSuccessListener's write succeeds, it opens
 * DataSet and finishes Verify.
 */
package ar.welnorix.plax.auth;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

class NavigateSuccessListener implements OnSuccessListener<Void> {
    final SaveSuccessListener owner;
    NavigateSuccessListener(SaveSuccessListener owner) {
        this.owner=owner;
    }
    @Override
    public void onSuccess(Void result) {
        Intent intent=new Intent(owner.owner.verify, DataSet.class);
        // CLEAR_TASK needs NEW_TASK; together they empty the task, so back cannot return to
        // Verify.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.owner.verify.startActivity(intent);
        owner.owner.verify.finish();
    }
}
