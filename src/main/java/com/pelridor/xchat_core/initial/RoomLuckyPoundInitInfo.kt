/*
 * Serializable pair of nullable objects, conf and blastRocket, both null until set.
 */
package com.pelridor.xchat_core.initial

import java.io.Serializable

/**
 * 房间礼物福袋初始化信息
 */
class RoomLuckyPoundInitInfo : Serializable {
    var conf: LuckyPoundConfigure? = null
    var blastRocket: RoomLuckyPoundInfo? = null
}
