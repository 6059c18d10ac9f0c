// Stand-in for Firebase Storage's UploadTask under its obfuscated name; K.a_2 is its TaskSnapshot.
package com.google.firebase.storage;

public class K extends C<UploadTask.TaskSnapshot> {
    K() {
    }

    /** TaskSnapshot under its obfuscated name: callers read nothing from it. */
    public static class a_2 {
        a_2() {
        }
    }
}
