/*
 * Binds each pet config into a cell by loading its backdrop image with placeholder argument 0.
 */
package com.caltevio.mobile.ui.me.user.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.CpPetConfig
import unnamed.GlideImageLoader

class CpSpaceInitiatePetAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Nullable cast: a null item hands a null URL to the loader instead of failing the cast.
        val cpPetConfig = item as CpPetConfig?
        GlideImageLoader.loadImageWithPlaceholder(helper.getView(R.id.iv), cpPetConfig?.backdropURL, 0)
    }
}
