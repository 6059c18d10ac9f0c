// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory tree (see README).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Writes finish at once; the returned Task is already successful. */
public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path);
    }

    public i_2 child(String path) {
        List<String> p = new ArrayList<>(this.path);
        p.addAll(FirebaseDatabase.split(path));
        return new i_2(p);
    }

    public i_2 e(String path) {
        return child(path);
    }

    /** setValue: a bean is written as the map of its public getters and fields. */
    public Task<Void> a(Object value) {
        return FirebaseDatabase.apply(path, value);
    }

    /** Keys may be paths ("a/b"); each one is set, the rest of the node stays. */
    public Task<Void> updateChildren(Map<String, Object> values) {
        return FirebaseDatabase.apply(path, values);
    }

    public Task<Void> a(Map<String, Object> values) {
        return updateChildren(values);
    }

    public Task<Void> removeValue() {
        return FirebaseDatabase.apply(path, (Object) null);
    }

    public Task<Void> f() {
        return removeValue();
    }

    /** keepSynced: the whole tree is always in memory. */
    public void a(boolean keepSynced) {
    }

    /** onDisconnect */
    public OnDisconnect e() {
        return new OnDisconnect();
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
