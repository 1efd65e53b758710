/*
 * Fills each row of a country list from a CountryInfo: the name always, and the flag when an icon
 * address is present. Without an icon the flag view is hidden and the name is centred instead of
 * starting at the edge. A row's container is marked selected only when its adapter position equals
 * selectedPosition.
 */
package com.caltevio.mobile.ui.home.adpater

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.CountryInfo
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils

class ContinentsDetailInfoAdapter() : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.fragment_continents_detail_list_item) {

    val selectedPosition:Int = -1

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Any item that is neither a CountryInfo nor null makes this cast throw; a null item
        // leaves the row's views exactly as they were.
        val countyInfo: CountryInfo? = item as CountryInfo?
        countyInfo?.apply {
            val llContainer: LinearLayout = helper.getView(R.id.ll_container)
            val tvName: TextView = helper.getView(R.id.tv_national_name)
            llContainer.isSelected = selectedPosition == helper.adapterPosition
            val ivCountry: ImageView = helper.getView(R.id.iv_national_flag)
            if (StringFormatUtils.isNotEmpty(countryIcon)) {
                GlideImageLoader.loadImageWithCurrentDrawable(ivCountry, countryIcon)

                ivCountry.visibility = View.VISIBLE
                tvName.gravity = Gravity.START
            } else {
                tvName.gravity = Gravity.CENTER
                ivCountry.visibility = View.GONE
                GlideImageLoader.cancelLoad(ivCountry)
            }
            tvName.text = countryName
        }
    }

}
