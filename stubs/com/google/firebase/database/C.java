// Stand-in for Firebase Realtime Database's ValueEventListener under its obfuscated name: a(d_2), a(e_2).
package com.google.firebase.database;

public interface C extends ValueEventListener {
    void a(d_2 snapshot);

    void a(e_2 error);

    default void onDataChange(DataSnapshot snapshot) {
        a((d_2) snapshot);
    }

    default void onCancelled(DatabaseError error) {
        a((e_2) error);
    }
}
