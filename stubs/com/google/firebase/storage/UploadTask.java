// Stand-in for Firebase Storage's UploadTask: StorageReference stores the data before handing it out, so the task is already done.
package com.google.firebase.storage;

public class UploadTask extends K {
    UploadTask() {
    }

    /** Its obfuscated name K.a_2 is the supertype, so continuations typed for either name take it. */
    public static class TaskSnapshot extends K.a_2 {
        TaskSnapshot() {
        }
    }
}
