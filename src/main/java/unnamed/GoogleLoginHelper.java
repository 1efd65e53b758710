package unnamed;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Starts the Google sign-in screen for a login screen; its result comes back through the screen's
 * onActivityResult to ActivityResultHub, which hands it to the waiting GoogleSignInCallback.
 */
public final class GoogleLoginHelper {
    private static final GoogleLoginHelper INSTANCE = new GoogleLoginHelper();

    public static GoogleLoginHelper getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestProfile()
                .build();
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(),
                ActivityResultHub.REQUEST_CODE_GOOGLE_SIGN_IN);
    }
}
