/*
 * A draggable image button that floats over the room and can report a click. On touch-down it
 * records the view's position and the finger's raw screen position. Each move shifts the view by
 * the distance the finger travelled, clamped to the screen width and to the range from the status
 * bar to the screen bottom. A release within the click timeout reports a click. setGame picks an
 * icon by matching the stored url against three BaseUrl markers, then shows the view, or hides it
 * with no image.
 */
package com.caltevio.mobile.room.avroom.widget.game

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.qualerix.androidx.widget.DpUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.constant.BaseUrl

class LudoGameFloatView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // A touch shorter than this (ms) counts as a click
    private val clickTimeout = 150

    /**
     * A separate listener is needed because onTouchEvent consumes every event without calling
     * super or performClick, so a standard OnClickListener would never fire.
     */
    fun interface LudoGameFloatClickListener {
        fun onClick()
    }

    private var vs = 0F
    private var vst = 0F
    private var oxr = 0F
    private var oyr = 0F
    private var xMax = 0
    private var yMax = 0
    private var mc = 0L
    /**
     * Top limit for dragging, so the view cannot be moved under the status bar.
     */
    private var mo = DpUtil.getStatusBarHeight(context)

    private var url: String? = null

    private var touching = false

    private var clickListener: LudoGameFloatClickListener? = null

    fun setOnLudoGameFloatClickListener(listener: LudoGameFloatClickListener?) {
        clickListener = listener
    }

    fun isTouching(): Boolean {
        return touching
    }

    /**
     * show=false hides the view whatever the url is; show=true with a null url also hides it,
     * because getImageResource then returns 0.
     */
    fun setGame(show: Boolean, url: String?) {
        this.url = url
        if (show) {
            updateImage()
        }  else {
            hideGame()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                mc = System.currentTimeMillis()
                saveTouchOrigin(event)
                updateBounds()
            }

            MotionEvent.ACTION_MOVE -> {
                dragTo(event)
            }

            MotionEvent.ACTION_UP -> {
                handleTouchUp()
            }

            MotionEvent.ACTION_CANCEL -> {
                touching = false
            }
        }
        return true
    }

    private fun handleTouchUp() {
        touching = false
        // Only elapsed time decides a click, not distance. For example, down at 1000 ms and up at
        // 1120 ms is 120 ms, under 150, so it clicks; a press lasting 150 ms or more does not.
        if (System.currentTimeMillis() - mc >= clickTimeout) {
            return
        }
        // A view hidden by hideGame does not report clicks.
        if (visibility != View.VISIBLE) {
            return
        }
        clickListener?.onClick()
    }

    private fun getImageResource() : Int {
        val path = url ?: return 0
        // The first matching marker wins, and any other non-null url gets the default icon.
        return when {
            path.contains(BaseUrl.FISH_HALF) -> {
                R.mipmap.ic_fishing
            }

            path.contains(BaseUrl.SLOT_HALF) -> {
                R.mipmap.ic_slot_machine
            }

            path.contains(BaseUrl.AIRCRAFT_HALF) -> {
                R.mipmap.ic_plane_war
            }

            else -> {
                R.mipmap.ic_bejeweled
            }
        }
    }

    private fun updateImage() {
        val resId = getImageResource()
        if (resId == 0) {
            hideGame()
        } else {
            setImageResource(resId)
            visibility = View.VISIBLE
        }
    }

    private fun hideGame() {
        visibility = View.GONE
        setImageResource(0)
    }

    private fun saveTouchOrigin(event: MotionEvent) {
        vs = x
        vst = y
        oxr = event.rawX
        oyr = event.rawY
    }

    private fun updateBounds() {
        // Width is subtracted here so the right edge stays on screen; height is subtracted later,
        // in dragTo.
        xMax = DpUtil.getScreenWidth(context) - width
        yMax = DpUtil.getScreenHeight(context)
    }

    // Moves the view with the finger, kept on screen and below the status bar
    private fun dragTo(event: MotionEvent) {
        // Example: view at x=100 with the finger down at rawX 300; moving to 250 gives 50, while
        // moving to 50 gives -150, which is clamped to 0.
        var xEnd = vs + event.rawX - oxr
        if (xEnd < 0) {
            xEnd = 0F
        }
        if (xEnd > xMax) {
            xEnd = xMax.toFloat()
        }
        x = xEnd

        var yEnd = vst + event.rawY - oyr
        if (yEnd < mo) {
            yEnd = mo.toFloat()
        }
        val m = yMax - height
        if (yEnd > m) {
            yEnd = m.toFloat()
        }
        y = yEnd
    }

    /**
     * Runs before layout, when width is still 0; each ACTION_DOWN recomputes the bounds with the
     * real width.
     */
    init {
        updateBounds()
    }

}
