package unnamed

import android.view.View

/** How a [FloatingWindow] comes on screen: its content fades and grows in. */
class WindowAnimation {

    fun enter(view: View) {
        view.alpha = 0f
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200L).start()
    }
}
