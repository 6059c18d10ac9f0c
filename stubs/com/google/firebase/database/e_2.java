// Stand-in for Firebase Realtime Database's DatabaseError under its obfuscated name (see DatabaseError).
package com.google.firebase.database;

public class e_2 extends DatabaseError {
}
