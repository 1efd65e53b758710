/*
 * Runs moderation, mic and room-list actions for an audio room. Each public method sends one
 * request through the shared RoomApi and reports the result to the attached view, most often by
 * closing its dialog and showing the string the server returned. The two submit methods chain a
 * second step: once the server accepts a report, a local file is uploaded and its URL is sent back
 * with an id read from the server's reply. Mic and couple logic reads room state from the
 * AvRoomDataManager singleton, and the couple notification sends a chat-room message listing the
 * user's partners who sit on mic. Every view call is guarded by a null check, so callbacks that
 * arrive after the view is detached change no UI.
 */
package com.caltevio.mobile.room.presenter.audio

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.presenter.base.RoomPresenter
import com.pelridor.erban.libcommon.utils.ListUtil
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.im.custom.bean.RoomCoupleUpMicroAttachment
import com.pelridor.xchat_core.im.room.IIMRoomCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.util.util.Json
import com.pelridor.xchat_framework.util.util.StringUtils
import java.io.File
import unnamed.IAudioRoomDetailView
import com.caltevio.mobile.room.model.RoomApi
import unnamed.RequestResultCallback

class AudioRoomDetailPresenter : RoomPresenter<IAudioRoomDetailView>() {

    /**
     * A single RoomApi serves every request this presenter makes.
     */
    private val roomApi = RoomApi()

    /**
     * 踢人
     */
    fun kickUser(uid: Long) {
        // Success and failure are handled alike: the dialog closes and the server's string is
        // shown, so the view never has to tell the two apart.
        roomApi.kickUser(uid, object : OnRetrofitCallback<Any?>() {
            override fun onFail(i: Int, s: String) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }

            override fun onSuccess(data: Any?, s: String) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }
        })
    }

    /**
     * 带理由踢人
     */
    fun kickUserWithReason(uid: Long, reason: String) {
        // The reason string goes to the request unchanged; reporting works exactly as in kickUser.
        roomApi.kickUserWithReason(uid, reason, object : OnRetrofitCallback<Any?>() {
            override fun onFail(i: Int, s: String) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }

            override fun onSuccess(data: Any?, s: String) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }
        })
    }

    /**
     * 禁麦
     */
    fun muteUser(uid: Long) {
        roomApi.muteUser(uid, object : OnRetrofitCallback<Any?>() {
            override fun onFail(i: Int, s: String) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }

            override fun onSuccess(data: Any?, s: String) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }
        })
    }

    /**
     * 带理由禁麦
     */
    fun muteUserWithReason(uid: Long, reason: String) {
        // Closes the dialog and shows the server message on either outcome, like the other
        // moderation calls.
        roomApi.muteUserWithReason(uid, reason, object : OnRetrofitCallback<Any?>() {
            override fun onFail(i: Int, s: String) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }

            override fun onSuccess(data: Any?, s: String) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }
        })
    }

    /**
     * 提交并上传文件
     */
    fun submitAndUploadFile(type: Int, subType: Int, uid: Long, reason: String, path: String) {
        // Sends the report first. The file is uploaded only after the server accepts it, so a
        // rejected report never uploads anything.
        roomApi.submit(type, subType, uid, reason, object : OnRetrofitCallback<Any?>() {
            override fun onFail(i: Int, s: String) {
                if (mvpView != null) {
                    mvpView!!.dismissDialog()
                    mvpView!!.toast(s)
                }
            }

            override fun onSuccess(data: Any?, s: String) {
                if (mvpView != null) {
                    // The upload starts only if a file exists at path. A missing file still lets
                    // the dialog close and the toast show below.
                    val uploadFile = File(path)
                    if (uploadFile.exists()) {
                        // The upload runs on its own callback. The dismiss and toast that follow
                        // run at once and do not wait for it, so the user sees the submit result
                        // whatever the upload does.
                        ServiceLocator.getCore(IFileCore::class.java)
                            .upload(uploadFile, object : RequestResultCallback() {
                                override fun onSuccess(result: Any?) {
                                    val url = result as String
                                    // The local file is deleted as soon as a URL comes back,
                                    // before that URL is reported.
                                    uploadFile.delete()
                                    // The id for the URL call comes from the submit reply. If that
                                    // reply is not a Json, the uploaded URL is never reported.
                                    if (data is Json) {
                                        roomApi.submitBlockFileUrl(
                                            data.num("blockId"),
                                            url,
                                        )
                                    }
                                }

                                override fun onFail(code: Int, message: String?) {
                                    // An upload failure is only logged. The file stays on disk and
                                    // the view is not told.
                                    LogUtil.i("room_log-->IM", "upload file failed: $code $message")
                                }
                            })
                    }
                    mvpView!!.dismissDialog()
                    mvpView!!.toast(s)
                }
            }
        })
    }

    /**
     * 提交并上传屏蔽文件
     */
    fun submitAndUploadBlockFile(
        roomId: Long,
        blockId: Int,
        uid: Long,
        reason: String,
        path: String,
    ) {
        // Follows the same flow as submitAndUploadFile but sends roomId and blockId with the
        // report. The id used when reporting the file URL is still the one read from the server's
        // reply, not the blockId parameter.
        roomApi.submitBlock(roomId, blockId, uid, reason, object : OnRetrofitCallback<Any?>() {
            override fun onFail(i: Int, s: String) {
                if (mvpView != null) {
                    mvpView!!.dismissDialog()
                    mvpView!!.toast(s)
                }
            }

            override fun onSuccess(data: Any?, s: String) {
                if (mvpView != null) {
                    val uploadFile = File(path)
                    if (uploadFile.exists()) {
                        ServiceLocator.getCore(IFileCore::class.java)
                            .upload(uploadFile, object : RequestResultCallback() {
                                override fun onSuccess(result: Any?) {
                                    val url = result as String
                                    uploadFile.delete()
                                    if (data is Json) {
                                        // Here the id read from the reply is forced non-null
                                        // before it is passed on.
                                        roomApi.submitBlockFileUrl(
                                            data.num("blockId")!!,
                                            url,
                                        )
                                    }
                                }

                                override fun onFail(code: Int, message: String?) {
                                    LogUtil.i("room_log-->IM", "upload file failed: $code $message")
                                }
                            })
                    }
                    mvpView!!.dismissDialog()
                    mvpView!!.toast(s)
                }
            }
        })
    }

    /**
     * 请求更新麦位信息
     */
    override fun refreshMicStatus() {
        // The user's own queue entry counts only when it carries mic info, meaning the user holds
        // a mic position.
        val myQueueInfoOnMic = AvRoomDataManager.get().roomQueueMemberInfoMyself?.takeIf { it.mRoomMicInfo != null }
        if (myQueueInfoOnMic != null) {
            // When the user sits on a mic, the UI state is taken from their own queue entry and no
            // request is made.
            applyMyMicStatus(myQueueInfoOnMic)
        } else if (isCurrentUserRoomOwner()) {
            // Reached only when the user holds no mic. The room owner then requests a position;
            // any other user does nothing.
            requestMicPosition(-1, true)
        }
    }

    /**
     * 切换禁麦状态
     */
    fun toggleMicMute(uid: Long) {
        // The first argument is fixed at 3 for every call. Reporting works as in the other
        // moderation calls.
        roomApi.toggleMicMute(3, uid, object : OnRetrofitCallback<Any?>() {
            override fun onFail(i: Int, s: String) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }

            override fun onSuccess(data: Any?, s: String) {
                mvpView?.apply {
                    dismissDialog()
                    toast(s)
                }
            }
        })
    }

    /**
     * 通知情侣麦位信息
     */
    fun notifyCoupleUpMicro(account: String, state: Boolean) {
        // With no current room the method returns silently, before any check or log.
        val roomInfo = AvRoomDataManager.get().roomInfo ?: return
        // Only acts when the account is the current user and state is false. Every other
        // combination is just logged.
        if (isMyself(account) && !state) {
            val userInfo = getCurrentUserInfo()
            if (userInfo != null && ListUtil.isNotEmpty(userInfo.cpList)) {
                val memberAvatars = ArrayList<String>(0)
                val memberCpLevels = ArrayList<Int>(0)
                val memberQueueMap = AvRoomDataManager.get().mMicQueueMemberMap
                var memberUids: MutableList<String>? = null
                var memberNicks: MutableList<String>? = null
                // Chooses the smaller loop. With more partners than mic slots it scans the slots;
                // otherwise it looks each partner up. For example, 5 partners and 8 slots gives 5
                // > 8 false, so the partner-lookup branch runs 5 times.
                if (userInfo.cpList.size > memberQueueMap.size()) {
                    // Slot indexes 0 until size are view positions and are mapped to mic positions
                    // before the queue lookup.
                    for (i in 0..<memberQueueMap.size()) {
                        val micPositionByMicroViewPosition = AvRoomDataManager.get()
                            .getMicPositionByMicroViewPosition(i)
                        val roomQueueInfo: RoomQueueInfo? = AvRoomDataManager.get()
                            .getRoomQueueMemberInfoByMicPosition(micPositionByMicroViewPosition)
                        val member =
                            if (roomQueueInfo != null) roomQueueInfo?.mChatRoomMember else null
                        if (member == null) {
                            LogUtil.d(
                                "checkCoupleUpMicro",
                                "do checkCoupleUpMicro -- roomQueueInfo mChatRoomMember  is null or empty.",
                            )
                        } else {
                            // A slot member counts only if their account string appears in the
                            // user's cpList.
                            if (userInfo.cpList.contains(member.account)) {
                                // The id and nick lists are created on the first match, so a null
                                // list means no partner was found.
                                if (memberUids == null) memberUids = ArrayList<String>(0)
                                if (memberNicks == null) memberNicks = ArrayList<String>(0)
                                memberUids.add(member.account)
                                memberNicks.add(member.nick)
                                memberAvatars.add(member.avatar)
                                // Each match appends one entry to all four lists, which keeps them
                                // index-aligned. The level falls back to 0 when any link in the
                                // grade chain is null or the account has no grade.
                                memberCpLevels.add(
                                    userInfo.userCpInfoVO?.myUserVO?.cpGradeMap?.get(member.account)
                                        ?: 0,
                                )
                            } else {
                                LogUtil.d(
                                    "checkCoupleUpMicro",
                                    "do checkCoupleUpMicro -- is not my couple : ${member.account}",
                                )
                            }
                        }
                    }
                } else {
                    for (cpUid in userInfo.cpList) {
                        // Blank partner ids are skipped before the queue lookup.
                        if (StringUtils.isEmpty(cpUid)) {
                            LogUtil.d("checkCoupleUpMicro", "do checkCoupleUpMicro -- cpUid is null or empty.")
                            continue
                        }
                        // A partner with no queue entry, or one without a chat-room member, is
                        // logged and skipped.
                        val roomQueueInfo = AvRoomDataManager.get()
                            .getRoomQueueMemberInfoByAccount(cpUid)
                        val member =
                            if (roomQueueInfo != null) roomQueueInfo?.mChatRoomMember else null
                        if (member == null) {
                            LogUtil.d(
                                "checkCoupleUpMicro",
                                "do checkCoupleUpMicro -- roomQueueInfo mChatRoomMember  is null or empty.",
                            )
                            continue
                        }
                        if (memberUids == null) memberUids = ArrayList<String>(0)
                        if (memberNicks == null) memberNicks = ArrayList<String>(0)
                        memberUids?.add(member.account)
                        memberNicks?.add(member.nick)
                        memberAvatars.add(member.avatar)
                        memberCpLevels.add(
                            userInfo.userCpInfoVO?.myUserVO?.cpGradeMap?.get(member.account)
                                ?: 0,
                        )
                    }
                }
                // Null and empty lists mean the same thing here: no partner is on mic, so no
                // message is sent.
                if (memberUids == null || memberUids.isEmpty() || memberNicks == null || memberNicks.isEmpty()) {
                    LogUtil.d(
                        "checkCoupleUpMicro",
                        "targetUid is null or empty " + (memberUids == null || memberUids.isEmpty()) + ", targetUid is null or empty " + (memberNicks == null || memberNicks.isEmpty()) + ".",
                    )
                    return
                }
                val message = ChatRoomMessage()
                message.roomId = roomInfo.roomId.toString()
                // The message's sender member is the owner member held by the data manager.
                message.imChatRoomMember = AvRoomDataManager.get().ownerMember
                val attachment = RoomCoupleUpMicroAttachment(37, 1)
                attachment.ownerNick = userInfo.nick
                attachment.ownerUid = userInfo.uid.toString()
                attachment.ownerAvatar = userInfo.avatar
                attachment.targetUids = memberUids
                attachment.targetNicks = memberNicks
                attachment.cpGradles = memberCpLevels
                attachment.targetAvatars = memberAvatars
                // The hide flag comes from the login user's config and is false when any step of
                // that chain is null.
                attachment.isCpHideSwitch =
                    ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.userMainConfig?.cpHideSwitch
                        ?: false
                // The attachment carries the owner fields plus the four aligned lists, and is sent
                // as a single message.
                message.attachment = attachment
                ServiceLocator.getCore(IIMRoomCore::class.java)
                    .sendMessage(message)
            } else {
                LogUtil.d("checkCoupleUpMicro", "currentUserInfo is null.")
                return
            }
        } else {
            LogUtil.d(
                "checkCoupleUpMicro",
                "do checkCoupleUpMicro -- isMyself : " + isMyself(account) + " ; switchMicroPosState : " + state,
            )
        }
    }

    /**
     * 切换麦位状态
     */
    fun switchMicPositionState(account: String, state: Long) {
        // Needs a current room; returns silently otherwise.
        AvRoomDataManager.get().roomInfo ?: return
        if (!isMyself(account)) return
        // An account that is not a number returns silently, even after passing the isMyself check.
        val uid = account.toLongOrNull() ?: return
        // The mic position is looked up by uid at call time and sent with the requested state.
        val micPosition = AvRoomDataManager.get().getMicPosition(uid)
        // Both callbacks are empty, so the view learns nothing of the outcome.
        roomApi.switchMicPositionState(state, micPosition, object : OnRetrofitCallback<Any?>() {
            override fun onSuccess(data: Any?, s: String) {
            }

            override fun onFail(i: Int, s: String) {
            }
        })
    }

    /**
     * 加载申请麦位列表
     */
    fun loadMicroApplyList() {
        // Both leading arguments are fixed, so every call requests the same slice of the apply
        // list.
        roomApi.loadMicroApplyList(
            1,
            20,
            object : OnRetrofitCallback<RoomMicroApplyInfo?>() {
                override fun onSuccess(roomMicroApplyInfo: RoomMicroApplyInfo?, s: String) {
                    // A null result or a detached view leaves the view untouched, and failures are
                    // ignored entirely.
                    if (roomMicroApplyInfo != null && mvpView != null) {
                        mvpView!!.onMicroApplyListLoaded(roomMicroApplyInfo)
                    }
                }

                override fun onFail(i: Int, s: String) {
                    // No-op
                }
            })
    }

    /**
     * 加载房间列表
     */
    fun loadRoomListByPage(page: Int) {
        roomApi.loadRoomListByPage(page, object : OnRetrofitCallback<VideoInfoWrap?>() {
            override fun onSuccess(videoInfoWrap: VideoInfoWrap?, s: String) {
                // The view is updated only when both the wrapper and its roomList are non-null;
                // failures change nothing.
                if (videoInfoWrap == null) return
                val roomInfoList = videoInfoWrap.roomList
                if (roomInfoList != null && mvpView != null) {
                    mvpView!!.onRoomListLoaded(roomInfoList)
                }
            }

            override fun onFail(i: Int, s: String) {
                // No-op
            }
        })
    }

    /**
     * 加载视频房间
     */
    fun loadVideoRooms(isVideoRoom: Boolean) {
        // Reports through the same onRoomListLoaded callback as loadRoomListByPage, so the view
        // cannot tell which request filled its list.
        roomApi.loadVideoRooms(isVideoRoom, object : OnRetrofitCallback<VideoInfoWrap?>() {
            override fun onSuccess(videoInfoWrap: VideoInfoWrap?, s: String) {
                if (videoInfoWrap == null) return
                val roomInfoList = videoInfoWrap.roomList
                if (roomInfoList != null && mvpView != null) {
                    mvpView!!.onRoomListLoaded(roomInfoList)
                }
            }

            override fun onFail(i: Int, s: String) {
                // No-op
            }
        })
    }
}
