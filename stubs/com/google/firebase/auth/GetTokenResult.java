// Stand-in for Firebase Auth phone sign-in (com.google.firebase.auth), not served by the registry:
// a plain stand-in with no auth server, so no code is sent and no sign-in succeeds.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
