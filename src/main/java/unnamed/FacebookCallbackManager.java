package unnamed;

import android.content.Intent;

import com.facebook.CallbackManager;

/**
 * The Facebook callback manager of the login screens: LoginManager registers the login callback
 * on it and the screen hands it its activity results; it forwards them to the SDK's own manager.
 */
public final class FacebookCallbackManager implements CallbackManager {

    private final CallbackManager delegate = CallbackManager.Factory.create();

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return delegate.onActivityResult(requestCode, resultCode, data);
    }
}
