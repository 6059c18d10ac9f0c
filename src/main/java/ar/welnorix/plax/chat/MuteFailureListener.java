package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class MuteFailureListener implements c.e.b.a.f.f_2 {
    final MuteToggleClickListener clickListener;

    MuteFailureListener(MuteToggleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(Exception e) {
        Toast.makeText(clickListener.dialog.activity, clickListener.dialog.activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
