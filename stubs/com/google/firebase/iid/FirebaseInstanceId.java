// Stand-in for Firebase Instance ID's FirebaseInstanceId: one push token for this device, made once per process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final a_2 result = new a_2(UUID.randomUUID().toString().replace("-", ""));

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<a_2> getInstanceId() {
        return Tasks.forResult(result);
    }
}
