/*
 * Click, enable, visibility and compound-drawable helpers for views. The View? receivers let null
 * views pass through as no-ops. clickOnce and setThrottleClickListener both guard click handling:
 * clickOnce disables the view for a fixed delay, while the throttle variant hands each click to a
 * ThrottleClickWrapperImpl configured by the caller.
 */
package com.pelridor.xchat_core.ext

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

fun View?.clickOnce(time: Long = 500, runnable: () -> Unit) {
    this?.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            // A disabled view does not deliver clicks, so taps during the delay are dropped. If
            // runnable throws, the postDelayed below is never reached and the view stays disabled.
            this@clickOnce.disabled()
            runnable.invoke()
            this@clickOnce.postDelayed({ this@clickOnce.enabled() }, time)
        }
    })
}

fun View?.disabled() {
    this?.isEnabled = false
}

fun View?.enabled() {
    this?.isEnabled = true
}

fun View?.selected(isSelected: Boolean) {
    this?.setSelected(isSelected)
}

/**
 * TextView 设置上图标
 */
fun AppCompatTextView.setDrawableTop(drawable: Drawable?) {
    this.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
}

/**
 * TextView 设置左图标
 */
fun AppCompatTextView.setDrawableLeft(drawable: Drawable?) {
    this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

/**
 * TextView 设置右图标
 */
fun AppCompatTextView.setDrawableRight(drawable: Drawable?) {
    // This uses the relative setter, so the drawable goes on the end edge, which is the left side
    // in right-to-left layouts.
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
}

fun AppCompatTextView.clearDrawable() {
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
}

fun View?.setVisible(isVisible: Boolean) {
    this?.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}


fun View?.setGone() {
    this?.visibility = View.GONE
}

fun View?.setThrottleClickListener(init: ThrottleClickWrapperImpl.() -> Unit) {
    this?.setOnClickListener {
        // A fresh wrapper is built and configured by init on every click.
        ThrottleClickWrapperImpl().apply(init).throttleClick(it)
    }
}
