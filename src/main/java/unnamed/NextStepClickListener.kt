package unnamed

import android.view.View
import com.caltevio.mobile.ui.login.activity.PwdLoginActivity

/**
 * The password screen's "next step" button: sends the password login, through the screen's login
 * handler (attempt counting, the fault tip, the login call).
 */
class NextStepClickListener(val view: View, val activity: PwdLoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        PwdLoginClickListener(activity).onClick(v)
    }
}
