/*
 * Binds topic cards in two forms chosen by itemType: 0 shows the title, content, heat and avatar,
 * and 1 also shows the left and right titles, a participation line and a VoteView with both vote
 * counts; other types bind nothing.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.dynamic.widget.VoteView
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo
import unnamed.GlideImageLoader

class DynamicTopicAdapter(data: List<DynamicTopicInfo>?) :
    BaseMultiItemQuickAdapter<DynamicTopicInfo, BaseViewHolder>(data) {

    override fun convert(holder: BaseViewHolder, item: DynamicTopicInfo?) {
        val info = item
        if (info != null) {
            when (info.itemType) {
                0 -> {
                    holder.setText(R.id.tv_topic, info.title)
                        .setText(R.id.tv_content, info.content)
                        .setText(R.id.tv_hot, info.hot.toString())
                    GlideImageLoader.loadImageWithDefaults(
                        holder.getView(R.id.iv_avatar), info.headPic,
                        false, 0, 6
                    )
                }

                1 -> {
                    holder.setText(R.id.tv_topic, info.title)
                        .setText(R.id.tv_content, info.content)
                        .setText(R.id.tv_left_title, info.lTitle)
                        .setText(R.id.tv_right_title, info.rTitle)
                        .setText(R.id.tv_hot, info.hot.toString())
                        .setText(
                            R.id.tv_topic_hot, mContext.getString(
                                R.string.s_s_participated_in_this_topic,
                                info.hot.toString() + ""
                            )
                        )
                    val voteView = holder.getView<VoteView>(R.id.seekBar)
                    // VoteView gets the topic and both counts as strings, such as 3 and 7 as "3"
                    // and "7".
                    voteView.updateVotes(info, info.lNumber.toString(), info.rNumber.toString())
                    GlideImageLoader.loadImageWithDefaults(
                        holder.getView(R.id.iv_avatar), info.headPic, false, 0, 6
                    )
                }

                else -> {}
            }
        }
    }
}
