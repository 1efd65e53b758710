/*
 * Handles a Graph API response in one of two modes chosen by kind, and the four constructor values
 * are cast differently in each mode. Kind 0 reads a permission list from the cached response and
 * sorts each permission name into the granted, declined or expired set that the caller supplies,
 * raising a shared flag once data is present. Any other kind finishes a device login: it reports
 * errors to the DeviceAuthDialog, reads the user's id, permissions and name, and then either
 * completes the login or first asks the user to confirm through an AlertDialog when smart-login
 * settings require it.
 */
package unnamed

import android.app.AlertDialog
import android.util.Log
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.SmartLoginOption
import com.facebook.login.DeviceAuthDialog
import com.caltevio.mobile.R
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The casts below throw ClassCastException if the arguments do not match the types that kind
 * expects.
 */
class GraphResponseHandler(private val owner: Any?, private val argument: Serializable?, private val extra1: Any?, private val extra2: Any?, private val kind: Int) : OnResultListener {
    override fun onResult(graphResponse: GraphApiResponse) {
        when (kind) {
            0 -> {
                val refreshIsPending = (owner as AtomicBoolean)
                val permissions = (argument as HashSet<String>)
                val declinedPermissions = (extra1 as HashSet<String>)
                val expiredPermissions = (extra2 as HashSet<String>)
                // A missing cached object or data array returns before the flag is set, so the
                // sets stay untouched.
                val result = graphResponse.cachedGraphObject ?: return
                val dataArray = result.optJSONArray("data") ?: return
                refreshIsPending.set(true)
                val numPermissions = dataArray.length()
                for (index in 0 until numPermissions) {
                    val jsonObject = dataArray.optJSONObject(index)
                    if (jsonObject == null) {
                        continue
                    }
                    val permission = jsonObject.optString("permission")
                    val status = jsonObject.optString("status")
                    // Entries that lack a permission name or a status are skipped without logging.
                    if (DeepLinkBuilder.isEmpty(permission) || DeepLinkBuilder.isEmpty(status)) {
                        continue
                    }
                    // Matching ignores case, so {"permission":"email","status":"Declined"} lands
                    // in the declined set, while an unknown status is only logged.
                    when (status.lowercase(Locale.US)) {
                        "granted" -> {
                            permissions.add(permission)
                        }
                        "declined" -> {
                            declinedPermissions.add(permission)
                        }
                        "expired" -> {
                            expiredPermissions.add(permission)
                        }
                        else -> {
                            Log.w("AccessTokenManager", "Unexpected status: ".plus(status.lowercase
                            (Locale.US)))
                        }
                    }
                }
            }
            else -> {
                val dialog = owner as DeviceAuthDialog
                val accessToken = argument as String
                val expirationTime = extra1 as Date?
                val dataAccessExpirationTime = extra2 as Date?
                if (dialog.completed.get()) {
                    return
                }
                val error = graphResponse.error
                if (error != null) {
                    dialog.onError(error.exception ?: FacebookException())
                } else {
                    var userId: String
                    var permissions: CameraHolder
                    var userName: String
                    try {
                        // A null graph object becomes an empty one, so getString throws and the
                        // error path reports it.
                        val jsonObject = graphResponse.graphObject ?: JSONObject()
                        userId = jsonObject.getString("id")
                        permissions = RoomNavigator.parsePermissions(jsonObject)
                        userName = jsonObject.getString("name")
                    } catch (ex: JSONException) {
                        dialog.onError(FacebookException(ex))
                        return
                    }
                    val requestState = dialog.currentRequestState
                    if (requestState != null) {
                        // This runs for the current request's user code before either completion
                        // path.
                        NsdRegistrar.cleanUpAdvertisementService(requestState.userCode)
                    }
                    val appSettings = EventProcessor.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())
                    // Null settings or null options give null here, which counts as no
                    // confirmation being needed.
                    val requireConfirm = appSettings?.smartLoginOptions?.contains(SmartLoginOption.RequireConfirm)
                    if (requireConfirm == true && !dialog.isRetry) {
                        // The flag is set before the prompt appears, so a later response on this
                        // dialog completes without asking again.
                        dialog.isRetry = true
                        val message = dialog.resources.getString(R.string.com_facebook_smart_login_confirmation_title)
                        val continueAs = dialog.resources
                                .getString(R.string.com_facebook_smart_login_confirmation_continue_as)
                        val cancel = dialog.resources
                                .getString(R.string.com_facebook_smart_login_confirmation_cancel)
                        val continueAsText = String.format(continueAs, userName)
                        // Continue sits on the negative button and carries every value needed to
                        // complete the login later, while the positive button is cancel, which
                        // restarts the login.
                        AlertDialog.Builder(dialog.context)
                                .setMessage(message)
                                .setCancelable(true)
                                .setNegativeButton(continueAsText, ContinueLoginClickListener(dialog, userId, permissions, accessToken, expirationTime, dataAccessExpirationTime))
                                .setPositiveButton(cancel, RestartLoginClickListener(dialog, 0))
                                .create().show()
                    } else {
                        dialog.completeLogin(userId, permissions, accessToken, expirationTime, dataAccessExpirationTime)
                    }
                }
            }
        }
    }
}
