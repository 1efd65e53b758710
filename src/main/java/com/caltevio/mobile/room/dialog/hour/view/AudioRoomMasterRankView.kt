/*
 * Shows a room strip that either shows the current rank text or, after a settlement event, a
 * result list that expands to 133dp and later collapses. While attached it listens to chat-room
 * events, and on detach it disposes that subscription and drops its binding. The flags rankShown,
 * rankPending and hourRankState tie the parts together. onRoomEvent switches groups and expands
 * the list once, and a coroutine timer, restarted on each settlement, waits one minute before
 * calling animateHide unless an animation is running. The end of the collapse resets every flag
 * and shows the rank group again.
 */
package com.caltevio.mobile.room.dialog.hour.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.caltevio.mobile.room.dialog.hour.AudioMasterRankDialog
import com.caltevio.mobile.room.dialog.hour.adapter.AudioMasterRankShowingAdapter
import com.pelridor.erban.databinding.ViewAudioRoomMasterRankBinding
import com.pelridor.xchat_core.ext.setVisible
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import io.reactivex.internal.subscribers.LambdaSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataBinderUtil
import unnamed.DensityUtils
import unnamed.ViewUtils

/**
 * . 房间消费/收益榜试图
 */
class AudioRoomMasterRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: ViewAudioRoomMasterRankBinding? = null
    /**
     * Kept so that onDetachedFromWindow can dispose the subscription made in onAttachedToWindow.
     */
    private var chatRoomSubscriber: LambdaSubscriber<*>? = null

    private var adapter: AudioMasterRankShowingAdapter? = null
    /**
     * At most one hide timer is live, because each settlement cancels the earlier job before
     * launching a new one.
     */
    var hideJob: Job? = null

    private val durationMs = 1000L //动画持续时间

    /**
     * This is 0 before an expand finishes or after a collapse ends, and 1 once the expand
     * animation has ended; the timer reads it to choose pendingState.
     */
    private var hourRankState: Int = 0 //排行榜状态
    /**
     * True while an expand or collapse animation runs and false once either one ends; it also
     * stops a second expand from starting.
     */
    private var rankShown = false
    /**
     * True from the first settlement until a collapse ends, so the group switch happens only while
     * it is false.
     */
    private var rankPending = false
    /**
     * The timer sets this to 1 if it fires during an expand (hourRankState 0), or to 2 if it fires
     * during a collapse (hourRankState still 1).
     */
    private var pendingState: Int = 0

    init {
        binding = DataBinderUtil.inflateBinding(
            LayoutInflater.from(context),
            R.layout.view_audio_room_master_rank,
            this,
            true
        )

        binding?.tvMasterName?.run {
            ViewUtils.setOnClick(this) {
                // The rank dialog needs a FragmentActivity's fragment manager; with any other context nothing opens.
                (context as? FragmentActivity)?.let {
                    AudioMasterRankDialog().show(it.supportFragmentManager, "AudioMasterRankDialog")
                }
            }
        }

        binding?.ivFirstRank?.run {
            ViewUtils.setOnClick(this) {
                // The rank dialog needs a FragmentActivity's fragment manager; with any other context nothing opens.
                (context as? FragmentActivity)?.let {
                    AudioMasterRankDialog().show(it.supportFragmentManager, "AudioMasterRankDialog")
                }
            }
        }

        binding?.rvRank?.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The adapter is also kept in a field, so that event handling and animateHide can
            // replace its data.
            this@AudioRoomMasterRankView.adapter = AudioMasterRankShowingAdapter(R.layout.item_rv_audio_master_rank_showing)
            adapter = this@AudioRoomMasterRankView.adapter
        }

        binding?.ivSecondRank?.run {
            ViewUtils.setOnClick(this) { animateHide() }
        }
    }

    /**
     * 隐藏榜单
     */
    fun animateHide() {
        // Marks an animation as running, so a timer that fires now only records pendingState and
        // does not start a second hide.
        rankShown = true
        val rvRank = binding?.rvRank
        // The collapse always starts from the full 133dp, so a tap in the middle of an expand
        // first jumps the list to full height.
        val targetHeight = DensityUtils.dp(133)
        if (rvRank != null) {
            ValueAnimator.ofInt(targetHeight, 0).apply {
                addUpdateListener { animator ->
                    rvRank.layoutParams = rvRank.layoutParams.apply { height = animator.animatedValue as Int }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Once collapsed the list is gone and the strip goes back to its empty rank
                        // state: the settlement group hides and the rank group shows again.
                        rvRank.visibility = View.GONE
                        rankShown = false
                        hourRankState = 0
                        adapter?.setNewData(null)
                        binding?.groupList?.visibility = View.GONE
                        binding?.groupTop?.visibility = View.VISIBLE
                        // Clearing rankPending lets the next settlement switch the groups again.
                        rankPending = false
                    }
                })
                duration = 1000L
                start()
            }
        }

        // The hide icon disappears at once, before the collapse has finished.
        binding?.ivSecondRank.setVisible(false)
    }

    /**
     * 显示/更新榜单
     */
    fun showRank(rank: Long) {
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
        }

        binding?.tvRankName?.text = ViewUtils.getString(
            R.string.hourly_top_str,
            when {
                // Ranks 1 to 20 print as the number, so 7 gives "7"; 0, negative values and
                // anything above 20 print as N+.
                rank <= 20 && rank > 0 -> rank.toString()
                else -> "N+"
            }
        )

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onAttachedToWindow() {
        // The Disposable that subscribe returns is cast to LambdaSubscriber so it fits this field;
        // any other type would make the cast throw.
        chatRoomSubscriber = IMNetEaseManager.get().chatRoomEventObservable
            .subscribe { event -> onRoomEvent(event) } as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    /**
     * Chat-room events for the hourly rank: an ordinary notice updates the shown rank; a settlement
     * switches the strip to the result list, expands it once and starts a one-minute hide timer.
     * Official activity rooms ignore these events.
     */
    private fun onRoomEvent(event: RoomEvent?) {
        // Events are dropped in official activity rooms, when the event is null, and for every
        // event code other than 168.
        if (AvRoomDataManager.get().isOfficialActivityRoom() || event == null || event.event != 168) return
        val notice = event.masterRankNoticeInfo
        if (notice == null || !notice.settlement) {
            // A null notice passes rank 0, which falls outside 1..20 and so shows N+.
            showRank(notice?.rank ?: 0L)
            return
        }
        // A settlement with no list stops here and does not restart the hide timer.
        val rankList = notice.rankList ?: return
        binding?.tvRankValue?.text = ViewUtils.getString(R.string.hourly_top_str, "N+")
        // rankPending makes the switch from the rank group to the settlement group happen only once.
        if (!rankPending) {
            rankPending = true
            binding?.groupTop?.visibility = View.GONE
            binding?.groupList?.visibility = View.VISIBLE
        }
        adapter?.setNewData(rankList)
        // rankShown makes the list expand only once; later settlements only replace the data.
        if (!rankShown) {
            rankShown = true
            val recyclerView = binding?.rvRank
            if (recyclerView != null) {
                // Expand the list from 1px to its full height
                recyclerView.layoutParams.height = 1
                recyclerView.visibility = View.VISIBLE
                // Expands to 133dp, the same height that animateHide starts its collapse from.
                ValueAnimator.ofInt(1, DensityUtils.dp(133)).apply {
                    addUpdateListener { animator ->
                        recyclerView.layoutParams = recyclerView.layoutParams.apply { height = animator.animatedValue as Int }
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            rankShown = false
                            // hourRankState 1 records that the expand has completed, which the
                            // timer later reads.
                            hourRankState = 1
                        }
                    })
                    duration = durationMs
                    start()
                }
            }
            binding?.ivCrown.setVisible(true)
        }
        // Every settlement starts a new hide timer, replacing the earlier one.
        hideJob?.cancel()
        // The timer runs on IO only for its delay, and the UI work moves to Main in
        // onRankHideTimer; with no lifecycle owner in the view tree, no timer starts and hideJob
        // becomes null.
        hideJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            onRankHideTimer(this)
        }
    }

    override fun onDetachedFromWindow() {
        chatRoomSubscriber?.run {
            // Only a live subscription is disposed; one that is already disposed is skipped.
            if (isDisposed) {
                null
            } else {
                this
            }
        }?.run {
            dispose()
        }

        chatRoomSubscriber = null

        clearAnimation()

        binding?.unbind()
        // After this, every binding?. call does nothing, so later events or timers leave the views
        // alone.
        binding = null

        super.onDetachedFromWindow()
    }

    private suspend fun onRankHideTimer(coroutineScope: CoroutineScope) {
        // Returns at once if the job was already cancelled; delay also ends early on cancellation.
        if (!coroutineScope.isActive) return

        delay(60_000L)

        withContext(Dispatchers.Main) {
            hideJob?.cancel()
            hideJob = null

            // The timer acts only while a settlement is in effect. With no animation running it
            // collapses the list; for example, a minute after an expand has finished, rankShown is
            // false, so animateHide runs. During an animation it only records pendingState.
            if (rankPending) {
                if (rankShown) {
                    if (hourRankState == 0) {
                        pendingState = 1
                    } else {
                        pendingState = 2
                    }
                } else {
                    animateHide()
                }
            }
        }
    }
}
