package unnamed

import android.view.View
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity

/**
 * The phone login screen's country code: opens the country list for a result (request 10001),
 * which the screen's onActivityResult takes as the new country.
 */
class PhoneCodeClickListener(val activity: PhoneLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SelectCountryActivity.start(activity)
    }
}
