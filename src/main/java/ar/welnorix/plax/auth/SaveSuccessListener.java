package ar.welnorix.plax.auth;

import c.e.b.a.f.g_2;

import java.util.HashMap;
import java.util.Map;

class SaveSuccessListener implements g_2<Void> {
    final AuthResultListener owner;
    SaveSuccessListener(AuthResultListener owner) {
        this.owner=owner;
    }
    @Override
    public void a(Void result) {
        Map<String,Object> data=new HashMap<>();data.put("id",owner.verify.auth.a().u());
        owner.verify.phonesRef.e(owner.verify.mobile).a(data).a(new NavigateSuccessListener(this)).a(new SaveFailureListener(this));
    }
}
