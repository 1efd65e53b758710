package com.pelridor.xchat_core.room.bean

/**
 * @Description 房间麦位状态
 *
 *  "position": 麦位索引
 *  "posState": 麦位状态("1" 锁住 "2" 无人 "3" 有人上)
 *  "micState": 麦克风状态("1" 禁麦,"2" 开麦)
 *  "mediaType": 媒体状态("1" 音频,"2" 视频)
 *  "isBackground": 后台状态("1" 正常,"2" 后台)
 *  "endTimestamp": 锁麦的结束时间
 */
data class MicInfo(
        val position: Int,
        val posState: Int,
        val micState: Int,
        val mediaType: Int,
        val isBackground: Int,
        val endTimestamp: Long)
