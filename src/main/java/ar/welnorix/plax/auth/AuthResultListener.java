package ar.welnorix.plax.auth;

import android.provider.Settings;
import android.widget.Toast;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

import com.google.firebase.auth.c_2;
import com.google.firebase.auth.i_2;
import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

class AuthResultListener implements e_2<c_2> {
    final Verify verify;
    AuthResultListener(Verify verify) {
        this.verify=verify;
    }
    @Override
    public void a(k_2<c_2> task) {
        if(task.e()){
            Map<String,Object> data=new HashMap<>();
            data.put("phone",verify.mobile);
            String deviceId=Settings.Secure.getString(verify.getContentResolver(),Settings.Secure.ANDROID_ID);
            data.put("androidid",deviceId);
            verify.usersRef.e(verify.auth.a().u()).a(data).a(new SaveSuccessListener(this)).a(new CodeSendFailureListener(this));
        }else{
            verify.progressDialog.dismiss();
            String text=verify.getString(R.string.fix_it);
            if(task.a() instanceof i_2){text=verify.getString(R.string.invalid_code);}
            Toast.makeText(verify,text,Toast.LENGTH_LONG).show();
        }verify.nextButton.setEnabled(true);
    }
}
