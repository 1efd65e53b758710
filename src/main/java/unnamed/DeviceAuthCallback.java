/*
 * Processes Graph responses for a device-login dialog, with the branch fixed by the constructor
 * argument. The polling branch sends failures to c4, g4, i4 or d4 depending on the sub-error code,
 * and on success passes the token, its lifetime and the data-access expiry to e4. The other branch
 * builds a request state from user_code, code and interval and hands it to h4. JSON or request
 * failures go to d4. A dialog flag checked first makes each branch return without touching the
 * dialog.
 */
package unnamed;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceAuthCallback implements OnResultListener {
    public final DeviceAuthDialog dialog;
    // 0 handles the access token poll response, any other value the device code response.
    public final int mode;

    public DeviceAuthCallback(DeviceAuthDialog deviceAuthDialog, int i) {
        this.mode = i;
        this.dialog = deviceAuthDialog;
    }

    @Override
    public final void onResult(GraphResponse graphResponse) {
        int i = this.mode;
        DeviceAuthDialog deviceAuthDialog = this.dialog;
        switch (i) {
            case 0:
                // getClass() throws NullPointerException on a null response before any dialog
                // state is read.
                graphResponse.getClass();
                // While e reports true the response is dropped and no dialog method runs.
                if (!deviceAuthDialog.e.get()) {
                    FacebookRequestError facebookRequestError = graphResponse.error;
                    if (facebookRequestError != null) {
                        int subErrorCode = facebookRequestError.getSubErrorCode();
                        // Sub-error 1349152 skips this block and goes to the unregister step
                        // below; 1349173 goes to c4, 1349172 and 1349174 to g4, and any other code
                        // to d4.
                        if (subErrorCode != 1349152) {
                            if (subErrorCode == 1349173) {
                                deviceAuthDialog.c4();
                                return;
                            }
                            switch (subErrorCode) {
                                case 1349174:
                                case 1349172:
                                    deviceAuthDialog.g4();
                                    return;
                                default:
                                    FacebookException exception = facebookRequestError.getException();
                                    if (exception == null) {
                                        // An error without an attached exception still reaches d4,
                                        // as a plain FacebookException.
                                        exception = new FacebookException();
                                    }
                                    deviceAuthDialog.d4(exception);
                                    return;
                            }
                        }
                        // Reached only for sub-error 1349152: the stored state's user code is
                        // unregistered, then the pending request goes to i4, or c4 runs when there
                        // is none.
                        DeviceAuthDialog.a currentState = deviceAuthDialog.h;
                        if (currentState != null) {
                            NsdRegistrar.unregisterService(currentState.getUserCode());
                        }
                        LoginClient.a request = deviceAuthDialog.k;
                        if (request != null) {
                            deviceAuthDialog.i4(request);
                            return;
                        } else {
                            deviceAuthDialog.c4();
                            return;
                        }
                    }
                    try {
                        JSONObject jSONObject = graphResponse.graphObject;
                        // A missing body becomes an empty object, so getString throws
                        // JSONException and the failure goes to d4 instead of raising a
                        // NullPointerException.
                        if (jSONObject == null) {
                            jSONObject = new JSONObject();
                        }
                        String string = jSONObject.getString("access_token");
                        string.getClass();
                        // expires_in is required because getLong throws when it is absent, while
                        // data_access_expiration_time falls back to 0 through optLong.
                        deviceAuthDialog.e4(string, jSONObject.getLong("expires_in"), jSONObject.optLong("data_access_expiration_time"));
                        return;
                    } catch (JSONException e) {
                        deviceAuthDialog.d4(new FacebookException(e));
                        return;
                    }
                }
                return;
            default:
                graphResponse.getClass();
                // This branch is gated on field i rather than e; while i is true nothing happens.
                if (!deviceAuthDialog.i) {
                    FacebookRequestError facebookRequestError = graphResponse.error;
                    if (facebookRequestError != null) {
                        FacebookException exception = facebookRequestError.getException();
                        if (exception == null) {
                            exception = new FacebookException();
                        }
                        deviceAuthDialog.d4(exception);
                        return;
                    }
                    JSONObject jSONObject = graphResponse.graphObject;
                    if (jSONObject == null) {
                        jSONObject = new JSONObject();
                    }
                    DeviceAuthDialog.a requestState = new DeviceAuthDialog.a();
                    try {
                        // All three keys are required; a missing one throws before h4, so h4 only
                        // receives a state with user code, code and interval all set.
                        requestState.setUserCode(jSONObject.getString("user_code"));
                        requestState.setRequestCode(jSONObject.getString("code"));
                        requestState.setInterval(jSONObject.getLong("interval"));
                        deviceAuthDialog.h4(requestState);
                        return;
                    } catch (JSONException e) {
                        deviceAuthDialog.d4(new FacebookException(e));
                        return;
                    }
                }
                return;
        }
    }
}
