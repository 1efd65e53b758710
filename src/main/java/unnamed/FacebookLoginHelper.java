package unnamed;

import com.facebook.CallbackManager;

/**
 * Holds the one Facebook callback manager the login screens share: the screen that opens makes it
 * and registers its login callback, each screen passes its activity results to it, and onDestroy
 * unregisters the callback again.
 */
public final class FacebookLoginHelper {

    private static final FacebookLoginHelper INSTANCE = new FacebookLoginHelper();

    public CallbackManager callbackManager;

    public static FacebookLoginHelper getInstance() {
        return INSTANCE;
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }
}
