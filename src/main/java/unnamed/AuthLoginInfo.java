/*
 * Parcelable contract for login results: access token, code, final auth state, and privacy policy
 * and terms strings.
 */
package unnamed;

import android.os.Parcelable;

public interface AuthLoginInfo extends Parcelable {
    LoginAccessToken getAccessToken();

    String getCode();

    String getFinalAuthState();

    String getPrivacyPolicy();

    String getTermsOfService();
}
