package com.caltevio.mobile.ui.penalty

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.bean.PenaltyPhoto
import com.pelridor.xchat_core.bean.PenaltyRecord
import unnamed.GlideImageLoader
import unnamed.TimeUtils

/**
 * The penalty records: the reason, the amount with its icon, the time, and the record's screenshots
 * (blurred; a tap opens the photo itself on the screen that shows the list).
 */
class PenaltyRecordAdapter : BaseQuickAdapter<PenaltyRecord, BaseViewHolder>(R.layout.item_penalty_record) {

    /** The screen showing the list, while it lives. */
    var activity: PenaltyRecordActivity? = null

    override fun convert(helper: BaseViewHolder, item: PenaltyRecord?) {
        item ?: return
        helper.setText(R.id.tvReason, item.reason.orEmpty())
        helper.setText(R.id.tvAmount, item.amountStr ?: item.amount.orEmpty())
        GlideImageLoader.loadImageWithCurrentDrawable(helper.getView<ImageView>(R.id.ivAmountIcon), item.amountIcon)
        val time = item.createTime ?: 0L
        helper.setText(R.id.tvTime, if (time > 0L) TimeUtils.formatDate(time, "yyyy-MM-dd HH:mm") else "")

        val photos: MutableList<Any?> = item.photos.orEmpty().toMutableList()
        val screenshots = PenaltyRecordScreenShotAdapter(R.layout.item_penalty_record_screenshot, photos)
        screenshots.setOnItemChildClickListener { _, _, position ->
            val url = (photos.getOrNull(position) as PenaltyPhoto?)?.photoUrl
            val host = activity
            if (host != null && !url.isNullOrEmpty()) CommonWebViewActivity.start(host, url)
        }
        val list = helper.getView<RecyclerView>(R.id.rvScreenshot)
        list.layoutManager = GridLayoutManager(list.context, 3)
        list.adapter = screenshots
    }
}
