/*
 * When an animation ends, advances the shared counter, shows the message at the new index in the
 * dialog's count text, then starts the dialog's anim2.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.caltevio.mobile.lucky.LuckyTurnTableDialog
import kotlin.jvm.internal.Ref

class CountAnimatorListener(
    val activity: LuckyTurnTableDialog,
    val counter: Ref.IntRef,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        LuckyTurnTableDialog.bindingOf(activity).countText.text =
            activity.getMessageAt(++counter.element)
        activity.anim2.start()
    }
}
