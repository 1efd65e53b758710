package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback

/**
 * The audio room side panel's two lists: voice rooms and CP rooms to hop to. Both are the
 * recommended audio rooms (room/model RoomApi.loadVideoRooms' request, isVideo 0), the CP page
 * asking for CP rooms by its list type.
 */
class RoomRecommendListPresenter : BaseMvpPresenter<RoomRecommendListView>() {

    val model = RoomApiClient()

    fun getVoiceRoomList() = loadRooms(0)

    fun getCpRoomList() = loadRooms(1)

    private fun loadRooms(listType: Int) {
        val params = model.getDefaultParams()
        params["pageNum"] = "1"
        params["pageSize"] = "20"
        params["isVideo"] = "0"
        params["type"] = listType.toString()
        RoomApiClient.getRoomService().getRecommendRooms(params).enqueue(object : OnRetrofitCallback<VideoInfoWrap>() {
            override fun onSuccess(response: VideoInfoWrap?, message: String) {
                // The rooms come under roomList, or recommendList when the server fills that one.
                val rooms = response?.roomList ?: response?.recommendList ?: emptyList()
                mvpView?.setRooms(ArrayList<RoomInfo>(rooms))
            }

            override fun onFail(code: Int, message: String) {
                // A failed request shows the empty list and the server's message.
                val view = mvpView ?: return
                view.setRooms(ArrayList())
                view.toast(message)
            }
        })
    }
}
