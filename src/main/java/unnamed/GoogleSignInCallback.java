package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/** Receives the outcome of a Google sign-in screen (through ActivityResultHub). */
public interface GoogleSignInCallback {
    void onGoogleSignInResult(Task<GoogleSignInAccount> task);
}
