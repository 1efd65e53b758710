/*
 * Loads one page of the current room's mic apply queue and passes it to the view.
 * requestWaitUpList adds paging and room fields to the model's default params and sends the
 * request. The callback passes on the total, the list and whether the user has an apply of their
 * own, or else the error message.
 */
package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo

class WaitUpMicPresenter : BaseMvpPresenter<WaitUpMicView>() {
    val model: MomentCommentModel

    init {
        this.model = MomentCommentModel()
    }

    fun requestWaitUpList(page: Int) {
        val callback = object : HttpRequestCallBack<RoomMicroApplyInfo>() {
            override fun onSuccess(message: String?, info: RoomMicroApplyInfo?) {
                // The user has joined the queue when the answer carries their own apply.
                mvpView?.onApplyListLoaded(info?.total, info?.applyList, info?.mine != null)
            }

            override fun onFailure(code: Int, msg: String?) {
                // A null message is shown as an empty string.
                mvpView?.showError(msg ?: "")
            }
        }
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        // With no current room, nothing is requested and the view gets no callback.
        if (roomInfo != null) {
            val params = model.defaultParams
            // page is sent as given, and the page size is fixed at 20.
            params.put("pageNum", page.toString())
            params.put("pageSize", "20")
            params.put("roomId", roomInfo.roomId.toString())
            params.put("roomType", roomInfo.type.toString())
            model.getRequest(UriProvider.getMultiConnectMicroApplyList(), params, callback)
        }
    }
}
