/*
 * Checks the phone field before requesting a code. Empty input or input containing any space shows
 * the input_correct_phone toast. Otherwise the progress dialog opens and the code is requested
 * with the selected country code.
 */
package unnamed

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.login.activity.VerificationLoginAuthActivity

class VerifyCodeClickListener(private val activity: VerificationLoginAuthActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val phoneEdit = activity.binding.phoneInput
        val phone = phoneEdit.text?.toString()
        if (phone != null && !phone.isNullOrEmpty()) {
            if (phone.contains(" ")) {
                ToastUtils.showToast(0, activity.getString(R.string.input_correct_phone))
                return
            }
            activity.dialogManager.showProgressDialog()
            activity.verifyCodeWrapper?.sendVerifyCode(activity, activity.countryInfo.countryCode, phone)
            return
        }
        ToastUtils.showToast(0, activity.getString(R.string.input_correct_phone))
    }
}
