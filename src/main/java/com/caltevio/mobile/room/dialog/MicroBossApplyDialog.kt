/*
 * Shows an offer for the boss seat. It builds a price line from the room's per-minute seat price,
 * with an inline diamond icon. When the price text is tapped, it hands the state of its two
 * switches to the caller's listener in the order (boss switch, chat switch). The listener is
 * optional, and either tap closes the dialog.
 */
package com.caltevio.mobile.room.dialog

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.DiamondImageSpan
import unnamed.DialogMicroBossApplyBinding
import unnamed.dp
import unnamed.getDrawable
import unnamed.onClick

/**
 * Dialog for applying for the boss seat of a room.
 */
class MicroBossApplyDialog(private val listener: ((Boolean, Boolean) -> Unit)? = null) : BaseAppDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_micro_boss_apply

    override fun getDialogStyle() = 3

    override fun initViews(view: View) {
        DialogMicroBossApplyBinding.bind(view).apply {
            tvPrice.onClick {
                // Only this tap reports the switches; btnJoin closes without calling the listener.
                listener?.invoke(switchBoss.isChecked, switchChat.isChecked)
                dismiss()
            }

            btnJoin.onClick {
                dismiss()
            }

            val priceBuilder = SpannableStringBuilder()
            // A missing multi-show config shows a price of 0.
            val micPrice = AvRoomDataManager.get().getMultiShowConfigInfo()?.boosSeatPricePerMinute ?: 0

            priceBuilder.append(getString(R.string.join))
            priceBuilder.append("  $micPrice")

            val diamond = getDrawable(R.mipmap.ic_video_room_diamond)
            diamond?.let {
                priceBuilder.append(" ")
                // The span covers just the space appended above. For example, "Join  30" plus the
                // space is 9 characters, so start is 8 and end is 9, and the icon draws over that
                // one space.
                val start = priceBuilder.toString().length - 1
                val end = priceBuilder.toString().length
                // The icon is sized through the dp helper to 19 by 16 before the span draws it.
                it.setBounds(0, 0, (19f.dp), (16f.dp))
                val span = DiamondImageSpan(it, 2)
                if (start >= 0) {
                    priceBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            priceBuilder.append(getString(R.string.chat_price))

            tvPrice.text = priceBuilder

            switchBoss.setTrackDrawable(getDrawable(R.drawable.dialog_apply_boss_switch_track))
            switchChat.setTrackDrawable(getDrawable(R.drawable.dialog_apply_boss_switch_track))
        }
    }

    override fun initListeners(view: View) { }

    override fun initData() { }
}
