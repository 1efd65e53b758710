package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.manager.AvRoomDataManager

class WaitUpMicPresenter : BaseMvpPresenter<WaitUpMicView>() {
    val model: MomentCommentModel

    init {
        this.model = MomentCommentModel()
    }

    /**
     * Requests one page of 20 mic applications for the current room. When no room is open, nothing
     * is requested and the callback never runs.
     */
    fun loadWaitUpMicList(page: Int) {
        val callback = AudioRoomWaitUpMicListCallback(this)
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo != null) {
            val params = model.defaultParams
            params.put("pageNum", page.toString())
            params.put("pageSize", "20")
            params.put("roomId", roomInfo.roomId.toString())
            params.put("roomType", roomInfo.type.toString())
            model.getRequest(UriProvider.getMultiConnectMicroApplyList(), params, callback)
        }
    }
}
