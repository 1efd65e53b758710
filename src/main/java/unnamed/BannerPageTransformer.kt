/*
 * Fills each reward page of a BaseBannerAdapter: every page inflates one layout and fills three of
 * its views from that page's reward.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.pay.bean.ActivityRewardInfo
import com.zhpan.bannerview.BannerViewHolder
import com.zhpan.bannerview.BaseBannerAdapter

/** The pages of the wallet's recharge activity banner: one reward each, its picture, name and count. */
class BannerPageTransformer : BaseBannerAdapter<ActivityRewardInfo>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_recharge_activity_award

    override fun bindData(holder: BannerViewHolder<ActivityRewardInfo>, data: ActivityRewardInfo, position: Int, pageSize: Int) {
        // The picture goes through GlideImageLoader. A null name shows empty text, and a count of
        // 3 shows as "x3" while a null count shows nothing.
        GlideImageLoader.loadImage(holder.findView(R.id.iv_award) as ImageView, data.url)
        (holder.findView(R.id.tv_award_name) as TextView).text = data.name.orEmpty()
        (holder.findView(R.id.tv_award_count) as TextView).text = data.quantityOrDay?.let { "x$it" }.orEmpty()
    }
}
