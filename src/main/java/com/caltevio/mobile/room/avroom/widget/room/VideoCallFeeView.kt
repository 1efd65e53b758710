/*
 * Shows a running call clock, the current per-minute rate and a countdown to the next rate for a
 * video call. The init block inflates the layout, reads the master attribute to pick the pea or
 * diamond icon, and subscribes to price notifications that store a VideoCallInfo and refresh the
 * next-price row. startVideoCall starts a once-per-second coroutine tied to the hosting activity's
 * lifecycle. Each tick redraws the clock and the next-price row. For non-owners while the call is
 * live, it also redraws the rate text, then reports the count through onSecondTick. The second
 * counter is shared by the clock and the countdown.
 */
package com.caltevio.mobile.room.avroom.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.videocall.AppSessionManager
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import unnamed.ActivityUtils
import unnamed.DateFormatUtils
import unnamed.StringConcatUtils
import unnamed.RoomVideoCallTimeBinding
import unnamed.StyleableAttrs
import unnamed.ViewUtils

class VideoCallFeeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last value received from the price notification; while it is null or has no next price,
     * updateNextPrice hides the next-price row.
     */
    var videoCallInfo: VideoCallInfo? = null

    /**
     * Called once per tick after the views are redrawn, with the same count the clock shows.
     */
    var onSecondTick: ((elapsedSeconds: Long) -> Unit)? = null
    /**
     * Read from the first styleable attribute; true selects the pea icon and nextGold, false the
     * diamond icon and nextDiamond.
     */
    var master = false
    private val binding: RoomVideoCallTimeBinding
    /**
     * Only stops the rate text from refreshing; the clock keeps ticking.
     */
    var isCallEnded = false  // 通话是否结束

    /**
     * Elapsed seconds; startVideoCall counts on from whatever value it already holds, and
     * updateNextPrice subtracts it from durationSec.
     */
    var second: Long = INITIAL_TICK.toLong()

    companion object {

        const val INITIAL_TICK = 0

    }

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.room_video_call_time_layout, this, false)
        addView(rootView)

        binding = RoomVideoCallTimeBinding.bind(rootView)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.VideoCallFeeView)
        master = typedArray.getBoolean(0, false)
        typedArray.recycle()
        binding.minuteText.text = "--" + ViewUtils.getString(R.string.price_min)
        val priceIcon = if (master) R.drawable.icon_pea_small else R.drawable.icon_zuanshi
        binding.iconView.setImageResource(priceIcon)
        binding.nextIconView.setImageResource(priceIcon)

        observe<VideoCallInfo>("KEY_VIDEO_CALL_PRICE_NOTIFY") { info: VideoCallInfo ->
            videoCallInfo = info
            updateNextPrice()
        }

    }

    fun startVideoCall() {
        binding.timeLayout.visibility = View.VISIBLE
        updateTimeText(second)
        // Without a FragmentActivity host the clock is drawn once and never ticks.
        val activity = context as? FragmentActivity ?: return
        activity.lifecycleScope.launch {
            // Incremented before the first wait, so the first redraw, one second in, shows
            // 00:00:01.
            second++

            delay(1000)

            // Runs until the activity's lifecycle scope is cancelled, whatever isCallEnded holds.
            while (true) {
                // 格式化时间 HH:MM:SS
                updateTimeText(second)
                updateNextPrice()
                onSecondTick?.invoke(second)
                if (!isCallEnded) {
                    if (!AvRoomDataManager.get().isRoomOwner) {
                        val isShowMatchNext =
                            AvRoomDataManager.get().isShowMatchNext
                        if (isShowMatchNext) {
                            // A match price of zero or less falls back to 600 per minute.
                            if (AppSessionManager.getInstance().matchDiamond <= 0) {
                                binding.minuteText.text = "600" + ViewUtils.getString(R.string.price_min)
                            } else {
                                binding.minuteText.text =
                                    (AppSessionManager.getInstance().matchDiamond).toString() + ViewUtils.getString(R.string.price_min)
                            }
                        } else {
                            val price = AppSessionManager.getInstance().price
                            val minutes = AppSessionManager.getInstance().durationPrice
                            // A multi-minute billing unit shows as price over the unit, e.g. price
                            // 20 and durationPrice 3 give "20/3" plus the lowercased minute
                            // string; otherwise it shows price per minute.
                            binding.minuteText.text = if (minutes > 1) {
                                "${price}/${minutes}${ViewUtils.getString(R.string.minute).lowercase(Locale.getDefault())}"
                            } else {
                                "${price}${ViewUtils.getString(R.string.price_min)}"
                            }
                        }
                    }
                }
                second++
                delay(1000)
            }
        }
    }

    /**
     * Returns the clock exactly as last drawn, or an empty string if no text is set.
     */
    fun getTime(): String {
        return binding.timeText.text?.toString() ?: ""
    }

    fun updateNextPrice() {
        val info = videoCallInfo
        if (info != null && info.hasNextPrice()) {
            // Seconds until the next rate applies; e.g. durationSec 60 at second 45 shows "15 s:
            // ", and once it reaches zero the row is hidden.
            var remain = info.durationSec - second.toInt()
            if (remain < 0) remain = 0
            if (remain <= 0) {
                binding.nextPriceLayout.visibility = View.GONE
                return
            }
            binding.nextPriceLayout.visibility = View.VISIBLE
            binding.afterSecText.text = "$remain s: "
            val nextPriceIcon =
                if (master) R.drawable.icon_pea_small else R.drawable.icon_zuanshi
            binding.nextIconView.setImageResource(nextPriceIcon)
            binding.nextPriceText.text = if (info.hasNextPrice()) {
                ActivityUtils.formatPrice(
                    if (master) info.nextGold else info.nextDiamond,
                    info.nextSec
                )
            } else {
                ""
            }
        } else {
            binding.nextPriceLayout.visibility = View.GONE
        }
    }

    /**
     * 更新时间文本显示
     */
    fun updateTimeText(seconds: Long) {
        // Splits seconds into hours, minutes and seconds, each padded to two digits; 3725 gives
        // 01:02:05.
        binding.timeText.text = StringConcatUtils.concat(
            DateFormatUtils.padTwo((seconds / 3600).toInt()), ":",
            DateFormatUtils.padTwo((seconds / 60 % 60).toInt()), ":",
            DateFormatUtils.padTwo((seconds % 60).toInt())
        )
    }
}
