/*
 * Mutable game settings made of a scene mode and a currency icon, which default to 0 and empty.
 */
package com.pelridor.xchat_core.bean.game

class BSGameConfig {
 /**
   0榜单
   1秀场
  */
   var sceneMode: Int = 0
   var currencyIcon: String = ""
}
