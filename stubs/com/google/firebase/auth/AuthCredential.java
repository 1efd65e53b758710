// Stand-in for Firebase Auth phone sign-in (com.google.firebase.auth), not served by the registry:
// a plain stand-in with no auth server, so no code is sent and no sign-in succeeds.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
