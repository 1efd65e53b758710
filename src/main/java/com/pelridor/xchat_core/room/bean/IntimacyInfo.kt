package com.pelridor.xchat_core.room.bean

/**
 * @Description 房间亲密度
 *
 *  "currentExp": 当前的亲密度
 *  "currentLevelExp": 当前等级需要的经验
 *  "intimacyPic": 亲密度值的图片
 *  "level": 等级
 *  "nextLevelExp": 下一级需要的亲密度
 */
data class IntimacyInfo(val currentExp: Long = 0,
                        val currentLevelExp: Long = 0,
                        val intimacyPic: String?,
                        val level: Int = 0,
                        val nextLevelExp: Long = 0,
                        var targetAvatar : String?)
