// Stand-in for Firebase Auth phone sign-in (com.google.firebase.auth), not served by the registry:
// a plain stand-in with no auth server, so no code is sent and no sign-in succeeds.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Nobody is ever signed in. */
    public FirebaseUser getCurrentUser() {
        return null;
    }

    /** Fails: there is no auth server to check the credential against. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseException("Firebase Auth is not available in this build"));
    }

    public void signOut() {
    }
}
