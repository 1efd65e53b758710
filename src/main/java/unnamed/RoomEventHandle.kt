package unnamed

import com.pelridor.xchat_core.room.bean.RtcVolumeInfo

/**
 * A seat view of the multi-show rooms that the room's micro view hands the seat events on to:
 * each answers only for the seats it shows.
 */
interface RoomEventHandle {
    /** The video of the seat at [position] rendered its first frame. */
    fun onFirstFrameRendered(position: Int)

    /** The speakers' volumes of the last interval. */
    fun onVolumeChanged(speakers: MutableList<RtcVolumeInfo>)
}
