/*
 * Loads pages of fans or share friends into one member-list stream, and sends a chosen share card
 * as a peer-to-peer custom NIM message to each selected member. The list loaders call the
 * repository on the IO dispatcher and push the result's data to one LiveData. Each share method
 * builds one attachment, marks the shared uiState as loading, sends on IO, then switches to Main
 * to post a finish state with a success toast. The caller must set uiState before any share method
 * runs.
 */
package com.pelridor.xchat_core.mvi.viewmodels

import androidx.lifecycle.viewModelScope
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.pelridor.xchat_core.R
import com.pelridor.xchat_core.im.custom.bean.ShareFansAttachment
import com.pelridor.xchat_core.im.custom.bean.ShareUserHomeAttachment
import com.pelridor.xchat_core.im.custom.bean.ShareWebActivityAttachment
import com.pelridor.xchat_core.mvi.base.BaseViewModel
import com.pelridor.xchat_core.mvi.repository.RoomInfoRepository
import com.pelridor.xchat_core.mvi.repository.ShareRepository
import com.pelridor.xchat_core.mvi.repository.UserInfoRepository
import com.pelridor.xchat_core.share.ShareActivityHelper
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CpLiveData
import androidx.lifecycle.LiveData

class ShareViewModel(
    private val _msgService: MsgService,
    private val _ShareRepository: ShareRepository,
    private val _userInfoRepository: UserInfoRepository,
    private val _roomInfoRepository: RoomInfoRepository
) : BaseViewModel() {

    /**
     * Being lateinit, reading it before assignment throws. Each state change mutates this same
     * instance and posts it again.
     */
    lateinit var uiState: UiState

    private val uiStatePeekLiveData: CpLiveData<UiState> = CpLiveData()
    val _uiState: LiveData<UiState> = uiStatePeekLiveData
    /**
     * Both list loaders write here, so a fans page and a friends page share one stream and
     * whichever request finishes last is what observers hold.
     */
    private val shareMemberListLiveData: CpLiveData<Any?> = CpLiveData()
    val _shareMemberList: LiveData<Any?> = shareMemberListLiveData

    fun getFansList(pageNum: Int, searchKey: String? = null) {
        // Failures have no separate channel: the catch wraps the exception in ServiceResult.error
        // and passes it through this same lambda, so observers receive that result's data.
        val onResult: (ServiceResult<*>) -> Unit = { shareMemberListLiveData.update(it.data) }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val serviceResult = _ShareRepository.getFansList(pageNum, searchKey)
                onResult(serviceResult)
            } catch (e: Exception) {
                onResult(ServiceResult.error<Any>(e))
            }
        }
    }

    fun getShareFriendsList(pageNum: Int, searchKey: String? = null) {
        val onResult: (ServiceResult<*>) -> Unit = { shareMemberListLiveData.update(it.data) }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val serviceResult = _ShareRepository.getShareFriendsList(pageNum, searchKey)
                onResult(serviceResult)
            } catch (e: Exception) {
                onResult(ServiceResult.error<Any>(e))
            }
        }
    }

    /**
     * When there is no current room, or no cached user info for the room's uid, the call returns
     * before the loading state is posted.
     */
    fun shareInfoToNim(data: List<ShareMemberInfo>) {
        val roomInfo = _roomInfoRepository.getCurrentRoomInfo()

        if (roomInfo == null) return

        val userInfo = _userInfoRepository.getCacheUserInfoByUid(roomInfo.uid) ?: return
        // One attachment instance is reused for every recipient's message.
        val roomShareAttachment = ShareFansAttachment(157, 1)
        roomShareAttachment.roomUid = roomInfo.uid
        roomShareAttachment.type = roomInfo.type
        roomShareAttachment.avatar = userInfo.avatar
        roomShareAttachment.nick = userInfo.nick
        roomShareAttachment.roomTitle = roomInfo.title

        // Loading is posted on the calling thread before the coroutine starts, so it reaches
        // observers before any send.
        uiState.stateEvent = StateEvent.ShowLoading
        uiStatePeekLiveData.update(uiState)

        viewModelScope.launch(Dispatchers.IO) {
            // Only members with isSelect true get a message, addressed by their uid as a string.
            // For example, three members with two selected gives two sendMessage calls. With none
            // selected, nothing is sent, yet the finish state and success toast are still posted.
            val shareFansResult = data.asSequence().filter { it.isSelect }.toList()
            shareFansResult.forEach {
                val message = MessageBuilder.createCustomMessage(
                    it.uid.toString(),
                    SessionTypeEnum.P2P,
                    roomShareAttachment
                )
                _msgService.sendMessage(message, false)
            }
            // The final mutation and post run on Main, after the whole send loop has finished.
            withContext(Dispatchers.Main) {
                uiState.stateEvent = StateEvent.DismissLoadingWithFinish
                uiState.toastStr = BasicConfig.INSTANCE.getStringFromId(R.string.common_share_success)
                uiStatePeekLiveData.update(uiState)
            }
        }
    }

    /**
     * A null shareUid ends the call before loading is shown. A null shareId is stored as 0, while
     * nick and avatar may stay null.
     */
    fun shareUserHomeToNim(
        data: List<ShareMemberInfo>,
        shareUid: Long?,
        shareId: Long?,
        shareNick: String?,
        shareAvatar: String?
    ) {
        val targetUid = shareUid ?: return
        val userShareAttachment = ShareUserHomeAttachment(
            168,
            1
        ).apply {
            this.uid = targetUid
            this.id = shareId ?: 0L
            this.avatar = shareAvatar
            this.nick = shareNick
        }

        uiState.stateEvent = StateEvent.ShowLoading
        uiStatePeekLiveData.update(uiState)

        viewModelScope.launch(Dispatchers.IO) {
            val shareFansResult = data.asSequence().filter { it.isSelect }.toList()
            shareFansResult.forEach {
                val message = MessageBuilder.createCustomMessage(
                    it.uid.toString(),
                    SessionTypeEnum.P2P,
                    userShareAttachment
                )
                _msgService.sendMessage(message, false)
            }
            withContext(Dispatchers.Main) {
                uiState.stateEvent = StateEvent.DismissLoadingWithFinish
                uiState.toastStr = BasicConfig.INSTANCE.getStringFromId(R.string.common_share_success)
                uiStatePeekLiveData.update(uiState)
            }
        }
    }

    /**
     * 分享H5活动到IM，showUrl 不做 urlEncode。
     */
    fun shareWebActivityToNim(
        data: List<ShareMemberInfo>,
        title: String?,
        imgUrl: String?,
        desc: String?,
        showUrl: String?,
        activityIdentifier: String?
    ) {
        // A null or empty showUrl ends the call before any state change.
        if (showUrl.isNullOrEmpty()) return
        // The card's showUrl is the result of appendActFlag, while activityIdentifier is also
        // stored on the attachment as given.
        val urlWithFlag = ShareActivityHelper.appendActFlag(showUrl, activityIdentifier)
        val attachment = ShareWebActivityAttachment(
            194,
            1
        ).apply {
            this.title = title
            this.imgUrl = imgUrl
            this.desc = desc
            this.showUrl = urlWithFlag
            this.activityIdentifier = activityIdentifier
        }

        uiState.stateEvent = StateEvent.ShowLoading
        uiStatePeekLiveData.update(uiState)

        // The send loop works as in the other share methods. The report runs once per call, after
        // all sends, not once per recipient.
        viewModelScope.launch(Dispatchers.IO) {
            val shareResult = data.asSequence().filter { it.isSelect }.toList()
            shareResult.forEach {
                val message = MessageBuilder.createCustomMessage(
                    it.uid.toString(),
                    SessionTypeEnum.P2P,
                    attachment
                )
                _msgService.sendMessage(message, false)
            }
            // 有选中成员时上报分享发送（type=app）
            if (shareResult.isNotEmpty()) {
                ShareActivityHelper.reportShareSend("app", activityIdentifier)
            }
            withContext(Dispatchers.Main) {
                uiState.stateEvent = StateEvent.DismissLoadingWithFinish
                uiState.toastStr = BasicConfig.INSTANCE.getStringFromId(R.string.common_share_success)
                uiStatePeekLiveData.update(uiState)
            }
        }
    }

    companion object {

        val TYPE_ROOM = 0
        val TYPE_ACTIVITY = 1
        val TYPE_ROOM_CARD = 2
    }
}
