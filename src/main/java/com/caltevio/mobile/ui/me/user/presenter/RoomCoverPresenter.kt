package com.caltevio.mobile.ui.me.user.presenter

import unnamed.RoomCoverView
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RoomCoverInfo
import com.pelridor.xchat_core.ext.isNull
import unnamed.ServiceLocator
import kotlin.LazyThreadSafetyMode
import unnamed.RoomCoverModel

class RoomCoverPresenter : BaseMvpPresenter<RoomCoverView>() {
    /**
     * Lazy without locking, so the repository must only be touched from one thread.
     */
    private val repository by lazy(LazyThreadSafetyMode.NONE) { RoomCoverModel() }

    fun loadCovers(uid: Long, type: Int) {
        repository.getRoomCovers(uid, type, object : HttpRequestCallBack<RoomCoverInfo>() {


            override fun onSuccess(msg: String?, info: RoomCoverInfo?) {
                mvpView?.apply {
                    // run returns the Unit from showCovers, so only a null info reaches the -1
                    // branch below.
                    if (info?.run {
                        // If the current cover is not in the list, the first cover is selected.
                        val index =  coverList.indexOf(info.currentCoverUrl)
                        showCovers(if (index < 0) 0 else index, coverList)
                    }.isNull()) {
                        showCovers(-1, null)
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }

        })
    }

    fun updateCover(avatar: String, type: Int) {
        val uid = ServiceLocator.getCore(IAuthCore::class.java).currentUid

        repository.updateRoomCover(uid, uid, avatar, type, object : HttpRequestCallBack<String>() {


            override fun onSuccess(message: String, response: String?) {
                // A null response is passed on as an empty string.
                mvpView?.onCoverUpdated(response.orEmpty());
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onCoverUpdateFailed(msg)
            }
        })
    }
}
