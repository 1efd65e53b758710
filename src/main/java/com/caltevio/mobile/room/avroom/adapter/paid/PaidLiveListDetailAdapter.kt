/*
 * Fills each RecordInfo row of a paid-live list detail with its nickname and avatar, in the layout
 * passed to the constructor.
 */
package com.caltevio.mobile.room.avroom.adapter.paid

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.RecordInfo
import unnamed.GlideImageLoader

class PaidLiveListDetailAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, data: Any?) {
        // Null data skips binding entirely; non-null data of any type other than RecordInfo fails
        // the cast.
        val item = data as RecordInfo? ?: return
        helper.setText(R.id.tv_nick, item.nick)
        GlideImageLoader.loadImageWithDefaults(helper.getView<ImageView>(R.id.iv_avatar), item.avatar, true, 0, 4)

    }
}
