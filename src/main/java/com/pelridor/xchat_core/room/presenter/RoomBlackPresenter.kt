package com.pelridor.xchat_core.room.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.view.IRoomBlackView
import com.pelridor.xchat_core.rxnet.OkHttpManager

/** The blacklist of a room: its members page by page, and adding or removing one. */
class RoomBlackPresenter : BaseMvpPresenter<IRoomBlackView>() {

    /** The blacklisted members from the offset on; the view gets an empty list when the query fails. */
    fun queryNormalListFromIm(pageOffset: Int, roomId: String) {
        val params = IMNetEaseManager.get().imDefaultParamsMap ?: return
        if (roomId.isNotEmpty()) params["roomId"] = roomId // none given: the current room's
        params["start"] = pageOffset.toString()
        OkHttpManager.getInstance().getRequest(UriProvider.fetchRoomBlackList(), params,
            object : HttpRequestCallBack<List<IMChatRoomMember>>() {
                override fun onSuccess(message: String?, response: List<IMChatRoomMember>?) {
                    mvpView?.queryNormalListResult(response ?: emptyList())
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.queryNormalListResult(emptyList())
                }
            })
    }

    /** Puts the account on the room's blacklist (add) or takes it off; the view hears only of success. */
    fun markBlackList(roomId: String, account: String, add: Boolean) {
        val params = IMNetEaseManager.get().imDefaultParamsMap ?: return
        if (roomId.isNotEmpty()) params["roomId"] = roomId // none given: the current room's
        params["account"] = account
        params["is_add"] = add.toString()
        OkHttpManager.getInstance().doPostRequest(UriProvider.addRoomBlackList(), params,
            object : HttpRequestCallBack<Any>() {
                override fun onSuccess(message: String?, response: Any?) {
                    mvpView?.makeBlackListSuccess(account, add)
                }

                override fun onFailure(code: Int, msg: String?) {
                }
            })
    }
}
