/*
 * Shows selectable mic-style backgrounds as rounded images. The item whose id equals selectedId
 * gets the theme stroke and its select icon visibility set accordingly; all other items get a
 * white stroke. Both stroke colours are built once on first use from the adapter's context.
 */
package com.caltevio.mobile.room.avroom.adapter

import android.content.res.ColorStateList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.widget.image.RecycledShapeableImageView
import com.pelridor.xchat_core.room.bean.RoomMicStyleBean
import unnamed.ColorUtils
import unnamed.GlideImageLoader

class MicBgSelectAdapter : BaseQuickAdapter<RoomMicStyleBean, BaseViewHolder>(R.layout.item_normal_chat_im_bg, null) {

    companion object {
        /**
         * The parameter is the adapter itself, named context, and only its mContext is used.
         */
        private fun getThemeColorList(context: MicBgSelectAdapter): ColorStateList {
            return ColorUtils.getColorStateList(context.mContext, R.color.mm_theme)
        }
        private fun getWhiteColorList(context: MicBgSelectAdapter): ColorStateList {
            return ColorUtils.getColorStateList(context.mContext, R.color.white)
        }
    }

    /**
     * -1 means no item matches unless a bean's id is -1. Changing this value affects only rows
     * bound after the change.
     */
    var selectedId = -1
    /**
     * These are first read inside convert, when mContext is available. They are then reused for
     * every row.
     */
    private val themeStrokeColor: ColorStateList? by lazy(LazyThreadSafetyMode.NONE) { getThemeColorList(this) }
    private val whiteStrokeColor: ColorStateList? by lazy(LazyThreadSafetyMode.NONE) { getWhiteColorList(this) }

    override fun convert(holder: BaseViewHolder, item: RoomMicStyleBean?) {
        // A null item leaves the row's previous image and stroke in place.
        val bean = item ?: return
        holder.setGone(R.id.iv_select_icon, selectedId == bean.id)
        val ivBg = holder.getView<RecycledShapeableImageView>(R.id.iv_room_bg)
        GlideImageLoader.loadRoundedImage(ivBg, bean.showPic, R.dimen.dp_8, R.drawable.nim_avatar_default)
        ivBg.strokeColor = if (selectedId == bean.id) themeStrokeColor else whiteStrokeColor
    }

}
