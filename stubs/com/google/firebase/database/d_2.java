// Stand-in for Firebase Realtime Database's DataSnapshot under its obfuscated name (see DataSnapshot).
package com.google.firebase.database;

public class d_2 extends DataSnapshot {
    d_2(i_2 ref, Object value) {
        super(ref, value);
    }
}
