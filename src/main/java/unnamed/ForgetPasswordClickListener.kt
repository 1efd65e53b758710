/*
 * On click, checks the phone, password and code fields, then either shows a single error toast or
 * submits the code through the activity's wrapper.
 */
package unnamed

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.login.activity.ForgetPasswordActivity

class ForgetPasswordClickListener(
    val activity: com.caltevio.mobile.ui.login.activity.ForgetPasswordActivity
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        val activity = this.activity
        val phone = EditTextUtils.parseText(activity._binding.phoneEdt)

        val password = EditTextUtils.parseText(activity._binding.etPassword)

        val code = EditTextUtils.parseText(activity._binding.codeEdt)

        val isNotEmpty = StringFormatUtils.isNotEmpty(code)
        if (!isNotEmpty) {
            ToastUtils.showToast(0, activity.getString(com.caltevio.mobile.R.string.register_code_empty))
            return
        }
        // Checks run in a fixed order: code, then password, then phone, and only the first failure
        // is shown. For example, code "1234" with password "abc" shows register_check_password
        // even when the phone is empty.
        val error = if (StringFormatUtils.isEmpty(password) || password.length < 6) {
            activity.getString(com.caltevio.mobile.R.string.register_check_password)
        } else {
            if (StringFormatUtils.isEmpty(phone)) {
                activity.getString(com.caltevio.mobile.R.string.register_fill_phone)
            } else {
                ""
            }
        }

        // An empty error string marks the form as valid. submit is skipped silently when
        // getWrapper returns null.
        if (error.length == 0) {
            activity.getWrapper()?.submit(code)
        } else {
            ToastUtils.showToast(0, error)
        }
    }
}
