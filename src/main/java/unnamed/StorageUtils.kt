package unnamed

import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File

/** The app's own storage folders. */
object StorageUtils {

    /** The app's cache folder, which the system may clear when space runs low. */
    @JvmStatic
    fun cacheDir(): File = BasicConfig.INSTANCE.appContext.cacheDir
}
