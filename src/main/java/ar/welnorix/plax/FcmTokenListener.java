package ar.welnorix.plax;

import java.util.HashMap;
import java.util.Map;

class FcmTokenListener implements c.e.b.a.f.e_2<com.google.firebase.iid.a_2> {
    final MainActivity activity;

    FcmTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.b.a.f.k_2<com.google.firebase.iid.a_2> task) {
        if (task.e()) {
            com.google.firebase.iid.a_2 snap = task.b();
            String fcmtoken = snap.a();
            if (fcmtoken != null) {
                Map<String, Object> token = new HashMap<>();
                token.put("tokens", fcmtoken);
                com.google.firebase.database.l_2.a().a("Tokens").e(activity.auth.a().u())
                        .a(token).a(new TokenSaveSuccess(this));
            }
        }
    }
}
