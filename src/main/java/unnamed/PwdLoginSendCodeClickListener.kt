/*
 * Click handler on the password login screen that passes the selected country code and the trimmed
 * phone number to VerifyCodeActivity as extras.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.caltevio.mobile.ui.login.activity.PwdLoginActivity
import com.caltevio.mobile.ui.login.activity.VerifyCodeActivity

class PwdLoginSendCodeClickListener(
    private val button: AppCompatTextView,
    private val activity: PwdLoginActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The button stays disabled while the next screen opens, and an EnableViewRunnable for it
        // is posted 500 ms later.
        button.isEnabled = false

        val bundle = Bundle()
        bundle.putString(
            "COUNTRY_CODE",
            activity.getCountryInfo().countryCode
        )
        bundle.putString(
            "PHONE_NUM",
            activity.binding.etPhone.text.toString().trim()
        )
        val intent = Intent(activity, VerifyCodeActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)

        button.postDelayed(
            EnableViewRunnable(button, 4), 500
        )
    }
}
