package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.base.ResponseListBean
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.room.bean.level.RoomLevelInfoBean
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardUpInfo
import com.pelridor.xchat_core.user.bean.UserInfo

/**
 * The room level dialog and its reward pages: the room's level, who signed in, the reward board,
 * upgrading through a task and exchanging an item for room coins. Each answer goes to the view
 * while one is attached.
 */
class RoomLevelRewardPresenter : BaseMvpPresenter<RoomLevelSignView>() {
    /** The request model (the level dialog's sign-in posts through it too). */
    val model = BaseMvpModel()

    fun getRoomLevelInfo(roomId: Long) {
        val params = model.getDefaultParams()
        params["roomId"] = roomId.toString()
        model.getRequest(UriProvider.roomLevelInfo(), params, object : HttpRequestCallBack<RoomLevelInfoBean>() {
            override fun onSuccess(message: String?, response: RoomLevelInfoBean?) {
                if (response != null) mvpView?.onRoomLevelLoaded(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }
        })
    }

    /** The users who signed in to the room. */
    fun loadRoomLevel(roomId: Long) {
        val params = model.getDefaultParams()
        params["roomId"] = roomId.toString()
        model.getRequest(UriProvider.roomLevelSignRecords(), params, object : HttpRequestCallBack<ResponseListBean<UserInfo>>() {
            override fun onSuccess(message: String?, response: ResponseListBean<UserInfo>?) {
                if (response != null) mvpView?.onSignListLoaded(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }
        })
    }

    /** The reward board: the upgrade tasks and the items coins can be exchanged for. */
    fun loadRewardInfo() {
        model.getRequest(UriProvider.roomLevelSignReward(), model.getDefaultParams(), object : HttpRequestCallBack<RoomLevelSignRewardInfo>() {
            override fun onSuccess(message: String?, response: RoomLevelSignRewardInfo?) {
                if (response != null) mvpView?.onRewardLoaded(response) else mvpView?.onRewardError(message)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onRewardError(msg)
            }
        })
    }

    fun upgrade(info: RoomLevelSignRewardUpInfo) {
        val params = model.getDefaultParams()
        params["level"] = (info.level ?: 0).toString()
        model.postRequest(UriProvider.roomLevelSignRewardUp(), params, object : HttpRequestCallBack<RoomLevelSignRewardUpInfo>() {
            override fun onSuccess(message: String?, response: RoomLevelSignRewardUpInfo?) {
                mvpView?.onRewardUpgraded(response ?: info)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }
        })
    }

    /** Exchanges room coins for the item; the view gets the item it asked for. */
    fun exchange(item: RoomLevelSignRewardItemInfo) {
        val params = model.getDefaultParams()
        params["code"] = item.code ?: ""
        model.postRequest(UriProvider.roomLevelSignRewardExchange(), params, object : HttpRequestCallBack<Any>() {
            override fun onSuccess(message: String?, response: Any?) {
                mvpView?.onRewardItemLoaded(item)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }
        })
    }

    /** The exchange confirmed in a dialog. */
    fun claimReward(item: RoomLevelSignRewardItemInfo) = exchange(item)
}
