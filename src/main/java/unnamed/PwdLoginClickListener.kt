/*
 * Handles the password-login click: it checks the password field, counts attempts per phone inside
 * a one-day window kept in DemoCache, and blocks sign-in with a message once the count reaches
 * five. Otherwise it shows a loading dialog and asks the auth core to log in with the phone,
 * password and country code.
 */
package unnamed

import android.text.Html
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.login.activity.PwdLoginActivity
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore

class PwdLoginClickListener(val activity: PwdLoginActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = activity
        val binding = activity._binding
        val pwd = EditTextUtils.parseText(binding.etPwdInput)
        // An empty password stops here, before any counter is read or saved.
        if (pwd.isEmpty()) {
            ToastUtils.showToast(0, activity.getString(R.string.pwd_number_must_than_6_byte))
            return
        }
        val originPhone = DemoCache.readPwdLoginPhone()
        // The count is incremented before the window check, so it only carries over when the same
        // phone tries again within the window.
        activity.loginFailCount = DemoCache.readPwdFaultTimes() + 1
        val lastFaultTime = DemoCache.readPwdFaultTime()
        // abs makes a stored time in the future count as within the day too.
        val diff = kotlin.math.abs(lastFaultTime - System.currentTimeMillis())
        val inasmuchAsOneDay = diff <= 86400000 // 1 day in millis
        if (!(inasmuchAsOneDay && originPhone == binding.etPhone.text.toString().trim())) {
            // older than a day or another phone: restart counting the failed attempts
            DemoCache.savePwdFaultTime(System.currentTimeMillis())
            activity.loginFailCount = 1
            DemoCache.savePwdLoginPhone(binding.etPhone.text.toString().trim())
        }
        // The stored phone: the number typed (saved above when the count restarted).
        var phone = DemoCache.readPwdLoginPhone()
        if (phone == null || phone.isEmpty()) {
            phone = DemoCache.readPwdLoginPhone()
        }
        DemoCache.savePwdFaultTimes(activity.loginFailCount)
        // With a stored count of 4 this attempt makes 5 and is blocked; the count is already
        // saved, so further attempts in the same window stay blocked.
        if (activity.loginFailCount >= 5) {
            val text = activity.getString(R.string.pwd_fault_times)
            binding.ivToast.text = Html.fromHtml(String.format(text, 0), 0)
            return
        }
        activity.getDialogManager().showLoading(activity.getString(R.string.logging_in))
        val code = activity.countryInfo.countryCode
        ServiceLocator.getCore(IAuthCore::class.java).login(phone, pwd, code, 6)
    }
}
