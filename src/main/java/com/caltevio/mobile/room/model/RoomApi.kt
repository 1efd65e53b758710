package com.caltevio.mobile.room.model

import callback.ResultCallback
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_framework.util.util.Json

/**
 * The room screens' request model (callers build it with `RoomApi()` and get the answer in a
 * callback): each method fills the signed-in user's params and sends one request through
 * [BaseMvpModel]. The retrofit interface of the same name is `unnamed.RoomApi`.
 */
class RoomApi : BaseMvpModel() {

    /** Whether the user [tgUid] and the signed-in user have blacklisted each other ("inBlacklist": mine). */
    fun checkBlacklist(tgUid: Long, callBack: HttpRequestCallBack<Json>) {
        val params = getDefaultParams()
        params["tgUid"] = tgUid.toString()
        getRequest<Json>(UriProvider.getCheckBlacklist(), params, callBack)
    }

    /** A gift to one user: combo [comboId] counted [comboCount] / [comboFrequencyCount]; true once the server took it. */
    fun sendGift(
        giftId: Int, targetUid: Long, giftNum: Int, comboId: Long, comboCount: Int, type: Int,
        comboFrequencyCount: Int, roomUid: Long, callback: ResultCallback<Boolean>
    ) {
        val params = getDefaultParams()
        params["giftId"] = giftId.toString()
        params["targetUid"] = targetUid.toString()
        params["giftNum"] = giftNum.toString()
        params["type"] = type.toString()
        if (roomUid > 0) params["roomUid"] = roomUid.toString()
        params["comboId"] = comboId.toString()
        params["comboCount"] = comboCount.toString()
        params["comboFrequencyCount"] = comboFrequencyCount.toString()
        postRequest<GiftReceiveInfo>(UriProvider.sendGiftV4(), params, GiftSentCallback(callback))
    }

    private class GiftSentCallback(private val callback: ResultCallback<Boolean>) :
        HttpRequestCallBack<GiftReceiveInfo>() {
        override fun onSuccess(message: String?, response: GiftReceiveInfo?) {
            callback.onSuccess(true)
        }

        override fun onFailure(code: Int, msg: String?) {
            callback.onFail(code, msg)
        }
    }
}
