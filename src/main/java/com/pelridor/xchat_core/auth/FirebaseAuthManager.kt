/*
 * Wraps Firebase phone-number sign-in as a process-wide singleton: the caller first requests an
 * SMS code, then submits the code to sign in and receive an ID token. Requesting a code stores the
 * area code and number, signs out, builds fresh verification callbacks that record the
 * verification id, resend token and any auto-retrieved credential, then starts verification with a
 * 120-second timeout. Verifying uses that auto-retrieved credential if one exists, otherwise
 * builds one from the stored verification id and the entered code. Results reach the caller
 * through the two listener interfaces, and doClear signs out and resets all stored state.
 */
package com.pelridor.xchat_core.auth

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.qualerix.library_utils.log.LogUtil
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

object FirebaseAuthManager {


    /**
     * Reported for a null or empty code, for a missing verification id, and when sign-in succeeds
     * but there is no current user.
     */
    const val FIREBASE_USER_IS_NULL_ERROR_CODE = -1

    /**
     * Reported when sign-in or the token request fails with an exception, or when the completion
     * handler throws.
     */
    const val FIREBASE_SIGN_IN_WITH_CREDENTIAL_EXCEPTION_ERROR_CODE = -2

    /**
     * Reported when sign-in fails without carrying an exception.
     */
    const val FIREBASE_SIGN_IN_WITH_CREDENTIAL_OTHER_ERROR_CODE = -3

    private const val TAG = "FirebaseAuthManager"

    /**
     * Resolved on first access; NONE mode skips the synchronization that lazy would otherwise add.
     */
    private val firebaseAuth: FirebaseAuth by lazy(mode = LazyThreadSafetyMode.NONE) {
        FirebaseAuth.getInstance()
    }

    /**
     *  areaCode + phoneNumber == fullPhoneNumber
     */
    var phoneNumber: String = ""

    /**
     * Written only by the public doRequestSmsCode and reset by doClear.
     */
    private set

    var areaCode: String = ""

    private set

    /**
     *  短信验证码
     */
    private var credential: PhoneAuthCredential? = null

    /**
     * Set by onCodeSent and onCodeAutoRetrievalTimeOut; doVerifyPhoneCodeValid treats null or
     * empty as no code requested yet.
     */
    private var mVerificationId: String? = ""

    /**
     * Stored from onCodeSent and cleared by doClear.
     */
    private var forceResendingToken: PhoneAuthProvider.ForceResendingToken? = null

    /**
     *  Firebase phone number verification callbacks.
     */
    private var onVerificationStateChangedCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

    @JvmStatic
    fun doClear() {
        // After this, doVerifyPhoneCodeValid reports code -1 until a new code is requested,
        // because the verification id is empty again.
        onVerificationStateChangedCallbacks = null
        forceResendingToken = null
        firebaseAuth.signOut()
        phoneNumber = ""
        mVerificationId = ""
        areaCode = ""
        credential = null
    }

    @JvmStatic
    fun doRequestSmsCode(activity: AppCompatActivity,
                         areaCode: String,
                         phoneNumber: String,
                         back: OnGetVerificationCodeStateCallBack? = null) {
        this.areaCode = areaCode
        this.phoneNumber = phoneNumber
        // Joined without a separator, so area code 44 and number 7700900123 give 447700900123,
        // which the private overload turns into +447700900123.
        doRequestSmsCode(activity, "$areaCode$phoneNumber", back)
    }

    /**
     * A null or empty code fails first, then an empty verification id; when a credential was
     * auto-retrieved it is used and the typed code is ignored. The expression's value is the
     * sign-in Task only on that path, so callers should rely on the listener.
     */
    @JvmStatic
    fun doVerifyPhoneCodeValid(smsCode: String?, listener: OnVerifyPhoneResultListener?) = smsCode?.takeIf { it.isNotEmpty() }?.let { code ->
        mVerificationId?.takeIf { it.isNotEmpty() }?.let { verificationId ->
            signInWithPhoneAuthCredential(credential ?: PhoneAuthProvider.getCredential(verificationId, code), listener)
        } ?: listener?.doVerifyPhoneValidFail("please acquire verification code.", FIREBASE_USER_IS_NULL_ERROR_CODE)
    } ?: listener?.doVerifyPhoneValidFail("smsCode is null or empty.", FIREBASE_USER_IS_NULL_ERROR_CODE)

    /**
     *  sign in with the phone credential
     */
    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential,
                                              listener: OnVerifyPhoneResultListener?): Task<AuthResult> {
        // Returns the sign-in Task at once; every outcome reaches the listener from this
        // completion handler.
        return firebaseAuth.signInWithCredential(credential).addOnCompleteListener {
            try {
                if (it.isSuccessful) {
                    firebaseAuth.currentUser?.let { currentUser ->
                        Log.d(TAG, "signInWithPhoneAuthCredential -- onComplete uid : ${currentUser.uid}")
                        // The token is read once its Task completes. A failed token request clears
                        // all state and reports code -2.
                        currentUser.getIdToken(false).addOnCompleteListener { tokenTask ->
                            if (tokenTask.isSuccessful) {
                                // A null token result becomes an empty string, so a success call
                                // may carry "".
                                val token = tokenTask.result?.token ?: ""
                                Log.d(TAG, "signInWithPhoneAuthCredential -- onComplete token length : ${token.length}")
                                listener?.doVerifyPhoneValidSuccess(credential, currentUser, token)
                            } else {
                                doClear()
                                listener?.doVerifyPhoneValidFail(tokenTask.exception?.message, FIREBASE_SIGN_IN_WITH_CREDENTIAL_EXCEPTION_ERROR_CODE)
                            }
                        }
                    } ?: run {
                        // Unlike a failed token request, this path keeps the stored verification
                        // state.
                        listener?.doVerifyPhoneValidFail("Phone login error, user info is null.", FIREBASE_USER_IS_NULL_ERROR_CODE)
                        Log.e(TAG, "doPhoneLogin -- signInWithPhoneAuthCredential -- currentUser is null or empty!")
                    }
                } else {
                    // A failed sign-in keeps the verification id, so another code can be tried
                    // without requesting a new SMS.
                    it.exception?.let { e ->
                        e.printStackTrace()
                        listener?.doVerifyPhoneValidFail(e.message, FIREBASE_SIGN_IN_WITH_CREDENTIAL_EXCEPTION_ERROR_CODE)
                    } ?: listener?.doVerifyPhoneValidFail("Phone login error, an error occurred!", FIREBASE_SIGN_IN_WITH_CREDENTIAL_OTHER_ERROR_CODE)
                }
            } catch (e: Exception) {
                //clear firebase all auth info
                doClear()
                // Exceptions thrown later inside the nested token listener are not caught here.
                e.printStackTrace()
                listener?.doVerifyPhoneValidFail(e.message, FIREBASE_SIGN_IN_WITH_CREDENTIAL_EXCEPTION_ERROR_CODE)
            }
        }
    }

    /**
     *  request verification code
     */
    @JvmStatic
    private fun doRequestSmsCode(
            activity: AppCompatActivity,
            fullPhoneNumber: String?,
            stateChangedCallbacks: OnGetVerificationCodeStateCallBack? = null
    ) = fullPhoneNumber?.takeIf { it.isNotEmpty() }?.let { orig ->
        val phoneNumber = if (!orig.startsWith("+"))"+$orig" else orig
        Log.d(TAG, "doRequestSmsCode -- phoneNumber is $phoneNumber")
        // Signing out and dropping the old credential keeps a credential from a previous number
        // from being used for this one.
        firebaseAuth.signOut()
        credential = null
        // The callbacks object is rebuilt for each request, so it captures stateChangedCallbacks
        // from the current request.
        onVerificationStateChangedCallbacks = null
        // Always true here, since the field was just set to null.
        if (null == onVerificationStateChangedCallbacks) {
            onVerificationStateChangedCallbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                    Log.d(TAG, "onVerificationCompleted -- sms code received : ${credential.smsCode != null}")
                    // Cached so doVerifyPhoneCodeValid prefers it over any code the user types.
                    this@FirebaseAuthManager.credential = credential
                    stateChangedCallbacks?.onVerificationCompleted(credential)
                }

                override fun onVerificationFailed(firebaseException: FirebaseException) {
                    // Failure leaves the previous verification id in place.
                    stateChangedCallbacks?.onVerificationFailed(firebaseException)
                    firebaseException.printStackTrace()
                }

                override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                    LogUtil.d(TAG,"onCodeSent -- verificationId : $verificationId ; token : $token")
                    stateChangedCallbacks?.onCodeSent(verificationId, token)
                    // The caller is notified before the id is stored, so a verify call made
                    // synchronously inside onCodeSent would still see the previous id.
                    mVerificationId = verificationId
                    forceResendingToken = token
                }

                override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
                    stateChangedCallbacks?.onCodeAutoRetrievalTimeOut(verificationId)
                    // Replaces the stored id with the one reported at timeout.
                    this@FirebaseAuthManager.mVerificationId = verificationId
                }

            }
        }
        // Runs asynchronously and reports only through the callbacks above; an empty number never
        // reaches this point and only logs an error, with no callback invoked.
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth)
                .setPhoneNumber(phoneNumber)
                .setTimeout(120L, TimeUnit.SECONDS)
                .setActivity(activity)
                .setCallbacks(onVerificationStateChangedCallbacks!!)
                .build())
    } ?: Log.e(TAG, "doRequestSmsCode -- phoneNumber is null or empty!")

    /**
     * Failures carry one of the three negative codes declared above.
     */
    interface OnVerifyPhoneResultListener {
        fun doVerifyPhoneValidSuccess(credential: PhoneAuthCredential, user: FirebaseUser, token: String)
        fun doVerifyPhoneValidFail(message: String?, code: Int)
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface OnGetVerificationCodeStateCallBack {

        fun onVerificationCompleted(credential: PhoneAuthCredential) { }

        fun onVerificationFailed(firebaseException: FirebaseException) { }

        fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) { }

        fun onCodeAutoRetrievalTimeOut(verificationId: String) { }

    }

}
