package com.caltevio.mobile.ui.home.dynamic.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicOnLiveView
import com.pelridor.xchat_core.dynamic.DynamicItemInfo
import com.pelridor.xchat_core.dynamic.PlayerInfo
import unnamed.GlideImageLoader
import unnamed.TimeUtils

/**
 * Rows of a dynamic's detail page (DynamicDetailActivity), one layout per PlayerInfo item type:
 * the dynamic itself (the feed's post row), the comment count, a comment, and the empty row. The
 * first row carries the dynamic; the page toggles likes and follows on it.
 */
class DynamicDetailAdapter : BaseMultiItemQuickAdapter<PlayerInfo, BaseViewHolder>(null) {

    init {
        addItemType(PlayerInfo.DYNAMIC_DETAIL_NORMAL, R.layout.dynamic_detail_item)
        addItemType(PlayerInfo.DYNAMIC_DETAIL_COUNT, R.layout.dynamic_detail_count_item)
        addItemType(PlayerInfo.DYNAMIC_DETAIL_DETAIL, R.layout.adapter_dynamic_info_item)
        addItemType(PlayerInfo.DYNAMIC_DETAIL_EMPTY, R.layout.dynamic_detail_item_empty)
    }

    /** The dynamic this page shows, as the first row carries it; null before it loads. */
    fun getDynamicInfo(): DynamicItemInfo? = data.firstOrNull()?.dynamicInfo

    override fun convert(helper: BaseViewHolder, item: PlayerInfo?) {
        if (item == null) return
        when (item.itemType) {
            PlayerInfo.DYNAMIC_DETAIL_NORMAL -> {
                GlideImageLoader.loadCircleAvatar(helper.getView(R.id.avatar), item.avatar)
                helper.setText(R.id.tv_name, item.nick)
                    .setText(R.id.tv_content, item.context)
                    .setText(R.id.tv_time, TimeUtils.formatRelativeTime(mContext, item.createDate))
                    .setChecked(R.id.rb_comment_like, item.isLike)
                    .setText(R.id.rb_comment_like, item.likeNum.toString())
                helper.addOnClickListener(R.id.avatar, R.id.rb_comment_like)
            }
            PlayerInfo.DYNAMIC_DETAIL_COUNT -> {
                val count = getDynamicInfo()?.playerNum ?: 0L
                helper.setText(R.id.tv_comment_count, mContext.getString(R.string.s_comment) + " " + count)
            }
            PlayerInfo.DYNAMIC_DETAIL_DETAIL -> {
                val info = item.dynamicInfo ?: return
                helper.getView<DynamicOnLiveView>(R.id.dov_view).setupDynamicOnLiveView(info)
                helper.setText(R.id.tv_name, info.nick)
                    .setText(R.id.tv_content, info.context)
                    .setText(R.id.tv_time, TimeUtils.formatRelativeTime(mContext, info.createDate))
                    .setChecked(R.id.rb_like, info.isLike)
                    .setText(R.id.rb_like, if (info.likeNum > 999) "999+" else info.likeNum.toString())
                    .setText(R.id.tv_comment, if (info.playerNum > 999) "999+" else info.playerNum.toString())
                helper.addOnClickListener(R.id.rb_like, R.id.tv_comment, R.id.tv_report, R.id.dov_view, R.id.tv_name)
            }
        }
    }
}
