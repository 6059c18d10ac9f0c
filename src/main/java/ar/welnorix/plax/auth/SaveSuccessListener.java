/*
 * Second link of the save chain: after AuthResultListener's write succeeds, it passes a map {"id":
 * auth.a().u()} to phonesRef.e(mobile).a. It then continues to NavigateSuccessListener on success
 * or SaveFailureListener on failure.
 */
package ar.welnorix.plax.auth;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Map;

class SaveSuccessListener implements OnSuccessListener<Void> {
    final AuthResultListener owner;
    SaveSuccessListener(AuthResultListener owner) {
        this.owner=owner;
    }
    @Override
    public void onSuccess(Void result) {
        Map<String,Object> data=new HashMap<>();data.put("id",owner.verify.auth.a().u());
        owner.verify.phonesRef.e(owner.verify.mobile).a(data).addOnSuccessListener(new NavigateSuccessListener(this)).addOnFailureListener(new SaveFailureListener(this));
    }
}
