/*
 * Mutable holder of two flags, both false until a caller sets them.
 */
package com.pelridor.xchat_core.room.bean

class RoomMatchUpdateInfo {
  // 是否处于心动模式只是标记
  var curAdvMatch = false
  // 是否接受心动模式下麦
  var curAutoIdal = false


}
