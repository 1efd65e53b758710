package unnamed

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * The app-wide RxJava error handler: errors that no subscriber can take (undeliverable ones) go
 * to it instead of crashing the app.
 */
object GlobalHandlers {
    @JvmStatic
    var handler: Consumer<in Throwable>?
        get() = RxJavaPlugins.getErrorHandler()
        set(value) = RxJavaPlugins.setErrorHandler(value)
}
