/*
 * Binds rows of a lucky-bag record list where every item is a LuckyBagInfo and its itemType picks
 * the content. Type 1 is the summary of one sent bag: the sender, the totals and how many were
 * grabbed. Type 0 is one person's receipt: nickname, time and gold. Both kinds load the avatar
 * through the same GlideImageLoader call.
 */
package com.caltevio.mobile.room.avroom.adapter.packet

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo
import unnamed.GlideImageLoader
import unnamed.TimeUtils

class RoomLuckyBagRecordAdapter(data: List<MultiItemEntity?>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        item ?: return
        // A non-null item that is not a LuckyBagInfo makes this cast throw ClassCastException; a
        // null item returns above and leaves the recycled row as it was last bound.
        val luckbagInfo = item as LuckyBagInfo
        // An itemType other than 0 or 1 matches no branch, so nothing is written to the row.
        when (luckbagInfo.itemType) {
            // summary header of a sent bag
            1 -> {

                // Only the exact value "ROOM" picks the room string, which shows both the bag
                // count and the total gold, e.g. bagNum 5 and totalGold 1000. Any other bagType,
                // null included, uses the word string with totalGold alone.
                val isGiftBag = luckbagInfo.bagType == "ROOM"
                val text = if (isGiftBag) {
                    mContext.getString(
                        R.string.lucky_bag_room_record_total,
                        luckbagInfo.bagNum,
                        luckbagInfo.totalGold
                    )
                } else {
                    mContext.getString(
                        R.string.lucky_bag_word_record_total,
                        luckbagInfo.totalGold
                    )
                }
                helper
                    .setText(R.id.tv_total_count, text)
                    .setText(
                        R.id.tv_nick,
                        mContext.getString(R.string.send_lucky_bag, luckbagInfo.nick)
                    )
                    .setText(
                        R.id.tv_receive_count,
                        mContext.getString(
                            R.string.lucky_bag_record_received,
                            luckbagInfo.grabBagNum
                        )
                    )
                GlideImageLoader.loadImageWithDefaults(
                    helper.getView<ImageView>(R.id.iv_avatar),
                    luckbagInfo.avatar,
                    true,
                    0,
                    4
                )
            }
            // a single receive record
            0 -> {
                // recordTime is shown with the full date-and-seconds pattern, and gold is wrapped
                // in the receive_lucky_bag_count string.
                helper
                    .setText(R.id.tv_nick, luckbagInfo.nick)
                    .setText(
                        R.id.tv_time,
                        TimeUtils.formatDate(luckbagInfo.recordTime, "yyyy-MM-dd HH:mm:ss")
                    )
                    .setText(
                        R.id.tv_gold, mContext.getString(
                            R.string.receive_lucky_bag_count,
                            luckbagInfo.gold
                        )
                    )
                GlideImageLoader.loadImageWithDefaults(
                    helper.getView<ImageView>(R.id.iv_avatar),
                    luckbagInfo.avatar,
                    true,
                    0,
                    4
                )
            }
        }
    }
}
