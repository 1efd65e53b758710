/*
 * Shows a bottom sheet of game ranking rows, fetched in increments from RoomGameRankViewModel and
 * drawn by the nested adapter. The adapter's load-more callback and a delayed first request both
 * call loadGameRank. One coroutine appends every emitted list and decides whether more can be
 * loaded. dismiss cancels that coroutine.
 */
package com.caltevio.mobile.room.avroom.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DpUtil
import com.noober.background.drawable.DrawableCreator
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.DialogHelper
import com.caltevio.mobile.room.avroom.dialog.bean.RoomGameRankInfo
import com.caltevio.mobile.room.viewmodel.RoomGameRankViewModel
import com.caltevio.mobile.view.CenterImageSpan
import unnamed.DialogRoomGameListBinding
import unnamed.ItemRoomGameListBinding
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.getBinding
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.ext.res.getDrawable
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_framework.util.util.StringUtils
import unnamed.BaseBottomDialog
import unnamed.GlideImageLoader
import kotlin.LazyThreadSafetyMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RoomGameRankDialog(context: Context) : BaseBottomDialog(context) {

    /**
     * This is the number of rows already in the adapter, not a page index. After 20 rows have
     * arrived, the next request is loadGameRank(20).
     */
    private var page = 0

    private val viewModel = RoomGameRankViewModel()

    private val binding: DialogRoomGameListBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogRoomGameListBinding.bind(
            findViewById(R.id.root_layout)
        )
    }

    private var loadJob: Job? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_room_game_list

    /**
     * The division runs before the multiplication, so a 2401 px screen gives 800 * 2 = 1600 px.
     */
    override fun getMaxHeight(): Int = DpUtil.getScreenHeight(context) / 3 * 2

    override fun onCreate() {
        super.onCreate()

        val adapter = RoomGameRankAdapter().apply {
            setEnableLoadMore(true)
            setOnLoadMoreListener({ loadPage() }, binding.rvList)
        }
        binding.rvList.adapter = adapter

        binding.ivBack.click { dismissDialog() }

        val toggleVis = { toggleVisibility() }
        binding.ivRule.setOnClickListener {
            toggleVis()
        }
        binding.vHintClick.setOnClickListener {
            toggleVis()
        }

        loadJob = lifecycleScope.launch {
            viewModel.getGameRankFlow()
                .collect { value ->
                    if (value != null) {
                        value.list?.let {
                            adapter.addData(it)
                        }
                    }
                    // This is recomputed even when value is null, so a failed load repeats the
                    // same offset next time.
                    page = adapter.data.size
                    adapter.loadMoreComplete()
                    // A null or empty list counts as the end of the ranking and turns off further
                    // load-more callbacks.
                    val hasMore = value?.list != null && !value.list.isEmpty()
                    adapter.setEnableLoadMore(hasMore)
                }
        }

        // The first request is posted instead of made at once. It uses page, which is still 0 at
        // this point.
        binding.vHintClick.postDelayed({ reloadPage() }, 200)
    }

    private fun loadPage() = viewModel.loadGameRank(page)

    private fun reloadPage() = viewModel.loadGameRank(page)

    private fun dismissDialog() = dismiss()

    /**
     * Both views share one visibility. Tapping the overlay hides it together with the hint, and
     * the rule icon shows both again.
     */
    private fun toggleVisibility() {
        val vis = if (binding.tvHint.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        binding.tvHint.visibility = vis
        binding.vHintClick.visibility = vis
    }

    override fun dismiss() {
        loadJob?.cancel()
        loadJob = null
        super.dismiss()
    }

    companion object {
        fun show(context: Context) {
            DialogHelper.show(context, RoomGameRankDialog(context), true, true)
        }
    }

    class RoomGameRankAdapter : BaseQuickAdapter<
            RoomGameRankInfo.RoomGameRankItemInfo,
            BaseViewHolder>(
        R.layout.item_room_game_list
    ) {

        /**
         * One drawable is shared by every row that uses it. It has the given color, a 4 dp radius
         * on two corners and square corners on the other two.
         */
        private val cardBackground = DrawableCreator.Builder()
            .setCornersRadius(dp2px(4).toFloat(), dp2px(4).toFloat(), 0f, 0f)
            .setSolidColor(getColor(R.color.color_d3e4fd))
            .build()

        override fun convert(helper: BaseViewHolder, item: RoomGameRankInfo.RoomGameRankItemInfo) {
            val binding = getBinding(helper) { ItemRoomGameListBinding.bind(helper.itemView) }
            // Rows are recycled, so all three icons are hidden first and only those this item
            // supplies are shown again.
            binding.ivGame1.gone()
            binding.ivGame2.gone()
            binding.ivGame3.gone()
            // The last row is checked first. With 5 rows, position 4 is even and gets no
            // background; with 4 rows, position 3 is odd and gets the rounded card. Other rows
            // alternate between white and the light blue.
            when {
                helper.adapterPosition == data.size - 1 -> binding.root.background =
                    if (helper.adapterPosition % 2 != 0) cardBackground else null
                helper.adapterPosition % 2 == 0 -> binding.root.setBackgroundColor(getColor(R.color.white))
                else -> binding.root.setBackgroundColor(getColor(R.color.color_d3e4fd))
            }
            GlideImageLoader.loadImageWithFade(binding.ivAvatar, item.avatar)
            binding.tvNick.text = item.nick
            GlideImageLoader.loadImageWithCurrentDrawable(binding.ivCountry, item.countryIcon)
            val cash = StringUtils.transformToK1(item.investGoldNum.toLong())
            // the trailing "0" is a placeholder that the diamond icon covers
            binding.tvScore.text = SpannableStringBuilder("$cash" + "0").apply {
                getDrawable(R.drawable.icon_zuanshi)?.let {
                    it.setBounds(0, 0, dp2px(12), dp2px(12))
                    val span = CenterImageSpan(it, 2)
                    // The span covers exactly the appended character. For a 3-character cash
                    // string the text has 4 characters and the icon spans [3, 4).
                    setSpan(span, cash.length, "$cash".length + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            val gameIcon = item.gameIcon
            if (gameIcon.isNullOrEmpty()) return
            // Only the first three comma-separated URLs are shown. "a,b" fills two slots and
            // leaves the third hidden, and any URL past the third is ignored.
            gameIcon.split(",").forEachIndexed { index, iconUrl ->
                if (index == 0) {
                    binding.ivGame1.visible()
                    GlideImageLoader.loadImageWithFade(binding.ivGame1, iconUrl)
                }
                if (index == 1) {
                    binding.ivGame2.visible()
                    GlideImageLoader.loadImageWithFade(binding.ivGame2, iconUrl)
                }
                if (index == 2) {
                    binding.ivGame3.visible()
                    GlideImageLoader.loadImageWithFade(binding.ivGame3, iconUrl)
                }
            }
        }
    }
}
