package com.pelridor.xchat_core.room.bean.pk

/**
 * @param roomUid 房主uid
 * @param roomId    房主id/房间id
 * @param nick      房主昵称
 * @param avatar    房主头像
 * @param pkScore   当前房间的pk分数
 * @param customHeadwear 房主头像框是否是定制化
 * @param headwearUrl 房主头像框
 * @param headwearVggUrl 房主VGG头像框
 * @param topSenderList PK贡献榜列表
 * */
data class AudioPkRoomInfo(
        val roomUid: Long = 0,
        val roomType: Int = 0,
        val roomId: Long = 0,
        val avatar: String? = null,
        val nick: String? = null,
        val pkScore: Double = 0.0,
        val headwearUrl: String? = null,
        val headwearVggUrl: String? = null,
        val customHeadwear: Boolean = false,
        val topSenderList: List<ContributeInfo>? = null
)
