/*
 * Runs a one-to-one video call screen: it loads profile and follow data, builds chat-room messages
 * (tips, text, follow notices) and hands them to the attached view to send or show, and sends
 * call-result custom messages over a P2P session. Network results arrive through callbacks that
 * mostly reach the view through mvpView?, so a reply after the view is gone updates nothing on
 * screen, though blacklist success still changes the local blacklist and cache. The blacklist menu
 * flow runs in order: showBlacklistDialog fetches the status, BlacklistStatusCallback builds the
 * menu through buildReportMenu, and the chosen item calls setBlacklist or reportUser.
 */
package com.caltevio.mobile.room.call

import com.netease.nim.uikit.ait.AitBlock
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.caltevio.mobile.R
import com.caltevio.mobile.utils.CallMessageBuilder
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment
import com.pelridor.xchat_core.im.custom.bean.RoomTipAttachment
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.VersionsCore
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.Json
import com.pelridor.xchat_framework.util.util.StringUtils
import widget.ChatMuteMember
import unnamed.DialogManager
import api.RoomApi

/**
 * MVP presenter for the virtual video call screen.
 *
 * Handles user info loading, call state messages, follow/report/blacklist operations.
 * Uses [BaseMvpPresenter] with [VirtualVideoCallView] as the view interface.
 */
class VirtualVideoCallPresenter : BaseMvpPresenter<VirtualVideoCallView>() {

    /**
     * Both APIs are created once per presenter and are never reassigned here, so the safe calls on
     * them always run.
     */
    private var virtualCall: VirtualCallApi? = VirtualCallApi()
    private var roomApi: RoomApi? = RoomApi()

    /**
     * Sets the view's follow flag from the room extra info; the 10 and 0 arguments are passed
     * through unchanged.
     */
    fun checkFollowStatus(currentChatId: Long, targetUid: Long) {
        roomApi?.getRoomExtraInfo(currentChatId, targetUid, 10, 0,
            object : OnRetrofitCallback<RoomExtraInfo>() {
                override fun onSuccess(t: RoomExtraInfo?, message: String) {
                    mvpView?.setFollowState(t?.isFollow() ?: false)
                }

                override fun onFail(code: Int, message: String) {
                    // Failure code 10095 is shown as followed, and every other failure code is
                    // shown as not followed.
                    mvpView?.setFollowState(code == 10095)
                }
            })
    }

    /**
     * Success and failure both render the member list, so on failure the list holds at most the
     * logged-in user.
     */
    fun loadUserInfo(uid: Long) {
        ServiceLocator.getCore(IUserCore::class.java)?.requestUserInfo(uid,
            object : HttpRequestCallBack<UserInfo>() {
                override fun onSuccess(message: String?, response: UserInfo?) {
                    mvpView?.showUserInfo(response)
                    mvpView?.showChatMembers(buildChatMembers(response))
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.showUserInfo(null)
                    mvpView?.showChatMembers(buildChatMembers(null))
                }
            })
    }

    /**
     * The three tip senders build the same ChatRoomTip message and differ only in the string;
     * unlike sendTextMessage, they never call addMessage.
     */
    fun sendWaitingForConnectTip() {
        val tip = BasicConfig.INSTANCE.appContext.resources
            .getString(R.string.waiting_for_connect)
        val message = ChatRoomMessage().apply {
            route = "ChatRoomTip"
            content = tip
        }
        mvpView?.sendMessage(message)
    }

    fun sendCallerConnectedTip() {
        val tip = BasicConfig.INSTANCE.appContext.resources
            .getString(R.string.caller_has_connected)
        val message = ChatRoomMessage().apply {
            route = "ChatRoomTip"
            content = tip
        }
        mvpView?.sendMessage(message)
    }

    fun sendRoomNotifyMessage() {
        val tip = BasicConfig.INSTANCE.appContext.resources
            .getString(R.string.room_notify_msg)
        val message = ChatRoomMessage().apply {
            route = "ChatRoomTip"
            content = tip
        }
        mvpView?.sendMessage(message)
    }

    fun sendTextMessage(currentChatId: Long, text: String, aitBlock: AitBlock?) {
        // Length is counted in UTF-16 chars: a 501-char text shows the limit toast with 501 and
        // 500, and nothing is sent.
        if (text.length > 500) {
            mvpView!!.toast(getString(R.string.text_more_than_max, text.length, 500))
            return
        }

        // A null or empty pattern skips the check; Regex.matches tests the whole text, so the
        // message is blocked only when the pattern covers all of it.
        ServiceLocator.getCore(VersionsCore::class.java).getSensitiveWordData()?.let { pattern ->
            if (StringUtils.isNotEmpty(pattern) && Regex(pattern).matches(text)) {
                mvpView!!.toast(R.string.sensitive_word_data)
                return
            }
        }

        val message = ChatRoomMessage(currentChatId.toString(), text).apply {
            route = "sendTextReport"
            // The @-mention fields are copied only when a block exists and isIncompleteness
            // returns false for this text; otherwise the message goes out as plain text.
            if (aitBlock != null && !aitBlock.isIncompleteness(text)) {
                aitAccount = aitBlock.getAccount()
                aitIndex = aitBlock.getMatchIndex()
                aitNick = aitBlock.getText()
            }
        }

        // With no cached login user, the message is sent without a sender member.
        ServiceLocator.getCore(IUserCore::class.java)
            ?.getCacheLoginUserInfo()?.let { userInfo ->
                val member = IMChatRoomMember().apply {
                    account = userInfo.getUid().toString()
                    nick = userInfo.getNick()
                }
                message.imChatRoomMember = member
            }

        // Sent and then added to the local list, so the sender sees their own message.
        mvpView?.sendMessage(message)
        mvpView?.addMessage(message)
    }

    /**
     * A null callback is passed, so this presenter ignores the outcome of starting the call.
     */
    fun startVirtualCall(callerUid: Long, calleeUid: Long) {
        virtualCall?.startCall(callerUid, calleeUid, null)
    }

    fun startTimedCall(callerUid: Long, calleeUid: Long, freeTime: Long) {
        virtualCall?.startTimedCall(callerUid, calleeUid, freeTime, null)
    }

    fun sendCallState(targetUid: Long, duration: Long) {
        // A positive duration in seconds is sent as milliseconds with type 162, so 30 becomes
        // 30000; zero or negative sends type 161 with the no-response text.
        val attachment = if (duration > 0) {
            CallStateAttachment(162, 1).apply {
                setTime(duration * 1000)
            }
        } else {
            CallStateAttachment(161, 1).apply {
                message = getString(R.string.no_response)
            }
        }
        CallMessageBuilder.sendCustomMessage(
            targetUid.toString(), SessionTypeEnum.P2P, null, attachment
        )
    }

    /**
     * isAdd picks between the add and remove server calls, and only a server success updates the
     * NIM friend blacklist and the cached black or report type.
     */
    fun setBlacklist(isAdd: Boolean, uid: Long) {
        if (isAdd) {
            IMNetEaseManager.get().addUserBlackList(uid.toString(),
                object : HttpRequestCallBack<Any>() {
                    override fun onSuccess(message: String, response: Any?) {
                        // The local friend blacklist and cache change whether or not a view is
                        // attached.
                        mvpView?.toast(getString(R.string.ad_to_personal_black_list_success))
                        NIMClient.getService(FriendService::class.java)
                            .addToBlackList(uid.toString())
                        DemoCache.saveBlackOrReportRoo(uid, UserInfo.TYPE_ADD_BLACK)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // The failure toast reads "code : msg".
                        mvpView?.toast("$code : $msg")
                    }
                })
        } else {
            IMNetEaseManager.get().removeUserBlackList(uid,
                object : HttpRequestCallBack<Any>() {
                    override fun onSuccess(message: String, response: Any?) {
                        // Same as adding.
                        mvpView?.toast(getString(R.string.remove_to_personal_black_list))
                        NIMClient.getService(FriendService::class.java)
                            .removeFromBlackList(uid.toString())
                        DemoCache.saveBlackOrReportRoo(uid, UserInfo.TYPE_REMOVE_BLACK)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        mvpView?.toast("$code : $msg")
                    }
                })
        }
    }

    /**
     * isFollowing is the caller's current state, so true unfollows and false follows.
     */
    fun toggleFollow(currentChatId: Long, targetUid: Long, isFollowing: Boolean) {
        if (isFollowing) {
            cancelFollow(currentChatId)
        } else {
            roomApi?.follow(currentChatId,
                object : OnRetrofitCallback<Any>() {
                    override fun onSuccess(t: Any?, message: String) {
                        mvpView?.setFollowState(true)
                        // After a successful follow, a type 22 tip is sent to the room;
                        // sendReportTip quietly sends nothing if either user is missing from the
                        // cache.
                        sendReportTip(currentChatId, targetUid, 22)
                    }

                    override fun onFail(code: Int, message: String) {
                        // Code 10095 sets the view to followed, but the server message is still
                        // toasted.
                        if (code == 10095) {
                            mvpView?.setFollowState(true)
                        }
                        mvpView?.toast(message)
                    }
                })
        }
    }

    /**
     * Only starts the status request; the menu is built and shown later in
     * BlacklistStatusCallback.
     */
    fun showBlacklistDialog(chatId: Long, dialogManager: DialogManager) {
        roomApi?.getBlacklistStatus(chatId, BlacklistStatusCallback(this, chatId, dialogManager))
    }

    /**
     * The menu order is fixed: the given block item first, then the four report reasons with codes
     * 1 to 4.
     */
    fun buildReportMenu(reportedUid: Long, blockItem: ChatMuteMember): List<ChatMuteMember> {
        val menuItems = mutableListOf<ChatMuteMember>()
        menuItems.add(blockItem)
        val report1 = ChatMuteMember(getString(R.string.report_rule_political)) {
            reportUser(reportedUid, 1)
        }
        val report2 = ChatMuteMember(getString(R.string.report_rule_vulgar)) {
            reportUser(reportedUid, 2)
        }
        val report3 = ChatMuteMember(getString(R.string.report_rule_adv)) {
            reportUser(reportedUid, 3)
        }
        val report4 = ChatMuteMember(getString(R.string.report_rule_attack)) {
            reportUser(reportedUid, 4)
        }
        menuItems.add(report1)
        menuItems.add(report2)
        menuItems.add(report3)
        menuItems.add(report4)
        return menuItems
    }

    /**
     * Each report goes out as its own request with the reason code chosen in the menu; the success
     * toast uses a fixed string, while failure shows the server message.
     */
    private fun reportUser(reportedUid: Long, reason: Int) {
        roomApi?.report(1, reportedUid, reason, object : HttpRequestCallBack<Any>() {
            override fun onSuccess(message: String, response: Any?) {
                mvpView?.toast(
                    BasicConfig.INSTANCE.appContext.resources.getString(R.string.report_success_tip)
                )
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView?.toast(msg)
            }
        })
    }

    /**
     * On failure, the follow state is left as it was and only the message is toasted.
     */
    private fun cancelFollow(currentChatId: Long) {
        roomApi?.unfollow(currentChatId, object : OnRetrofitCallback<Any>() {
            override fun onSuccess(t: Any?, message: String) {
                mvpView?.setFollowState(false)
            }

            override fun onFail(code: Int, message: String) {
                mvpView?.toast(message)
            }
        })
    }

    /**
     * Both users are read only from the local cache, with no network call, so a user who was never
     * loaded stops the tip.
     */
    private fun sendReportTip(currentChatId: Long, targetUid: Long, type: Int) {
        val targetUser = ServiceLocator.getCore(IUserCore::class.java)
            .getCacheUserInfoByUid(targetUid)
        val currentUid = ServiceLocator.getCore(IAuthCore::class.java).getCurrentUid()
        val currentUser = ServiceLocator.getCore(IUserCore::class.java)
            .getCacheUserInfoByUid(currentUid)

        if (targetUser == null || currentUser == null) {
            return
        }

        // Sender and target ids and nicks are both placed on the attachment so the tip can name
        // each side.
        val attachment = RoomTipAttachment(
            2,
            type
        ).apply {
            uid = currentUid
            nick = currentUser.getNick()
            this.targetUid = targetUid
            targetNick = targetUser.getNick()
        }

        val message = ChatRoomMessage().apply {
            roomId = currentChatId.toString()
            this.attachment = attachment
            route = "sendMessageReport"
            // The sender member carries the gender and level images from the cached current user,
            // along with the account and nick.
            imChatRoomMember = IMChatRoomMember().apply {
                account = currentUid.toString()
                nick = currentUser.getNick()
                gender = currentUser.getGender()
                charm_level_pic = currentUser.getCharmLevelPic()
                video_room_exper_level_pic = currentUser.getVideoRoomExperLevelPic()
            }
        }

        mvpView?.sendMessage(message)
    }

    /**
     * The list order is the target user first and then the logged-in user, so it holds zero, one
     * or two entries, depending on which are available.
     */
    private fun buildChatMembers(user: UserInfo?): List<IMChatRoomMember> {
        val members = ArrayList<IMChatRoomMember>()

        user?.let {
            members.add(IMChatRoomMember().apply {
                avatar = it.getAvatar()
                account = it.getUid().toString()
            })
        }

        ServiceLocator.getCore(IUserCore::class.java)?.getCacheLoginUserInfo()?.let {
            members.add(IMChatRoomMember().apply {
                avatar = it.getAvatar()
                account = it.getUid().toString()
            })
        }

        return members
    }

    /**
     * The status reply decides both the menu label and what the click does; the dialog is opened
     * through the given DialogManager, not through the view.
     */
    private class BlacklistStatusCallback(
        private val presenter: VirtualVideoCallPresenter,
        private val chatId: Long,
        private val dialogManager: DialogManager
    ) : HttpRequestCallBack<Json>() {

        override fun onSuccess(message: String, response: Json?) {
            // A null response counts as not blacklisted.
            val isInBlacklist = response?.boo("inBlacklist") ?: false
            val menuLabel = presenter.getString(
                if (isInBlacklist) R.string.remove_to_personal_black_list
                else R.string.add_to_personal_black_list
            )

            val blacklistItem = ChatMuteMember(menuLabel) {
                // Removing from the blacklist happens at once, while adding first goes through a
                // confirmation dialog.
                if (isInBlacklist) {
                    presenter.setBlacklist(false, chatId)
                } else {
                    showBlacklistConfirmation()
                }
            }

            // chatId serves as both the blacklisted uid and the reported uid.
            val menuItems = presenter.buildReportMenu(chatId, blacklistItem)
            dialogManager.showButtonListDialog(menuItems, presenter.getString(R.string.cancel))
        }

        override fun onFailure(code: Int, msg: String) {
            // This failure toast uses a space rather than " : " between the code and the message.
            presenter.mvpView?.toast("$code $msg")
        }

        /**
         * Only the dialog's confirm action adds the user to the blacklist; closing it does
         * nothing.
         */
        private fun showBlacklistConfirmation() {
            dialogManager.showConfirmDialog(
                presenter.getString(R.string.add_to_personal_black_list_has_no_chat),
                true
            ) {
                presenter.setBlacklist(true, chatId)
            }
        }
    }
}
