/*
 * Validates the typed account before the password check is started, stopping at the first failed
 * rule. Input longer than 12 characters after trimming gets a toast. Empty input returns silently.
 * Once a country is chosen, a progress dialog opens and the country code and the parsed text are
 * joined with a hyphen.
 */
package unnamed

import android.view.View

import com.caltevio.mobile.R
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity

class PhoneLoginClickListener(
    @JvmField val activity: PhoneLoginActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity._binding.etContent.text.toString().trim().length > 12) {
            ToastUtils.showToast(0, activity.getString(R.string.account_number_must_than_12_byte))
            return
        }

        if (activity._binding.etContent.text.toString().isEmpty()) {
            return
        }
        // The number is checked with its country's code, so a country must be chosen first.
        if (!activity.hasCountry()) {
            ToastUtils.showToast(0, activity.getString(R.string.please_select_country))
            return
        }

        activity.dialogManager.showProgressDialog()
        activity.mvpPresenter.checkPassword(
            activity.countryInfo.countryCode + "-" + EditTextUtils.parseText(activity._binding.etContent)
        )
    }
}
