/*
 * One touch listener keeps the drag state in captured locals. A down records the finger's raw
 * point and the view's position, a move shifts the view by the finger's offset once past the slop,
 * and an up or cancel ends the drag. Presses that never move return false, so the view still
 * handles them.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.max

/**
 * Lets a floating view be dragged by the finger inside its parent. A press that moves less than
 * the touch slop stays a click of the view. With [stickToEdge], a released view slides to the
 * nearer side edge, [edgeMarginDp] dp in from it.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.makeDraggable(edgeMarginDp: Int, stickToEdge: Boolean) {
    val slop = ViewConfiguration.get(context).scaledTouchSlop
    // Margin in pixels, for example 16 dp at density 2.0 gives 32 px.
    val margin = edgeMarginDp * resources.displayMetrics.density
    var downRawX = 0f
    var downRawY = 0f
    var startX = 0f
    var startY = 0f
    var dragging = false
    setOnTouchListener { v, event ->
        val parent = v.parent as? View ?: return@setOnTouchListener false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                startX = v.x
                startY = v.y
                dragging = false
                false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && abs(dx) < slop && abs(dy) < slop) {
                    false
                } else {
                    if (!dragging) {
                        dragging = true
                        // Once dragging, the press is cleared and the long press cancelled, so a
                        // drag never ends as one.
                        v.isPressed = false
                        v.cancelLongPress()
                    }
                    // Kept inside the parent: a parent 1080 wide and a view 200 wide give x in
                    // 0..880. max holds the bound at 0 when the view is wider than its parent.
                    v.x = (startX + dx).coerceIn(0f, max(0f, (parent.width - v.width).toFloat()))
                    v.y = (startY + dy).coerceIn(0f, max(0f, (parent.height - v.height).toFloat()))
                    true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) {
                    false
                } else {
                    dragging = false
                    if (stickToEdge) {
                        // The view's centre picks the side: x 400 and width 200 in a 1080 parent
                        // gives 500 < 540, so left.
                        val toLeft = v.x + v.width / 2f < parent.width / 2f
                        v.animate().x(if (toLeft) margin else parent.width - v.width - margin).setDuration(200L).start()
                    }
                    true
                }
            }
            else -> false
        }
    }
}
