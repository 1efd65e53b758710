package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A small window of its own over the screens (the call's float window, the global notification):
 * made on an activity it stays inside that activity's window; made on the application it is an
 * overlay over other apps. Its place is [layoutParams]' gravity plus the [setMargin] offset.
 */
class FloatingWindow(context: Context) {

    /** Taps on a view of the window's content, with the window that holds it. */
    fun interface OnClickListener {
        fun onClick(window: FloatingWindow, view: View)
    }

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val decorView = FrameLayout(context)
    private var animation: WindowAnimation? = null

    @JvmField
    val layoutParams = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        format = PixelFormat.TRANSLUCENT
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        type = when {
            context is Activity -> WindowManager.LayoutParams.TYPE_APPLICATION
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else -> @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        }
    }

    var isShowing = false
        private set

    fun setContentView(view: View) {
        decorView.removeAllViews()
        decorView.addView(view)
        updateLayout()
    }

    /** Applies a change of [layoutParams] to a window on screen; a hidden one takes it on [show]. */
    fun updateLayout() {
        if (isShowing) windowManager.updateViewLayout(decorView, layoutParams)
    }

    /** The distance in px from the top or bottom edge that the gravity puts the window at. */
    fun setMargin(px: Int) {
        layoutParams.y = px
        updateLayout()
    }

    fun setAnimation(animation: WindowAnimation) {
        this.animation = animation
    }

    /**
     * The window follows the finger; a press that moves less than the touch slop stays a tap of
     * the view under it.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setDraggable() {
        val slop = ViewConfiguration.get(decorView.context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var startX = 0
        var startY = 0
        var dragging = false
        decorView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = layoutParams.x
                    startY = layoutParams.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (dragging || abs(dx) >= slop || abs(dy) >= slop) {
                        dragging = true
                        // x and y count from the edge the gravity names, so an END or BOTTOM
                        // window moves the other way.
                        val gravity = Gravity.getAbsoluteGravity(layoutParams.gravity, decorView.layoutDirection)
                        layoutParams.x = startX + (if (gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.RIGHT) -dx else dx).toInt()
                        layoutParams.y = startY + (if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) -dy else dy).toInt()
                        updateLayout()
                    }
                }
            }
            dragging
        }
    }

    /** Hands taps on the content's view [id] to [listener]. */
    fun setOnClickListener(id: Int, listener: OnClickListener) {
        val view = decorView.findViewById<View>(id) ?: return
        view.setOnClickListener { listener.onClick(this, it) }
    }

    fun show() {
        if (isShowing) return
        windowManager.addView(decorView, layoutParams)
        isShowing = true
        animation?.enter(decorView)
    }

    fun dismiss() {
        if (!isShowing) return
        windowManager.removeViewImmediate(decorView)
        isShowing = false
    }
}
