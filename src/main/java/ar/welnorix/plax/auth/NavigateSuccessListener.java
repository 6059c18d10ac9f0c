package ar.welnorix.plax.auth;

import android.content.Intent;

import c.e.b.a.f.g_2;

class NavigateSuccessListener implements g_2<Void> {
    final SaveSuccessListener owner;
    NavigateSuccessListener(SaveSuccessListener owner) {
        this.owner=owner;
    }
    @Override
    public void a(Void result) {
        Intent intent=new Intent(owner.owner.verify, DataSet.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.owner.verify.startActivity(intent);
        owner.owner.verify.finish();
    }
}
