/*
 * Fetches an audio master's supporters and rank through RoomApi and forwards each result to the
 * attached AudioMasterRankView; the calls are skipped when model is null, and the results are
 * dropped when mvpView is null.
 */
package com.caltevio.mobile.room.dialog.hour

import api.RoomApi
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.room.bean.AudioMasterRankInfo
import com.pelridor.xchat_core.room.bean.AudioMasterRankSupporterInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback

class AudioMasterRankPresenter : BaseMvpPresenter<AudioMasterRankView>() {
    private var model: RoomApi? = RoomApi()


    fun loadSupporters(page: Int, roomUid: Long, targetUid: Int) {
        // Page size is fixed at 10.
        model?.getSupporters(page, 10, roomUid, targetUid, object : OnRetrofitCallback<List<AudioMasterRankSupporterInfo>> {
            override fun onSuccess(success: List<AudioMasterRankSupporterInfo>?, message: String) {
                mvpView?.onSupportersResult(success)
            }

            override fun onFail(code: Int, message: String) {
                // A failure is also delivered as null, the same as a successful null body.
                mvpView?.onSupportersResult(null)
            }
        })
    }

    /**
     * isLeastCharm is not sent to the server; it is passed back unchanged on both paths so the
     * view can match the reply to its request.
     */
    fun loadMasterRank(roomUid: Long, uid: Int, isLeastCharm: Boolean) {
        model?.getMasterRank(roomUid, uid, object : OnRetrofitCallback<AudioMasterRankInfo> {
            override fun onSuccess(success: AudioMasterRankInfo?, message: String) {
                mvpView?.onMasterRankResult(success, isLeastCharm)
            }
            override fun onFail(code: Int, message: String) {
                mvpView?.onMasterRankFailed(message, isLeastCharm)
            }
        })
    }
}
