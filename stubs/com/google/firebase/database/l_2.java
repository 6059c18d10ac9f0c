// Stand-in for Firebase Realtime Database's FirebaseDatabase under its obfuscated name (see FirebaseDatabase).
package com.google.firebase.database;

public class l_2 extends FirebaseDatabase {
    l_2() {
    }
}
