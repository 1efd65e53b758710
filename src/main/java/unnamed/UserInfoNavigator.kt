package unnamed

import android.content.Context
import com.netease.nim.uikit.router.Router

/**
 * Opens a user's profile page through the app's router (which skips robot and customer-service
 * accounts and needs the profile screen registered). A null context opens nothing.
 */
object UserInfoNavigator {

    @JvmStatic
    fun openUserInfo(context: Context?, uid: Long) {
        if (context == null) return
        Router.startUserActivity(context, uid.toString())
    }

    @JvmStatic
    fun open(context: Context?, uid: Long) = openUserInfo(context, uid)

    @JvmStatic
    fun start(context: Context?, uid: Long) = openUserInfo(context, uid)

    @JvmStatic
    fun startUserInfo(context: Context?, uid: Long) = openUserInfo(context, uid)

    @JvmStatic
    fun openUserProfile(context: Context?, uid: Long) = openUserInfo(context, uid)

    @JvmStatic
    fun navigateToUser(context: Context?, uid: Long) = openUserInfo(context, uid)

    @JvmStatic
    fun openUserPage(context: Context?, uid: Long) = openUserInfo(context, uid)
}
