// Stand-in for Firebase Realtime Database's DatabaseReference under its obfuscated name (see DatabaseReference).
package com.google.firebase.database;

import java.util.List;

public class i_2 extends DatabaseReference {
    i_2(List<String> path) {
        super(path);
    }
}
