package com.caltevio.mobile.ui.me.user.presenter

import unnamed.RoomCoverView
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RoomCoverInfo
import com.pelridor.xchat_core.ext.isNull
import unnamed.ServiceLocator
import kotlin.LazyThreadSafetyMode
import unnamed.ParamsFactory
import unnamed.RoomCoverModel
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.rxnet.OkHttpManager

class RoomCoverPresenter : BaseMvpPresenter<RoomCoverView>() {
    /**
     * Lazy without locking, so the model must only be touched from one thread (the list screen
     * asks it directly, with RoomCoverListCallback).
     */
    val modelLazy = lazy(LazyThreadSafetyMode.NONE) { RoomCoverModel() }

    fun loadCovers(uid: Long, type: Int) {
        modelLazy.value.requestRoomCover(uid, type, object : HttpRequestCallBack<RoomCoverInfo>() {


            override fun onSuccess(msg: String?, info: RoomCoverInfo?) {
                mvpView?.apply {
                    // run returns the Unit from showCoverList, so only a null info reaches the -1
                    // branch below.
                    if (info?.run {
                        // If the current cover is not in the list, the first cover is selected.
                        val index =  coverList.indexOf(info.currentCoverUrl)
                        showCoverList(if (index < 0) 0 else index, coverList)
                    }.isNull()) {
                        showCoverList(-1, null)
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

        // The chosen cover is saved as the room's cover (the request UploadRoomCoverPresenter makes).
        val params = ParamsFactory.newParams()
        params["uid"] = uid.toString()
        params["ticket"] = ServiceLocator.getCore(IAuthCore::class.java).ticket
        params["roomType"] = type.toString()
        params["coverUrl"] = avatar
        OkHttpManager.getInstance().doPostRequest(UriProvider.saveRoomCover(), params, object : HttpRequestCallBack<String>() {


            override fun onSuccess(message: String, response: String?) {
                // A null response is passed on as an empty string.
                mvpView?.notifyCoverUpdated(response.orEmpty());
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onRequestError(code, avatar, msg)
            }
        })
    }
}
