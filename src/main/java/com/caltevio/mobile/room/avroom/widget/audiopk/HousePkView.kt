/*
 * Shows a room PK panel with two sides' avatars, headwear frames, top-three contributors and a
 * shared countdown, switching between a full and a minimized layout. The countdown is a coroutine
 * on the view tree owner's lifecycle scope that writes each second to both countdown labels.
 * Starting a countdown cancels the previous one, and a job identity check lets only the current
 * job clear pkRunning. reset() cancels the countdown, clears round state, hides the view, blanks
 * images and contributor slots, restores the full layout and reports each change through
 * statusChangeBlock. Detaching from the window also cancels the countdown.
 */
package com.caltevio.mobile.room.avroom.widget.audiopk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.databinding.ViewRoomHousePkViewBinding
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.CryptoUtils
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.StringFormatUtils
import unnamed.SvgaLoader
import unnamed.TimeUtils

/**
 * PK看房时的pk view
 */
class HousePkView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, flags: Int = 0
) : ConstraintLayout(context, attr, flags) {

    /**
     * Job of the running countdown, or null when none runs; onCompletion compares it by identity
     * so an older job cannot clear a newer countdown's state.
     */
    private var countDownJob: Job? = null
    /**
     * Set by startPkCountDown and cleared when that countdown completes or is cancelled.
     */
    var pkRunning: Boolean = false
    private var pendingTime: Long? = null

    /**
     * Called with true when the full layout is shown and false when the mini layout is shown.
     */
    var statusChangeBlock: ((show: Boolean) -> Unit)? = null

    /**
     * Holds the argument of the last applyMinimized call.
     */
    var minimize: Boolean = false

    /** The PK round whose countdown this view runs (set by AudioPkPresenter), so a rebind of the same round keeps it. */
    @JvmField
    var countdownRecordId: Long? = null

    /** Whether a countdown has been started since the last reset: until then the scores snap, not animate. */
    @JvmField
    var countdownStarted: Boolean = false

    /** Laid out on a landscape screen, where the presenter places the view by its max height. */
    val landscape: Boolean
        get() = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    // The headwear frame is drawn at the 50 dp headwear size, as the other headwear SVGAs.
    private val headwearFramePx: Int by lazy { DensityUtils.dp(50f) }

    /**
     * The layout is inflated with this view as its parent, so the binding wraps children of this
     * ConstraintLayout.
     */
    val binding: ViewRoomHousePkViewBinding =
        ViewRoomHousePkViewBinding.bind(inflate(context, R.layout.view_room_house_pk_view, this))

    /**
     * Shows time at once, then emits time - 1 down to 0 after each one-second delay; for time 3
     * the labels read 3, 2, 1, 0 over three seconds. With time 0 or less the range is empty, so
     * the flow completes at once and onCompletion shows 0.
     */
    fun startPkCountDown(time: Int) {
        cancelCountDown()
        pkRunning = true
        countDownJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Captured so onCompletion can tell whether countDownJob still refers to this launch.
            val self = coroutineContext[Job]
            showCountdown(time)
            // counts down once per second from time - 1 to 0
            (time - 1 downTo 0).asFlow()
                .onEach { delay(1000L) }
                .flowOn(Dispatchers.Default)
                .onCompletion {
                    // Runs on normal end and on cancellation alike, so the display settles on 0
                    // and the running flag is cleared, unless a newer countdown has taken over.
                    if (countDownJob == null || countDownJob === self) {
                        countDownJob = null
                        pkRunning = false
                        showCountdown(0)
                    }
                }
                .collect { showCountdown(it) }
        }
    }

    fun cancelCountDown() {
        // Cancelling triggers the old flow's onCompletion as well, which resets the text to 0
        // unless a new countdown has started meanwhile.
        countDownJob?.cancel(null)
        // With the field null, the cancelled job's onCompletion still passes its check if it runs
        // before another job is assigned, and it settles the display on 0.
        countDownJob = null
        pkRunning = false
        pendingTime = null
    }

    /**
     * Returns the mini layout's laid-out height, falls back to its measured height before layout,
     * and returns 0 when neither is known yet.
     */
    fun contentHeight(): Int {
        val view = binding.miniLayout
        if (view.height > 0) {
            return view.height
        }
        if (view.measuredHeight > 0) {
            return view.measuredHeight
        }
        return 0
    }

    /**
     * Returns the view to an empty, hidden, full-layout state and also forgets the countdown's
     * round and started flag.
     */
    fun reset() {
        cancelCountDown()
        countdownRecordId = null
        countdownStarted = false
        visibility = View.GONE
        binding.leftAnimView.clearAnimation()
        binding.rightAnimView.clearAnimation()
        val leftSvga = binding.svgaLeftHeadwear
        val leftHeadwear = binding.ivLeftHeadwear
        leftSvga.l()
        SvgaLoader.load(leftSvga, null)
        HeadwearLoader.load(leftHeadwear, null, false)
        val rightSvga = binding.svgaRightHeadwear
        val rightHeadwear = binding.ivRightHeadwear
        rightSvga.l()
        SvgaLoader.load(rightSvga, null)
        HeadwearLoader.load(rightHeadwear, null, false)
        GlideImageLoader.cancelLoad(binding.ivLeftAvatar)
        GlideImageLoader.cancelLoad(binding.ivRightAvatar)
        GlideImageLoader.cancelLoad(binding.ivLeftMiniAvatar)
        GlideImageLoader.cancelLoad(binding.ivRightMiniAvatar)
        // A null list blanks all three slots: each avatar is cleared and each name is set to
        // empty.
        fillContributors(
            null,
            binding.ivLeftRank1, binding.tvLeftRank1,
            binding.ivLeftRank2, binding.tvLeftRank2,
            binding.ivLeftRank3, binding.tvLeftRank3,
        )
        fillContributors(
            null,
            binding.ivRightRank1, binding.tvRightRank1,
            binding.ivRightRank2, binding.tvRightRank2,
            binding.ivRightRank3, binding.tvRightRank3,
        )
        binding.ivVs.visibility = View.VISIBLE
        // The listener receives true here, true again from applyMinimized(false), then false last,
        // even though the full layout stays visible.
        statusChangeBlock?.invoke(true)
        applyMinimized(false)
        statusChangeBlock?.invoke(false)
    }

    /**
     * Only one of the two layouts is visible at a time, and the listener is told which one after
     * the visibilities change.
     */
    fun applyMinimized(minimize: Boolean) {
        if (minimize) {
            this.minimize = true
            binding.fullLayout.visibility = View.GONE
            binding.miniLayout.visibility = View.VISIBLE
            statusChangeBlock?.invoke(false)
        } else {
            this.minimize = false
            binding.fullLayout.visibility = View.VISIBLE
            binding.miniLayout.visibility = View.GONE
            statusChangeBlock?.invoke(true)
        }
    }

    /**
     * Both the full and the mini label get the same text, so whichever layout is visible shows the
     * current time.
     */
    fun showCountdown(time: Int) {
        val text = TimeUtils.formatSeconds(time.toLong())
        binding.tvCountDown.text = text
        binding.tvMiniCountDown.text = text
    }

    /**
     * The lifecycle scope belongs to the owner, not to this view, so without this cancel the
     * countdown would keep writing to a detached view.
     */
    override fun onDetachedFromWindow() {
        cancelCountDown()
        super.onDetachedFromWindow()
    }

    companion object {

        /**
         * Cancelling the pending load and clearing the drawable first stops a reused slot from
         * showing the previous contributor's avatar; a null nick shows as an empty name.
         */
        private fun fillContributor(
            info: ContributeInfo?,
            avatar: com.makeramen.roundedimageview.RoundedImageView,
            nameView: android.widget.TextView,
        ) {
            GlideImageLoader.cancelLoad(avatar)
            avatar.setImageDrawable(null)
            if (info != null) {
                GlideImageLoader.loadImageWithDefaults(avatar, info.avatar, true, 0, 0)
                nameView.text = info.nick ?: ""
                return
            }
            nameView.text = ""
        }

        @JvmStatic
        fun fillContributors(
            list: List<ContributeInfo>?,
            avatar1: com.makeramen.roundedimageview.RoundedImageView,
            name1: android.widget.TextView,
            avatar2: com.makeramen.roundedimageview.RoundedImageView,
            name2: android.widget.TextView,
            avatar3: com.makeramen.roundedimageview.RoundedImageView,
            name3: android.widget.TextView,
        ) {
            // getOrNull blanks the slots a shorter list cannot fill, and entries past the third
            // are ignored; a two-entry list leaves slot three empty.
            fillContributor(list?.getOrNull(0), avatar1, name1)
            fillContributor(list?.getOrNull(1), avatar2, name2)
            fillContributor(list?.getOrNull(2), avatar3, name3)
        }
    }

    /**
     * With a non-empty svgaUrl, the headwear is loaded with false and the URL is decrypted with a
     * fixed key, then loaded as a frame of headwearFramePx on both sides. Otherwise the SVGA gets
     * the empty URL as is and the headwear is loaded with true.
     */
    fun loadHeadwearFrame(
        headwear: android.widget.ImageView,
        svga: com.opensource.svgaplayer.SVGAImageView,
        fontId: String?,
        svgaUrl: String?,
        headwearUrl: String?,
        encryptedSvga: Boolean,
    ) {
        if (StringFormatUtils.isNotEmpty(svgaUrl)) {
            HeadwearLoader.load(headwear, fontId, false)
            SvgaLoader.loadFrame(
                this,
                svga,
                CryptoUtils.decrypt(svgaUrl, "MIIBIjANBgkqhkiG9w0B"),
                true,
                headwearFramePx,
                headwearFramePx,
                encryptedSvga,
                headwearUrl,
            )
            // Returning here stops the fallback loads below from overwriting the frame just
            // requested.
            return
        }
        SvgaLoader.load(svga, svgaUrl)
        HeadwearLoader.load(headwear, fontId, true)
    }
}
