/*
 * Binds discover-feed room cards: each HomeRoom becomes a cover image, a blurred avatar backdrop,
 * language and country labels, a state label and an SVGA call button that changes with the
 * free-call flag. Full binds go through convert, while string payloads let onBindViewHolder
 * refresh only the call style, the spinner or the live state. The call animation follows the view
 * lifecycle: attaching restarts or reloads it, detaching stops it, and recycling releases it and
 * resets the loading views. applyFreeCallStyle stores the loaded asset name in the view's
 * contentDescription, so repeated calls skip decoding.
 */
package com.caltevio.mobile.ui.home.adpater

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.widget.MySpinKitView
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import com.pelridor.xchat_core.ninepatch.NinePatchBitmapLoader
import com.pelridor.xchat_core.user.IUserCore

import unnamed.RenderScriptBlurTransformation
import unnamed.SvgaAnimationCallback
import com.opensource.svgaplayer.SVGAVideoEntity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.GlideImageLoader
import com.bumptech.glide.RequestManager
import unnamed.ServiceLocator
import unnamed.SvgaLoader
import unnamed.ViewUtils
import unnamed.dp

/**
 * 发现页适配器
 */
class HomeDiscoverAdapter(data: MutableList<HomeRoom>?) : BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder, item: HomeRoom) {
        helper.let { holder ->

            //---------------------设置UI-------------------------------
            val userCore = ServiceLocator.get(IUserCore::class.java)
            // This holds the cached login user's language settings; when they are missing, the
            // label falls back to the room's first language.
            val user = userCore?.getCacheLoginUserInfo()?.language
            var languageText: String? = ""
            // Prefers a room language the viewer shares: first the room's first language, then its
            // second, then whichever is non-empty. Example: viewer en/ar and room fr/ar, where
            // neither viewer language equals fr but ar matches, so "ar" is shown. If both room
            // languages are empty, the label is set to the empty start value, which also clears
            // text left by a recycled row.
            if(user != null){
                if((user.firstLanguage == item.firstLanguage || user.secondLanguage == item.firstLanguage)
                    && !item.firstLanguage.isNullOrEmpty()){
                    languageText = item.firstLanguage
                }
                else if((user.secondLanguage == item.secondLanguage || user.firstLanguage == item.secondLanguage)
                    && !item.secondLanguage.isNullOrEmpty()){
                    languageText = item.secondLanguage
                }
                else if(!item.firstLanguage.isNullOrEmpty()){
                    languageText = item.firstLanguage
                }
                else if(!item.secondLanguage.isNullOrEmpty()){
                    languageText = item.secondLanguage
                }

            }
            else  languageText = item.firstLanguage

            holder.getView<TextView>(R.id.tv_language).text = languageText

            GlideImageLoader.loadImageDefault(
                holder.getView<ImageView>(R.id.iv_cover),
                item.avatar,
                1080,
                1920
            )
            holder.getView<TextView>(R.id.tv_title).text = item.title
            holder.getView<TextView>(R.id.tv_country_name).text = item.countryDTO?.countryName
            GlideImageLoader.loadImageWithSizeAndPlaceholder(
                holder.getView<ImageView>(R.id.iv_country),
                item.countryIcon,
                R.drawable.nim_avatar_default,
                30
            )
            holder.getView<ImageView>(R.id.iv_follow).isSelected = item.isFollow
            // These clicks go to the adapter's child-click listener, so the hosting screen tells
            // them apart by view id.
            holder.addOnClickListener(R.id.iv_follow)
                .addOnClickListener(R.id.iv_call)
            // White is reset first because bindRoomState only sets a colour for the offline state;
            // otherwise a recycled offline row would keep grey text.
            holder.setTextColor(R.id.tv_user_state, ViewUtils.getColor(R.color.color_white))
            // 是否显示加载中
            holder.setVisible(R.id.group_loading, item.roomState == 2 && !item.isVideoReady)
            holder.setVisible(R.id.iv_follow, false)

            val context = holder.getView<TextView>(R.id.tv_title).context
            // Gets a blurred, centre-cropped avatar; DATA caching keeps the downloaded source, so
            // the blur can be redone without downloading again.
            val ivTop = holder.getView<ImageView>(R.id.surface_view_container_holder)

            (Glide.with(context) as RequestManager)
                .load(GlideImageLoader.toWebpUrl(item.avatar))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.bg_default_avatar)
                .centerCrop()
                .transform(RenderScriptBlurTransformation(context, 25, 1))
                .into(ivTop)

            // 状态
            bindRoomState(holder, item)
            // 按登录用户的性别调整通话按钮和国旗的底边距
            holder.getView<ImageView>(R.id.iv_call).run {
                // as? yields null for params without margins, and setMargin then leaves that view
                // unchanged.
                val params = layoutParams as? ViewGroup.MarginLayoutParams
                val ivConuntry =
                    holder.getView<ImageView>(R.id.iv_country).layoutParams as? ViewGroup.MarginLayoutParams
                // if是女:
                val iUserCore = ServiceLocator.get<IUserCore>(IUserCore::class.java)
                val cacheLoginUserInfo = iUserCore.cacheLoginUserInfo
                // With no cached login user, neither margin is touched, and the row keeps its
                // earlier margins.
                cacheLoginUserInfo?.let {
                    if (cacheLoginUserInfo.isGril) {
                        setMargin(params, ivConuntry)
                    } else {
                        setMargin(params, ivConuntry, false)
                    }
                }

            }

            val ivLevelFrame = holder.getView<ImageView>(R.id.iv_room_level_frame)
            val roomFrame = item.roomFrame

            // A null or empty frame hides the view, so recycled rows never show another room's
            // frame.
            roomFrame?.takeIf { it.isNotEmpty() }?.let {
                ivLevelFrame.visibility = View.VISIBLE
                NinePatchBitmapLoader.doLoadNinePatch(ivLevelFrame, it)
            } ?: run {
                ivLevelFrame.visibility = View.GONE
            }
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
        // Each known string payload applies a partial update. If none matched, including an empty
        // list from a plain notify, the full convert runs through super.
        var hasPayload = false
        payloads.forEach { any ->
            if (any is String) {
                if (PAYLOAD_FREE_CALL == any) {
                    val view = holder.itemView.findViewById<SVGAImageView>(R.id.iv_call)
                    val room = data[position] as HomeRoom
                    applyFreeCallStyle(view, room)
                    hasPayload = true
                }

                if (PAYLOAD_LOADING_STATE_CHANGE == any) {
                    val spinKitView = holder.itemView.findViewById<MySpinKitView>(R.id.spin_kit)
                    spinKitView.visibility = View.GONE
                    hasPayload = true
                }

                if (PAYLOAD_LIVING_STATE_CHANGE == any) {
                    val item = data[position] as HomeRoom
                    // Same white reset as convert. Both loading views show only while the room is
                    // live (2) and its video is not ready yet.
                    holder.setTextColor(R.id.tv_user_state, ViewUtils.getColor(R.color.color_white))
                    // 状态
                    bindRoomState(holder, item)
                    // 是否显示加载中
                    holder.setVisible(R.id.spin_kit, item.roomState == 2 && !item.isVideoReady)
                    holder.setVisible(R.id.group_loading, item.roomState == 2 && !item.isVideoReady)
                    hasPayload = true
                }

            }
        }
        LogUtil.d("HomeDiscoverAdapter", "->$hasPayload")
        if (!hasPayload) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is -1 while an update is pending, so the range check keeps the lookup in
        // bounds; the animation stopped on detach is started again here.
        val position = holder.adapterPosition
        if (position >= 0 && position < data.size) {
            val svgaView = holder.getView<SVGAImageView?>(R.id.iv_call)
            val item = data[position] as HomeRoom
            applyFreeCallStyle(svgaView, item)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        val baseHolder = holder as BaseViewHolder
        // Stops off-screen rows from animating until onViewAttachedToWindow restarts them.
        baseHolder.getView<SVGAImageView>(R.id.iv_call)?.let { svgaImageView ->
            // 1. 停止动画
            svgaImageView.stopAnimation()
            // 2. 清除动画状态
            svgaImageView.clearAnimation()
        }
        super.onViewDetachedFromWindow(baseHolder)
    }

    /**
     *  添加回收逻辑
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        val baseHolder = holder as BaseViewHolder
        baseHolder.getView<SVGAImageView>(R.id.iv_call)?.let { svgaImageView ->
            SvgaLoader.release(svgaImageView)
        }

        // Resets visibility and alpha so the next item bound to this holder starts from a known
        // state; convert and the payloads show these views again as needed.
        baseHolder.getView<FrameLayout>(R.id.surface_view_container)?.visibility = View.INVISIBLE
        // 隐藏Group（如果不需要取消加载）
        baseHolder.getView<Group>(R.id.group_loading)?.visibility = View.GONE
        baseHolder.getView<View>(R.id.spin_kit)?.alpha = 1f
        baseHolder.getView<View>(R.id.surface_view_container_holder)?.alpha = 1f
        super.onViewRecycled(baseHolder)
    }

    /**
     * Both views always get the same bottom margin, keeping their bottom edges aligned: 22dp for a
     * female login user, 50dp otherwise.
     */
    private fun ImageView.setMargin(
        layoutParams: ViewGroup.MarginLayoutParams?,
        ivCountry: ViewGroup.MarginLayoutParams?,
        isFemale: Boolean = true
    ) {
        // 保持edge同步
        if (isFemale) {
            layoutParams?.bottomMargin = 22.dp
            ivCountry?.bottomMargin = 22.dp
        } else {
            layoutParams?.bottomMargin = 50.dp
            ivCountry?.bottomMargin = 50.dp
        }
    }

    companion object {
        /**
         * Payload strings are matched in onBindViewHolder; any other payload causes a full bind.
         */
        private const val PAYLOAD_FREE_CALL = "CHANGE_FREE_CALL_STYLE"
        private const val PAYLOAD_LOADING_STATE_CHANGE = "LOADING_STATE_CHANGE"
        private const val PAYLOAD_LIVING_STATE_CHANGE = "LIVING_STATE_CHANGE"

        // 按免费通话状态切换通话按钮的SVGA动画，已加载相同动画时只确保其在播放
        fun applyFreeCallStyle(view: SVGAImageView?, item: HomeRoom) {
            // Example: a free-call room whose view last loaded video_call.svga does not match, so
            // video_call_free.svga is decoded from assets, then set, recorded and started on
            // completion. A decode error is ignored and leaves the view stopped.
            view?.let {
                val targetSvga = if (item.isFreeCall) {
                    "video_call_free.svga"
                } else {
                    "video_call.svga"
                }
                val tag = it.contentDescription ?: ""
                if (it.drawable == null || tag != targetSvga) {
                    it.stopAnimation()
                    SVGAParserManager.decodeFromAssets(targetSvga, object : SvgaAnimationCallback {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            it.setVideoItem(videoItem)
                            it.contentDescription = targetSvga
                            it.startAnimation()
                        }

                        override fun onError() {}
                    })
                    return
                }
                // The same asset is already loaded, so it only restarts if stopped, for example
                // after a detach.
                if (!it.isAnimating) {
                    it.startAnimation()
                }
            }
        }

        /**
         * Only state 0 sets a colour; the other states rely on the caller's white reset, and
         * unknown values leave the previous text in place.
         */
        private fun bindRoomState(holder: BaseViewHolder, item: HomeRoom) {
            when (item.roomState) {
                0 -> {
                    holder.setTextColor(R.id.tv_user_state, ViewUtils.getColor(R.color.color_adadad))
                    holder.setText(R.id.tv_user_state, ViewUtils.getString(R.string.offline))
                }

                1 -> {
                    holder.setText(R.id.tv_user_state, ViewUtils.getString(R.string.online))
                }

                2 -> {
                    holder.setText(R.id.tv_user_state, ViewUtils.getString(R.string.living))
                }

                3 -> {
                    holder.setText(R.id.tv_user_state, ViewUtils.getString(R.string.busy))
                }
            }
        }
    }

}
