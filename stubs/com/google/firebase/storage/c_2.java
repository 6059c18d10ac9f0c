// Stand-in for Firebase Storage's FirebaseStorage under its obfuscated name (the one instance is a c_2, so it serves both names).
package com.google.firebase.storage;

public class c_2 extends FirebaseStorage {
    c_2() {
    }
}
