/*
 * Binds banner rows of two kinds: itemType 0 rows show a picture and a start-end time span, and
 * itemType 1 rows are section headers whose title comes from viewType. A null item, or any other
 * itemType, leaves the row as it was.
 */
package com.caltevio.mobile.ui.message.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.BannerInfo
import unnamed.GlideImageLoader
import unnamed.ViewUtils

class BannerItemAdapter(list: MutableList<BannerInfo>?) :
    BaseMultiItemQuickAdapter<BannerInfo, BaseViewHolder>(list) {

    override fun convert(helper: BaseViewHolder, item: BannerInfo?) {
        if (item != null && item.itemType == 0) {
            // The same banner placeholder is passed for both fallback drawables, so loading and
            // failure look alike.
            GlideImageLoader.loadImageWithErrorPlaceholder(
                helper.getView<ImageView>(R.id.rivBannerPic),
                item.bannerPic,
                R.mipmap.ic_app_banner_placeholder,
                R.mipmap.ic_app_banner_placeholder
            )
            // The two times are joined with a dash, e.g. "10:00" and "12:00" show as
            // "10:00-12:00".
            helper.setText(
                R.id.dtvActivityTime,
                item.startTimeStr + "-" + item.endTimeStr
            )
            return
        }
        if (item != null && item.itemType == 1) {
            var title = ""
            // Any viewType other than 24, 25 or 26 gets the generic "other" title.
            when (item.viewType) {
                24 -> {
                    title = ViewUtils.getString(R.string.limited_time_activity)
                }
                25 -> {
                    title = ViewUtils.getString(R.string.room_activity)
                }
                26 -> {
                    title =  ViewUtils.getString(R.string.long_time_activity)
                }
                else -> {
                    title = ViewUtils.getString(R.string.other)
                }
            }
            helper.setText(
                R.id.tvTitle,
                title
            )
        }
    }
}
