/*
 * Carries out one deferred job on an AdvancedMatchTaskProgressView, chosen by the action code
 * given at construction. Codes 0 to 2 clamp the view's position or relayout its milestones, and
 * any unknown code falls back to a relayout. Code 3 subscribes the view to milestone-gold events
 * through FlowBus.
 */
package unnamed

import com.caltevio.mobile.view.AdvancedMatchTaskProgressView
import com.pelridor.xchat_core.flow.FlowBus

class RoomGoddessMilestoneRunnable(
    private val view: AdvancedMatchTaskProgressView,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> AdvancedMatchTaskProgressView.requestClampPosition(view)
            1 -> view.clampVerticalPosition()
            2 -> view.relayoutMilestones()
            3 -> {
                // Subscribe to milestone gold events only once while attached
                if (view.isAttachedToWindow && view.milestoneGoldObserver == null) {
                    // If no lifecycle host is found, nothing is subscribed and the observer stays
                    // null, so a later run with action 3 can try again.
                    val owner = RoomHelper.findLifecycleHost(view)
                    if (owner != null) {
                        view.milestoneGoldObserver = FlowBus.with("KEY_VIDEO_CALL_GODDESS_MILESTONE_GOLD")
                            .observeForever(owner, block = AdvancedMatchTaskCallback(view, 0))
                    }
                }
            }
            else -> view.relayoutMilestones()
        }
    }
}
