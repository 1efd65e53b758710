package unnamed

import com.bumptech.glide.Glide
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.initial.SplashComponent
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.concurrent.Callable

/**
 * Background work of the splash screen when the stored splash picture's file is gone: the
 * picture is downloaded again and the stored record gets the new file's path, for the next
 * launch. It blocks until the download ends, so it runs off the main thread. Returns the
 * record; a failed download leaves it unchanged.
 */
class SplashPictureTask(private val component: SplashComponent, private val action: Int) : Callable<SplashComponent> {

    override fun call(): SplashComponent {
        val pict = component.pict
        if (pict.isNullOrEmpty()) {
            return component
        }
        try {
            val file = Glide.with(BasicConfig.INSTANCE.appContext).asFile().load(pict).submit().get()
            if (file != null && file.exists()) {
                component.path = file.absolutePath
                DemoCache.saveSplashPicture(component)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return component
    }
}
