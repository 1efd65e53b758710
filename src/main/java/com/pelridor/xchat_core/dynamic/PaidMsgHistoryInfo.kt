/*
 * Holds one paid-message history record: its text, gift, resource paths and success or unlock
 * counts, plus mutable selection, deletion and unlock-rate fields. Implementing MultiItemEntity
 * lets a multi-type list adapter pick each row's layout from getItemType.
 */
package com.pelridor.xchat_core.dynamic

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelridor.xchat_core.gift.GiftInfo

data class PaidMsgHistoryInfo(
    /**文本消息*/
    val commentMsg: String?,
    /**创建时间*/
    val createTime: String?,
    val expired : Boolean = false,
    /**礼物信息*/
    val gift: GiftInfo?,
    val giftId : Int = 0,
    val id : Long = 0L,
    /**每条收钻信的id*/
    val msgId : String? = null,
    val msgType: Int?,
    /**本地路径*/
    val resourceLocalPath: String?,
    /**附带图片路径*/
    val resourceUrl: String?,
    /**网易云上传path*/
    val resourceYunxinUrl: String?,
    /**成功收钻Uid数量*/
    val sendUidCount: Int?,
    /**成功解锁查看Uid数量*/
    val unlockUidCount: Int?,
    /**是否选中*/
    var selected : Boolean,
    /**是否可删除*/
    var hasDeleteCheck : Boolean,
    /**未解锁付费信不可选*/
    var unavailable : Boolean,
    /**解锁率 double*/
    var unlockRate : Double,
    /**解锁率大于某个值的提示*/
    var unlockRateTipType : Int
) : MultiItemEntity {

    companion object {
        const val NORMAL_ITEM = 0
        const val AUTO_ITEM = 1
    }


    /**
     * The type comes from selected alone: true gives AUTO_ITEM (1), false gives NORMAL_ITEM (0).
     * Because selected is a var, changing it changes the row's view type.
     */
    override fun getItemType(): Int {
        return if (selected) AUTO_ITEM else NORMAL_ITEM
    }

}
