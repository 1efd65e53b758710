/*
 * Loads the mic background styles and the room background lists for the room currently held by
 * AvRoomDataManager, and passes each result to the attached view. Both loaders call getRequest on
 * a lazily created BaseMvpModel, using the default params plus roomId. Both report null on request
 * failure and also when there is no current room, so the view receives the same value in either
 * case.
 */
package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo
import com.pelridor.xchat_core.room.bean.RoomMicStyleBean
import kotlin.LazyThreadSafetyMode

class RoomBackgroundPresenter : BaseMvpPresenter<CustomBackgroundListener>() {

    /**
     * The model is built on first use by either loader; mode NONE does no locking on that first
     * access.
     */
    val model: Lazy<BaseMvpModel> = lazy(LazyThreadSafetyMode.NONE) {
        BaseMvpModel()
    }

    fun loadMicBgList() {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        if (currentRoomInfo != null) {
            val value: BaseMvpModel = model.value
            val roomId = currentRoomInfo.roomId
            val callback = object : HttpRequestCallBack<List<RoomMicStyleBean>>() {
                // mvpView is read when the response arrives, so a view that has detached in the
                // meantime receives nothing. A null response list is passed through unchanged.
                override fun onSuccess(message: String?, response: List<RoomMicStyleBean>?) {
                    mvpView?.handlerLoadMicBgListResult(response)
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.handlerLoadMicBgListResult(null)
                }
            }
            val input = value.getDefaultParams()
            // roomId is sent in its string form, so 123 becomes "123", alongside the default
            // params.
            input.put("roomId", roomId.toString())
            value.getRequest(UriProvider.getMicBgList(), input, callback)
        } else {
            // With no current room, no request is made and an attached view receives null at once.
            val view = getMvpView()
            if (view != null) {
                view.handlerLoadMicBgListResult(null)
            }
        }
    }

    /**
     * Same flow as loadMicBgList, but results go to handlerLoadRoomBackgroundListResult rather than
     * handlerLoadMicBgListResult.
     */
    fun loadRoomBackgroundList() {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        if (currentRoomInfo != null) {
            val value: BaseMvpModel = model.value
            val roomId = currentRoomInfo.roomId
            val callback = object : HttpRequestCallBack<List<ChatSelectBackgroundInfo>>() {
                override fun onSuccess(message: String?, response: List<ChatSelectBackgroundInfo>?) {
                    mvpView?.handlerLoadRoomBackgroundListResult(response)
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.handlerLoadRoomBackgroundListResult(null)
                }
            }
            val input = value.getDefaultParams()
            input.put("roomId", roomId.toString())
            value.getRequest(UriProvider.getRoomBackList(), input, callback)
        } else {
            val view = getMvpView()
            if (view != null) {
                view.handlerLoadRoomBackgroundListResult(null)
            }
        }
    }
}
