package com.pelridor.xchat_core.room.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.view.IRoomManagerView
import com.pelridor.xchat_core.rxnet.OkHttpManager

/** The current room's managers. */
class RoomManagerPresenter : BaseMvpPresenter<IRoomManagerView>() {

    /** Asks the server for the room's managers; the view gets them (an empty list when the query fails). */
    fun queryManagerList() {
        val params = IMNetEaseManager.get().imDefaultParamsMap ?: return
        OkHttpManager.getInstance().getRequest(UriProvider.fetchRoomManagers(), params,
            object : HttpRequestCallBack<List<IMChatRoomMember>>() {
                override fun onSuccess(message: String?, response: List<IMChatRoomMember>?) {
                    mvpView?.queryManagerListSuccess(response ?: emptyList())
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.queryManagerListSuccess(emptyList())
                }
            })
    }

    /**
     * Makes the member a manager ([mark]) or takes that away; once the server agrees, the view is
     * told the row ([position]) to drop. A failed request leaves the list as it is.
     */
    fun markManagerList(position: Int, account: String, mark: Boolean) {
        IMNetEaseManager.get().markManager(account, mark, object : MyCallBack<Any>() {
            override fun onResponse(response: Any?) {
                mvpView?.markManagerListSuccess(position, account)
            }

            override fun onError(e: Exception?) {
            }
        })
    }
}
