package unnamed

import com.pelridor.xchat_core.room.bean.RoomInfo

/** What the room side panel's list page shows for RoomRecommendListPresenter's answers. */
interface RoomRecommendListView : IMvpBaseView {

    /** The rooms to offer (an empty list shows the no-data view). */
    fun setRooms(list: MutableList<RoomInfo>)
}
