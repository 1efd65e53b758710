/*
 * Shows the details of one achievement medal. It reads the medal id from the arguments, asks the
 * presenter for the detail in onInitData, and renders the result in onAchievementMedalLoaded. When
 * the achievement can be upgraded and has levels, a horizontal badge list lets the user pick a
 * level. bindMedal then redraws the artwork, validity text, name, condition and progress for the
 * chosen medal. The adapter's selectedPosition is shared by the load path and the click path to
 * mark the current badge.
 */
package com.caltevio.mobile.ui.me.user.dialog

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.room.layoutmanager.CenterLinearLayoutManager
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.caltevio.mobile.ui.me.user.adapter.BadgeOnClickListAdapter
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import com.pelridor.xchat_core.user.bean.AchievementMedalDetail
import com.pelridor.xchat_core.user.bean.Medal
import java.util.Objects
import kotlin.LazyThreadSafetyMode
import unnamed.ClickUtils
import com.pelridor.erban.databinding.DialogAchievementMedalDetailBinding
import unnamed.FragmentViewBindingDelegate
import unnamed.GlideImageLoader
import unnamed.SvgaAnimationCallback
import unnamed.StringFormatUtils
import unnamed.TimeUtils
import unnamed.UserProfileView

@CreatePresenter(MinePresenter::class)
class AchievementMedalDetailDialog : BaseMvpStatusDialogFragment<UserProfileView, MinePresenter>(),
    UserProfileView {
    /**
     * Stays 0 when the argument is missing; it is passed to the presenter unchanged.
     */
    var medalId = 0

    override fun readArguments(args: Bundle) {
        medalId = args.getInt("MEDAL_ID", 0)
    }

    val binding by FragmentViewBindingDelegate(DialogAchievementMedalDetailBinding::class.java, this)
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the adapter must only be touched from one
     * thread.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) { BadgeOnClickListAdapter(R.layout.item_achievement_badge) }

    override fun initView(view: View) {
        binding.badgeList.run {
            layoutManager = CenterLinearLayoutManager(Objects.requireNonNull(this@AchievementMedalDetailDialog.mContext), RecyclerView.HORIZONTAL)
            adapter = this@AchievementMedalDetailDialog.adapter
            // With no item animator, changes such as a new selection are applied without
            // animation.
            itemAnimator = null
        }
    }

    override fun onInitData() {
        mvpPresenter?.requestMedalDetail(medalId)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_achievement_medal_detail
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun onViewReady() {
        // The dialog has no close button: a tap on the dimmed root around the card closes it.
        ClickUtils.setOnClick(binding.rootLayout) { dismiss() }
        adapter.setOnItemChildClickListener { _, _, position ->
            (adapter.data.get(position) as? Medal)?.let {
                bindMedal(it)
                adapter.selectedPosition = position
                binding.badgeList.smoothScrollToPosition(position)
            }
        }
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.WindowFadeAnimationStyle
    }

    override fun onAchievementMedalLoaded(achievement: AchievementMedalDetail) {
        (if (achievement.canUp && achievement.medalList?.isNotEmpty() == true) achievement else null)?.let {
            var selectedBadge = it.medalList!!.get(0)
            it.medalList!!.forEachIndexed { index, medal ->
                if (medal.have) {
                    selectedBadge = medal
                    adapter.selectedPosition = index
                }
            }
            bindMedal(selectedBadge)
            // selectedPosition is set before the data arrives, so the new list is drawn with the
            // chosen badge already marked.
            adapter.setNewData(it.medalList)
            binding.badgeList.smoothScrollToPosition(adapter.selectedPosition)
        } ?: run{
            // Single mode hides the progress views and builds a Medal from the achievement's own
            // fields.
            binding.medalProgress.visibility = View.INVISIBLE
            binding.tv1.visibility = View.INVISIBLE
            binding.tv2.visibility = View.INVISIBLE
            binding.tv3.visibility = View.INVISIBLE
            bindMedal(Medal(achievement.canUp, achievement.conditionDesc,
                achievement.detail, achievement.gross, achievement.have, achievement.id, achievement.level,
                achievement.name, achievement.type, achievement.upCondition, achievement.upDimensionality,
                achievement.url, achievement.vggUrl, achievement.time))
            // Returning Unit keeps the chain from falling through, so the single medal stays
            // shown.
            Unit
        } ?: showNoData(0, "")

    }

    fun bindMedal(medal: Medal) {
        val vggUrl = medal.vggUrl
        // true only means decoding was started from a non-empty vggUrl; the drawable is set later,
        // in onComplete.
        val svgaLoaded = vggUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            SVGAParserManager.decodeFromURL(url, object : SvgaAnimationCallback {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.medalSvga.setImageDrawable(SVGADrawable(videoItem))
                }

                override fun onError() {}
            })
            true
        } ?: false

        if (!svgaLoaded) {
            // Without an animation URL, the static url image goes into the same view.
            GlideImageLoader.loadImage(binding.medalSvga, medal.url)
        }

        if (medal.have)
            binding.validateTimeText.text = getString(R.string.validity_until,
                    TimeUtils.formatDate(medal.time, "yyyy-MM-dd"))
        else
            binding.validateTimeText.text = getString(R.string.not_unlocked)

        binding.nameText.text = medal.name
        binding.getStyleText.text = medal.conditionDesc ?: ""

        // Progress views are updated only when canUp is set; otherwise they keep their previous
        // state. For example, upCondition 100 and gross 30 show "70" still needed, "100" as the
        // target, and a bar with max 100 that animates up to 30.
        if (medal.canUp) {
            var dimensionality = medal.upCondition - medal.gross
            // If gross has met or passed the target (for example 120 of 100), the remaining count
            // is 0 or less, so the hint is hidden.
            if (dimensionality <= 0) {
                binding.tv2.visibility = View.INVISIBLE
            } else {
                binding.tv2.visibility = View.VISIBLE
                binding.tv2.text = Html.fromHtml(binding.getStyleText.context.getString(R.string.still_need,
                    StringFormatUtils.formatNumber(dimensionality)))
            }
            binding.tv3.text = StringFormatUtils.formatNumber(medal.upCondition)
            if (medal.gross > 0) {
                binding.medalProgress.max = medal.upCondition
                binding.medalProgress.progress = medal.gross
                // The bar fills from 0 up to the gross reached (ProgressBarAnimation is not in the tree).
                val progressBar = Objects.requireNonNull(binding.medalProgress)
                val valueAnimator: Animation = object : Animation() {
                    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                        // interpolatedTime runs from 0 to 1 over the 1000 ms duration; halfway
                        // with gross 30, the bar shows 15.
                        progressBar.progress = (medal.gross * interpolatedTime).toInt()
                    }
                }
                valueAnimator.duration = 1000L
                binding.medalProgress.startAnimation(valueAnimator)
            } else
                binding.medalProgress.progress = 0
        }
    }
}
