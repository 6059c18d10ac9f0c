// Stand-in for Firebase Storage's StorageTask (obfuscated name): a Task whose outcome a TaskCompletionSource holds.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * This task cannot be paused, resumed or cancelled and reports no progress, unlike Firebase's
 * StorageTask; its outcome is whatever the owner sets on source.
 */
public class C<R> extends Task<R> {
    final TaskCompletionSource<R> source = new TaskCompletionSource<>();
    private final Task<R> t = source.getTask();

    C() {
    }

    @Override public Task<R> addOnCanceledListener(Executor e, OnCanceledListener l) { t.addOnCanceledListener(e, l); return this; }
    @Override public Task<R> addOnCompleteListener(OnCompleteListener<R> l) { t.addOnCompleteListener(l); return this; }
    @Override public Task<R> addOnCompleteListener(Activity a, OnCompleteListener<R> l) { t.addOnCompleteListener(a, l); return this; }
    @Override public Task<R> addOnFailureListener(OnFailureListener l) { t.addOnFailureListener(l); return this; }
    @Override public Task<R> addOnFailureListener(Activity a, OnFailureListener l) { t.addOnFailureListener(a, l); return this; }
    @Override public Task<R> addOnFailureListener(Executor e, OnFailureListener l) { t.addOnFailureListener(e, l); return this; }
    @Override public Task<R> addOnSuccessListener(OnSuccessListener<? super R> l) { t.addOnSuccessListener(l); return this; }
    @Override public Task<R> addOnSuccessListener(Activity a, OnSuccessListener<? super R> l) { t.addOnSuccessListener(a, l); return this; }
    @Override public Task<R> addOnSuccessListener(Executor e, OnSuccessListener<? super R> l) { t.addOnSuccessListener(e, l); return this; }
    @Override public <X> Task<X> continueWith(Executor e, Continuation<R, X> c) { return t.continueWith(e, c); }
    /** Raw, so that continuations typed for either snapshot name (TaskSnapshot or its supertype K.a_2) are taken. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public Task continueWithTask(Continuation c) { return t.continueWithTask(c); }
    @Override public <X> Task<X> continueWithTask(Executor e, Continuation<R, Task<X>> c) { return t.continueWithTask(e, c); }
    @Override public Exception getException() { return t.getException(); }
    @Override public R getResult() { return t.getResult(); }
    @Override public <X extends Throwable> R getResult(Class<X> type) throws X { return t.getResult(type); }
    @Override public boolean isCanceled() { return t.isCanceled(); }
    @Override public boolean isComplete() { return t.isComplete(); }
    @Override public boolean isSuccessful() { return t.isSuccessful(); }
}
