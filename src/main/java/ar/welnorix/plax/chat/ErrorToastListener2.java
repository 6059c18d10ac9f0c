package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class ErrorToastListener2 implements c.e.b.a.f.f_2 {
    final MuteToggleClickListener clickListener;

    ErrorToastListener2(MuteToggleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(Exception e) {
        Toast.makeText(clickListener.dialog.activity, clickListener.dialog.activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
