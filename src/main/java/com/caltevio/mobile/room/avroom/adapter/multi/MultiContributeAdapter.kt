/*
 * Binds each contributor cell by loading only the avatar image into iv_avatar.
 */
package com.caltevio.mobile.room.avroom.adapter.multi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo

import unnamed.GlideImageLoader

class MultiContributeAdapter(layoutResId: Int) : BaseQuickAdapter<ContributeInfo, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: ContributeInfo?) {
        // A null item passes a null avatar to the loader rather than skipping the bind.
        GlideImageLoader.loadImageWithDefaults(helper.getView(R.id.iv_avatar), item?.avatar, false, 0, 6)
    }

}
