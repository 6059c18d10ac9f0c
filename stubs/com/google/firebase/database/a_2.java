// Stand-in for Firebase Realtime Database's ChildEventListener under its obfuscated name (see ChildEventListener).
package com.google.firebase.database;

/** b: added, a(d_2, String): changed, c: moved (never: children keep key order), a(d_2): removed. */
public interface a_2 extends ChildEventListener {
    void b(d_2 snapshot, String previousChildKey);

    void a(d_2 snapshot, String previousChildKey);

    void c(d_2 snapshot, String previousChildKey);

    void a(d_2 snapshot);

    void a(e_2 error);

    default void b(DataSnapshot snapshot, String previousChildKey) {
        b((d_2) snapshot, previousChildKey);
    }

    default void a(DataSnapshot snapshot, String previousChildKey) {
        a((d_2) snapshot, previousChildKey);
    }

    default void onChildRemoved(DataSnapshot snapshot) {
        a((d_2) snapshot);
    }

    default void onCancelled(DatabaseError error) {
        a((e_2) error);
    }
}
