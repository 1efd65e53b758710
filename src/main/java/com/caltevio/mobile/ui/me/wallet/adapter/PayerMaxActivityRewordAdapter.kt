/*
 * Loads each PMRewardItemInfo url into the row's reward image through GlideImageLoader.
 */
package com.caltevio.mobile.ui.me.wallet.adapter

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.pay.bean.PMRewardItemInfo
import unnamed.GlideImageLoader

class PayerMaxActivityRewordAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item passes a null url to the loader, and other types throw.
        val itemInfo = item as PMRewardItemInfo?
        helper.getView<AppCompatImageView?>(R.id.ivActivityReward)?.apply {
            GlideImageLoader.loadImageWithCurrentDrawable(this, itemInfo?.url)
        }
    }

}
