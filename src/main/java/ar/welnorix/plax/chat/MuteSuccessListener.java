package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import c.e.b.a.f.g_2;

import com.meetnewpeople.chatonline.R;

class MuteSuccessListener implements g_2<Void> {
    final MuteHandler owner;
    MuteSuccessListener(MuteHandler owner) {
        this.owner=owner;
    }
    @Override
    public void a(Void aVoid) {
        ((AppBack)owner.dialog.context.getApplication()).s();
        Toast.makeText(owner.dialog.context,owner.dialog.context.getString(R.string.add_mute),Toast.LENGTH_SHORT).show();
    }
}
