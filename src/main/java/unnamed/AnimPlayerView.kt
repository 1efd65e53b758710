package unnamed

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.GameRageInfo

/**
 * The rage popup of a room (view_game_rage_open): while a diamond-frenzy round rages, it sits over
 * the room's container and counts down to the round's end by server time; it leaves the container
 * at the end, on dismiss or on release. [style] is the room's kind of popup (0 for the rooms that
 * show it now).
 */
class AnimPlayerView(private val context: Context, private val style: Int) {

    private var binding: GiftCountdownBinding? = null
    private var container: ViewGroup? = null
    private var timer: CountDownTimer? = null

    /** Shows the popup in [container] for [info]'s round; a second show only restarts the countdown. */
    fun show(container: ViewGroup, info: GameRageInfo) {
        val current = binding ?: GiftCountdownBinding(
            LayoutInflater.from(context).inflate(R.layout.view_game_rage_open, container, false)
        ).also { binding = it }
        if (this.container !== container) {
            (current.root.parent as? ViewGroup)?.removeView(current.root)
            container.addView(current.root)
            this.container = container
        }
        timer?.cancel()
        val left = info.endTime - ServerTimeSync.getServerMillis()
        if (left <= 0L) {
            dismiss()
            return
        }
        current.countdownText.text = TimeUtils.formatCountDown(left)
        timer = object : CountDownTimer(left, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.countdownText?.text = TimeUtils.formatCountDown(millisUntilFinished)
            }

            override fun onFinish() {
                dismiss()
            }
        }.start()
    }

    /** Takes the popup out of its container; it can be shown again. */
    fun dismiss() {
        timer?.cancel()
        timer = null
        binding?.let { (it.root.parent as? ViewGroup)?.removeView(it.root) }
        container = null
    }

    /** Dismisses the popup and drops its views. */
    fun release() {
        dismiss()
        binding = null
    }
}
