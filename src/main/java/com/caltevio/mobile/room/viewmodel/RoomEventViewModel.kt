/*
 * Sends room-related requests to the server and hands each outcome back to its caller. Most
 * methods build parameters with createParams, read the active room from AvRoomDataManager, and run
 * the call through launch and request. Results go back through a Boolean lambda, except in
 * canChat, which emits into resultFlow. checkRoomBlacklist instead goes through RoomApi and
 * BlacklistCallback, which turn a failed call into false.
 */
package com.caltevio.mobile.room.viewmodel

import com.caltevio.mobile.room.model.RoomApi
import com.caltevio.mobile.room.RoomBaseViewModel
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.Json
import kotlinx.coroutines.flow.MutableSharedFlow

class RoomEventViewModel : RoomBaseViewModel() {
    /**
     * A MutableSharedFlow built with no arguments keeps no replay, so a result emitted while
     * nothing is collecting is dropped.
     */
    val resultFlow = MutableSharedFlow<ServiceResult<Any>>()


    companion object{

    }


    fun checkRoomBlacklist(roomId: Long, block: (Boolean) -> Unit) {
        RoomApi().checkBlacklist(roomId, BlacklistCallback(block))
    }



    fun changeRoomRtcChannel(block: (Boolean) -> Unit) {
        launch {
            val params = createParams()
            // Falls back to room type 6 when no room is active
            params["roomType"] = AvRoomDataManager.get().currentRoomInfo?.roomType
                ?: 6
            params["channel"] = 0
            val result = request {
                api.getVideoChannel(params)
            }
            // Only the success flag reaches the caller; the response data is ignored.
            block(result.isSuccess)
        }
    }

    fun enterRoomEventHandle(state: Int) {
        launch {
            val params = createParams()
            // With no active room this sends roomId 0.
            params["roomId"] = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L
            params["state"] = state
            request {
                api.handleEnterFail(params)
            }
        }
    }

    class BlacklistCallback(private val block: (Boolean) -> Unit) : HttpRequestCallBack<Json>() {
        override fun onSuccess(message: String, json: Json?) {
            // A null body counts as not blacklisted, which is the same answer onFailure gives.
            val inBlacklist = json?.boo("inBlacklist") ?: false
            block(inBlacklist)

        }

        override fun onFailure(code: Int, msg: String) {
            block(false)
        }
    }

    fun isBlacklistUser(targetUid: String, block: (Boolean) -> Unit) {
        launch {
            val params = createParams()
            params["roomId"] = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L
            params["tgUid"] = targetUid
            val result = request {
                api.getBlacklistState(params)
            }
            // When data is null, block is never called, so the caller gets no answer at all.
            result.data?.let {
                block.invoke(it)
            }
        }
    }

    fun updateLimitWatch() {
        launch {
            val params = createParams()
            params["state"] = 1
            request {
                api.updateLimitWatch(params)
            }.data
        }
    }

    fun canChat(targetUid: String) {
        launch {
            val params = createParams()
            params["tgUid"] = targetUid
            val result = request(false) {
                api.checkBlacklistBothSidesV3(params)
            }
            // The whole result is emitted, failures included, so collectors must check it
            // themselves.
            resultFlow.emit(result)
        }
    }
}
