/*
 * Shows a dialog with the top three ranked users and closes it on its own after a delay.
 * refreshRanks fills one slot each for ranks 1, 2 and 3 from rankedUsers, then starts a coroutine
 * on the view lifecycle scope that dismisses the dialog. The dismiss deadline is also kept as an
 * elapsed-realtime timestamp, so onStart can close the dialog at once if that time has already
 * passed. initBinding must run before refreshRanks, or refreshRanks does nothing. onDestroyView
 * clears the binding and the timer state.
 */
package com.caltevio.mobile.room.avroom.widget.diamondcr

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainTopUser
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import unnamed.GlideImageLoader
import unnamed.RankTopDialogBinding

/**
 * dismissDelaySeconds below 1 is treated as 1 second when the timer starts.
 */
class DiamondContribTopRankDialog(
    private val rankedUsers: List<DiamondRainTopUser>,
    private val dismissDelaySeconds: Int
) : BaseAppDialogFragment() {

    /** 无参构造：空榜单，8 秒后自动关闭。 */
    constructor() : this(emptyList(), 8)

    private var binding: RankTopDialogBinding? = null
    private var autoDismissJob: Job? = null
    /**
     * Dismiss deadline in SystemClock.elapsedRealtime milliseconds; 0 means no dismiss is pending.
     */
    private var autoDismissAtMillis: Long = 0L

    override fun getDialogMode(): Int = 1

    override fun getLayoutRes(): Int = R.layout.dialog_dialog_diamond_contrib_top_rank

    override fun onViewCreated(view: View) {
    }

    override fun initBinding(view: View) {
        binding = RankTopDialogBinding.bind(view)
    }

    override fun refreshRanks() {
        // With no binding (before initBinding or after onDestroyView), nothing is bound and no
        // timer starts.
        val b = binding ?: return
        fun bind(
            slot: View,
            topIcon: View,
            avatar: ImageView,
            nick: TextView,
            user: DiamondRainTopUser?
        ) {
            // A user with both nickname and avatar blank counts as absent, so all four views of
            // the slot are hidden.
            if (user == null || (user.nickname.isNullOrBlank() && user.avatar.isNullOrBlank())) {
                slot.visibility = View.GONE
                topIcon.visibility = View.GONE
                avatar.visibility = View.GONE
                nick.visibility = View.GONE
                return
            }
            slot.visibility = View.VISIBLE
            topIcon.visibility = View.VISIBLE
            if (!user.avatar.isNullOrBlank()) {
                avatar.visibility = View.VISIBLE
                GlideImageLoader.loadImageWithDefaults(avatar, user.avatar, true, 0, 4)
            } else {
                avatar.visibility = View.GONE
            }
            if (!user.nickname.isNullOrBlank()) {
                nick.visibility = View.VISIBLE
                nick.text = user.nickname
            } else {
                nick.visibility = View.GONE
            }
        }
        // find takes the first user with each rank, so later duplicates and ranks outside 1 to 3
        // are never shown.
        bind(
            b.slot1,
            b.topIcon1,
            b.avatar1,
            b.nick1,
            rankedUsers.find { it.rank == 1 }
        )
        bind(
            b.slot2,
            b.topIcon2,
            b.avatar2,
            b.nick2,
            rankedUsers.find { it.rank == 2 }
        )
        bind(
            b.slot3,
            b.topIcon3,
            b.avatar3,
            b.nick3,
            rankedUsers.find { it.rank == 3 }
        )
        // Cancelling first means a repeated refresh restarts the countdown instead of adding a
        // second dismiss.
        autoDismissJob?.cancel()
        // For example, 0 or -3 becomes 1 s (1000 ms), and 8 becomes 8000 ms.
        val delaySeconds = if (dismissDelaySeconds < 1) 1 else dismissDelaySeconds
        val delayMs = delaySeconds * 1000L
        autoDismissAtMillis = SystemClock.elapsedRealtime() + delayMs
        autoDismissJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(delayMs.milliseconds)
            // Clearing the deadline before dismissing keeps onStart from treating it as still
            // pending.
            autoDismissAtMillis = 0L
            // runCatching discards any exception that dismissAllowingStateLoss throws.
            runCatching { dismissAllowingStateLoss() }
        }
    }

    override fun onDestroyView() {
        autoDismissAtMillis = 0L
        // The job is not cancelled here; a coroutine in the view lifecycle scope is cancelled when
        // that lifecycle is destroyed.
        autoDismissJob = null
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // 自动关闭时间已过（如界面不可见期间到期）时立即关闭
        val until = autoDismissAtMillis
        // A value of 0 means no countdown was started, or it has already finished.
        if (until <= 0L) return
        if (SystemClock.elapsedRealtime() < until) return
        autoDismissJob?.cancel()
        autoDismissJob = null
        autoDismissAtMillis = 0L
        runCatching { dismissAllowingStateLoss() }
    }
}
