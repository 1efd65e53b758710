/*
 * Holds token fields and a shared static instance; getValidAccessToken returns the stored token
 * only when the Facebook SDK is initialized and TokenValidator.isValid passes, otherwise null.
 */
package unnamed;

import com.facebook.FacebookSdk;

public final class AccessTokenHolder {
    public String accessToken;
    public static AccessTokenHolder instance;
    public boolean expired;
    public String refreshToken;
    public String tokenType;
    public long lastRefreshTime;

    public String getValidAccessToken() {
        if (FacebookSdk.isInitialized() && TokenValidator.isValid()) {
            return accessToken;
        }
        return null;
    }
}
