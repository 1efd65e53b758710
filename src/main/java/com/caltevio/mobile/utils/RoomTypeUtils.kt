package com.caltevio.mobile.utils

/** Names of the room types, for the room logs (the names the room enter log writes). */
object RoomTypeUtils {

    @JvmStatic
    fun getRoomTypeName(roomType: Int): String = when (roomType) {
        3 -> "语音房间"
        6 -> "视频房间"
        8 -> "多人视频房间"
        10 -> "1v1视频房间"
        11 -> "1vN视频房间"
        12 -> "MS视频房"
        else -> "未知"
    }
}
