/*
 * Mutable style record with an id, three nullable picture strings, a status and a level; all three
 * numbers default to zero.
 */
package com.pelridor.xchat_core.room.bean

class RoomMicStyleBean {
  var id: Int = 0
  var pic: String? = null
  var showPic: String? = null
  var lockPic: String? = null
  //status字段 1：显示在列表页，2不显示。充值返回只有1，其他状态2不显示
  var status: Int = 0
  //等级字段，0不控制等级
  var level: Int = 0

}
