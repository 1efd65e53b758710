package model

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.base.ResponseListBean
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.room.bean.level.RoomLevelInfoBean
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardUpInfo
import com.pelridor.xchat_core.user.bean.UserInfo

/**
 * A room's level: its level info, today's sign-ins and signing in, and the room task board (the
 * headwear and medal levels to upgrade, the goods to exchange for room coins).
 */
class RoomLevelModel : BaseMvpModel() {

    fun getRoomLevelInfo(roomId: Long, callBack: HttpRequestCallBack<RoomLevelInfoBean>) {
        val params = getDefaultParams()
        params["roomId"] = roomId.toString()
        getRequest(UriProvider.roomLevelInfo(), params, callBack)
    }

    fun getSignRecords(roomId: Long, callBack: HttpRequestCallBack<ResponseListBean<UserInfo>>) {
        val params = getDefaultParams()
        params["roomId"] = roomId.toString()
        getRequest(UriProvider.roomLevelSignRecords(), params, callBack)
    }

    fun sign(roomId: Long, callBack: HttpRequestCallBack<Any>) {
        val params = getDefaultParams()
        params["roomId"] = roomId.toString()
        postRequest(UriProvider.roomLevelSsign(), params, callBack)
    }

    fun getSignRewardInfo(callBack: HttpRequestCallBack<RoomLevelSignRewardInfo>) {
        getRequest(UriProvider.roomLevelSignReward(), getDefaultParams(), callBack)
    }

    /** Raises the headwear or medal level (the info's levelType) by one. */
    fun upgradeSignReward(info: RoomLevelSignRewardUpInfo, callBack: HttpRequestCallBack<RoomLevelSignRewardUpInfo>) {
        val params = getDefaultParams()
        params["levelType"] = (info.levelType ?: 0).toString()
        postRequest(UriProvider.roomLevelSignRewardUp(), params, callBack)
    }

    /** Exchanges room coins for the good with this code. */
    fun exchangeGood(code: String, callBack: HttpRequestCallBack<RoomLevelSignRewardItemInfo>) {
        val params = getDefaultParams()
        params["code"] = code
        postRequest(UriProvider.roomLevelSignRewardExchange(), params, callBack)
    }
}
