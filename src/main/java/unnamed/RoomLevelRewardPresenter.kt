package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.bean.base.ResponseListBean
import com.pelridor.xchat_core.room.bean.level.RoomLevelInfoBean
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardUpInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import model.RoomLevelModel

/**
 * The room level dialog and its reward pages: the room's level and today's sign-ins, signing in,
 * and the task board's upgrades and exchanges, each answered on [RoomLevelSignView].
 */
class RoomLevelRewardPresenter : BaseMvpPresenter<RoomLevelSignView>() {
    private val model = RoomLevelModel()

    fun getRoomLevelInfo(roomId: Long) {
        model.getRoomLevelInfo(roomId, object : HttpRequestCallBack<RoomLevelInfoBean>() {
            override fun onSuccess(message: String?, response: RoomLevelInfoBean?) {
                mvpView?.onRoomLevelLoaded(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onRoomLevelLoaded(null)
            }
        })
    }

    /** Today's sign-ins of the room. */
    fun loadRoomLevel(roomId: Long) {
        model.getSignRecords(roomId, object : HttpRequestCallBack<ResponseListBean<UserInfo>>() {
            override fun onSuccess(message: String?, response: ResponseListBean<UserInfo>?) {
                mvpView?.onSignListLoaded(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onSignListLoaded(null)
            }
        })
    }

    /** Signs in to the room: the view shows the signed state, or the server's refusal. */
    fun sign(roomId: Long) {
        model.sign(roomId, object : HttpRequestCallBack<Any>() {
            override fun onSuccess(message: String?, response: Any?) {
                mvpView?.onSignReset()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onSignFailed(code, msg)
                mvpView?.onSignMessage(msg)
            }
        })
    }

    fun loadRewardInfo() {
        model.getSignRewardInfo(object : HttpRequestCallBack<RoomLevelSignRewardInfo>() {
            override fun onSuccess(message: String?, response: RoomLevelSignRewardInfo?) {
                mvpView?.onRewardLoaded(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onRewardLoaded(null)
                mvpView?.onRewardError(msg)
            }
        })
    }

    fun upgrade(info: RoomLevelSignRewardUpInfo) {
        model.upgradeSignReward(info, object : HttpRequestCallBack<RoomLevelSignRewardUpInfo>() {
            override fun onSuccess(message: String?, response: RoomLevelSignRewardUpInfo?) {
                mvpView?.onRewardUpgraded(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onSignFailed(code, msg)
            }
        })
    }

    /**
     * Exchanges room coins for the good; the view is told the good with the coins it cost (the
     * server's answer, else the good as shown). A refusal (such as too few coins) goes to onSignFailed.
     */
    fun exchange(info: RoomLevelSignRewardItemInfo) {
        model.exchangeGood(info.code ?: "", object : HttpRequestCallBack<RoomLevelSignRewardItemInfo>() {
            override fun onSuccess(message: String?, response: RoomLevelSignRewardItemInfo?) {
                mvpView?.onRewardItemLoaded(response ?: info)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onSignFailed(code, msg)
            }
        })
    }

    /** The exchange once its confirmation was accepted (the name the reward pages' confirm calls). */
    fun claimReward(info: RoomLevelSignRewardItemInfo) = exchange(info)
}
