/*
 * Binds watch-history rows in a multi-type list: each normal row shows the user's avatar,
 * nickname, signature, live indicator and a follow button. Taps on the follow button reach the
 * owner through the adapter's child-click listener, keyed by view id.
 */
package com.caltevio.mobile.ui.me.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.widget.DynamicView
import com.pelridor.xchat_core.user.bean.WatchHistoryInfo
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils

class WatchLiveAdapter(data: List<WatchHistoryInfo?>?) : BaseMultiItemQuickAdapter<WatchHistoryInfo, BaseViewHolder>(data) {
    public override fun convert(helper: BaseViewHolder, item: WatchHistoryInfo?) {
        // Only a normal row (ITEM_TYPE_NORMAL) is bound, and the end-of-list row keeps whatever
        // its layout inflates.
        if (item == null || item.itemType != WatchHistoryInfo.ITEM_TYPE_NORMAL) {
            return
        }
        run({
            // The live indicator depends only on whether livingRoom is present, not on any of its
            // fields.
            helper.getView<DynamicView>(R.id.dv_onLive).setupDynamicView(item.livingRoom != null)
            helper.addOnClickListener(R.id.tv_follow)
                    .setText(R.id.tv_nick, item.nick)
                    .setGone(R.id.tv_follow, !item.isFollow)
                    .setText(R.id.tv_signature, if (StringFormatUtils.isNotEmpty(item.userDesc)) item.userDesc else mContext.getString(R.string.other_signature_text))
            GlideImageLoader.loadImageWithDefaults(helper.getView<ImageView>(R.id.iv_avatar), item.avatar, true, 0, 4)
        })
    }
}
