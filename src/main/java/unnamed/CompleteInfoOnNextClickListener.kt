package unnamed

import android.view.View
import android.widget.TextView
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.login.activity.CompleteInfoActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo

/**
 * The profile screen's Next button: the new user's chosen gender (and birthday, when one was
 * picked) goes to the server together with where the install came from (the referrer's utm values)
 * and the invitation code field; the screen moves on when the user core reports the update.
 */
class CompleteInfoOnNextClickListener(val activity: CompleteInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val userInfo = UserInfo()
        userInfo.setUid(ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L)
        userInfo.setGender(activity.selectedGender)
        if (activity.birthday.isNotEmpty()) {
            userInfo.setBirthStr(activity.birthday)
        }
        userInfo.setUtmSource(activity.utmSource)
        userInfo.setUtmMedium(activity.utmMedium)
        // the code field: the referrer's code fills it, or the user types one
        userInfo.setInviteCode(activity.findViewById<TextView>(R.id.et_invite_code).text.toString().ifEmpty { null })
        userInfo.setNewRegister(true)
        ServiceLocator.getCore(IUserCore::class.java)?.requestUpdateUserInfo(userInfo)
    }
}
