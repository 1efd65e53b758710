package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import java.util.LinkedList

/**
 * Swipe-to-clear of a room screen: the views added here follow the swipe of the root layout, and
 * the screen's callback hears when the clear ends, when the views come back and how far the swipe
 * went. (It was the type-5 case of the grab-bag CameraHolder.)
 */
class ClearScreenHelper(context: Context, layout: ClearScreenLayout?) {
    @JvmField
    var slideLayout: ClearScreenLayout? = layout
    @JvmField
    var clearCallback: ClearScreenCallback? = null
    private var views: LinkedList<View>? = LinkedList()

    init {
        val view = View(context)
        // MATCH_PARENT for both dimensions. Being clickable, the view takes any touches that
        // reach it.
        view.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.setClickable(true)
        view.setId(View.generateViewId())
        slideLayout?.addView(view, 0)
        slideLayout?.setClearSide(1)
        slideLayout?.setIPositionCallBack { offsetX, offsetY ->
            val list = views
            if (list != null) {
                for (v in list) {
                    v.translationX = offsetX.toFloat()
                    v.translationY = offsetY.toFloat()
                }
            }
            clearCallback?.onClearProgress(offsetX)
        }
        slideLayout?.setIClearEvent(object : ClearScreenLayout.ClearEvent {
            override fun isClearBlocked(): Boolean = clearCallback?.hasActiveState() ?: false

            override fun onClearEnd() {
                clearCallback?.onClearFinished()
            }

            override fun onRecovery() {
                clearCallback?.onRecoveryStart()
            }
        })
    }

    fun addViews(vararg views: View) {
        val linkedList = this.views
        if (linkedList != null) {
            for (view in views) {
                if (!linkedList.contains(view)) {
                    linkedList.add(view)
                }
            }
        }
    }

    /**
     * Callbacks are detached before release. All slots are nulled, so addViews does nothing
     * afterwards and a second call has no further effect.
     */
    fun release() {
        val layout = slideLayout
        if (layout != null) {
            layout.removeAllViews()
            layout.setIPositionCallBack(null)
            layout.setIClearEvent(null)
            layout.release()
        }
        slideLayout = null
        views?.clear()
        views = null
        clearCallback = null
    }
}
