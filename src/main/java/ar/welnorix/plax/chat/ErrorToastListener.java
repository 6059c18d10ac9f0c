package ar.welnorix.plax.chat;

import android.widget.Toast;

import c.e.b.a.f.f_2;

import com.meetnewpeople.chatonline.R;

class ErrorToastListener implements f_2 {
    final MuteHandler owner;
    ErrorToastListener(MuteHandler owner) {
        this.owner=owner;
    }
    @Override
    public void a(Exception e) {
        Toast.makeText(owner.dialog.context,owner.dialog.context.getString(R.string.error),Toast.LENGTH_SHORT).show();
    }
}
