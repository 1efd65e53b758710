/*
 * A horizontal, centred strip of images that the caller fills with setData and listens to through
 * setOnItemClickListener, which reports the clicked item. The first setData call builds the layout
 * manager and adapter, and each later call only swaps the list.
 */
package com.caltevio.mobile.ui.widget

import androidx.recyclerview.widget.LinearLayoutManager
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.room.layoutmanager.CenterLinearLayoutManager
import com.pelridor.xchat_core.home.VideoInfoWrap
import unnamed.GlideImageLoader

class ImageNavigatorView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) : RecyclerView(context, set) {

    private var adapter: ImageNavigatorAdapter? = null

    /**
     * Whenever the RecyclerView does not take the gesture itself, it asks its parent not to
     * intercept, so ancestors cannot take over a drag that starts on the strip.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        val result = super.onInterceptTouchEvent(e)
        if(!result){
            this.parent.requestDisallowInterceptTouchEvent(true)
        }
        return result
    }

    private var itemClickListener: ((VideoInfoWrap.GameType) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<VideoInfoWrap.GameType>) {
        // Setup runs once, keyed on the adapter being null, so repeated setData calls reuse the
        // same layout manager and adapter.
        if (adapter == null) {
            layoutManager = CenterLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = null
            setHasFixedSize(true)
            adapter = ImageNavigatorAdapter(R.layout.item_iamge_navigator)
            setAdapter(adapter)
            // The click handler reads itemClickListener when the click happens, so a listener set
            // after setData still receives clicks.
            adapter?.setOnItemClickListener { ada, _, pos ->
                val data = ada?.getItem(pos) as VideoInfoWrap.GameType?
                data?.let {
                    itemClickListener?.invoke(it)
                }
            }
            isNestedScrollingEnabled = false
        }

        // setNewData replaces the whole list, and an empty list clears the strip.
        adapter?.setNewData(list)
    }

    class ImageNavigatorAdapter(layout: Int) :
        BaseQuickAdapter<VideoInfoWrap.GameType, BaseViewHolder>(layout) {

        override fun convert(holder: BaseViewHolder, item: VideoInfoWrap.GameType) {
            GlideImageLoader.loadImageWithCurrentDrawable(holder.getView(R.id.iv_img),item.getPic())
        }

    }

    fun setOnItemClickListener(listener:(VideoInfoWrap.GameType)->Unit) {
        itemClickListener = listener
    }

    companion object {
        const val defaultPosition = 0
    }
}
