/*
 * Shows room background choices with two registered layouts. The entry whose id equals selectedId
 * gets a check icon and a theme-coloured border; every other type 0 entry gets a white border.
 * Only type 0 items are bound in convert. Entries with no picture fall back to a bundled default
 * background drawn with the same 8dp corners.
 */
package com.caltevio.mobile.room.avroom.adapter.set

import android.content.res.ColorStateList
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.makeramen.roundedimageview.RoundedImageView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo
import unnamed.ActivityUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.ColorUtils
import unnamed.GlideImageLoader
import com.bumptech.glide.RequestManager
import unnamed.CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.StringFormatUtils

class RoomSelectBackgroundAdapter(var selectedId: String) :
    BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.item_normal_chat_room_bg)
        addItemType(1, R.layout.item_custom_chat_room_bg)
    }

    /**
     * Lazy, so the colour lookup reads mContext at the first bind rather than at construction.
     * NONE mode skips synchronisation, which suits binding on the UI thread.
     */
    private val unselectedColor by lazy(LazyThreadSafetyMode.NONE) {
        ColorStateList.valueOf(ColorUtils.getColor(mContext, R.color.white))
    }

    private val selectedColor by lazy(LazyThreadSafetyMode.NONE) {
        ColorStateList.valueOf(ColorUtils.getColor(mContext, R.color.mm_theme))
    }

    override fun convert(helper: BaseViewHolder, data: MultiItemEntity?) {
        val item = data as ChatSelectBackgroundInfo? ?: return
        when (item.itemType) {
            0 -> {
                // selectedId is a var, so changing it affects rows only when they are bound again.
                helper.setGone(R.id.iv_select_icon, selectedId == item.id)
                val view = helper.getView<RoundedImageView>(R.id.iv_room_bg)
                // An empty picUrl loads the default drawable directly with Glide, centre-cropped
                // and rounded by the same dp_8 radius used in the URL branch below.
                if (StringFormatUtils.isEmpty(item.picUrl)) {
                    val defaultBg: Int = R.drawable.bg_room_audio_default
                    // only load while the view's context is still usable
                    if (view != null && ActivityUtils.isContextUsable(view.context)) {
                        (Glide.with(view.context) as RequestManager).load(defaultBg).dontAnimate()
                            .placeholder(R.drawable.nim_avatar_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .transform(
                                CenterCropTransform(),
                                RoundedCorners(view.context.resources.getDimensionPixelOffset(R.dimen.dp_8))
                            )
                            .into(view)
                    }
                } else {
                    GlideImageLoader.loadRoundedImage(view, item.picUrl, R.dimen.dp_8, R.drawable.nim_avatar_default)
                }
                view.setBorderColor(if (selectedId == item.id) selectedColor else unselectedColor)
            }
        }
    }
}
