package com.pelridor.xchat_core.room.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.IMChatMembers
import com.pelridor.xchat_core.room.view.IHomePartyUserListView
import com.pelridor.xchat_core.rxnet.OkHttpManager

/** The online members of the current room, page by page. */
class HomePartyUserListPresenter : BaseMvpPresenter<IHomePartyUserListView>() {

    /** The members from the offset on; the view gets the list, or null and the failure code. */
    fun getVideoRoomOnlineMembers(start: Int) {
        val params = IMNetEaseManager.get().imDefaultParamsMap ?: return
        params["start"] = start.toString()
        OkHttpManager.getInstance().getRequest(UriProvider.fetchRoomMembersWithVip(), params,
            object : HttpRequestCallBack<IMChatMembers>() {
                override fun onSuccess(message: String?, response: IMChatMembers?) {
                    mvpView?.onGetVideoRoomMembersListResult(response?.memberList, start)
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.onGetVideoRoomMembersListResult(null, start)
                }
            })
    }
}
