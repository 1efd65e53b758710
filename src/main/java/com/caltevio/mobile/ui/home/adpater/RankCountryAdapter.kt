/*
 * Binds a country-picker list with two row types: 1 is a section title and 0 is a block of popular
 * countries. For a popular block, it inflates one item view per country into layout_parent and
 * sets each view's id to the country id. It then passes the collected ids to a ConstraintLayout
 * Flow, which lays out the referenced views. A tap on a country goes to a RankCountryClickListener
 * built from this adapter and that country.
 */
package com.caltevio.mobile.ui.home.adpater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.rank.RankCountryInfo
import unnamed.CountrySelectCallback
import unnamed.GlideImageLoader
import unnamed.RankCountryClickListener
import unnamed.StringFormatUtils

class RankCountryAdapter(
    datas: List<RankCountryInfo>?
) : BaseMultiItemQuickAdapter<RankCountryInfo, BaseViewHolder>(datas) {
    var countrySelectListener: CountrySelectCallback? = null

    override fun convert(helper: BaseViewHolder, item: RankCountryInfo?) {
        // Holders are marked not recyclable, so a popular block keeps the views it added and is
        // never handed to another row with them.
        helper.setIsRecyclable(false)
        item?.let {
            when (item.itemType) {
                // 标题
                1 -> {
                    helper.getView<AppCompatTextView>(R.id.tv_title).setText(item.getTvName())
                }

                // 热门国家
                0 -> {
                    // One slot per popular country: slot k receives the id of the country at index
                    // k. A country whose id is already in the array is skipped, so a repeated id
                    // adds no second view.
                    val pastAddedIds: IntArray =  IntArray(item.getPopularCountry().size)
                    helper.getView<ViewGroup>(R.id.layout_parent).let { layoutParent ->
                        item.getPopularCountry().Y().V()?.forEach { countryBean ->
                            pastAddedIds.find { it == countryBean.getCountryId() } ?: run {
                                val itemView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_country_info_item, layoutParent, false)
                                val countryName = itemView.findViewById<TextView>(R.id.tv_national_name)
                                val flag = itemView.findViewById<ImageView>(R.id.iv_national_flag)
                                // An empty icon falls back to the bundled global icon.
                                if (StringFormatUtils.isNotEmpty(countryBean.getCountryIcon())) {
                                    GlideImageLoader.loadImageWithCurrentDrawable(flag, countryBean.getCountryIcon())
                                } else {
                                    GlideImageLoader.loadDrawableResource(flag, R.mipmap.icon_global)
                                }

                                countryName.text = countryBean.getCountryName()
                                LogUtil.d("RankCountryAdapter->", "${countryBean.getCountryId()} ${countryBean.getCountryName()}")

                                // The view id must equal the country id, because the Flow finds
                                // its views through the ids in pastAddedIds.
                                itemView.id = countryBean.getCountryId()
                                itemView.setOnClickListener(RankCountryClickListener(this, countryBean))

                                layoutParent.addView(itemView)

                                pastAddedIds[item.getPopularCountry().indexOf(countryBean)] = countryBean.getCountryId()
                            }

                        }

                        helper.getView<Flow>(R.id.flow_country).setReferencedIds(pastAddedIds)
                    }                }
            }
        }
    }
}
