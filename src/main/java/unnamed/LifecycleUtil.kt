package unnamed

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of the screen a context belongs to. */
object LifecycleUtil {

    /**
     * The lifecycle scope of the first LifecycleOwner (an activity) found by unwrapping [context];
     * null when there is none, so the callers skip or fall back to their own scope.
     */
    @JvmStatic
    fun scopeOf(context: Context?): CoroutineScope? {
        var current = context
        while (current != null) {
            if (current is LifecycleOwner) {
                return current.lifecycleScope
            }
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
