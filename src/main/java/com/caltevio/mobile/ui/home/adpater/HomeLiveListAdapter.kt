/*
 * Binds the live-room list: type-10 rows show a cover that opens the user's profile, a title, a
 * country, a coloured state dot with its label, and a call icon chosen by the free-call flag. A
 * CHANGE_FREE_CALL_STYLE string payload swaps only that icon. Type-7 rows span every column of a
 * staggered grid once attached. State dot drawables are built once per state value and kept in a
 * companion map shared by all instances.
 */
package com.caltevio.mobile.ui.home.adpater

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.HomeRoom

import unnamed.GlideImageLoader
import unnamed.RouteUtils
import unnamed.ViewUtils
import unnamed.dp

/**
 * 直播室首页适配器
 */
class HomeLiveListAdapter(data: MutableList<HomeRoom>?) :
    BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder, item: HomeRoom) {
        // Binding exceptions are printed and swallowed, so a row keeps whatever was set before the
        // failure; item types other than 10 bind nothing.
        try {
            //---------首页数据-----------------------
            when (item.itemType) {
                10 -> {
                    val imageView = helper.getView<ImageView>(R.id.iv_cover)
                    imageView.let {
                        ViewUtils.setClickListener(imageView) {
                            enterRoom(this, item)
                        }

                        GlideImageLoader.loadImageDefault(it, item.avatar, 540, 960)
                    }
                    helper.getView<TextView>(R.id.tv_title).text = item.title
                    helper.getView<TextView>(R.id.tv_country_name).text = item.countryDTO?.countryName
                    helper.setImageDrawable(R.id.v_state, getStateDrawable(item.roomState))
                    GlideImageLoader.loadImageWithSizeAndPlaceholder(
                        helper.getView<ImageView>(R.id.iv_country),
                        item.countryIcon,
                        R.drawable.nim_avatar_default,
                        30
                    )
                    // The payload path makes the same icon choice, so the two must change
                    // together.
                    helper.setImageResource(R.id.iv_call, if(!item.isFreeCall) R.drawable.icon_video_call1 else R.drawable.video_call_free)
                        .addOnClickListener(R.id.iv_call)
                    // Only the offline branch sets its own colour. Any state other than 0, 1 or 2
                    // shows as busy.
                    helper.setTextColor(R.id.tv_user_state, ViewUtils.getColor(R.color.color_white))
                    when (item.roomState) {
                        0 -> {
                            helper.setTextColor(R.id.tv_user_state, ViewUtils.getColor(R.color.color_adadad))
                            helper.setText(R.id.tv_user_state, ViewUtils.getString(R.string.offline))
                        }

                        1 -> {
                            helper.setText(R.id.tv_user_state, ViewUtils.getString(R.string.online))
                        }

                        2 -> {
                            helper.setText(R.id.tv_user_state, ViewUtils.getString(R.string.living))
                        }

                        else -> {
                            helper.setText(R.id.tv_user_state, ViewUtils.getString(R.string.busy))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 添加payload，避免局部刷新直接刷新整个item
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only CHANGE_FREE_CALL_STYLE is handled partially; without a match, the full convert runs
        // via super.
        var hasPayload = false
        payloads.forEach { any ->
            if (any is String) {
                if ("CHANGE_FREE_CALL_STYLE" == any) {
                    val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_call)
                    val item = data[position] as HomeRoom
                    val callIconRes = if (!item.isFreeCall) R.drawable.icon_video_call1 else R.drawable.video_call_free
                    imageView?.setImageResource(callIconRes)
                    hasPayload = true
                }
            }
        }
        if (!hasPayload) {
            super.onBindViewHolder(holder, position, payloads)
        }

    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder.itemViewType) {
            7 -> { // 类型7
                // 设置瀑布流布局，跨越所有列
                val layoutParams = holder.itemView.layoutParams
                // Under any other layout manager, the params are not of this type and nothing
                // changes.
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams.isFullSpan = true
                }
            }
        }
    }

    companion object {
        // 点击封面打开对应用户的页面
        private fun enterRoom(adapter: HomeLiveListAdapter, homeItem: HomeRoom) {
            // Uses the adapter's context to open the user info page for homeItem.uid.
            RouteUtils.openUserInfo(adapter.mContext, homeItem.uid)
        }

        /**
         * Keyed by the raw state value and held in the companion, so every instance reuses the
         * same Drawable objects and each colour is resolved once.
         */
        val drawableCache = mutableMapOf<Int, Drawable>()

        //房间状态，0离线，1在线，2直播中，3忙碌
    fun getStateDrawable(room: Int): Drawable {
        return (if (room == 0) {
            R.color.color_adadad
        } else if (room == 1) {
            R.color.color_90ea5c
        } else if (room == 2) {
            R.color.color_e100e0
        } else {
            R.color.color_ff8c00
        }).let { resId ->
            drawableCache.getOrPut(room) {
                DrawableCreator.Builder()
                    .setSolidColor(ViewUtils.getColor(resId))
                    .setCornersRadius(5.dp.toFloat())
                    .build()
            }
        }
    }
    }
}
