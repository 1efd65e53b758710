/*
 * Kotlin view extensions for click listeners, tinting from a color resource, visibility, drag
 * enabling, window-coordinate hit tests and a touch listener that shares gestures with the parent.
 * Variants with a nullable receiver do nothing when the view is null. hasPoint reads its bounds
 * from getWindowCoordinates, so the point must be in window coordinates.
 */
package com.pelridor.xchat_core.ext

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.pelridor.xchat_core.utils.FastOnClickListener

import drag.DragViewHelper

import com.caltevio.mobile.R

fun View?.click(block: () -> Unit) {
    this?.setOnClickListener { block.invoke() }
}

fun View.clickEffect() {
    // TODO: 点击特效
}

/**
 * Wraps block in FastOnClickListener; the overload below also sets that listener's fastClickBlock
 * to fastBlock before installing it.
 */
fun View?.clickSkip(block: (() -> Unit)? = null) {
    this?.setOnClickListener(FastOnClickListener(block))
}

fun View?.clickSkip(block: (() -> Unit)? = null, fastBlock: (() -> Unit)? = null) {
    this?.setOnClickListener(
        FastOnClickListener(block).also { it.fastClickBlock = fastBlock }
    )
}

fun setBackgroundTintColorRes(view: View?, res: Int = R.color.colorPrimary) {
    view ?: return
    val typedValue = TypedValue()
    view.context.resources.getValue(res, typedValue, true)
    // A resource that resolves to a reference whose data is 0 gives a null tint list, which clears
    // the tint; otherwise the resolved color becomes a single-color tint.
    val colorStateList =
        if (typedValue.type == TypedValue.TYPE_REFERENCE && typedValue.data == 0) null else ColorStateList.valueOf(
            ContextCompat.getColor(view.context, res)
        )
    ViewCompat.setBackgroundTintList(view, colorStateList)
}

/**
 * Null when the view's context is not itself a LifecycleOwner.
 */
inline fun View.lifecycleScope(): LifecycleCoroutineScope? =
    (context as? LifecycleOwner)?.lifecycleScope

/**
 * 可否拖动
 */
inline fun View.dragEnable(isDrag: Boolean = false, isUp: Boolean = false) {
    DragViewHelper(this).setDragEnable(isDrag, isUp)
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View?.visible(show: Boolean) {
    this?.visibility = if (show) View.VISIBLE else View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View?.invisible(show: Boolean) {
    // With show false the view becomes INVISIBLE and keeps its layout space, unlike
    // visible(false), which uses GONE.
    this?.visibility = if (show) View.VISIBLE else View.INVISIBLE
}

/**
 * 获取view在窗口内的坐标(x,y)
 */
fun View.getWindowCoordinates(): Pair<Int, Int> {
    val location = IntArray(2)
    getLocationInWindow(location) //獲取在當前窗口內的坐標
    val x = location[0]
    val y = location[1]
    return Pair(x, y)
}

/**
 * 获取当前点击事件坐标是否在这个view内
 */
fun View.hasPoint(x: Int, y: Int): Boolean {
    val (viewX, viewY) = getWindowCoordinates()
    // Both ranges are inclusive, so a view at (10, 20) sized 100x50 accepts x from 10 to 110 and y
    // from 20 to 70.
    return x in viewX..viewX + width && y in viewY..viewY + height
}

/**
 * 解决sv控件拦截事件
 */
fun View.interceptHorizontalEvent() {
    this.setOnTouchListener(object : View.OnTouchListener {
        private var startX = 0f
        private var startY = 0f
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                    startY = event.y
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val distanceX = event.x - startX
                    val distanceY = event.y - startY
                    // If dx is 30 and dy is -10, the parent stays blocked; if dx is 5 and dy is
                    // 20, the parent may take the gesture as a vertical scroll.
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves each event to the view's own handling.
            return false
        }
    })
}
