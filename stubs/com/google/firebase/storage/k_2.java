// Stand-in for Firebase Storage's StorageReference under its obfuscated name (every reference is a k_2, so it serves both names).
package com.google.firebase.storage;

import java.io.File;

public class k_2 extends StorageReference {
    k_2(File root, String path) {
        super(root, path);
    }
}
