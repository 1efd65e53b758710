/*
 * Shows the elapsed time and a per-minute price for a multi-party call. init inflates the layout
 * into this view, switches the price icon to the pea icon when the master attribute is true, and
 * shows a zero price. startCallTimer ticks second once per second in the hosting activity's
 * lifecycle scope and redraws the clock. showFee reveals the content and shows the price with the
 * current count, while updatePrice and setIncomeState change only the price row.
 */
package com.caltevio.mobile.room.avroom.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DateFormatUtils
import unnamed.StringConcatUtils
import unnamed.StyleableAttrs
import unnamed.ViewUtils
import unnamed.VideoCallMultiFeeBinding

class VideoCallMultiFeeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: VideoCallMultiFeeBinding?

    var second: Long = 0L

    init {
        val root = View.inflate(context, R.layout.view_video_call_multi_fee, this)
        binding = VideoCallMultiFeeBinding.bind(root)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.VideoCallMultiFeeView)
        val master = typedArray.getBoolean(0, false)
        typedArray.recycle()
        if (master) {
            binding?.iconView?.setImageResource(R.drawable.icon_pea_small)
        }
        binding?.priceText?.text = "0" + ViewUtils.getString(R.string.price_min)
    }


    fun showFee(price: Long) {

        binding?.contentView?.visibility = VISIBLE

        binding?.timeText?.text = formatDuration(second)

        binding?.priceText?.text = price.toString() + ViewUtils.getString(R.string.price_min)

    }

    /**
     * Does nothing without a FragmentActivity host. The counter is bumped before each wait, so the
     * clock reads 00:00:01 after the first second. The loop lasts until the activity's lifecycle
     * ends.
     */
    fun startCallTimer() {
        val activity = context as? FragmentActivity ?: return
        activity.lifecycleScope.launch {
            while (true) {
                second++
                delay(1000)
                // 格式化时间 HH:MM:SS
                binding?.timeText?.text = formatDuration(second)
            }
        }
    }

    fun updatePrice(price: Long) {
        binding?.priceText?.text = price.toString() + ViewUtils.getString(R.string.price_min)
    }

    // 设置收入状态，隐藏费用
    fun setIncomeState(inGame: Boolean) {
        // inGame true hides both the price text and its icon; false shows them again.
        binding?.priceText?.visibility = if (!inGame) VISIBLE else GONE
        binding?.iconView?.visibility = if (!inGame) VISIBLE else GONE
    }

    companion object {
        /**
         * 格式化时长
         * @param seconds 秒数
         * @return 格式化后的时长 HH:MM:SS
         */
        fun formatDuration(seconds: Long): String {
            // Same split as the other clock, e.g. 59 gives 00:00:59 and 3600 gives 01:00:00.
            return StringConcatUtils.concat(DateFormatUtils.padTwo((seconds / 3600).toInt()), ":",
                DateFormatUtils.padTwo((seconds / 60 % 60).toInt()), ":",
                DateFormatUtils.padTwo((seconds % 60).toInt())
            )
        }
    }

}
