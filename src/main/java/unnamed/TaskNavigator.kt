package unnamed

import android.content.Context
import com.netease.nim.uikit.router.Router
import com.pelridor.xchat_core.constant.BaseUrl

/**
 * What androidx.startup's CaltevioDownloadInitializer hands out: the one instance, and the application
 * context that DownLoadManager opens its database with (null until the initializer ran).
 */
class TaskNavigator private constructor() {
    companion object {
        @JvmStatic
        val instance = TaskNavigator()

        @JvmStatic
        @Volatile
        var context: Context? = null

        /**
         * The anchor task page (BaseUrl.ANCHOR_TASK) in the app's web screen; [source] is the entry
         * that asked for it (6: a banner), the page is the same for each.
         */
        @JvmStatic
        fun openTask(context: Context, source: Int) {
            Router.startCommonWebViewActivity(context, BaseUrl.ANCHOR_TASK)
        }
    }
}
