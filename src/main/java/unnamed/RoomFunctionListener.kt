package unnamed

import com.pelridor.xchat_core.room.bean.RoomFunctionBean

/** Told which tool of the room's tools panel ([RoomFunctionDialog]) was picked. */
interface RoomFunctionListener {
    fun onFunctionClick(bean: RoomFunctionBean)
}
