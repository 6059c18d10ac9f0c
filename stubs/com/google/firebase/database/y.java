// Stand-in for Firebase Realtime Database's ServerValue under its obfuscated name (see ServerValue).
package com.google.firebase.database;

public class y extends ServerValue {
}
