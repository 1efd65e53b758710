/*
 * Routes Google and Facebook sign-in outcomes to one of two login screens. On success, the
 * provider's token and user id go to the screen: through its thirdLogin method on LoginActivity,
 * or through the auth core after a progress dialog on PhoneLoginActivity. On failure, the code
 * logs, dismisses the dialog and shows a failure message. The Google path casts target straight to
 * the activity, while the Facebook path casts it to a ThirdLoginCallback whose host is the
 * activity. A target of the wrong type for the kind therefore throws ClassCastException, and every
 * thirdLogin call marks Google with "1" and Facebook with "2".
 */
package unnamed

import com.facebook.AccessToken
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.login.activity.LoginActivity
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity
import com.pelridor.xchat_core.auth.IAuthCore

/**
 * The sign-in results of the login screens. Kind 0 is the Facebook login callback, whose target
 * ThirdLoginCallback names the screen (its kind 3 is LoginActivity, any other PhoneLoginActivity);
 * kind 12 takes the Google sign-in result for LoginActivity, any other kind for
 * PhoneLoginActivity. The screens' other callbacks of the class and its library
 * internals are in two files beside this one.
 */
class ThirdLoginResultCallback(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : FacebookCallback<LoginResult>,
    GoogleSignInCallback {

    /**
     * Only a successful task reaches the completion path; a failed task hands its exception, which
     * can be null, to the Google onError.
     */
    override fun onGoogleSignInResult(task: Task<GoogleSignInAccount>) {
        if (task.isSuccessful) onGoogleSignInComplete(task) else onError(task.exception)
    }

    /**
     * Both branches dismiss the dialog before looking at the result, so it closes even when the
     * task carries no account.
     */
    fun onGoogleSignInComplete(task: Task<*>) {
        when (this.kind) {
            12 -> {
                val activity = this.target as LoginActivity
                activity.dialogManager.dismissDialog()

                if (task.result != null) {
                    val googleAuth = task.result as GoogleSignInAccount
                    // orEmpty turns a missing id token or account id into an empty string before
                    // the screen's thirdLogin sees it.
                    activity.thirdLogin(googleAuth.idToken.orEmpty(), googleAuth.id.orEmpty(), "1")
                }
            }

            else -> {
                val activity = this.target as PhoneLoginActivity
                activity.dialogManager.dismissDialog()

                if (task.result != null) {
                    val googleAuth = task.result as GoogleSignInAccount
                    // Unlike the LoginActivity branch, the id token and account id are passed on
                    // without orEmpty, so null values can reach the core.
                    val code = googleAuth.idToken
                    val openId = googleAuth.id
                    activity.dialogManager.showProgressDialog(activity.getString(R.string.logging_in))
                    val core = ServiceLocator.getCore(IAuthCore::class.java)
                    // If the service locator yields no auth core, the safe call sends nothing.
                    core?.thirdLogin(code, openId, "1", 2)
                }
            }
        }
    }

    /**
     * This overload takes any Exception, including null, and serves the Google path. A
     * FacebookException argument resolves to the more specific overload below.
     */
    fun onError(error: Exception?) {
        val kind = this.kind
        // The log falls back to this text when the task failed without an exception, for example
        // when onGoogleSignInResult passes a null task.exception.
        val nullMessage = " e == null"
        when (kind) {
            12 -> {
                val activity = this.target as LoginActivity
                LogHelper.info("google login error, error msg : ", if (error != null) error.message else nullMessage, "third_login")
                error?.printStackTrace()
                activity.dialogManager.dismissDialog()
                ToastUtils.show(
                    0,
                    "google  " + activity.getString(
                        R.string.third_login_fail
                    )
                )
            }

            else -> {
                val activity = this.target as PhoneLoginActivity
                LogHelper.info("google login error, error msg : ", if (error != null) error.message else nullMessage, "third_login")
                error?.printStackTrace()
                activity.dialogManager.dismissDialog()
                ToastUtils.show(
                    0,
                    "google  " + activity.getString(
                        R.string.third_login_fail
                    )
                )
            }
        }
    }

    /**
     * The three FacebookCallback overrides only forward to the named handlers, which hold the
     * per-screen logic.
     */
    override fun onCancel() = onFacebookCancel()

    override fun onSuccess(result: LoginResult) = onFacebookSuccess(result)

    override fun onError(error: FacebookException) = onFacebookError(error)

    /**
     * A cancelled Facebook login closes the dialog on either screen and shows no message.
     */
    fun onFacebookCancel() {
        val callback = this.target as ThirdLoginCallback
        when (callback.kind) {
            3 -> (callback.host as LoginActivity).dialogManager.dismissDialog()
            else -> (callback.host as PhoneLoginActivity).dialogManager.dismissDialog()
        }
    }

    fun onFacebookSuccess(result: Any?) {
        // The cast fails with an exception if the SDK hands over a null or other result, before
        // any dialog is dismissed.
        val loginResult = result as LoginResult
        val callback = this.target as ThirdLoginCallback
        when (callback.kind) {
            3 -> {
                val activity = callback.host as LoginActivity
                activity.dialogManager.dismissDialog()
                val accessToken = loginResult.accessToken
                // The access token string and its user id play the same roles as the Google id
                // token and account id.
                activity.thirdLogin(accessToken.token, accessToken.userId, "2")
            }

            else -> {
                val activity = callback.host as PhoneLoginActivity
                activity.dialogManager.dismissDialog()
                val accessToken = loginResult.accessToken
                val token = accessToken.token
                val openId = accessToken.userId
                activity.dialogManager.showProgressDialog(activity.getString(R.string.logging_in))
                val core = ServiceLocator.getCore(IAuthCore::class.java)
                // Same core call as the Google branch, with "2" marking Facebook.
                core?.thirdLogin(token, openId, "2", 2)
            }
        }
    }

    /**
     * The screen's failure handling runs first. The log-out below then runs only for authorization
     * errors while a token is current.
     */
    fun onFacebookError(error: FacebookException) {
        val callback = this.target as ThirdLoginCallback
        when (callback.kind) {
            3 -> {
                val activity = callback.host as LoginActivity
                LogUtil.i("third_login", "facebook login error, error msg : " + error.message)
                error.printStackTrace()
                activity.dialogManager.dismissDialog()
                ToastUtils.show(0, "facebook  " + activity.getString(R.string.third_login_fail))
            }

            else -> {
                val activity = callback.host as PhoneLoginActivity
                LogUtil.i("third_login", "facebook login error, error msg : " + error.message)
                error.printStackTrace()
                activity.dialogManager.dismissDialog()
                ToastUtils.show(0, "facebook  " + activity.getString(R.string.third_login_fail))
            }
        }
        // An authorization error while an access token exists clears the token, auth token and
        // profile and turns off express login (the SDK's log-out), so the next attempt does not
        // reuse the rejected session.
        if (error is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
    }

    /** The Facebook login callback of a login screen; the helper that holds its manager is not kept. */
    constructor(loginSource: FacebookLoginHelper, callback: ThirdLoginCallback) : this(callback, 0)
}
