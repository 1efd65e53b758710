/*
 * Drives a video room's diamond-rain display from room events. onRoomEvent filters events and
 * passes their DiamondRainInfo to applyState, which records the round and stage and switches
 * between the progress bar, a full-screen rain overlay and the rank dialogs. The overlay's
 * callbacks feed back into the same state: a finished countdown starts the rain locally, taps
 * trigger a join request, and the end of the rain schedules a settlement fallback. fallbackTask
 * and resetTask are posted on progressView, so stage changes cancel or repost them, and reset
 * clears all round state.
 */
package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.widget.diamondcr.DiamondContribRankDialog
import com.caltevio.mobile.room.avroom.widget.diamondcr.DiamondContribTopRankDialog
import com.caltevio.mobile.room.avroom.widget.diamondcr.DiamondRainProgressView
import com.caltevio.mobile.test.redpacketrain.RedPacketRainOverlayView
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainInfo
import java.lang.ref.WeakReference

/**
 * Keeps the state of one round at a time; lastRoundId only moves forward, so applyState drops
 * events for an older round.
 */
class DiamondRainController(
    private val fragment: VideoRoomDetailFragment,
    private val progressView: DiamondRainProgressView,
    container: ConstraintLayout
) {
    private val container: ViewGroup = container
    /**
     * Highest round seen; it is also the round used for joins and for the fallback scheduled after
     * a local countdown or the end of the rain.
     */
    private var lastRoundId: Long? = null
    /**
     * Last applied stage, or null after reset or after a countdown that ended without a follow-up
     * time; joinRain acts only while it is "raining".
     */
    private var stage: String? = null
    /**
     * Round the server accepted a join for; joinRain refuses a second join for that round.
     */
    private var pendingRoundId: Long? = null
    /**
     * True while a join request is in flight.
     */
    private var active = false
    /**
     * Held weakly, and clearOverlay also removes any tagged overlay directly from the container,
     * so a lost reference still gets cleaned up.
     */
    private var overlayRef: WeakReference<RedPacketRainOverlayView>? = null
    /**
     * Round whose top-rank dialog has been shown, so repeated showingTop events for it open no
     * second dialog.
     */
    private var topRankRoundId: Long? = null
    /**
     * Round whose settlement has been handled by a dialog, by empty winners or by the fallback; it
     * blocks a second result dialog and further fallbacks for that round.
     */
    private var settledRoundId: Long? = null
    /**
     * Round the pending fallbackTask targets; null means none is scheduled and the task returns at
     * once.
     */
    private var fallbackRoundId: Long? = null
    /**
     * Runs when no settling event has arrived in time: it removes the overlay and bar and shows an
     * empty result dialog for the target round, once.
     */
    private val fallbackTask = Runnable {
        val targetRoundId = fallbackRoundId ?: return@Runnable
        LogUtil.d(
            "DiamondRainRoom",
            "settle fallback hit roundId=$targetRoundId stage=$stage settledRoundId=$settledRoundId"
        )
        // A settling event already handled this round.
        if (settledRoundId == targetRoundId) {
            return@Runnable
        }
        clearOverlay()
        progressView.isVisible = false
        // Without a usable fragment manager the round stays unsettled, so a later settling event
        // can still show its dialog.
        val fm = findFragmentManager() ?: return@Runnable
        settledRoundId = targetRoundId
        LogUtil.d("DiamondRainRoom", "show settling dialog from fallback, roundId=$targetRoundId")
        // Empty winner list, with 0 as the time argument.
        DiamondContribRankDialog(emptyList(), 0).show(fm, "DiamondContribRankDialog")
    }
    /**
     * Posted by the settling stage to clear everything once that stage's remaining time has
     * passed.
     */
    private val resetTask = Runnable {
        LogUtil.d("DiamondRainRoom", "reset after settling stage=$stage")
        reset()
    }
    /**
     * Latest screen-click and hit counts reported by the overlay; here they are only logged.
     */
    private var retryCount = 0
    private var retryLimit = 0
    /**
     * Rain length to start locally when the countdown ends, taken from a countdown event; null
     * means the controller waits for the server instead.
     */
    private var nextCountdownSeconds: Int? = null

    /**
     * Events without diamond-rain info are ignored; codes 190, 191 and 193 are always applied, and
     * codes other than these and 192 never are.
     */
    fun onRoomEvent(event: RoomEvent?) {
        if (event == null) {
            return
        }
        val info = event.diamondRainInfo ?: return
        when (event.event) {
            190, 191, 193 -> applyState(info, entry = false)
            // The start event is ignored while a countdown or rain is already running
            192 -> {
                // If a start event arrived after the local countdown had already switched to
                // raining, applying it would restart the rain phase and its fallback.
                if (stage != "countdown" && stage != "raining") {
                    applyState(info, entry = false)
                    return
                }
                LogUtil.d("DiamondRainRoom", "ignore diamondRainStart, stage=$stage")
            }
            else -> Unit
        }
    }

    /**
     * Cancels both posted tasks first so neither fires on cleared state, then removes the overlay
     * and returns the round fields to their initial values; the tap counts are left as they are.
     */
    fun reset() {
        progressView.removeCallbacks(resetTask)
        progressView.removeCallbacks(fallbackTask)
        fallbackRoundId = null
        clearOverlay()
        // Hides the bar and cancels its pending avatar load.
        DiamondRainProgressView.applyInfo(progressView, null)
        lastRoundId = null
        stage = null
        pendingRoundId = null
        active = false
        nextCountdownSeconds = null
        topRankRoundId = null
        settledRoundId = null
    }

    /**
     * Schedules [fallbackTask] for [roundId] after [delayMs], unless that round is already settled.
     */
    private fun scheduleResultFallback(roundId: Long?, delayMs: Long) {
        // Any earlier fallback is cancelled, even when nothing new gets scheduled.
        progressView.removeCallbacks(fallbackTask)
        fallbackRoundId = null
        if (roundId == null) return
        if (settledRoundId == roundId) return
        fallbackRoundId = roundId
        progressView.postDelayed(fallbackTask, delayMs)
        LogUtil.d("DiamondRainRoom", "schedule result fallback roundId=$roundId delayMs=$delayMs")
    }

    /**
     * With entry true, a rain with 3 s or less left shows no overlay and only schedules the
     * fallback; onRoomEvent always passes false.
     */
    fun applyState(info: DiamondRainInfo, entry: Boolean) {
        val roundId = info.roundId
        // A null roundId is never dropped and leaves lastRoundId unchanged, and an equal one is
        // applied again; with lastRoundId 7, round 6 is dropped and round 7 passes.
        if (roundId != null && lastRoundId != null && roundId < lastRoundId!!) {
            LogUtil.d("DiamondRainRoom", "drop stale roundId=$roundId current=$lastRoundId")
            return
        }
        // Every accepted event cancels a pending reset, so a new round's state is not wiped by the
        // previous settling stage.
        progressView.removeCallbacks(resetTask)
        if (roundId != null) {
            lastRoundId = roundId
        }
        // A missing stage becomes "" and falls to the else branch, which only updates the bar.
        val nextStage = info.stage ?: ""
        stage = nextStage
        LogUtil.d(
            "DiamondRainRoom",
            "applyState stage=$nextStage roundId=${info.roundId} remain=${info.remainSeconds} nextRemain=${info.nextRemainSeconds} nextStage=${info.nextStage} ratio=${info.progressRatio} entry=$entry"
        )
        when (nextStage) {
            "accumulating" -> {
                nextCountdownSeconds = null
                clearOverlay()
                DiamondRainProgressView.applyInfo(progressView, info)
            }
            "countdown" -> {
                progressView.isVisible = false
                // Kept only when the next stage is raining or unspecified and the value is
                // positive; nextStage "raining" with 10 keeps 10, while 0 or another next stage
                // leaves null.
                nextCountdownSeconds = info.nextRemainSeconds.takeIf {
                    info.nextStage.isNullOrEmpty() || info.nextStage == "raining"
                }?.takeIf { it > 0 }
                // A remain below 1 is shown as 1 s, so the overlay always counts at least one
                // second.
                val seconds = info.remainSeconds.takeIf { it >= 1 } ?: 1
                // With the activity gone no overlay is shown, but the stage is already recorded as
                // countdown.
                val overlay = ensureOverlay() ?: return
                overlay.showCountdown(seconds)
            }
            "raining" -> {
                nextCountdownSeconds = null
                val phaseSeconds = info.remainSeconds
                if (entry && phaseSeconds <= 3) {
                    LogUtil.d(
                        "DiamondRainRoom",
                        "skip raining overlay from entry, remain=$phaseSeconds <= 3"
                    )
                    progressView.isVisible = false
                    // Too little time is left to play the rain, so settle after the remaining time
                    // plus 3 s: 2 s left gives 5000 ms, and a negative remain counts as 0, giving
                    // 3000 ms.
                    scheduleResultFallback(
                        info.roundId,
                        (phaseSeconds.takeIf { it >= 0 } ?: 0) * 1000L + 3000L
                    )
                    return
                }
                val seconds = phaseSeconds.takeIf { it >= 1 } ?: 1
                val pendingRound = info.roundId
                progressView.isVisible = false
                // The fallback below is scheduled even when no overlay could be created.
                val overlay = ensureOverlay()
                overlay?.startRainPhase(seconds)
                // Waits for the clamped rain time plus 3 s; a remain of 0 runs 1 s of rain and
                // settles at 4000 ms.
                scheduleResultFallback(pendingRound, seconds * 1000L + 3000L)
            }
            "settling" -> {
                nextCountdownSeconds = null
                // The real settlement has arrived, so the fallback for this round is cancelled.
                progressView.removeCallbacks(fallbackTask)
                fallbackRoundId = null
                clearOverlay()
                progressView.isVisible = false
                val settledId = info.roundId
                // Each round settles once; a null roundId shows no dialog but still schedules the
                // reset.
                if (settledId != null && settledRoundId != settledId) {
                    val winners = info.winners ?: emptyList()
                    if (winners.isEmpty()) {
                        LogUtil.d("DiamondRainRoom", "settling empty winners roundId=$settledId")
                        settledRoundId = settledId
                    } else {
                        val fm = findFragmentManager()
                        // The round is marked settled only when the dialog can be shown, so a
                        // later settling event for the same round can try again.
                        if (fm != null) {
                            settledRoundId = settledId
                            DiamondContribRankDialog(winners, info.remainSeconds).show(fm, "DiamondContribRankDialog")
                        }
                    }
                }
                // Reset is posted after remainSeconds, clamped at zero; reset and any later
                // accepted event cancel the pending post.
                val delay = (info.remainSeconds.takeIf { it >= 0 } ?: 0) * 1000L
                progressView.postDelayed(resetTask, delay)
            }
            "showingTop" -> {
                nextCountdownSeconds = null
                // The bar keeps updating while the top-rank dialog is up.
                DiamondRainProgressView.applyInfo(progressView, info)
                val roundId = info.roundId ?: return
                if (topRankRoundId != roundId) {
                    val fm = findFragmentManager() ?: return
                    // Sorted by contribution, highest first; null topUsers give an empty dialog.
                    val list = (info.topUsers ?: emptyList()).sortedByDescending { it.contribution }
                    // Marked only once a fragment manager exists, so a round whose dialog could
                    // not be shown can still show it on a later event.
                    topRankRoundId = roundId
                    DiamondContribTopRankDialog(list, info.remainSeconds).show(
                        fm,
                        "DiamondContribTopRankDialog"
                    )
                }
            }
            else -> {
                DiamondRainProgressView.applyInfo(progressView, info)
            }
        }
    }

    /**
     * Returns the live overlay, or builds, wires and adds a new full-size one when there is none
     * or the last one has finished; returns null while the activity is finishing or destroyed.
     */
    private fun ensureOverlay(): RedPacketRainOverlayView? {
        val activity = fragment.getActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return null
        }
        val existing = overlayRef?.get()
        if (existing != null && !existing.finished) {
            return existing
        }
        val overlay = RedPacketRainOverlayView(activity)
        // The tag lets clearOverlay find overlays that are no longer referenced.
        overlay.tag = "diamond_rain_room_overlay"
        overlay.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlay.setOnTapStats { screenClicks: Int, hits: Int ->
            // The tap counts are stored before the stage check, so they change even when it isn't
            // raining.
            retryCount = screenClicks
            retryLimit = hits
            joinRain()
        }
        overlay.setOnCountdownFinished {
            val remain = nextCountdownSeconds
            if (remain != null) {
                // Cleared before starting, so a second countdown callback only logs and never
                // starts the rain twice.
                nextCountdownSeconds = null
                stage = "raining"
                LogUtil.d("DiamondRainRoom", "countdown -> raining local remain=$remain")
                progressView.isVisible = false
                // ensureOverlay returns this same overlay unless it has finished.
                ensureOverlay()?.startRainPhase(remain)
                // Settle once the rain has run plus a short grace period, e.g. 10 s gives 13000 ms.
                scheduleResultFallback(lastRoundId, remain * 1000L + 3000L)
            } else {
                LogUtil.d("DiamondRainRoom", "countdown finished, wait diamondRainStart (no nextRemainSeconds)")
                // Clearing the stage lets the next start event (192) through in onRoomEvent
                // instead of being ignored.
                stage = null
            }
        }
        // When the rain playback ends, the controller waits 3 s for a settling event before the
        // fallback result.
        overlay.setOnFinished {
            LogUtil.d("DiamondRainRoom", "rain finished screenClicks=$retryCount hitCount=$retryLimit")
            val roundId = lastRoundId
            // Settlement is scheduled only for a known round not already settled or settling.
            if (roundId != null && settledRoundId != roundId && stage != "settling") {
                scheduleResultFallback(roundId, 3000L)
            }
        }
        // Added on top of the container's existing children.
        container.addView(overlay)
        overlayRef = WeakReference(overlay)
        return overlay
    }

    /**
     * Joins the current rain round while it rains: once per round, and not while a join request
     * is running.
     */
    private fun joinRain() {
        if (stage != "raining") return
        val roundId = lastRoundId ?: return
        // A failed join, or one answered false, leaves pendingRoundId unset, so the next tap tries
        // again; a successful join blocks further joins for that round.
        if (pendingRoundId == roundId || active) return
        val roomId = AvRoomDataManager.get().roomId
        // No join without a positive room id.
        if (roomId <= 0L) return
        val core = ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore? ?: return
        // Set before the request is sent, so taps during it do nothing.
        active = true
        val params = ParamsFactory.create()
        params["uid"] = core.currentUid.toString()
        params["ticket"] = core.ticket
        params["roomId"] = roomId.toString()
        params["roundId"] = roundId.toString()
        RxNet.get().getService(RoomApi::class.java).joinDiamondRain(params)
            .enqueue(object : OnRetrofitCallback<Boolean>() {
                override fun onSuccess(response: Boolean?, message: String) {
                    // Active is cleared on both success and failure, so another join can start.
                    active = false
                    if (response == true) {
                        pendingRoundId = roundId
                        LogUtil.d("DiamondRainRoom", "join success roundId=$roundId")
                    }
                }

                override fun onFail(code: Int, message: String) {
                    active = false
                }
            })
    }

    /**
     * Finishes the referenced overlay, then removes every tagged child, walking backwards so that
     * removals don't shift indices still to be visited.
     */
    private fun clearOverlay() {
        overlayRef?.get()?.finish()
        overlayRef = null
        for (i in container.getChildCount() - 1 downTo 0) {
            if ("diamond_rain_room_overlay" == container.getChildAt(i).tag) {
                container.removeViewAt(i)
            }
        }
    }

    /**
     * Prefers the fragment's child manager while the fragment is added, and the activity's
     * otherwise; returns null while the activity is finishing or destroyed, and callers then show
     * no dialog.
     */
    private fun findFragmentManager(): FragmentManager? {
        val activity = fragment.getActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return null
        }
        val childFragmentManager = fragment.getChildFragmentManager()
        var fm: FragmentManager? = null
        if (fragment.isAdded) {
            fm = childFragmentManager
        }
        if (fm == null) {
            fm = activity.getSupportFragmentManager()
        }
        return fm
    }
}
