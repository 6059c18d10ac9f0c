// Stand-in for Firebase Realtime Database's OnDisconnect: accepts the writes for a disconnect that never comes.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

/** The in-memory tree lives in the app's process, which never loses its connection to it. */
public class OnDisconnect {

    /** updateChildren on disconnect */
    public Task<Void> a(Map<String, Object> values) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }
}
