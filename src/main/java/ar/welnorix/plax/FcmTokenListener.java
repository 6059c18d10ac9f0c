/*
 * Completion callback from MainActivity that takes the token string from a successful task, puts
 * it in a map under "tokens", and passes that map through the l_2 chain with "Tokens" and
 * activity.auth.a().u(), attaching TokenSaveSuccess.
 */
package ar.welnorix.plax;

import java.util.HashMap;
import java.util.Map;

class FcmTokenListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.a_2> {
    final MainActivity activity;

    FcmTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.iid.a_2> task) {
        // A failed task or a null token writes nothing.
        if (task.isSuccessful()) {
            com.google.firebase.iid.a_2 snap = task.getResult();
            String fcmtoken = snap.a();
            if (fcmtoken != null) {
                Map<String, Object> token = new HashMap<>();
                token.put("tokens", fcmtoken);
                com.google.firebase.database.l_2.a().a("Tokens").e(activity.auth.a().u())
                        .a(token).addOnSuccessListener(new TokenSaveSuccess(this));
            }
        }
    }
}
