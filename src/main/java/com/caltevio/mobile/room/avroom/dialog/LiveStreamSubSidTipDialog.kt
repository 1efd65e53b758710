/*
 * Shows a subsidy tip dialog that cannot be cancelled, with a striped list of time periods, a
 * highlighted amount line and two buttons. Confirm dismisses this dialog and opens
 * InteractiveSubsidDialog in the same parent fragment manager; cancel only dismisses.
 */
package com.caltevio.mobile.room.avroom.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.home.TimePeriod
import java.text.DecimalFormat
import unnamed.SubsidTipBinding
import unnamed.throttleClick

/**
 * 直播间补贴提示
 */
class LiveStreamSubSidTipDialog : BaseAppDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_live_stream_subsid_tips
    }


    override fun getDialogType(): Int {
        return 2
    }


    override fun onStart() {
        super.onStart()
        // The window is full width and as tall as its content, and touches outside do not close
        // it.
        dialog?.apply {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setCanceledOnTouchOutside(false)
        }
    }


    override fun setupViews(view: View) {
        val binding = SubsidTipBinding.bind(view)
        val adapter = object : BaseQuickAdapter<TimePeriod, BaseViewHolder>(
            R.layout.item_subsid_time_zone,
            mutableListOf()
        ) {
            override fun convert(holder: BaseViewHolder, item: TimePeriod) {
                // Odd positions are selected, so rows 1, 3 and 5 take the selected state and rows
                // 0, 2 and 4 do not, which gives the stripes.
                holder.getView<ViewGroup>(R.id.layout).isSelected = holder.adapterPosition % 2 != 0
                holder.getView<TextView>(R.id.tvTimeZone).text = item.timeZone ?: ""
                holder.getView<TextView>(R.id.tvTimeRange).text = item.timePeriod ?: ""
            }
        }
        binding.timeList.adapter = adapter
        binding.receiveText.text = getString(R.string.receive_up_bean_per_day, 0.toString())

        // "#,###" groups thousands, so 1200 would read "1,200"; 0 formats as "0".
        val amount = DecimalFormat("#,###").format(0)
        val subsidText =
            getString(R.string.up_to_subsid_daily, amount)
        val spannable = SpannableStringBuilder(subsidText)
        // The spans cover only the amount's characters; if the text does not contain the amount,
        // it is set without styling.
        val start = subsidText.indexOf(amount)
        if (start >= 0) {
            val end = start + amount.length
            spannable.setSpan(
                ForegroundColorSpan(0xFFF68B00.toInt()),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                RelativeSizeSpan(2.1f),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.subsidText.text = spannable

        val yDp = 2f
        val blurDp = 3f
        // Converts dp to pixels: at density 3 the shadow falls 6 px down with a 9 px blur.
        val dy = resources.displayMetrics.density * yDp
        val blur = resources.displayMetrics.density * blurDp
        // Drawing this view in software lets the paint's shadow layer render even where hardware
        // acceleration would not draw it.
        binding.confirmView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.confirmView.paint.setShadowLayer(blur, 0f, dy, 0x80710000.toInt())

        binding.confirmView.throttleClick {
            // Inside apply, dismissAllowingStateLoss still resolves to this dialog, since
            // FragmentManager has no such method, so the dialog closes before the new one is
            // added.
            parentFragmentManager.apply {
                dismissAllowingStateLoss()
                beginTransaction().apply {
                    add(InteractiveSubsidDialog(), "InteractiveSubsidDialog")
                    commitAllowingStateLoss()
                }
            }
            // Runs the pending add now instead of waiting for a later pass of the main loop.
            parentFragmentManager.executePendingTransactions()
        }
        binding.cancelView.throttleClick {
            dismissAllowingStateLoss()
        }
    }


    override fun prepareView(view: View) {

    }

    override fun loadData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that back presses cannot close the dialog either.
        isCancelable = false
    }
}
