package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * The attention animation of a room's small entry icons (the mini game icon, the call cover
 * button): the view sways and swells a little, pauses, and does it again until it leaves the
 * window, where the animation stops and the view is put back at rest.
 */
class ViewAnimator(private val view: View) {

    private var animatorSet: AnimatorSet? = null

    private var detachListener: View.OnAttachStateChangeListener? = null

    fun start() {
        animatorSet?.cancel()
        val rotation = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -12f, 12f, -12f, 12f, 0f, 0f)
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f, 1.1f, 1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.1f, 1.1f, 1f, 1f)
        for (animator in listOf(rotation, scaleX, scaleY)) {
            animator.repeatCount = ValueAnimator.INFINITE
            animator.duration = 1600L
        }
        val set = AnimatorSet()
        set.playTogether(rotation, scaleX, scaleY)
        animatorSet = set
        detachListener?.let { view.removeOnAttachStateChangeListener(it) }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                set.cancel()
                v.rotation = 0f
                v.scaleX = 1f
                v.scaleY = 1f
            }
        }.also { detachListener = it })
        set.start()
    }

    /** The same attention animation, as the call rooms' cover buttons name it. */
    fun playIntroAnimation() = start()

    fun shake() = start()

    companion object {
        /** The callers' form with the defaults mask: every argument at its default. */
        @JvmStatic
        fun start(animator: ViewAnimator, defaultsMask: Int) {
            animator.start()
        }

        /** [start] as the room fragments call it under other names (the same default-mask form). */
        @JvmStatic
        fun startAnimation(animator: ViewAnimator, defaultsMask: Int) = animator.start()

        @JvmStatic
        fun play(animator: ViewAnimator, defaultsMask: Int) = animator.start()

        @JvmStatic
        fun animate(animator: ViewAnimator, defaultsMask: Int) = animator.start()
    }
}
