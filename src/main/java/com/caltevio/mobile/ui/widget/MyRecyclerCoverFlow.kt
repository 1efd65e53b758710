package com.caltevio.mobile.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A horizontal cover flow: the item at the middle is shown full size and the others smaller the
 * farther they are from it. With [setLoop] the flow is a ring: scrolled past its last item it
 * starts over at the first (the match dialog's avatar strip scrolls on by itself).
 */
class MyRecyclerCoverFlow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var loop = false

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setLoop() {
        loop = true
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (loop && dx > 0 && !canScrollHorizontally(1)) {
            scrollToPosition(0)
        }
        scaleItems()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        scaleItems()
    }

    /** Items shrink down to 60% at half the flow's width from the middle. */
    private fun scaleItems() {
        if (width == 0) return
        val center = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val distance = abs((child.left + child.right) / 2f - center) / center
            val scale = 1f - 0.4f * min(distance, 1f)
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
