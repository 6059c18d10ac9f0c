/*
 * Failure handler attached to the first write in AuthResultListener, despite its name. It
 * dismisses Verify's progress dialog and shows fix_it as a long toast, ignoring the exception.
 */
package ar.welnorix.plax.auth;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.meetnewpeople.chatonline.R;

class CodeSendFailureListener implements OnFailureListener{
    final AuthResultListener owner;
    CodeSendFailureListener(AuthResultListener owner) {
        this.owner=owner;
    }
    @Override
    public void onFailure(Exception e) {
        owner.verify.progressDialog.dismiss();
        String text=owner.verify.getString(R.string.fix_it);
        Toast.makeText(owner.verify,text,Toast.LENGTH_LONG).show();
    }
}
