/*
 * Handles a finished login result for a screen state. It returns at once if the screen is no
 * longer active. Otherwise it passes either the converted error or the JSON result to the login
 * manager. Afterwards it always pushes the manager's c_3 state into the owner and clears the
 * pending login once that status is SUCCESS or ERROR.
 */
package unnamed;

import android.util.Log;
import android.util.Pair;

import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.internal.LoginStatus;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResultCallback implements LoginCallback {
    public final com.facebook.accountkit.internal.h loginManager;
    public final LoginScreenState owner;

    public LoginResultCallback(com.facebook.accountkit.internal.h loginManager, LoginScreenState loginScreenState) {
        this.loginManager = loginManager;
        this.owner = loginScreenState;
    }

    @Override
    public final void onResult(LoginResult loginResult) {
        // This return comes before the try block, so the finally clause does not run: the owner
        // gets no update and pendingLogin is kept.
        if (!this.owner.active) {
            Log.w("com.facebook.accountkit.internal.h", "Warning: Callback issues while activity not available.");
            return;
        }
        try {
            com.facebook.accountkit.internal.d error = loginResult.error;
            if (error != null) {
                Pair pair = AccountKitUtils.toErrorPair(error);
                this.loginManager.k((AccountKitError) pair.first);
                return;
            }
            com.facebook.accountkit.internal.h manager = this.loginManager;
            JSONObject jSONObject = loginResult.result;
            try {
                manager.c(jSONObject);
            } catch (JSONException e) {
                // A JSONException from parsing becomes a LOGIN_INVALIDATED error rather than
                // propagating.
                this.loginManager.j(AccountKitError.Type.LOGIN_INVALIDATED, ErrorMessage.INVALID_GRAPH_RESULTS_FORMAT);
            }
        } finally {
            // Runs after both the error return and the success path, whenever the owner was
            // active.
            this.loginManager.a();
            this.owner.update(this.loginManager.c_3);
            // A finished login (success or error) releases the pending login
            if (this.loginManager.c_3.getStatus() == LoginStatus.SUCCESS || this.loginManager.c_3.getStatus() == LoginStatus.ERROR) {
                this.owner.pendingLogin = null;
            }
        }
    }
}
