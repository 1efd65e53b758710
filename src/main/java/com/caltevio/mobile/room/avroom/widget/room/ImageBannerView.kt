/*
 * A horizontal RecyclerView shows image URLs as a practically endless banner and scrolls forward
 * one item every carouselGap milliseconds. setData hands the list to the nested adapter, cancels
 * any earlier loop and starts a new one in the found lifecycle scope while it is resumed. The
 * adapter maps every position back onto the data with a modulo, so scrolling forward wraps around
 * the list.
 */
package com.caltevio.mobile.room.avroom.widget.room

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import unnamed.findLifecycleScope
import unnamed.loadImageWithCurrentDrawable

class ImageBannerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attributeSet, 0) {

    private val adapter = BannerAdapter(R.layout.item_room_anchor_banner_item)

    /**
     * Milliseconds between scroll steps, read at each delay, so a change takes effect from the
     * next step.
     */
    var carouselGap: Long = 10 * 1000

    private var loopJob: Job? = null

    init {
        layoutManager = ScrollLinearLayoutManager(context, HORIZONTAL, false)
        setAdapter(adapter)
    }

    fun setData(list: List<String>?) {
        list ?: return
        adapter.setNewData(list)
        // Cancelling first keeps a single loop, so repeated setData calls do not stack scroll
        // timers.
        loopJob?.cancel()
        loopJob = findLifecycleScope()?.launchWhenResumed {
            flow {
                var index = 0
                // The flow stops once the data is empty or the job is cancelled.
                while (isActive && adapter.data.isNotEmpty()) {
                    emit(++index)
                }
            }.onEach { delay(carouselGap) }.collect {
                val position =
                    (layoutManager as ScrollLinearLayoutManager).findLastVisibleItemPosition()
                var nextPosition = (position + 1)
                // With the last visible position at 4 the banner scrolls to 5; only at
                // Int.MAX_VALUE does it jump to the middle.
                if(nextPosition > Int.MAX_VALUE -1) {
                    nextPosition = Int.MAX_VALUE/2
                }
                smoothScrollToPosition(nextPosition)
            }
        }
    }


    class BannerAdapter(layoutResId: Int) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

        // A practically endless count lets the banner keep scrolling; positions wrap around the data.
        override fun getItemCount(): Int {
            return if (data.isNotEmpty()) {
                Int.MAX_VALUE
            } else {
                0
            }
        }

        override fun getItem(position: Int): String {
            // With three URLs, position 7 maps to data[1].
            return data[position % data.size]
        }

        override fun convert(helper: BaseViewHolder, item: String) {
            val position = helper.adapterPosition % data.size
            helper.getView<ImageView>(R.id.iv_img)
                .loadImageWithCurrentDrawable(data[position])
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }
    }


}
