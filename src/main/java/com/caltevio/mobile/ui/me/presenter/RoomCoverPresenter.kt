/*
 * Loads and updates a room's cover and reports each result to the attached view. A load shows the
 * returned cover if there is both data and a view. Otherwise it toasts the server message. An
 * update toasts a fixed success string and passes the returned data on. A failed update hands the
 * attempted cover, the error code and the message to the view.
 */
package com.caltevio.mobile.ui.me.presenter

import unnamed.RoomCoverView
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.bean.RoomCoverInfo
import com.pelridor.xchat_core.ext.isNull
import unnamed.RoomCoverRepository

class RoomCoverPresenter : BaseMvpPresenter<RoomCoverView>() {

    private val repository: RoomCoverRepository by lazy(LazyThreadSafetyMode.NONE) { createRepository() }

    fun loadRoomCover(roomUid: Long, type: Int) {
        repository.fetchRoomCover(roomUid, type, object : HttpRequestCallBack<RoomCoverInfo> {
            override fun onSuccess(message: String?, data: RoomCoverInfo?) {
                // Toast when there is no data or no view to show it on
                val shown = data?.let { viewOf(this@RoomCoverPresenter)?.showRoomCover(it) }
                // shown is Unit only when showRoomCover actually ran, so a missing view or null
                // data both fall through to the toast.
                if (shown.isNull()) mvpView?.toast(message)
            }

            override fun onFailure(code: Int, message: String?) {
                mvpView?.toast(message)
            }
        })
    }

    fun updateRoomCover(roomUid: Long, cover: String, type: Int) {
        // roomUid is passed for both of the first two arguments.
        repository.updateCover(roomUid, roomUid, cover, type, object : HttpRequestCallBack<RoomCoverInfo> {
            override fun onSuccess(message: String?, data: RoomCoverInfo?) {
                mvpView?.toast(R.string.update_success)
                viewOf(this@RoomCoverPresenter)?.onCoverUpdated(data)
            }

            override fun onFailure(code: Int, message: String?) {
                mvpView?.showCoverUpdateFailure(cover, code, message)
            }
        })
    }

    companion object {
        /**
         * Reads the presenter's mMvpView field directly.
         */
        private fun viewOf(presenter: RoomCoverPresenter): RoomCoverView? = presenter.mMvpView

        private fun createRepository(): RoomCoverRepository = RoomCoverRepository()
    }
}
