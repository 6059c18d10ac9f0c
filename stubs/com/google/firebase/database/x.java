// Stand-in for Firebase Realtime Database's Query under its obfuscated name (see Query).
package com.google.firebase.database;

import java.util.List;

public class x extends Query {
    x(List<String> path) {
        super(path);
    }
}
