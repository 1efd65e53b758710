/*
 * Binds each CpPrivilegeItemBean into the row layout given at construction. Its icon, from
 * getImgShowUrl, goes into R.id.iv and its text into R.id.tv_name.
 */
package com.caltevio.mobile.ui.me.user.dialog

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.CpPrivilegeItemBean
import unnamed.GlideImageLoader

class CoupleCertificateRvAdapter(layoutResId: Int) : BaseQuickAdapter<CpPrivilegeItemBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: CpPrivilegeItemBean) {
        GlideImageLoader.loadImageWithCurrentDrawable(holder.getView<ImageView>(R.id.iv), item.getImgShowUrl())
        holder.setText(R.id.tv_name, item.text)
    }
}
