// Stand-in for Firebase Realtime Database's ChildEventListener (see README); b: child added, a: child changed.
package com.google.firebase.database;

public interface ChildEventListener {
    default void b(DataSnapshot snapshot, String previousChildKey) {
    }

    default void a(DataSnapshot snapshot, String previousChildKey) {
    }

    default void onChildRemoved(DataSnapshot snapshot) {
    }

    default void onCancelled(DatabaseError error) {
    }
}
