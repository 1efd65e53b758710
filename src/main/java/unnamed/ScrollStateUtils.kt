/*
 * Clears leftover scroll and drag state from an AppBarLayout behavior and from the views under it,
 * so a new gesture or layout does not continue a stale fling or drag. Most of the work uses
 * reflection on private fields found by name with getDeclaredField, and any lookup or access error
 * is swallowed, so a missing field only means nothing is reset. resetBehaviorState walks the
 * behavior's class chain, because getDeclaredField sees only fields declared on that exact class.
 * The two recursive methods skip BannerView and ViewPager2 subtrees entirely.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.OverScroller
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.caltevio.mobile.ui.me.user.widget.BannerView
import com.caltevio.mobile.ui.me.user.widget.FixAppBarLayoutBehavior

/**
 * 滚动状态清理工具类
 * 负责重置 OverScroller、拖拽状态等滚动残留状态
 */
object ScrollStateUtils {

    /**
     * 重置 AppBarLayout.Behavior 的所有滚动/拖拽状态
     */
    @JvmStatic
    fun resetBehaviorState(behavior: AppBarLayout.Behavior) {
        // The concrete class is checked for the scroller and animator first, but its drag fields
        // are reset last, after all superclasses.
        stopOverScroller(behavior.javaClass, behavior)
        cancelOffsetAnimator(behavior, behavior.javaClass)

        // 遍历父类，逐层清理父类中的残留状态
        var baseBehaviorClass: Class<*>? = behavior.javaClass.superclass
        // Stops before Object; each superclass gets all three resets, since the fields may be
        // declared at any level.
        while (baseBehaviorClass != null && baseBehaviorClass != Any::class.java) {
            stopOverScroller(baseBehaviorClass, behavior)
            cancelOffsetAnimator(behavior, baseBehaviorClass)
            resetDragState(behavior, baseBehaviorClass)
            baseBehaviorClass = baseBehaviorClass.superclass
        }

        // 重置自身类的拖拽状态
        resetDragState(behavior, behavior.javaClass)
    }

    /**
     * 取消 OffsetAnimator
     */
    @JvmStatic
    fun cancelOffsetAnimator(behavior: AppBarLayout.Behavior, clazz: Class<*>) {
        try {
            // Despite the variable name, this is a field holding the behavior's offset animator.
            val method = clazz.getDeclaredField("offsetAnimator")
            method.isAccessible = true
            val animator = method.get(behavior)
            // A null value or a value that is not a ValueAnimator is left alone.
            if (animator is ValueAnimator) {
                animator.cancel()
            }
        } catch (e: Throwable) {
            // 忽略
        }
    }

    /**
     * 寻找并停止 OverScroller，读到第一个存在的字段后即结束
     */
    @JvmStatic
    fun stopOverScroller(clazz: Class<*>, target: Any) {
        // Tries each candidate field name in order on the given class only.
        for (name in FixAppBarLayoutBehavior.scrollerFieldNames) {
            try {
                val field = clazz.getDeclaredField(name)
                field.isAccessible = true
                val scroller = field.get(target) as? OverScroller
                if (scroller != null) {
                    scroller.forceFinished(true)
                }
                // Returns after the first field that exists, even when its value is null or not an
                // OverScroller, so later names are not tried.
                return
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * 重置拖拽标记及活动手指 ID
     */
    @JvmStatic
    fun resetDragState(behavior: AppBarLayout.Behavior, clazz: Class<*>) {
        // Both the plain and the m-prefixed names are tried, and each one found is reset.
        val booleanFields = arrayOf("isBeingDragged", "mIsBeingDragged")
        for (name in booleanFields) {
            try {
                val field = clazz.getDeclaredField(name)
                field.isAccessible = true
                // The type check avoids writing a boolean into a field of another type that has
                // the same name.
                if (field.type == Boolean::class.javaPrimitiveType || field.type == Boolean::class.java) {
                    field.setBoolean(behavior, false)
                }
            } catch (ignored: Throwable) {
            }
        }

        val intFields = arrayOf("activePointerId", "mActivePointerId")
        for (name in intFields) {
            try {
                val field = clazz.getDeclaredField(name)
                field.isAccessible = true
                if (field.type == Int::class.javaPrimitiveType || field.type == Int::class.java) {
                    // INVALID_POINTER_ID (-1) marks that no finger is being tracked.
                    field.setInt(behavior, android.view.MotionEvent.INVALID_POINTER_ID)
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * 递归重置嵌套的 NestedScrollView 的拖拽状态
     */
    @JvmStatic
    fun resetNestedScrollStates(view: View) {
        // These pager-like views and everything under them keep their state.
        if (view is BannerView || view is ViewPager2) return
        
        if (view is NestedScrollView) {
            try {
                // The field is looked up on the runtime class itself.
                val fIsBeingDragged = view.javaClass.getDeclaredField("mIsBeingDragged").apply { isAccessible = true }
                fIsBeingDragged.setBoolean(view, false)
            } catch (ignored: Throwable) {}
            try {
                val fActivePointerId = view.javaClass.getDeclaredField("mActivePointerId").apply { isAccessible = true }
                fActivePointerId.setInt(view, android.view.MotionEvent.INVALID_POINTER_ID)
            } catch (ignored: Throwable) {}
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                resetNestedScrollStates(child)
            }
        }
    }

    /**
     * 递归停止所有嵌套视图的滚动
     */
    @JvmStatic
    fun stopScrollingRecursively(view: View) {
        if (view is BannerView || view is ViewPager2) {
            return
        }
        if (view is RecyclerView) {
            val lm = view.layoutManager
            // Only vertically scrolling lists are stopped; in every case the RecyclerView's
            // children are not visited.
            if (lm != null && lm.canScrollVertically()) {
                view.stopScroll()
                ViewStateStore.stopNestedScroll(view)
            }
            return
        }
        if (view is NestedScrollView) {
            // Uses the same scroller field names as the behavior to find and finish the scroll
            // view's fling.
            stopOverScroller(view.javaClass, view)
            ViewStateStore.stopNestedScroll(view)
            return
        }
        // Any other view gets a nested-scroll stop before its children, if any, are handled the
        // same way.
        ViewStateStore.stopNestedScroll(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                stopScrollingRecursively(view.getChildAt(i))
            }
        }
    }
}
