/*
 * Shows the diamond rain progress bar with the previous day's honor user avatar, hidden until
 * applyInfo decides to show it. The static applyInfo shows the view only when info is enabled and
 * its stage is empty, "accumulating" or "showingTop". It then sets the progress and loads the
 * avatar or the default image. Taps on the honor and progress areas call the matching callback if
 * one is set.
 */
package com.caltevio.mobile.room.avroom.widget.diamondcr

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainInfo
import unnamed.CircleOutlineProvider
import unnamed.FloatRounding
import unnamed.GlideImageLoader
import unnamed.ViewDiamondRainProgressBinding
import unnamed.onClick

class DiamondRainProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated without attaching and then added once as the only child.
     */
    private val binding: unnamed.ViewDiamondRainProgressBinding =
        unnamed.ViewDiamondRainProgressBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_diamond_rain_progress, this, false)
        ).also { addView(it.root) }

    /**
     * Callbacks are read at click time, so they can be set after construction.
     */
    var onHonorClick: (() -> Unit)? = null
    var onProgressClick: (() -> Unit)? = null

    init {
        visibility = View.GONE
        clipChildren = false
        clipToPadding = false
        binding.avatar.clipToOutline = true
        // Clips the avatar to a circle.
        binding.avatar.outlineProvider = CircleOutlineProvider()
        binding.honorArea.onClick { onHonorClick?.invoke() }
        binding.progressArea.onClick { onProgressClick?.invoke() }
    }

    fun setProgressRatio(ratio: Double) {
        val clamped = when {
            ratio < 0.0 -> 0.0
            ratio > 1.0 -> 1.0
            else -> ratio
        }
        // Progress uses a scale of 0 to 1000; for example, 1.5 is clamped to 1.0, which gives 1000
        // before rounding.
        binding.progressBar.setProgress(FloatRounding.round(clamped * 1000))
    }

    companion object {
        @JvmStatic
        fun applyInfo(view: DiamondRainProgressView, info: DiamondRainInfo?) {
            val b = view.binding
            // When info is null or disabled, the view is hidden and any pending avatar load is
            // cancelled.
            if (info == null || !info.enable) {
                view.visibility = View.GONE
                GlideImageLoader.cancelLoad(b.avatar)
                return
            }
            val stage = info.stage.orEmpty()
            val shouldShow = stage.isEmpty() ||
                stage == "accumulating" ||
                stage == "showingTop"
            if (!shouldShow) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            view.setProgressRatio(info.progressRatio)
            val honor = info.yesterdayHonorUser
            if (honor != null && !honor.avatar.isNullOrBlank()) {
                GlideImageLoader.loadImageWithDefaults(
                    b.avatar,
                    honor.avatar,
                    true
                )
            } else {
                // Cancelling before setting the default keeps an earlier request from replacing it
                // later.
                GlideImageLoader.cancelLoad(b.avatar)
                b.avatar.setImageResource(R.drawable.nim_avatar_default)
            }
        }
    }
}
