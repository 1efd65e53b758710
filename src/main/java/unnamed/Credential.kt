/*
 * Builds a credential from a type string and a bundle, checking that the bundle holds the fields
 * that type requires. The password and public-key types get a BundleCredential built with an extra
 * 0 argument only when that check passes. A missing, empty or unparseable field gives a
 * BundleCredential built from just the type and data, and so does any unknown type.
 */
package unnamed

import android.os.Bundle
import org.json.JSONObject

abstract class Credential (
    val type: String,
    val data: Bundle
) {
    companion object {

        // Falls back to a plain credential whenever the bundle can't be parsed for its type.
        @JvmStatic
        fun createFrom(
            type: String,
            data: Bundle
        ): Credential {

            when (type) {
                "android.credentials.TYPE_PASSWORD_CREDENTIAL" -> {
                    try {
                        // The id is read only to assert that it is present. A null id throws and
                        // falls to the catch below.
                        data.getString("androidx.credentials.BUNDLE_KEY_ID")!!
                        val password = data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD")!!
                        val credential = BundleCredential(type, data, 0)
                        // Checked after construction, so an empty password still reaches the catch
                        // and returns the two-argument form.
                        require(password.isNotEmpty()) { "password should not be empty" }
                        return credential
                    } catch (e: Exception) {
                        return BundleCredential(type, data)
                    }
                }
                "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" -> {
                    try {
                        val responseJson = data.getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON")!!
                        val credential = BundleCredential(type, data, 0)
                        if (responseJson.isNotEmpty()) {
                            try {
                                // Parsed only to validate and then discarded. For example, "{}"
                                // passes, while "abc" falls through to the throw below.
                                JSONObject(responseJson)
                                return credential
                            } catch (e: Exception) {
                            }
                        }
                        throw IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON")
                    } catch (e: Exception) {
                        return BundleCredential(type, data)
                    }
                }
                else -> return BundleCredential(type, data)
            }
        }
    }
}
