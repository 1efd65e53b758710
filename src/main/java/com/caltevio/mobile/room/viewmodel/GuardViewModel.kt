/*
 * Requests guard purchases, guard lists, guard rankings and rank hiding for the current room, each
 * inside a launched coroutine. List and rank results are emitted to two shared flows that callers
 * collect. A purchase shows a toast and runs the caller's block once the request returns. Gift
 * sending instead goes through a new RoomApi whose callback adapter reduces the outcome to a
 * status code.
 */
package com.caltevio.mobile.room.viewmodel

import com.caltevio.mobile.R
import com.caltevio.mobile.room.RoomBaseViewModel
import com.caltevio.mobile.room.avroom.dialog.bean.GuardInfo
import com.caltevio.mobile.room.avroom.dialog.bean.GuardListInfo
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlinx.coroutines.flow.MutableSharedFlow
import com.caltevio.mobile.room.model.RoomApi
import callback.ResultCallback

class GuardViewModel: RoomBaseViewModel() {

    /**
     * Created with no replay, so a rank emitted before anyone collects is lost.
     */
    private val guardInfoFlow = MutableSharedFlow<GuardInfo>()
    private val guardListFlow = MutableSharedFlow<List<GuardListInfo>>()

    fun buyGuard(multiple: String, sceneCode: String, block: () -> Unit) {
        launch {
            requestWithData {
                // moduleId is read from AvRoomDataManager when the call runs, so the purchase
                // targets whichever room is current then.
                api.buyGuard(createParams().also {
                    it["moduleId"] = AvRoomDataManager.get().roomUid
                    it["multiple"] = multiple
                    it["sceneCode"] = sceneCode
                })
            }
            // The toast and block are reached only after requestWithData returns, in the same
            // coroutine.
            toast(getString(R.string.buy_success))
            block()
        }
    }

    fun loadGuardInfo() {
        launch {
            val list = requestWithData {
                api.getGuardList(createParams().also {
                    it["moduleId"] = AvRoomDataManager.get().roomUid
                })
            }
            // Like the rank flow, this has no replay, so only collectors active at emit time
            // receive the list.
            guardListFlow.emit(list)
        }
    }

    fun getGuardInfoFlow() : MutableSharedFlow<GuardInfo> {
        return guardInfoFlow
    }

    fun getGuardListFlow(): MutableSharedFlow<List<GuardListInfo>> {
        return guardListFlow
    }

    fun loadGuardRank(targetUid: String, lastWeek: Boolean, offset: Int, pageSize: Int) {
        launch {
            val info = requestWithData {
                api.getGuardRank(createParams().also {
                    it["targetUid"] = targetUid
                    it["lastWeek"] = lastWeek
                    it["offset"] = offset
                    it["pageSize"] = pageSize
                })
            }
            guardInfoFlow.emit(info)
        }
    }

    fun setRankHidden(onOff: Boolean) {
        launch {
            request {
                api.hideRank(createParams().also {
                    it["onoff"] = onOff
                })
            }
        }
    }

    /**
     * The local api shadows the view model's api and sends through RoomApi with a callback, not a
     * coroutine.
     */
    fun sendGuardGift(giftInfo: GuardInfo.Top1DTO, targetUid: Long, roomUid: Long, giftNum: Int, callback: (code: Int) -> Unit) {
        val api = RoomApi()
        api.sendGift(giftInfo.giftId, targetUid, giftNum, System.currentTimeMillis(), 1, 6, 1,
            roomUid, SendGiftCallback(callback)
        )
    }

    private class SendGiftCallback(private val callback: (code: Int) -> Unit) :
        ResultCallback<Boolean> {
        override fun onSuccess(result: Boolean?) {
            toast(getString(R.string.send_success))
            // 200 reports success to the caller
            callback(200)
        }

        /**
         * The caller gets the code before any toast, and a null message shows no toast.
         */
        override fun onFail(code: Int, message: String?) {
            callback(code)
            if (message != null) {
                toast(message)
            }
        }
    }


}
