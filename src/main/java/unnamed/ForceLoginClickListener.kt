package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.caltevio.mobile.ui.login.activity.PwdLoginActivity
import com.caltevio.mobile.ui.login.activity.VerifyCodeActivity

/**
 * The password screen's "sign in with a code" link: like the screen itself after too many wrong
 * passwords, it hands the number to code verification and closes.
 */
class ForceLoginClickListener(val view: View, val activity: PwdLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle().also {
            it.putString("COUNTRY_CODE", activity.countryInfo.countryCode)
            it.putString("PHONE_NUM", activity.intent.getStringExtra("PHONE_NUM").orEmpty().trim())
        }
        activity.startActivity(Intent(activity, VerifyCodeActivity::class.java).also {
            it.putExtras(bundle)
        })
        activity.finish()
    }
}
