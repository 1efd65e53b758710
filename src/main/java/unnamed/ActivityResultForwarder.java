/*
 * Forwards each activity result, with its request code and data, to the held loginManager object
 * together with a third-party login result callback.
 */
package unnamed;

import android.content.Intent;

public final class ActivityResultForwarder implements ActivityResultHandler {
    public final com.facebook.login.r loginManager;
    public final ThirdLoginResultCallback callback;

    public ActivityResultForwarder(com.facebook.login.r loginManager, ThirdLoginResultCallback callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public final boolean handleActivityResult(int requestCode, Intent data) {
        com.facebook.login.r loginManager = this.loginManager;
        ThirdLoginResultCallback callback = this.callback;
        loginManager.c(requestCode, data, callback);
        // Returns true for every request code, reporting the result as handled whatever the call
        // above did with it.
        return true;
    }
}
