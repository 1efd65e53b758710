package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * The one floating view that follows the user from room screen to room screen: the room screen that
 * starts takes it into its activity's content container, the one that stops lets it go.
 */
class FloatViewManager private constructor() {

    /** The floating view, or null while there is none. */
    var floatView: View? = null

    /** The container the floating view sits in now, or null while no room screen holds it. */
    var container: ViewGroup? = null

    companion object {
        private val shared by lazy { FloatViewManager() }

        @JvmStatic
        fun getInstance(): FloatViewManager = shared

        /** The activity's content container (android.R.id.content); null without an activity. */
        @JvmStatic
        fun getContainer(activity: Activity?): ViewGroup? =
            activity?.findViewById(android.R.id.content)
    }
}
