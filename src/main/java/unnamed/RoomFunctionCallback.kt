package unnamed

import com.pelridor.xchat_core.room.bean.RoomFunctionBean

/**
 * The video rooms' tools panel (RoomFunctionDialog) tells its room which tool was picked, one
 * callback per tool; RoomFunctionClickHandler and its per-room subclasses implement them.
 */
interface RoomFunctionCallback {
    fun onFunctionAction1(bean: RoomFunctionBean)
    fun onFunctionAction2(bean: RoomFunctionBean)
    fun onFunctionAction3(bean: RoomFunctionBean)
    fun onFunctionAction4(bean: RoomFunctionBean)
    fun onFunctionAction5(bean: RoomFunctionBean)
    fun onFunctionAction6(bean: RoomFunctionBean)
    fun onFunctionAction7(bean: RoomFunctionBean)
    fun onFunctionAction8(bean: RoomFunctionBean)
    fun onFunctionAction9(bean: RoomFunctionBean)
    fun onFunctionAction10(bean: RoomFunctionBean)

    /** The settings tool: the room's settings screen. */
    fun openRoomSettings(bean: RoomFunctionBean)
}
