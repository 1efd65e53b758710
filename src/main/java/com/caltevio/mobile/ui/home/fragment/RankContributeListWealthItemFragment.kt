/*
 * Shows a wealth or charm rank page: a header holding the top-three entries and a countdown, then
 * the other entries in the list. onInitViews builds the header, onFindViewsFinished attaches it to
 * the adapter, and getRankListResult fills it and starts a one-second tick on the main thread. The
 * tick keeps counting down until zero, and onDestroyView cancels any pending tick.
 */
package com.caltevio.mobile.ui.home.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.caltevio.mobile.R
import com.caltevio.mobile.presenter.rank.RankListPresenter
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.Objects
import unnamed.CountdownTextSetter
import unnamed.DataBinderUtil
import com.pelridor.erban.databinding.LayoutWidgetRankListWealthBinding
import unnamed.TimeUtils
import androidx.databinding.ViewDataBinding

@CreatePresenter(RankListPresenter::class)
class RankContributeListWealthItemFragment : BaseRankContributeListItemFragment() {
    /**
     * Built in onInitViews. While it is null, no header is attached or updated.
     */
    var headerView: CountdownTextSetter? = null
    /**
     * Milliseconds left on the countdown, lowered by 1000 on each tick and never below 0.
     */
    var countdownEnd: Long = 0
    /**
     * The start time from the last result. When no live countdown runs, the header shows it as a
     * date.
     */
    var countdownStart: Long = 0

    // 倒计时每秒发送的消息由此 Handler 处理
    val countdownHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Each tick takes a second off the time left (countdownEnd, in ms) and shows it; the next
        // tick is queued while time is left.
        override fun handleMessage(msg: Message) {
            // Example: 2500 ms left becomes 1500, then 500, then is clamped to 0, and at 0 no
            // further tick is queued.
            countdownEnd = maxOf(0L, countdownEnd - 1000L)
            headerView?.setCountdown(
                BasicConfig.INSTANCE.appContext.getString(R.string.rank_list_item_countdown, TimeUtils.formatCountdown(countdownEnd))
            )
            if (countdownEnd > 0) {
                sendMessageDelayed(Message.obtain(this), 1000L)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_contribute_list_item_wealth
    }

    override fun onFindViewsFinished() {
        // Removing the old header first keeps a re-created view from stacking a second copy of it.
        adapter.removeAllHeaderView()
        if (null != headerView) {
            adapter.addHeaderView(headerView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops queued ticks so the handler stops updating the header once the view is gone.
        countdownHandler.removeCallbacksAndMessages(null)
    }

    override fun getRankListResult(
        topThreeDataList: List<RankItemInfo>?, rankDataList: List<RankItemInfo>?,
        countdownEnd: Long, countdownStart: Long,
    ) {
        headerView?.apply {
            // The header gets its own copy of the top-three list, while bindData receives the list
            // as passed in.
            val thisDataList = topThreeDataList?.let { ArrayList(it) }
            this.data = thisDataList
            this.type = rankType
            bindData(rankType, topThreeDataList)
        }
        showData(rankDataList)
        this.countdownEnd = countdownEnd
        this.countdownStart = countdownStart
        // A live countdown needs both the end and the start above 0. Otherwise the header shows
        // the start time formatted as a date.
        val countdown = (countdownEnd > 0 && countdownStart > 0)
        with(countdownHandler) {
            // Clearing any earlier tick chain keeps repeated results from running two countdowns
            // at once.
            removeCallbacksAndMessages(null)
            headerView?.let {
                it.setCountdown(
                    if (countdown) {
                        BasicConfig.INSTANCE.appContext.getString(
                            R.string.rank_list_item_countdown,
                            TimeUtils.formatCountdown(this@RankContributeListWealthItemFragment.countdownEnd)
                        )
                    } else {
                        BasicConfig.INSTANCE.appContext.getString(
                            R.string.rank_list_item_countdown,
                            TimeUtils.formatDate(this@RankContributeListWealthItemFragment.countdownStart, "MM-dd HH:mm:ss")
                        )
                    }
                )
            }
            if (countdown) {
                sendMessageDelayed(
                    Message.obtain(
                        this
                    ), 1000L
                )
            } else {
                this.removeCallbacksAndMessages(null)
            }
        }
    }

    override fun onInitViews() {
        // The wealth widget layout is inflated and attached into this header view, which spans the
        // full width at its content's height.
        val header = CountdownTextSetter(
            Objects.requireNonNull(hostContext), null, 0
        )
        val binding: ViewDataBinding = DataBinderUtil.inflateBinding(
            LayoutInflater.from(header.context),
            R.layout.layout_widget_rank_list_wealth, header, true
        )
        header.viewBinding = binding as LayoutWidgetRankListWealthBinding
        header.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        headerView = header
    }
}
