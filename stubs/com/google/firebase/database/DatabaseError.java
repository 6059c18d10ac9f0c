// Stand-in for Firebase Realtime Database's DatabaseError: the in-memory tree never refuses a read.
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
