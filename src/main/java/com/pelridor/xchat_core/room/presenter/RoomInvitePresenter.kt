package com.pelridor.xchat_core.room.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.view.IRoomInviteView
import com.pelridor.xchat_core.rxnet.OkHttpManager

/** Inviting members of the current room to a seat: the members page by page, a search by user number, the invitation. */
class RoomInvitePresenter : BaseMvpPresenter<IRoomInviteView>() {

    /** The room's members from the offset on; the view gets an empty list when the query fails. */
    fun requestChatMemberByPage(start: Int) {
        val params = IMNetEaseManager.get().imDefaultParamsMap ?: return
        params["start"] = start.toString()
        OkHttpManager.getInstance().getRequest(UriProvider.fetchRoomMembers(), params,
            object : HttpRequestCallBack<List<IMChatRoomMember>>() {
                override fun onSuccess(message: String?, response: List<IMChatRoomMember>?) {
                    mvpView?.onRequestMemberListResult(response ?: emptyList())
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.onRequestMemberListResult(emptyList())
                }
            })
    }

    /** The room's member with this user number. */
    fun queryMemberById(erbanNo: Long) {
        val params = IMNetEaseManager.get().imDefaultParamsMap ?: return
        params["erbanNo"] = erbanNo.toString()
        OkHttpManager.getInstance().getRequest(UriProvider.queryRoomMembers(), params,
            object : HttpRequestCallBack<List<IMChatRoomMember>>() {
                override fun onSuccess(message: String?, response: List<IMChatRoomMember>?) {
                    mvpView?.showQueryResult(response ?: emptyList())
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.showQueryError()
                }
            })
    }

    /** Invites the member to the seat of a multi-show room through the server; the row at position is marked invited. */
    fun msMicInviteSend(member: IMChatRoomMember, micPosition: Int, roomInfo: RoomInfo, position: Int) {
        val params = IMNetEaseManager.get().imDefaultParamsMap ?: return
        params["roomId"] = roomInfo.roomId.toString()
        params["targetUid"] = member.account
        params["micPosition"] = micPosition.toString()
        OkHttpManager.getInstance().doPostRequest(UriProvider.msMicInviteSend(), params,
            object : HttpRequestCallBack<Any>() {
                override fun onSuccess(message: String?, response: Any?) {
                    mvpView?.onInviteUserUpMicroStateChanged(member, position)
                }

                override fun onFailure(code: Int, msg: String?) {
                }
            })
    }

    /** Invites the member to the seat through the room's IM; the row at position is marked invited. */
    fun notifyUserOperator(member: IMChatRoomMember, micPosition: Int, roomInfo: RoomInfo, position: Int) {
        IMNetEaseManager.get().inviteMicroPhoneBySdk(member.longAccount, micPosition, null)
        mvpView?.onInviteUserUpMicroStateChanged(member, position)
    }
}
