/*
 * Binds each item of a draggable photo list to its rounded image view: the item's indistinct image
 * URL is loaded, and taps on the photo are registered as child clicks.
 */
package com.caltevio.mobile.ui.penalty

import android.widget.ImageView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.PenaltyPhoto
import unnamed.GlideImageLoader

class PenaltyRecordScreenShotAdapter(layoutResId: Int, data: MutableList<Any?>?) :
    BaseItemDraggableAdapter<Any?, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item passes this cast and is only skipped below. A non-null item that is not a
        // PenaltyPhoto throws.
        item as PenaltyPhoto?

        helper.addOnClickListener(R.id.rivPhoto)

        item?.let {
            GlideImageLoader.loadImageRoundedEmpty(helper.getView<ImageView>(R.id.rivPhoto), it.indistinctImgUrl, R.dimen.dp_16,200)
        }
    }
}
