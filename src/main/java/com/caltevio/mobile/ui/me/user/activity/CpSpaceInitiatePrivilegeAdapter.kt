/*
 * Binds each privilege item into a cell, loading the image from getImgShowUrl and setting its text
 * as the name.
 */
package com.caltevio.mobile.ui.me.user.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.CpPrivilegeItemBean
import unnamed.GlideImageLoader

class CpSpaceInitiatePrivilegeAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Non-null cast: a null item, or one that is not a CpPrivilegeItemBean, throws here.
        val bean = item as CpPrivilegeItemBean
        GlideImageLoader.loadImageWithCurrentDrawable(helper.getView(R.id.iv), bean.getImgShowUrl())
        helper.setText(R.id.tv_name, bean.text)
    }
}
