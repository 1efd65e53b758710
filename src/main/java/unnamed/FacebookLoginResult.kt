/*
 * Holds the outcome of a login: access token, optional authentication token, and the permissions
 * newly granted and denied.
 */
package unnamed

import java.util.LinkedHashSet

data class FacebookLoginResult(
    val accessToken: NetworkInfo2,
    val authenticationToken: AuthenticationToken?,
    val recentlyGrantedPermissions: LinkedHashSet<String>,
    val recentlyDeniedPermissions: LinkedHashSet<String>,
) {
    /**
     * Prints under the name LoginResult, not the class name.
     */
    override fun toString(): String =
        "LoginResult(accessToken=" + accessToken + ", authenticationToken=" + authenticationToken +
            ", recentlyGrantedPermissions=" + recentlyGrantedPermissions +
            ", recentlyDeniedPermissions=" + recentlyDeniedPermissions + ")"
}
