/*
 * Shows up to five diamond-rain winners in a list and closes itself after a timeout. loadRankData
 * fills the adapter and starts a coroutine tied to the view lifecycle that dismisses the dialog
 * after the delay. It also stores the deadline as an elapsed-realtime timestamp, so onStart can
 * dismiss at once if that time has already passed. onDestroyView releases the binding and the
 * adapter reference and clears the deadline.
 */
package com.caltevio.mobile.room.avroom.widget.diamondcr

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainWinner
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ContribRankItemDecoration
import unnamed.DiamondRankDialogBinding

class DiamondContribRankDialog(
    private val rankList: List<DiamondRainWinner> = emptyList(),
    private val autoDismissSeconds: Int = 8,
) : BaseAppDialogFragment() {

    private var _binding: DiamondRankDialogBinding? = null
    /**
     * Valid only between initViews and onDestroyView, and any access outside that window throws.
     */
    private val binding get() = _binding!!

    private var autoDismissJob: Job? = null
    private var autoDismissTime: Long = 0L

    private val rankAdapter = DiamondContribRankAdapter(R.layout.item_diamond_contrib_rank)
    override fun getDialogStyle() = 1
    override fun getLayoutResId() = R.layout.dialog_diamond_contrib_rank
    override fun setupHeader(view: View) {}

    override fun initViews(view: View) {
        _binding = DiamondRankDialogBinding.bind(view)
        binding.rvList.adapter = rankAdapter
        binding.rvList.itemAnimator = null
        binding.rvList.setHasFixedSize(true)
        binding.rvList.addItemDecoration(ContribRankItemDecoration(this))
    }

    override fun loadRankData() {
        // Only the first five entries are kept, one for each rank badge in the adapter.
        val top5 = rankList.take(5)
        val adapterItems = top5.toMutableList<Any?>()
        // Any earlier job is cancelled next, so a repeated load restarts the timer.
        rankAdapter.setNewData(adapterItems)

        // 启动自动关闭 Job
        autoDismissJob?.cancel()
        // 超时至少为 1 秒
        val duration = autoDismissSeconds.takeIf { it >= 1 }?.times(1_000L) ?: 1_000L
        // A value below one second falls back to 1000 ms, and the default of 8 gives 8000 ms;
        // elapsedRealtime is monotonic, so the deadline is not affected by wall-clock changes.
        autoDismissTime = SystemClock.elapsedRealtime() + duration
        // The job runs in the view lifecycle scope and is cancelled when the view is destroyed; a
        // value of 0 in autoDismissTime means no deadline is pending.
        autoDismissJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(duration.toDuration(DurationUnit.MILLISECONDS))
            autoDismissTime = 0L
            runCatching { dismissAllowingStateLoss() }
        }
    }

    override fun onDestroyView() {
        autoDismissTime = 0L
        autoDismissJob = null
        // 清 adapter 引用
        _binding?.rvList?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // If the deadline passed while the dialog was not started, the dialog is dismissed here
        // instead of staying open.
        if (autoDismissTime > 0 && SystemClock.elapsedRealtime() >= autoDismissTime) {
            // dismiss 前先 cancel autoDismissJob
            autoDismissJob?.cancel()
            autoDismissJob = null
            autoDismissTime = 0L
            runCatching { dismissAllowingStateLoss() }
        }
    }

}
