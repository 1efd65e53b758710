/*
 * When an animation ends, it advances a shared counter, shows the dialog message at that index and
 * starts anim1 again.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.caltevio.mobile.lucky.LuckyTurnTableDialog
import kotlin.jvm.internal.Ref

class CounterAnimatorListener(
    val host: LuckyTurnTableDialog,
    val counter: Ref.IntRef) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Pre-increment means the first end shows index 1, not 0.
        LuckyTurnTableDialog.bindingOf(host).tvIamReward.text = host.messageAt(++counter.element)
        host.anim1.start()
    }
}
