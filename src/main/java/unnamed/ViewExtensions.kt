package unnamed

import android.view.View
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.visible

/** View helpers of the room dialogs: a locked view is disabled and dimmed. */
object ViewExtensions {
    @JvmStatic
    fun setLocked(view: View, locked: Boolean) {
        view.isEnabled = !locked
        view.alpha = if (locked) 0.5f else 1f
    }

    @JvmStatic
    fun gone(view: View) = view.gone()

    @JvmStatic
    fun visible(view: View) = view.visible()
}
