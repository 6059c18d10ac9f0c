// Stand-in for Firebase Auth's AuthResult (obfuscated name): the result of a sign-in; callers read nothing from it.
package com.google.firebase.auth;

public class c_2 {
    c_2() {
    }
}
