/*
 * Binds each RecordInfo row of a paid-live detail list to its nickname and avatar, using the
 * layout given to the constructor.
 */
package com.caltevio.mobile.room.avroom.adapter.paid

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.RecordInfo
import unnamed.GlideImageLoader

class PaidLiveDetailAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, data: Any?) {
        // A null item returns without binding; a non-null item of another type throws
        // ClassCastException on this cast.
        val item = data as RecordInfo? ?: return
        helper.setText(R.id.tv_nick, item.nick)
        GlideImageLoader.loadImageWithDefaults(helper.getView<ImageView>(R.id.iv_avatar), item.avatar, true, 0, 4)

    }
}
