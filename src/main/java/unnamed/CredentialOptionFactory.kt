/*
 * Builds a CredentialOption from a credential type and its request bundle. Password requests
 * always get system-required false and the bundle's auto-select flag. Public key requests with the
 * get-option subtype must carry request JSON that parses as a JSON object; they then get
 * auto-select true. Any failure on that path is swallowed, and control falls through to the
 * generic option at the end, which keeps the caller's system-required flag.
 */
package unnamed

import android.content.ComponentName
import android.os.Bundle
import androidx.credentials.internal.FrameworkClassParsingException
import org.json.JSONObject

object CredentialOptionFactory {
    @JvmStatic
    fun createOption(type: String, bundle: Bundle, candidate: Bundle, isSystemRequired: Boolean, allowedProviders: Set<ComponentName>): CredentialOption {
        // Password branch: auto-select comes from the bundle and defaults to false, while the
        // caller's isSystemRequired is ignored and passed as false.
        if (type == "android.credentials.TYPE_PASSWORD_CREDENTIAL") {
            val allowedIds = bundle.getStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS")
            val idsSet = allowedIds?.toSet() ?: emptySet()
            val autoSelectIos = bundle.getBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false)
            return CredentialRequestOption("android.credentials.TYPE_PASSWORD_CREDENTIAL", bundle, candidate, false, autoSelectIos, allowedProviders, 0)
        }
        if (type == "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL") {
            val subtype = bundle.getString("androidx.credentials.BUNDLE_KEY_SUBTYPE")
            // Only this subtype is validated. Any other subtype, or a missing one, goes straight
            // to the generic option at the end.
            if (subtype != null && subtype == "androidx.credentials.BUNDLE_VALUE_SUBTYPE_GET_PUBLIC_KEY_CREDENTIAL_OPTION") {
                try {
                    try {
                        val requestJson = bundle.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON")
                        val hashBytes = bundle.getByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH")
                        // A missing JSON string throws IllegalStateException here. The catch below
                        // rewraps it, so this case also ends in the generic fallback.
                        checkNotNull(requestJson)
                        val result = CredentialRequestOption(
                            "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL",
                            bundle,
                            candidate,
                            false,
                            true,
                            allowedProviders,
                            0
                        )
                        // The option is built first but returned only if the string is non-empty
                        // and parses as a JSON object. For example, "" skips the parse and "[]"
                        // fails it, and both reach the throw below.
                        if (requestJson.isNotEmpty()) {
                            try {
                                JSONObject(requestJson)
                                return result
                            } catch (e: Exception) {
                            }
                        }
                        throw IllegalArgumentException("requestJson must not be empty, and must be a valid JSON")
                    } catch (e: Exception) {
                        // Every exception from this block, including the IllegalArgumentException
                        // above, becomes FrameworkClassParsingException, so the single outer catch
                        // handles them all.
                        throw FrameworkClassParsingException()
                    }
                } catch (e: FrameworkClassParsingException) {
                    // Invalid public key data falls back to the generic option below
                }
            }
        }
        // Generic path: the caller's isSystemRequired is kept, and auto-select is read from the
        // bundle with a default of false.
        val autoSelectAndroidFallback = bundle.getBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false)
        return CredentialRequestOption(type, bundle, candidate, isSystemRequired, autoSelectAndroidFallback, allowedProviders)
    }
}
