/*
 * Checks the reset password form and, once every check passes, sends the verification code. The
 * checks run in order and only the first one that fails shows a toast. The code is sent through
 * the SMS view model, or through the verify code presenter when the client configuration sets
 * isGoogleSms.
 */
package unnamed

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.setting.activity.ResetPwdActivity
import com.pelridor.xchat_core.user.IUserCore

class ResetPwdConfirmClickListener constructor(
    private val activity: ResetPwdActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = activity.getBinding()
        if (binding.phoneEdit.text?.trim().isNullOrEmpty()) {
            toastRes(R.string.phone_is_not_empty, 0)
            return
        }

        // The trimmed text of passwordEdit is what gets sent as the verification code.
        val verifyCode = binding.passwordEdit.text?.trim()
        if (verifyCode.isNullOrEmpty()) {
            toastRes(R.string.input_verify_code, 0)
            return
        }

        val newPwd = binding.confirmPwdEdit.text?.trim()
        val verOldPwd = binding.codeEdit.text?.trim()
        // Both fields must be non-empty and equal, otherwise a mismatch toast is shown.
        if (newPwd.isNullOrEmpty() || verOldPwd.isNullOrEmpty() || newPwd.toString() != verOldPwd.toString()) {
            toastRes(R.string.two_passwords_are_different, 0)
            return
        }

        // Length must be 6 to 16 inclusive: 5 characters are rejected, 16 are accepted.
        if (newPwd.length > 16 || newPwd.length < 6 || verOldPwd.length > 16 || verOldPwd.length < 6) {
            toast(0, activity.getString(R.string.password_length_warning))
            return
        }

        val userCore: IUserCore? = ServiceLocator.getCore(IUserCore::class.java)
        // A missing core or configuration counts as false and takes the SMS view model path.
        val isGoogleSms = userCore?.clientConfigure?.isGoogleSms ?: false
        if (!isGoogleSms) {
            activity.getSmsCodeViewModel().smsCodeConfirm(
                activity.countryInfo().countryCode,
                ValueLogHelper.textOf(binding.phoneEdit),
                verifyCode.toString()
            )
        } else {
            activity.verifyCodePresenter()?.verifyCode(verifyCode.toString())
        }
    }
}
