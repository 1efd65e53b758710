/*
 * Requests an SMS verification code for password reset. It trims the phone field, shows a loading
 * dialog, then sends the code through either the activity's smsCodeViewModel or its auth
 * presenter, as chosen by RoomActionUtils.isNotGoogleSms.
 */
package unnamed

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.setting.activity.ResetPwdActivity

class ResetPwdClickListener(private val activity: ResetPwdActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val resetPwdActivity = activity
        val phoneNumber = resetPwdActivity._binding.phoneEdit?.getText()?.trim()
        // Null or whitespace-only input, such as "  ", trims to empty and only shows the toast.
        if (phoneNumber != null && phoneNumber.isNotEmpty()) {
            resetPwdActivity.dialogManager.showLoading()
            if (RoomActionUtils.isNotGoogleSms()) {
                resetPwdActivity.smsCodeViewModel.getCode(resetPwdActivity.selectedCountryCode, phoneNumber.toString())
            } else {
                // The presenter path first logs this send in the per-day SMS cache; a null
                // presenter sends nothing.
                RoomActionUtils.recordSmsCall()
                val verifyPresenter = resetPwdActivity.getAuthPresenter() as VerifyCodePresenter?
                if (verifyPresenter != null) {
                    verifyPresenter.sendVerifyCode(resetPwdActivity, resetPwdActivity.selectedCountryCode, phoneNumber.toString())
                }
            }
        } else {
            ToastUtils.showToastRes(R.string.phone_is_not_empty, 0)
        }
    }
}
