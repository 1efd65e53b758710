package unnamed;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

/**
 * Hands the result of the Google sign-in screen to the one screen waiting for it. The waiting
 * screen sets the callback (under any of its three names) and clears it when it goes away.
 */
public final class ActivityResultHub {
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 9001;

    private static final ActivityResultHub instance = new ActivityResultHub();

    private GoogleSignInCallback callback;

    private ActivityResultHub() {
    }

    public static ActivityResultHub getInstance() {
        return instance;
    }

    public GoogleSignInCallback getCallback() {
        return callback;
    }

    public void setCallback(GoogleSignInCallback callback) {
        this.callback = callback;
    }

    public GoogleSignInCallback getResultCallback() {
        return callback;
    }

    public void setResultCallback(GoogleSignInCallback callback) {
        this.callback = callback;
    }

    public GoogleSignInCallback getLoginCallback() {
        return callback;
    }

    public void setLoginCallback(GoogleSignInCallback callback) {
        this.callback = callback;
    }

    /** A result of the Google sign-in screen goes to the callback; other results are not its. */
    public void onActivityResult(int requestCode, Intent data) {
        GoogleSignInCallback current = callback;
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN && current != null) {
            current.onGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    public void dispatch(int requestCode, Intent data) {
        onActivityResult(requestCode, data);
    }

    public void dispatchResult(int requestCode, Intent data) {
        onActivityResult(requestCode, data);
    }
}
