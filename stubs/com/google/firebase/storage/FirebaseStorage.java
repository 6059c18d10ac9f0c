// Stand-in for Firebase Storage's FirebaseStorage: a bucket kept in the folder firebase-storage of java.io.tmpdir (the app's cache dir on Android).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 getInstance() {
        return INSTANCE;
    }

    /** getInstance */
    public static c_2 c() {
        return getInstance();
    }

    public k_2 getReference() {
        return new k_2(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"), "");
    }

    /** getReference */
    public k_2 g() {
        return getReference();
    }
}
