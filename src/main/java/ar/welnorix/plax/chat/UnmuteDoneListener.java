package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

class UnmuteDoneListener implements c.e.b.a.f.g_2<Void> {
    final MuteToggleClickListener clickListener;

    UnmuteDoneListener(MuteToggleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(Void unused) {
        ((AppBack) clickListener.dialog.activity.getApplication()).saveMuted();
        Toast.makeText(clickListener.dialog.activity, clickListener.dialog.activity.getString(R.string.re_mute), Toast.LENGTH_SHORT).show();
    }
}
