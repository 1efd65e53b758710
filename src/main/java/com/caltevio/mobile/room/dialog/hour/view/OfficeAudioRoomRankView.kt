/*
 * A collapsible panel that shows one of two ranking lists, charm or wealth, picked by tabs and
 * loaded through RankListModel into a separate cache for each type. Clicking a tab while folded
 * expands the panel by animating the content area's height: any cached data shows at once, and
 * then a fresh page is requested. A response redraws the list only if its type is still selected
 * and the panel is still open. An on-mic filter narrows the list, and chat room events re-apply
 * it. Tab and filter clicks restart a timer that folds the panel later.
 */
package com.caltevio.mobile.room.dialog.hour.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltevio.mobile.R
import com.caltevio.mobile.model.rank.RankListModel
import com.caltevio.mobile.room.dialog.hour.adapter.OfficeAudioRoomRankAdapter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.bean.RankingItemInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import io.reactivex.internal.subscribers.LambdaSubscriber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataBinderUtil
import unnamed.OfficeAudioRoomRankBinding
import unnamed.findScope
import unnamed.setClickListener
import kotlin.LazyThreadSafetyMode

class OfficeAudioRoomRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Set to null on detach, so every later access through safe calls does nothing.
     */
    private var binding: OfficeAudioRoomRankBinding? = null
    private val dataSource by lazy(LazyThreadSafetyMode.NONE) { RankListModel() }
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { OfficeAudioRoomRankAdapter(R.layout.item_office_audio_room_rank) }
    var onMicUserClickListener: ((Long) -> Unit)? = null

    /**
     * Chooses which cache currentRankList returns and which tab is drawn as selected.
     */
    private var rankType: Int = ROOM_RANK_TYPE_CHARM

    /**
     * These caches survive collapse, so reopening a tab shows its last loaded page before the new
     * request returns.
     */
    private val charmRankList = ArrayList<RankingItemInfo>()
    private val wealthRankList = ArrayList<RankingItemInfo>()

    /**
     * True from the first tab click until collapse; responses and chat events update the UI only
     * while it is true.
     */
    private var expanded = false
    var showOnMicOnly = false
    var heightAnimator: ValueAnimator? = null
    private var chatEventSubscriber: LambdaSubscriber<*>? = null
    var autoFoldJob: Job? = null

    /**
     * For example, at density 3 this is 360 px, the total panel height used when there is nothing
     * to list.
     */
    private val expandEmptyHeight by lazy { (120 * Resources.getSystem().displayMetrics.density).toInt() }
    /**
     * 560 × 1.25 = 700 dp, so at density 3 this is 2100 px.
     */
    private val expandDataMaxHeight by lazy { (560 * 1.25 * Resources.getSystem().displayMetrics.density).toInt() }
    /**
     * A raw pixel fallback, used only while tabLayout has not been measured yet.
     */
    private val tabHeight by lazy { 200 }
    private val animationDuration = 200L
    private val autoFoldDelay = 60_000L
    private val pageSize = 20
    private val pageNum = 1

    companion object {
        private val ROOM_RANK_TYPE_CHARM = 1
        private val ROOM_RANK_TYPE_WEALTH = 2
    }

    /**
     * Starts folded, with the content area hidden at zero height; the first tab click opens it.
     */
    init {
        binding = DataBinderUtil.inflateBinding<OfficeAudioRoomRankBinding>(
            LayoutInflater.from(context), R.layout.view_office_audio_room_rank, this, true
        )
        binding?.rankRecyclerView?.run {
            // With no item animator, the lists swapped in by setNewData are redrawn directly.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = this@OfficeAudioRoomRankView.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let {
                // Clicks on users who are not on mic do nothing.
                if (AvRoomDataManager.get().isOnMic(it.ctrbUid)) {
                    onMicUserClickListener?.invoke(it.ctrbUid)
                    collapse()
                }
            }
        }

        binding?.charmTab?.setClickListener { setRankType(ROOM_RANK_TYPE_CHARM) }
        binding?.wealthTab?.setClickListener { setRankType(ROOM_RANK_TYPE_WEALTH) }
        binding?.onMicFilterButton?.setClickListener { toggleOnMicOnlyFilter() }
        binding?.foldButton?.setClickListener { collapse() }

        updateTabIcons()

        binding?.contentLayout?.run {
            updateLayoutParams { height = 0 }
            isVisible = false
        }
    }

    /**
     * The filter is applied to the cached list only, so toggling it needs no network request.
     */
    private fun toggleOnMicOnlyFilter() {
        showOnMicOnly = !showOnMicOnly
        binding?.onMicFilterButton?.isSelected = showOnMicOnly
        refreshList()
        updateHeight(animate = true)
        restartAutoFoldTimer()
    }

    /**
     * While folded, any tab click opens the panel, but it is ignored while an animation runs.
     * While open, switching type swaps the list at once without animation, and clicking the
     * current tab only restarts the timer.
     */
    private fun setRankType(type: Int) {
        val typeChanged = rankType != type
        rankType = type
        updateTabIcons()

        if (!expanded) {
            if (heightAnimator?.isRunning == true) {
                return
            }
            expanded = true
            binding?.root?.setBackgroundResource(R.drawable.ic_office_rank_view_bg)
            // With no cache, the panel opens at the empty height without touching the adapter, and
            // the response later grows it.
            if (currentRankList().isNotEmpty()) {
                refreshList()
                updateHeight(animate = true)
            } else {
                updateHeight(animate = true, emptyOnly = true)
            }

            requestRankList()
            restartAutoFoldTimer()
            return
        }

        if (typeChanged) {
            refreshList()
            updateHeight(animate = false)
            requestRankList()
        }
        restartAutoFoldTimer()
    }

    // The content area gets whatever is left of the target height after the tab bar and bottom padding.
    private fun updateHeight(animate: Boolean, emptyOnly: Boolean = false) {
        // adapter.data holds the filtered list, so an on-mic filter that empties the list shrinks
        // the panel. Example: with data, density 3, an unmeasured tab bar and no padding, the
        // result is 2100 − 200 − 0 = 1900 px.
        val targetViewHeight = when {
            emptyOnly -> expandEmptyHeight
            adapter.data.isNotEmpty() -> expandDataMaxHeight
            else -> expandEmptyHeight
        }

        val tabDrawableHeight = binding?.tabLayout?.height
            ?.takeIf { it > 0 } ?: tabHeight
        val bottomMargin = binding?.root?.paddingBottom ?: 0
        val targetHeight = (targetViewHeight - tabDrawableHeight - bottomMargin).coerceAtLeast(0)

        binding?.contentLayout?.run {
            // The first expansion comes from GONE, so the height is reset to 0 to make the
            // animation grow from nothing.
            if (visibility == View.GONE) {
                isVisible = true
                updateLayoutParams<ViewGroup.LayoutParams> { height = 0 }
            }

            // The measured height is preferred. Before the first layout, the layout parameter is
            // used instead, and negative MATCH_PARENT or WRAP_CONTENT values are clamped to 0.
            val currentHeight = height.takeIf { it > 0 }
                ?: layoutParams.height.coerceAtLeast(0)
            if (animate && currentHeight != targetHeight) {
                animateHeight(currentHeight, targetHeight)
            } else {
                updateLayoutParams<ViewGroup.LayoutParams> { height = targetHeight }
                requestLayout()
            }
        }
    }

    private fun animateHeight(from: Int, to: Int, onEnd: (() -> Unit)? = null) {
        // Cancelling first keeps only one animator driving the height, so a new target takes over
        // from where the last one was.
        heightAnimator?.cancel()
        binding?.contentLayout?.run {
            heightAnimator = ValueAnimator.ofInt(from, to).apply {
                duration = animationDuration
                addUpdateListener {
                    updateLayoutParams<ViewGroup.LayoutParams> {
                        height =
                            it.animatedValue as Int
                    }
                }
                doOnEnd { onEnd?.invoke() }
                start()
            }
        }
    }

    private fun collapse() {
        // A timer firing in the middle of an animation, or on a folded panel, is ignored. The
        // chosen type and the caches are kept, but the filter is reset.
        if (heightAnimator?.isRunning == true || !expanded) return
        expanded = false
        autoFoldJob?.cancel()
        autoFoldJob = null
        showOnMicOnly = false
        binding?.onMicFilterButton?.isSelected = false
        animateHeight(binding?.contentLayout?.height ?: 0, 0) {
        }
    }

    private fun refreshList() {
        val sourceList = currentRankList()
        // Mic state is read at refresh time, which is why chat events trigger a new refresh.
        val displayList = if (showOnMicOnly) {
            sourceList.filter { AvRoomDataManager.get().isOnMic(it.ctrbUid) }
        } else {
            sourceList
        }
        adapter.setNewData(displayList)
        val isEmpty = displayList.isEmpty()
        binding?.emptyView?.isVisible = isEmpty
        binding?.rankRecyclerView?.isVisible = !isEmpty
    }

    private fun currentRankList(): ArrayList<RankingItemInfo> {
        return if (rankType == ROOM_RANK_TYPE_CHARM) charmRankList else wealthRankList
    }

    private fun requestRankList() {
        // Captured so that a late response for a tab no longer selected still fills that tab's
        // cache but does not redraw the list.
        val requestType = rankType
        dataSource.requestList(requestType, pageNum, pageSize, object : HttpRequestCallBack<List<RankingItemInfo>>() {
            override fun onSuccess(message: String?, response: List<RankingItemInfo>?) {
                val list = response ?: emptyList()
                val targetList = if (requestType == ROOM_RANK_TYPE_CHARM) charmRankList else wealthRankList
                targetList.apply { clear() }.addAll(list)
                if (requestType != rankType || !expanded) return
                refreshList()
                updateHeight(animate = true)
            }

            // A failure leaves the caches as they were; the current cache is simply redrawn.
            override fun onFailure(code: Int, msg: String?) {
                if (requestType != rankType || !expanded) return
                refreshList()
                updateHeight(animate = true)
            }
        })
    }

    // Folds the panel after autoFoldDelay without further interaction.
    private fun restartAutoFoldTimer() {
        autoFoldJob?.cancel()
        // If findScope gives no scope, no timer runs. The wait happens on IO, and collapse is
        // switched to Main because it touches views.
        autoFoldJob = findScope()?.launch(Dispatchers.IO) {
            delay(autoFoldDelay)
            if (!isActive) return@launch
            withContext(Dispatchers.Main) {
                collapse()
            }
        }
    }

    private fun updateTabIcons() {
        val isCharm = rankType == ROOM_RANK_TYPE_CHARM
        binding?.charmTab?.run {
            setImageResource(if (isCharm) R.drawable.ic_text_charm_2 else R.drawable.ic_text_charm)
            // A resource of 0 clears the background of the tab that is not selected.
            setBackgroundResource(if (isCharm) com.caltevio.mobile.R.drawable.ic_office_rank_tab_select else 0)
        }
        binding?.wealthTab?.run {
            setImageResource(if (!isCharm) R.drawable.ic_text_wealth_2 else R.drawable.ic_text_wealth)
            setBackgroundResource(if (!isCharm) com.caltevio.mobile.R.drawable.ic_office_rank_tab_select else 0)
        }
    }

    override fun onAttachedToWindow() {
        // The result is kept so that onDetachedFromWindow can dispose it.
        chatEventSubscriber = IMNetEaseManager.get().chatRoomEventObservable.subscribe {
            if (expanded && showOnMicOnly) {
                refreshList()
                updateHeight(animate = false)
            }
        } as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Stops the timer and animation so nothing touches views after detach.
        autoFoldJob?.cancel()
        autoFoldJob = null
        heightAnimator?.cancel()
        heightAnimator = null
        chatEventSubscriber?.run {
            if (!isDisposed) dispose()
        }
        chatEventSubscriber = null
        binding?.unbind()
        binding = null
        onMicUserClickListener = null
        super.onDetachedFromWindow()
    }
}
