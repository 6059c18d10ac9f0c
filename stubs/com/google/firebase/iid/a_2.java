// Stand-in for Firebase Instance ID's InstanceIdResult under its obfuscated name: holds the device's push token.
package com.google.firebase.iid;

public class a_2 implements InstanceIdResult {
    private final String token;

    a_2(String token) {
        this.token = token;
    }

    @Override
    public String getToken() {
        return token;
    }

    /** getToken */
    public String a() {
        return getToken();
    }
}
