/*
 * Binds a country search list from a row layout resource, showing only each CountryInfo's flag
 * icon through GlideImageLoader.
 */
package com.caltevio.mobile.ui.home.adpater

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.CountryInfo

import unnamed.GlideImageLoader

/**
 * 根据国家搜索直播间列表adapter
 * */
class LiveStreamCountryAdapter(data: Int) :
    BaseQuickAdapter<Any?, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item leaves the flag from any earlier bind; a non-null item of another type fails
        // this cast.
        val data = item as CountryInfo?
        if (data != null) {
            GlideImageLoader.loadImageWithCurrentDrawable(
                helper.getView<ImageView>(
                    R.id.iv_national_flag
                ), data.countryIcon
            )
        }
    }


}
