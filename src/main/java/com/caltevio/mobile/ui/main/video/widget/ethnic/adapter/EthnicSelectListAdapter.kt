/*
 * Binds the rows of an ethnic or country picker with Glide image loading, choosing the row layout
 * by each item's itemType. The adapter-wide selectedPosition decides which row's dtvEthnicSelect
 * is highlighted. Type-0 rows also take the selected state of their text and arrow from the item's
 * own isSelect flag. Changing selectedPosition does not redraw rows here, so the caller has to
 * notify the adapter afterwards.
 */
package com.caltevio.mobile.ui.main.video.widget.ethnic.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.EthnicSelectInfo
import unnamed.GlideImageLoader

class EthnicSelectListAdapter(list: MutableList<EthnicSelectInfo>) :
    BaseMultiItemQuickAdapter<EthnicSelectInfo, BaseViewHolder>(list) {

    // 记录当前选中的item
    var selectedPosition = 0


    /**
     * Only item types 0 and 1 are bound. Any other itemType leaves the recycled view showing
     * whatever it displayed before.
     */
    override fun convert(holder: BaseViewHolder, item: EthnicSelectInfo) {
        val ethnicSelectInfo = item
        when (ethnicSelectInfo.itemType) {
            0 -> {
                val countryIcon =
                    holder.getView<ImageView>(R.id.ivCountry)
                GlideImageLoader.loadImageWithFade(
                    countryIcon,
                    ethnicSelectInfo.countryIconUrl
                )
                // A null name becomes an empty string, so a recycled row never keeps the previous
                // country's text.
                holder.setText(R.id.tvCountry, ethnicSelectInfo.name ?: "")

                val layout =
                    holder.getView<DrawableTextView>(R.id.dtvEthnicSelect)
                // The highlight comes from the adapter position, not from the item. With the
                // default selectedPosition of 0, the first row starts highlighted.
                layout.isSelected = selectedPosition == holder.adapterPosition
                val textView = holder.getView<TextView>(R.id.tvCountry)
                textView.isSelected = ethnicSelectInfo.isSelect
                val moreIcon = holder.getView<AppCompatImageView>(R.id.ivCountryMore)
                moreIcon.isSelected = ethnicSelectInfo.isSelect
            }

            1 -> {
                val layout =
                    holder.getView<DrawableTextView>(R.id.dtvEthnicSelect)
                layout.isSelected =
                    selectedPosition == holder.adapterPosition
                // Unlike type 0, the name is passed here without a null fallback.
                holder.setText(R.id.dtvEthnicSelect, ethnicSelectInfo.name)
            }
        }
    }
}
