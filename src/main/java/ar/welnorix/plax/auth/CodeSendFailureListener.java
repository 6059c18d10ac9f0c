package ar.welnorix.plax.auth;

import android.widget.Toast;

import c.e.b.a.f.f_2;

import com.meetnewpeople.chatonline.R;

class CodeSendFailureListener implements f_2{
    final AuthResultListener owner;
    CodeSendFailureListener(AuthResultListener owner) {
        this.owner=owner;
    }
    @Override
    public void a(Exception e) {
        owner.verify.progressDialog.dismiss();
        String text=owner.verify.getString(R.string.fix_it);
        Toast.makeText(owner.verify,text,Toast.LENGTH_LONG).show();
    }
}
