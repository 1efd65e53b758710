/*
 * Decides whether views and RecyclerView items are actually showing on screen. isInScreen requires
 * the view to be attached, VISIBLE and not fully clipped. onItemVisibilityChange keeps a set of
 * adapter positions judged visible and recomputes it each time scrolling settles. It fires
 * per-item enter and leave callbacks, then hands the whole set to handle. onVisibilityChange
 * returns at once when its marker tag is true.
 */
package com.pelridor.xchat_core.ext

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 当前View是否展示在屏幕上。
 */
fun View.isInScreen(): Boolean {
    // getLocalVisibleRect returns false when the view is fully clipped by its ancestors, so a view
    // scrolled completely out counts as hidden even while attached and VISIBLE.
    return ViewCompat.isAttachedToWindow(this) && visibility == View.VISIBLE && getLocalVisibleRect(Rect())
}

/**
 * 注册OnScrollListener，滚动停止时检查item 展示的比例是否达到[visibilityRatio]，detach时移除。
 * @param visibilityRatio 最小可见比例时报告，值为0 1
 * @param removeListener Boolean 在View detach时是否移除监听。
 * @param handle Function1<MutableSet<Int>, Unit>
 * 参数为当前屏幕内 可见比例不小于visibilityRatio的位置。
 * @param itemVisibilityChangeHandle 单个item可见性变化时的回调
 */
fun RecyclerView.onItemVisibilityChange(
    visibilityRatio: Float = 0.5f,
    list: List<ViewGroup>? = null,
    handle: ((MutableSet<Int>) -> Unit)? = null,
    removeListener: Boolean = true,
    itemVisibilityChangeHandle: ((View, Int, Boolean) -> Unit)? = null
) {
    // One Rect is shared by all children; getLocalVisibleRect overwrites it before each area is
    // computed.
    val rect = Rect()
    // These are the positions last judged visible, kept between checks. The same set instance is
    // passed to handle each time, so a caller that stores it will see later changes.
    val positions = mutableSetOf<Int>()
    // First drop positions whose views are no longer attached children. They leave the set without
    // a false callback to itemVisibilityChangeHandle.
    val checkVisibility: () -> Unit = {
        positions.retainAll((0 until childCount).map { getChildAdapterPosition(getChildAt(it)) })
        (0 until childCount).forEach {
            getChildAt(it).let { child ->
                val position = getChildAdapterPosition(child)
                // Children without an adapter position are skipped and keep no entry in the set.
                if (position != RecyclerView.NO_POSITION) {
                    val isLocalVisible = child.getLocalVisibleRect(rect)
                    val visibleArea = rect.height() * rect.width()
                    val viewArea = child.width * child.height
                    // With visibilityRatio 0.5, a 100x200 child has area 20000. A visible rect of
                    // 100x120 gives 12000 >= 10000, so the child counts as visible; a rect of
                    // 100x90 gives 9000, so it does not.
                    val currentVisibility = visibleArea >= viewArea * visibilityRatio
                    // The RecyclerView itself must be on screen too; if it is not, every tracked
                    // item is reported as leaving.
                    if (isInScreen() && isLocalVisible && currentVisibility){
                        // add returns false for a position already in the set, so the true
                        // callback fires only when an item enters.
                        if (positions.add(position)) {
                            itemVisibilityChangeHandle?.invoke(child,position,true)
                        }
                    }else {
                        if (positions.contains(position)) {
                            itemVisibilityChangeHandle?.invoke(child, position, false)
                            positions.remove(position)
                        }
                    }
                }
            }
        }
        handle?.invoke(positions)
    }
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Checks run only when scrolling settles to idle, never at registration. Items showing
            // before the first scroll are not reported until a scroll ends.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                checkVisibility()
            }
        }
    }
    addOnScrollListener(scrollListener)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(listView: View) {
        }

        override fun onViewDetachedFromWindow(listView: View) {
            (listView as? RecyclerView)?.let {
                if (removeListener) {
                    it.removeOnScrollListener(scrollListener)
                    // Here this is the attach listener. Both listeners go away on the first
                    // detach, so reattaching the list does not resume tracking; with
                    // removeListener false, both stay registered.
                    removeOnAttachStateChangeListener(this)
                }
            }
        }
    })
}

/**
 * 视图的可见性状态变化
 *
 * @receiver View 目标视图
 * @param useAttachState Boolean 默认为true
 * @param block (view: View, curr: Boolean) -> Unit 可见性改变时执行的回调函数
 *   - view: 改变可见性的视图
 *   - curr: 当前可见性状态
 */

fun View.onVisibilityChange(
    list: List<ViewGroup>? = listOf(),
    useAttachState: Boolean = true,
    block: (view: View, curr: Boolean) -> Unit
) {
    // 可见性是否监听
    if (getTag(112828121) == true) return
    // 根据是否在屏幕内更新可见性标记，变化时回调
    var currVisibility: () -> Unit = {
        val currentVisibility = getTag(-208931566) as? Boolean
        val isVisible = isInScreen()
        if (currentVisibility == null) {
            if (isVisible) {
                block(this, true)
                setTag(-208931566, true)
            }
        } else if (currentVisibility != isVisible) {
            block(this, isVisible)
            setTag(-208931566, isVisible)
        }
    }
}
