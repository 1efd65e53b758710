package unnamed

import android.content.Context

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
    }
}
