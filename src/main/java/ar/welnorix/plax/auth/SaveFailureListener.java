/*
 * Failure handler for the second write, started in SaveSuccessListener. It dismisses Verify's
 * progress dialog and shows fix_it as a long toast; the exception itself is not examined.
 */
package ar.welnorix.plax.auth;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.meetnewpeople.chatonline.R;

class SaveFailureListener implements OnFailureListener{
    final SaveSuccessListener owner;
    SaveFailureListener(SaveSuccessListener owner) {
        this.owner=owner;
    }
    @Override
    public void onFailure(Exception e) {
        owner.owner.verify.progressDialog.dismiss();
        String text=owner.owner.verify.getString(R.string.fix_it);
        Toast.makeText(owner.owner.verify,text,Toast.LENGTH_LONG).show();
    }
}
