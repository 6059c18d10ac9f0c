package ar.welnorix.plax.auth;

import android.widget.Toast;

import c.e.b.a.f.f_2;

import com.meetnewpeople.chatonline.R;

class SaveFailureListener implements f_2{
    final SaveSuccessListener owner;
    SaveFailureListener(SaveSuccessListener owner) {
        this.owner=owner;
    }
    @Override
    public void a(Exception e) {
        owner.owner.verify.progressDialog.dismiss();
        String text=owner.owner.verify.getString(R.string.fix_it);
        Toast.makeText(owner.owner.verify,text,Toast.LENGTH_LONG).show();
    }
}
