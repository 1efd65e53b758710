package com.pelridor.xchat_core.room.bean

/**
 * @Description 房间内达人榜单全服通知
 *
 *  "hourCycle": 榜单前几小时
 *  "rank": 排名
 *  "rankList": 排行信息
 *  "settlement": 是否是结束通知
 */
class MasterRankNoticeInfo {

    /**
     * Unset fields keep these defaults: zero hour cycle, zero rank, null list, settlement false.
     */
    var hourCycle: Int = 0
    var rank: Long = 0
    var rankList: List<AudioMasterRankListInfo>? = null
    var settlement: Boolean = false

}
