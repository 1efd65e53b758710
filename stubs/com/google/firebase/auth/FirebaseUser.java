// Stand-in for Firebase Auth phone sign-in (com.google.firebase.auth), not served by the registry:
// a plain stand-in with no auth server, so no code is sent and no sign-in succeeds.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getPhoneNumber();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
