/*
 * Draws the prize wheel as a 3x3 grid, with eight prizes clockwise around the edge and the start
 * cell in the middle, and spinTo runs a highlight around that ring. The highlight steps through
 * ring slots 0..7. The animator's update listener maps each slot to an adapter position, and
 * spinTo maps the other way to pick the final slot. Any item click goes to the
 * LuckyClickListener's collect, and the spin animator is cancelled when the view leaves the
 * window.
 */
package com.caltevio.mobile.lucky.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.match.info.PrizeInfo.PrizeDataInfo
import unnamed.GlideImageLoader

/**
 * 幸运大转盘
 */
class LuckyWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val spanCount: Int = 4

    private var spinAnimator: ValueAnimator? = null

    var selectedPrize: PrizeDataInfo? = null

    var startListener: LuckyClickListener? = null

    private val adapterLazy = lazy {
        LuckyWheelAdapter(R.layout.item_home_lucky_turntable)
    }

    private val mAdapter: LuckyWheelAdapter by adapterLazy

    init {
        // spanCount - 1 gives three columns, so nine items fill a 3x3 grid.
        layoutManager = GridLayoutManager(context, spanCount - 1)
        adapter = mAdapter
    }

    class LuckyWheelAdapter(layoutResId: Int) :
        BaseQuickAdapter<PrizeDataInfo, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: PrizeDataInfo) {
            val src = item.icon
            // Only a cell with its own icon, such as the start cell, skips the selected/normal
            // background, so the highlight shows on prize cells only.
            if (src > 0)
                holder.getView<ImageView>(R.id.iv_bg).setImageResource(src)
            else
                holder.setImageResource(
                    R.id.iv_bg,
                    if (item.isSelected) R.drawable.icon_home_lucky_select
                    else R.drawable.icon_home_lucky_normal
                )
            // A count above 1 is appended: for example, name "Gift" with dayOrNum 3 shows
            // "Gift*3".
            holder.setText(
                R.id.tv_desc,
                if (item.dayOrNum > 1) "${item.name}*${item.dayOrNum}" else item.name
            )
            holder.setVisible(R.id.tv_desc, item.name?.isNotEmpty() == true)
            holder.setVisible(R.id.iv_img, item.name?.isNotEmpty() == true)
            GlideImageLoader.loadImageWithCurrentDrawable(
                holder.getView(R.id.iv_img),
                item.url
            )
        }
    }

    /**
     * Adds the start cell to the caller's own list. The grid is shown only with exactly nine items
     * (eight prizes plus the start cell); any other count leaves it empty.
     */
    fun setData(data: MutableList<PrizeDataInfo>) {
        val start = PrizeDataInfo()
        start.icon = R.drawable.icon_home_lucky_start
        start.seq = -1
        data.add(start)
        val fList = if (data.size == 9)
            // Rows become d0 d1 d2 / d7 start d3 / d6 d5 d4, so d0..d7 run clockwise from the top
            // left.
            arrayListOf(data[0], data[1], data[2], data[7], data[8], data[3], data[6], data[5], data[4])
        else null
        mAdapter.setNewData(fList)
    }

    fun setOnClickStartListener(chatClickListener: LuckyClickListener) {
        startListener = chatClickListener
        mAdapter.setOnItemClickListener { _, _, _ ->
            startListener?.collect()
        }
    }


    /**
     * 转盘奖品
     *
     */
    fun spinTo(c: PrizeDataInfo) {
        // Only the first item with a matching seq starts a spin; with no match nothing happens.
        var isMatched = false

        mAdapter.data.forEachIndexed { idx, it ->
            if (c.seq == it.seq && !isMatched) {
                isMatched = true
                selectedPrize = c
                // Turns the adapter position into the ring slot, which equals the prize's index in
                // setData's list. For example, position 7 holds d5, so the slot is 5; the centre
                // falls to 0.
                val targetIndex = when (idx) {
                    0, 1, 2 -> idx
                    3 -> 7
                    5 -> 3
                    6 -> 6
                    7 -> 5
                    8 -> 4
                    else -> 0
                }
                // Five full laps of eight steps plus the slot, and the accelerate-decelerate
                // interpolator slows the last steps. For slot 5 the end value 45 gives 45 % 8 = 5,
                // which is adapter position 7.
                spinAnimator = ValueAnimator.ofInt(0, 40 + targetIndex)
                    .setDuration(6000).apply {
                        addUpdateListener { animation ->
                            val value = animation.animatedValue as Int
                            // 根据固定展示角标展示item
                            val focusPosition = value % 8
                            // The inverse of the map above, turning a ring slot back into an
                            // adapter position.
                            val index = when (focusPosition) {
                                1, 2 -> focusPosition
                                3 -> 5
                                5 -> 7
                                6 -> 6
                                4 -> 8
                                7 -> 3
                                else -> INITIAL_POSITION
                            }
                            // Skips a step when the data holds fewer than nine items.
                            if (index in mAdapter.data.indices && mAdapter.data.size > index && mAdapter.data.size != 0) {
                                selectedPrize?.let { selectedPrize!!.isSelected = false }
                                (mAdapter.data[index]).isSelected = true
                                // At first selectedPrize is the argument c, which may not be in
                                // the list; then indexOf returns -1 and no cell is refreshed.
                                val ei = mAdapter.data.indexOf(selectedPrize)
                                val it = if (ei in mAdapter.data.indices) ei else null
                                it?.apply { mAdapter.notifyItemChanged(this) }
                                // When the spin ends, this holds the cell where the highlight
                                // stopped.
                                selectedPrize = (mAdapter.data[index])
                                mAdapter.notifyItemChanged(index)
                            }
                        }

                        //结束动画
                        addListener(SpinEndListener(this@LuckyWheelView))

                        interpolator = AccelerateDecelerateInterpolator()
                        repeatMode = ValueAnimator.RESTART
                    }
                spinAnimator?.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // 销毁 动画
        spinAnimator?.cancel()
        spinAnimator = null
        super.onDetachedFromWindow()
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
