/*
 * Sends a POST telling the server that the current room is ready for PK matching. The room comes
 * from AvRoomDataManager, and uid and ticket come from the auth core found through ServiceLocator.
 * These go to UriProvider.roomPkMatchReady() as string parameters. When the caller passes no
 * callback, a shared callback that only logs success or failure handles the reply. @JvmOverloads
 * also gives Java callers a no-argument form.
 */
package com.pelridor.xchat_core.manager

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.OkHttpManager

import unnamed.ParamsFactory
import unnamed.ServiceLocator

object RoomPkRequestManager {

    private val defaultCallback = object : HttpRequestCallBack<Any>() {
        override fun onSuccess(message: String?, response: Any?) {
            LogUtil.i("room_log-->IM", "roomPkMatchReady onSuccess")
        }

        override fun onFailure(code: Int, msg: String?) {
            LogUtil.i("room_log-->IM", "roomPkMatchReady onFailure" + " --> code : ${code} ; msg : ${msg}")
        }

    }

    // 通知服务端 pk 匹配就绪，未传回调时使用默认回调
    @JvmStatic
    @JvmOverloads
    fun roomPkMatchReady(callback: HttpRequestCallBack<Any>? = null) {
        // Without a current room the method returns before building params, so no request is sent
        // and no callback fires.
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        val authCore = ServiceLocator.get(IAuthCore::class.java)

        val params: MutableMap<String, String?> = ParamsFactory.create()
        // Numeric uid and roomId are sent in their toString form.
        params["uid"] = authCore.currentUid.toString()
        params["ticket"] = authCore.ticket
        params["roomId"] = currentRoomInfo.roomId.toString()
        OkHttpManager.getInstance().doPostRequest(UriProvider.roomPkMatchReady(), params, callback ?: defaultCallback)
    }
}
