package com.pelridor.xchat_core.room.bean

/**
 *    请求排麦用户信息
 */

class
/**
 * Not a data class, so two entries with the same uid are not equal.
 */
RequestOpenMicroInfo(
  val nick: String?,
  val uid: Long = 0,
  val avatar: String?,
  /**
   * 记录数据有效截至时间
   */
  var localDataOutTime: Long = 0
) {
  /** Server time (ms) of the request; the push may carry it, else the time it arrived. */
  var requestTime: Long = unnamed.ServerTimeSync.getServerMillis()
}
