/*
 * Holds mutable state with a single render-success flag that starts as false.
 */
package com.pelridor.xchat_core.bean

/**
 * 多人连麦界面状态
 */
class RoomMultiMicState {

    var isRenderSuccess: Boolean = false

}
