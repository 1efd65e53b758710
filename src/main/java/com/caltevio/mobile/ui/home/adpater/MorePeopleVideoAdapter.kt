/*
 * Binds HomeRoom rows of three types. Type 4 is a closable block holding a two-column grid of
 * recommended video rooms, type 3 is a no-data message, and type 10 is a room card with cover,
 * title, score, language, country flag, PK or chat state, and a pretty-id badge. The language
 * label prefers a language the logged-in user shares with the room, read from the user core
 * through ServiceLocator. onViewAttachedToWindow stretches types 3 and 4 across a staggered grid.
 * A tap on a recommended video enters that room through the companion's onVideoItemClick.
 */
package com.caltevio.mobile.ui.home.adpater

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.widget.VipIdView
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.user.IUserCore
import unnamed.CacheHolder
import unnamed.CollectionUtils
import unnamed.GlideImageLoader
import unnamed.RoomNavigator
import unnamed.ServiceLocator
import unnamed.ScreenUtils
import unnamed.StringFormatUtils
import unnamed.ViewUtils

class MorePeopleVideoAdapter(list: MutableList<HomeRoom>?) : BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(list) {

    override fun convert(helper: BaseViewHolder, item: HomeRoom) {
        when (item.getItemType()) {
            // 推荐视频列表
            4 -> {
                // Routes close-icon taps to the adapter's child click callback; the effect depends
                // on whoever sets that listener.
                helper.addOnClickListener(R.id.iv_close)
                val rvVideoList = helper.getView<RecyclerView>(R.id.rv_video_list)
                if (CollectionUtils.isNotEmpty(item.getRecommendVideoRoomList())) {
                    rvVideoList.setVisibility(View.VISIBLE)
                    // Every bind gives the inner list a new layout manager and a new
                    // LiveStreamByTagAdapter, so no inner adapter is shared between rows.
                    rvVideoList.setLayoutManager(GridLayoutManager(mContext, 2))
                    val videoAdapter = LiveStreamByTagAdapter(R.layout.item_home_live_room)
                    rvVideoList.setAdapter(videoAdapter)
                    videoAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, _, position -> onVideoItemClick(videoAdapter, this, adapter, position) })
                    // Copies the list into a new ArrayList; a null list becomes empty.
                    videoAdapter.setNewData(ArrayList<Any?>(item.getRecommendVideoRoomList().orEmpty()))
                } else {
                    rvVideoList.setVisibility(View.GONE)
                }
            }

            // 无数据
            3 -> {
                helper.setText(R.id.tv_desc, ViewUtils.getString(R.string.no_list_data))
            }

            // 直播房间
            10 -> {
                // The room's first language wins if it matches either of the user's languages.
                // Otherwise the room's second language wins if it matches either one. Failing
                // both, the first non-empty room language is used, and if neither is set the
                // result is "". Example: user en/ar and room fr/ar give ar. The result is null
                // only when the user core, the cached user or its language info is missing.
                val nickname = CacheHolder.coreMap.let { cache ->
                    val type = IUserCore::class.java
                    ServiceLocator.getCore<IUserCore?>(type)
                }?.getCacheLoginUserInfo()?.getLanguage()?.let { languageInfo ->
                    if (((languageInfo.getFirstLanguage() == item.getFirstLanguage() || languageInfo.getSecondLanguage() == item.getFirstLanguage()) && !item.getFirstLanguage().isNullOrEmpty())) {
                        item.getFirstLanguage()
                    } else if (((languageInfo.getSecondLanguage() == item.getSecondLanguage() || languageInfo.getFirstLanguage() == item.getSecondLanguage()) && !item.getSecondLanguage().isNullOrEmpty())) {
                        item.getSecondLanguage()
                    } else if (!item.getFirstLanguage().isNullOrEmpty()) {
                        item.getFirstLanguage()
                    } else if (!item.getSecondLanguage().isNullOrEmpty()) {
                        item.getSecondLanguage()
                    } else{
                        ""
                    }
                }
                // When no user language info is available, the room's first language is shown as
                // is.
                if (nickname != null) {
                    helper.getView<TextView>(R.id.tv_language).text = nickname
                } else {
                    helper.getView<TextView>(R.id.tv_language).setText(item.getFirstLanguage())
                }

                // Alpha is reset here and in onViewRecycled, so a reused cover always starts fully
                // opaque.
                helper.getView<ImageView>(R.id.iv_cover).setAlpha(1f)
                GlideImageLoader.loadImageDefault(
                    helper.getView(R.id.iv_cover), item.getAvatar(), 540, 960
                )

                helper.getView<TextView>(R.id.tv_title).setText(item.getTitle())
                // The score text comes from StringFormatUtils.formatNumber, and the icon is set as
                // the relative start drawable.
                val drawableTextView = helper.getView<DrawableTextView>(R.id.tv_income).apply {
                    // The pea icon at the start of the score, 16dp square.
                    val size = ScreenUtils.dp2px(context, 16f)
                    val pea = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.icon_pea_small)
                    pea?.setBounds(0, 0, size, size)
                    setCompoundDrawablesRelative(pea, null, null, null)
                    text = StringFormatUtils.formatNumber(item.getRankScore())
                }


                GlideImageLoader.loadImageWithCurrentDrawable(helper.getView(R.id.iv_charm_level), item.charmLevelPic)

                // 设置国家图标
                val country = item.getCountryDTO()
                // When the room has no country, the flag is cleared, so a recycled view does not
                // show the previous room's flag.
                if (country != null) {
                    // Used for the flag when the room has a country.
                    val imageView = helper.getView(R.id.iv_country) as ImageView
                    GlideImageLoader.loadImageWithCurrentDrawable(imageView, country.getCountryIcon())
                } else {
                    helper.getView<ImageView>(R.id.iv_country).setImageDrawable(null)
                }

                // 设置频道状况
                val avatar = item.getOtherAvatar()
                val imageView = helper.getView(R.id.iv_pk_avatar) as ImageView
                val imageView2 = helper.getView(R.id.iv_room_state) as ImageView

                // A non-empty other avatar marks a PK room: the second avatar is shown with the PK
                // icon. Otherwise that avatar is hidden and the chat icon is shown.
                if (!avatar.isNullOrEmpty()) {
                    imageView.setVisibility(View.VISIBLE)
                    GlideImageLoader.loadImageWithCurrentDrawable(imageView, item.getOtherAvatar())
                    imageView2.setImageResource(R.drawable.icon_pk)
                } else {
                    imageView.setVisibility(View.GONE)
                    imageView2.setImageResource(R.drawable.icon_chat)
                }

                // 设置靓号
                val vipIdView = helper.getView(R.id.vip_id_view) as VipIdView
                // The badge is shown only when the room has a pretty number and a pretty level
                // above 0, and setPrettyId runs only for a shown badge.
                vipIdView.setVisibility(if (!item.isHasPrettyErbanNo()||item.getPrettyLv()<=0) View.GONE else View.VISIBLE)
                if (vipIdView.getVisibility() == View.VISIBLE) {
                    vipIdView.setPrettyId(R.dimen.sp_10, item.getPrettyLv(), item.getErbanNo())
                }

            }
        }
    }

    /**
     * Only staggered-grid layout params are changed; under any other layout manager the cast gives
     * null and nothing happens.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder.getItemViewType()) {
            3, 4 -> {
                // 无数据及视频列表的holder占满整个行
                (holder.itemView.getLayoutParams() as? StaggeredGridLayoutManager.LayoutParams)?.let {
                    it.isFullSpan = true
                }
            }
        }
    }

    /**
     * The ?. after getView skips holders whose layout has no iv_cover.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        holder.let {
            it.getView<View>(R.id.iv_cover)?.let { image ->
                image.alpha = 1f
            }
            super.onViewRecycled(holder)
        }
    }

    companion object {

        /**
         * Enters the room at position i of the inner video adapter, using the outer adapter's
         * context. It returns early when adapter2, the adapter passed to the click listener and at
         * the call site that same inner adapter, has no data.
         */
        @JvmStatic
        fun onVideoItemClick(adapter: LiveStreamByTagAdapter, adapter1: MorePeopleVideoAdapter, adapter2: BaseQuickAdapter<*, *>, i: Int) {
            if (CollectionUtils.isEmpty(adapter2.data)) return
            val roomInfo = adapter.data[i] as HomeRoom
            RoomNavigator.enterRoom(adapter1.mContext!!, roomInfo.getUid(), roomInfo.getType(), roomInfo.getAvatar(), 0, 0, null, 496)

        }
    }
}
