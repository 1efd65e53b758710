package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/** View lookups that callers reach through the ViewExt object. */
object ViewExt {

    /** The lifecycle the view is shown in: its view tree's owner, else its context's; null before it is attached to either. */
    @JvmStatic
    fun getLifecycleOwner(view: View): LifecycleOwner? =
        view.findViewTreeLifecycleOwner() ?: view.context as? LifecycleOwner
}
