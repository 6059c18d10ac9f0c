/*
 * Completion handler for a Verify sign-in task. Success starts a chain of writes, each with its
 * own listener, that ends in NavigateSuccessListener opening DataSet. Failure dismisses the
 * progress dialog and shows a toast. nextButton is re-enabled either way, and on success that
 * happens as soon as the write is dispatched.
 */
package ar.welnorix.plax.auth;

import android.provider.Settings;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.c_2;
import com.google.firebase.auth.i_2;
import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

class AuthResultListener implements OnCompleteListener<c_2> {
    final Verify verify;
    AuthResultListener(Verify verify) {
        this.verify=verify;
    }
    @Override
    public void onComplete(Task<c_2> task) {
        if(task.isSuccessful()){
            Map<String,Object> data=new HashMap<>();
            data.put("phone",verify.mobile);
            String deviceId=Settings.Secure.getString(verify.getContentResolver(),Settings.Secure.ANDROID_ID);
            data.put("androidid",deviceId);
            verify.usersRef.e(verify.auth.a().u()).a(data).addOnSuccessListener(new SaveSuccessListener(this)).addOnFailureListener(new CodeSendFailureListener(this));
        }else{
            verify.progressDialog.dismiss();
            String text=verify.getString(R.string.fix_it);
            // Only an i_2 exception swaps fix_it for invalid_code; any other failure keeps fix_it.
            if(task.getException() instanceof i_2){text=verify.getString(R.string.invalid_code);}
            Toast.makeText(verify,text,Toast.LENGTH_LONG).show();
        }verify.nextButton.setEnabled(true);
    }
}
