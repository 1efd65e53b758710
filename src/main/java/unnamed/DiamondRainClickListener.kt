/*
 * Carries out one diamond-rain room action per invocation, picked by kind: open the contribution
 * hall, turn a finished countdown into rain, or settle a finished rain. The branches read and
 * update the controller's shared state, nextRemainSeconds, rainTask and rainId.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.avroom.widget.diamondcr.DiamondContribHallActivity

class DiamondRainClickListener(
    val controller: DiamondRainController, val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Does nothing when the fragment is detached and has no activity.
            0, 1 -> {
                val activity = controller.fragment.activity
                if (activity != null) {
                    activity.startActivity(Intent(activity, DiamondContribHallActivity::class.java))
                }
            }

            2 -> {
                val remain = controller.nextRemainSeconds
                if (remain != null) {
                    // Clearing the remaining time first means a repeated countdown callback finds
                    // null and only logs, so the rain starts once.
                    controller.nextRemainSeconds = null
                    controller.state = "raining"
                    LogHelper.debugWithValue(remain, "countdown -> raining local remain=", "DiamondRainRoom")
                    // The settle below targets this rainId; e.g. remain 10 gives a settle delay of
                    // 10*1000+3000 = 13000.
                    val rainId = controller.rainId
                    controller.countdownView.visibility = View.GONE
                    controller.findRain()?.start(remain)
                    // Settle once the rain has run plus a short grace period
                    controller.scheduleSettle(rainId, remain * 1000L + 3000L)
                } else {
                    LogUtil.d("DiamondRainRoom", "countdown finished, wait diamondRainStart (no nextRemainSeconds)")
                }
            }

            else -> {
                LogUtil.d(
                    "DiamondRainRoom",
                    "rain finished screenClicks=" + controller.screenClicks + " hitCount=" + controller.hitCount
                )
                controller.rainTask = null
                val rainId = controller.rainId
                // Skips scheduling when this rain was already settled or a settle is under way, so
                // duplicate finish events settle once.
                if (rainId != null && controller.settledRainId != rainId && controller.state != "settling") {
                    controller.scheduleSettle(rainId, 3000L)
                }
            }
        }
    }
}
