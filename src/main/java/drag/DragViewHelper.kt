package drag

import android.view.View
import unnamed.makeDraggable

/**
 * Turns dragging of a floating view by the finger on or off ([View.dragEnable]). On, the view
 * follows the finger inside its parent; with isUp, the released view slides to the nearer side
 * edge. Off, the view keeps its place and takes plain clicks again.
 */
class DragViewHelper(private val view: View) {

    fun setDragEnable(isDrag: Boolean, isUp: Boolean) {
        if (isDrag) {
            view.makeDraggable(0, isUp)
        } else {
            view.setOnTouchListener(null)
        }
    }
}
