package com.pelridor.xchat_core.room.bean

/**
 * Defaults to relayRoomId 0 and micPosition -2, following the codes described below.
 */
data class RoomMSModeRelayInfo(
  // 下麦初始化信息
  // 0/负-1/其他  不接受 ; 1-8/正 第几麦 ; -2/负 大菠萝
  val relayRoomId: Long = 0,
  val relayRoomAgoraToken: String? = null,
  val micPosition : Int = -2 ,
  val relayRoomUid : String? = null,
)
