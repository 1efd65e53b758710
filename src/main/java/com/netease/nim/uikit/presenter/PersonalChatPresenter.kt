/*
 * Presenter for a one-to-one chat screen that sends each user action to a PersonalChatModel and
 * turns the HttpRequestCallBack results into changes on the view, the local message store and
 * global NimUIKit settings. Agency and invite flows follow the same path: they call the model with
 * the anchor message's server id and time, and on the result they write a status into that
 * message's local extension, save it through MsgService and ask the view to reload its list. Some
 * results also notify IRunBackgroundRefreshClient listeners. Others copy chat limits from the
 * server into NimUIKit. Every view call is guarded because the view may be gone when a callback
 * arrives.
 */
package com.netease.nim.uikit.presenter

import android.view.View
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.R
import com.netease.nim.uikit.model.PersonalChatModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.home.IRunBackgroundRefreshClient
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment
import com.pelridor.xchat_core.nim.bean.NimAttentionInfo
import com.pelridor.xchat_core.nim.bean.NimChatInfo
import com.pelridor.xchat_core.nim.bean.QuickReplyListInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import java.io.File
import kotlin.LazyThreadSafetyMode
import unnamed.ServiceLocator

class PersonalChatPresenter : BaseMvpPresenter<IPersonalChatView>() {

    /**
     * With LazyThreadSafetyMode.NONE the model is built on first use without locking, so the
     * presenter's first model call has to happen on a single thread.
     */
    private val chatModel by lazy(LazyThreadSafetyMode.NONE) { createChatModel() }

    companion object {
        /**
         * sendMsgImageOrVideoGift compares its giftMsgType against these two values to pick which
         * view update runs after an unlock; any other value matches neither branch.
         */
        const val IMAGE_GIFT_TYPE = 1
        const val VIDEO_GIFT_TYPE = 2

        private fun createChatModel(): PersonalChatModel {
            return PersonalChatModel()
        }
    }

    /**
     * Used only by agreeAgencyExit, which stores 1 after agreeing and 2 after rejecting under
     * agencyAcceptStatus. The extension is set to a fresh one-entry map, saved through MsgService,
     * and then the view is asked to redraw the list so the card shows the new state.
     */
    private fun updateAgencyExitIMMessage(imMessage: IMMessage, status: Int) {
        val map = HashMap<String, Any?>(1)
        map["agencyAcceptStatus"] = status
        imMessage.localExtension = map
        NIMClient.getService(MsgService::class.java).updateIMMessage(imMessage)
        getMvpView()?.refreshLocalMessageList()
    }

    /**
     * Same steps as updateAgencyExitIMMessage but under the key status. The invite and join flows
     * store 1 on success, 2 for failure code 10105 and 3 for failure code 1069.
     */
    private fun updateIMMessage(anchor: IMMessage, status: Int) {
        val map = HashMap<String, Any?>(1)
        map["status"] = status
        anchor.localExtension = map
        NIMClient.getService(MsgService::class.java).updateIMMessage(anchor)
        getMvpView()?.refreshLocalMessageList()
    }


    /**
     * Answers a request to leave an agency by calling the model's agree or reject endpoint with
     * the session id, server id and time of the request message. Only a successful call marks the
     * message and notifies the background refresh clients.
     */
    fun agreeAgencyExit(
        isAgree: Boolean,
        presidentUId: Long,
        guildId: Long,
        guildName: String?,
        imMessage: IMMessage
    ) {
        if (isAgree) {
            chatModel.agreeAgencyExit(
                presidentUId,
                imMessage.sessionId,
                imMessage.serverId,
                imMessage.time,
                object : HttpRequestCallBack<Any?>() {
                    override fun onSuccess(msg: String?, response: Any?) {
                        updateAgencyExitIMMessage(imMessage, 1)
                        // The notice text is filled with the guild id as a string and the guild
                        // name, and a null name becomes an empty string, so a null name never
                        // reaches the formatter.
                        ServiceLocator.notifyClients(
                            IRunBackgroundRefreshClient::class.java,
                            "agencyInvite",
                            getString(
                                R.string.official_agency_quit_accepted,
                                guildId.toString(),
                                guildName ?: ""
                            )
                        )
                        // On agree, the server's success message is shown after the dialog closes.
                        // The reject branch below closes the dialog without a toast.
                        getMvpView()?.apply {
                            dismissDialog()
                            toast(msg)
                        }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        getMvpView()?.apply {
                            dismissDialog()
                            toast(msg)
                        }
                    }
                })
        } else {
            chatModel.rejectAgencyExit(
                presidentUId,
                imMessage.sessionId,
                imMessage.serverId,
                imMessage.time,
                object : HttpRequestCallBack<Any?>() {
                    override fun onSuccess(msg: String?, response: Any?) {
                        updateAgencyExitIMMessage(imMessage, 2)
                        ServiceLocator.notifyClients(
                            IRunBackgroundRefreshClient::class.java,
                            "agencyInvite",
                            getString(
                                R.string.official_agency_quit_declined,
                                guildId.toString(),
                                guildName ?: ""
                            )
                        )
                        getMvpView()?.apply {
                            dismissDialog()
                        }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        getMvpView()?.apply {
                            dismissDialog()
                            toast(msg)
                        }
                    }
                })

        }
    }

    /**
     * Needs the cached login user, because its erbanNo is sent with the request. If there is no
     * cached user the method returns before any request, so neither callback runs.
     */
    fun agreeInvite(presidentUId: Long, phone: String?, guildId: Long, anchor: IMMessage) {
        val cacheLoginUserInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo ?: return
        chatModel.agreeInvite(
            cacheLoginUserInfo.erbanNo,
            phone,
            presidentUId,
            guildId,
            anchor.serverId,
            anchor.time,
            object : HttpRequestCallBack<Any?>() {
                override fun onSuccess(msg: String?, response: Any?) {
                    updateIMMessage(anchor, 1)
                    getMvpView()?.apply {
                        dismissDialog()
                        toast(msg)
                    }
                    // The background clients are notified after the message and view are updated.
                    // They receive a fixed accepted text rather than the server message.
                    ServiceLocator.notifyClients(
                        IRunBackgroundRefreshClient::class.java,
                        "agencyInvite",
                        getString(R.string.invitation_accepted)
                    )
                }

                override fun onFailure(code: Int, msg: String?) {
                    getMvpView()?.apply {
                        dismissDialog()
                        toast(msg)
                    }
                    // The failure is always shown first. Then only codes 1069 and 10105 change the
                    // message, for example code 1069 stores status 3 and reloads the list. Any
                    // other code leaves the message as it was, so it can still be answered.
                    when (code) {
                        1069 -> {
                            updateIMMessage(anchor, 3)
                        }
                        10105 -> {
                            updateIMMessage(anchor, 2)
                        }
                    }
                }
            })
    }

    /**
     * Failures are ignored. On success the view is updated only when it is attached and the
     * response is not null.
     */
    fun checkAttentionByUid(sessionId: String?) {
        chatModel.checkAttentionByUid(sessionId, object : HttpRequestCallBack<NimAttentionInfo>() {
            override fun onFailure(code: Int, msg: String?) {}
            override fun onSuccess(msg: String?, response: NimAttentionInfo?) {
                if (mvpView == null) return
                if (response != null) {
                    mvpView.onGetAttentionByUidState(response)
                }
            }
        })
    }

    /**
     * The stored can-chat message is cleared before the request so an old restriction does not
     * stay in place while the check runs.
     */
    fun checkCanChat(sessionId: String?) {
        NimUIKit.setCanChatStateMsg(sessionId, null)
        chatModel.checkCanChat(sessionId, object : HttpRequestCallBack<String>() {
            override fun onFailure(code: Int, msg: String?) {
                // Codes -2, -1, 500 and 502 return here and leave the state cleared. Any other
                // failure stores the server message as the restriction for this session.
                if (code == -2
                    || code == -1
                    || code == 500
                    || code == 502
                ) return
                NimUIKit.setCanChatStateMsg(sessionId, msg)
            }

            // The first parameter carries the server message even though it is named target.
            // Success only asks the view to refresh its limit views.
            override fun onSuccess(target: String?, response: String?) {
                mvpView?.updateLimitViewState()
            }
        })
    }

    /**
     * The position passes through unchanged. On success the image-check listener gets result 1
     * with that position. On failure only a toast is shown and the listener is not called.
     */
    fun checkMessageImagePermission(position: Int) {
        chatModel.checkMessageImagePermission(object : HttpRequestCallBack<Any?>() {
            override fun onFailure(code: Int, msg: String?) {
                getMvpView()?.toast(msg)
            }

            override fun onSuccess(msg: String?, response: Any?) {
                NimUIKit.getCheckImageResultListener()?.onCheckImageResult(1, position)
            }
        })
    }

    /**
     * Version that hands the view back to the blacklist listener together with the content. The
     * overload without a view, further down, otherwise matches it.
     */
    fun checkUserOperation(view: View?, tgUid: String?, content: String?, operation: String) {
        chatModel.checkUserOperation(tgUid, content, operation,
            object : HttpRequestCallBack<Any?>() {
                override fun onSuccess(msg: String?, response: Any?) {
                    NimUIKit.getCheckUserBlacklistListener()?.onTxtOperationResult(view, content)
                }

                override fun onFailure(code: Int, msg: String?) {
                    getMvpView()?.toast(msg)
                }
            })
    }

    /**
     * Pure delegation: the presenter returns whatever the model builds and adds no callbacks or
     * view updates. The same holds for the three wrappers below.
     */
    fun customImageGiftMessage(
        account: String,
        sessionType: SessionTypeEnum,
        file: File,
        imageGiftInfo: GiftInfo,
        paidMsgAutoComment: String?
    ) = chatModel.customImageGiftMessage(account, sessionType, file, imageGiftInfo, paidMsgAutoComment)

    fun customImageGiftUnlockMessage(sessionId: String, msgUuid: String, attachment: ImageGiftAttachment) =
        chatModel.customImageGiftUnlockMessage(sessionId, msgUuid, attachment)

    fun customVideoGiftMessage(
        account: String,
        sessionType: SessionTypeEnum,
        file: File,
        duration: Long,
        height: Int,
        width: Int,
        md5: String,
        imageGiftInfo: GiftInfo,
        paidMsgAutoComment: String?
    ) = chatModel.customVideoGiftMessage(
        account, sessionType, file, duration, height, width, md5, imageGiftInfo,
        paidMsgAutoComment
    )

    fun customVideoGiftUnlockMessage(sessionId: String, msgUuid: String, attachment: VideoGiftAttachment) =
        chatModel.customVideoGiftUnlockMessage(sessionId, msgUuid, attachment)

    /**
     * Unlike getCheckBlacklist, this version also sets the text message limit and shows intimacy
     * info. It does not check the blacklist flag or close the screen.
     */
    fun getCheckBlackList(sessionId: String?) {
        chatModel.checkUserBlacklist(sessionId, object : HttpRequestCallBack<NimChatInfo>() {
            override fun onFailure(code: Int, msg: String?) {
                getMvpView()?.apply { toast(msg) }
            }

            override fun onSuccess(msg: String?, response: NimChatInfo?) {
                // Settings are applied only when a view is attached and the response is not null,
                // so a detached screen leaves NimUIKit's earlier values unchanged.
                getMvpView()?.apply {
                    response?.let {
                        NimUIKit.setMsgLimit(it.isMsgLimit)
                        NimUIKit.setPicLimit(response.isSendPic)
                        //发送图片的限制等级
                        NimUIKit.setPicLimitLevel(response.sendPicLimitHealth)
                        //图片
                        NimUIKit.setSendPayPic(response.isSendPayPic)
                        //视频
                        NimUIKit.setSendPayVideo(response.isSendPayVideo)
                        //发送图片/视频可支持文字
                        NimUIKit.setSendPayPicTip(response.sendPayPicLimitTip)
                        NimUIKit.setSendPayVideoTip(response.sendPayVideoLimitTip)
                        //设置私聊记录敏感词过滤开关
                        NimUIKit.setSensitiveContentMaskDefaultSwitch(response.isSensitiveContentMaskDefaultSwitch)
                        // Intimacy info is shown only when the response includes it.
                        it.intimacyInfo?.let {
                            showIntimacyInfo(it)
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs before an action on a view: a user already on the target's blacklist is sent out of the
     * screen, and anyone else is handed to the blacklist listener with the view.
     */
    fun getCheckBlacklist(view: View?, sessionId: String?) {
        chatModel.checkUserBlacklist(sessionId, object : HttpRequestCallBack<NimChatInfo>() {
            override fun onFailure(code: Int, msg: String?) {
                getMvpView()?.toast(msg)
            }

            override fun onSuccess(msg: String?, response: NimChatInfo?) {
                getMvpView()?.apply {
                    response?.let {
                        // After the toast, finish is called, but the picture and video settings
                        // below are still applied in both branches.
                        if (it.isInTgUserBlacklist) {
                            toast(R.string.already_on_blacklist)
                            finish()
                        } else {
                            NimUIKit.getCheckUserBlacklistListener()?.onCheckUserBlacklist(view)
                        }
                        NimUIKit.setPicLimit(response.isSendPic)
                        //发送图片的限制等级
                        NimUIKit.setPicLimitLevel(response.sendPicLimitHealth)
                        //图片
                        NimUIKit.setSendPayPic(response.isSendPayPic)
                        //视频
                        NimUIKit.setSendPayVideo(response.isSendPayVideo)
                        //发送图片/视频可支持文字
                        NimUIKit.setSendPayPicTip(response.sendPayPicLimitTip)
                        NimUIKit.setSendPayVideoTip(response.sendPayVideoLimitTip)
                        //设置私聊记录敏感词过滤开关
                        NimUIKit.setSensitiveContentMaskDefaultSwitch(response.isSensitiveContentMaskDefaultSwitch)

                    }
                }
            }
        })
    }

    /**
     * Failures are ignored. A null response is still passed to the view, so
     * showQuickReplyListResult has to accept null.
     */
    fun getQuickReplyList() {
        chatModel.getQuickReplyList(object : HttpRequestCallBack<QuickReplyListInfo>() {
            override fun onFailure(code: Int, msg: String?) {}
            override fun onSuccess(msg: String?, response: QuickReplyListInfo?) {
                getMvpView()?.showQuickReplyListResult(response)
            }
        })
    }

    /**
     * On success the message is marked 1. Only failure code 10105 marks it 2, and other failures
     * just show the error and close the dialog.
     */
    fun joinAgency(laborUnionId: Long, anchor: IMMessage) {
        chatModel.joinAgency(laborUnionId, object : HttpRequestCallBack<Any?>() {
            override fun onSuccess(msg: String?, response: Any?) {
                updateIMMessage(anchor, 1)
                getMvpView()?.apply {
                    dismissDialog()
                    toast(msg)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                getMvpView()?.apply {
                    dismissDialog()
                    toast(msg)
                }
                if (code == 10105) {
                    updateIMMessage(anchor, 2)
                }
            }
        })
    }

    /**
     * Success shows a fixed follow-success text instead of the server message and then tells the
     * view through onPraiseByUidResult.
     */
    fun praiseByUid(sessionId: String?) {
        chatModel.praiseByUid(sessionId, object : HttpRequestCallBack<Any?>() {
            override fun onFailure(code: Int, msg: String?) {
                getMvpView()?.apply {
                    dismissDialog()
                    toast(msg)
                }
            }

            override fun onSuccess(msg: String?, response: Any?) {
                getMvpView()?.apply {
                    dismissDialog()
                    toast(R.string.pay_attention_success)
                    onPraiseByUidResult()
                }
            }
        })
    }

    /**
     * Sends the rejection with the anchor message's server id and time. Both callbacks are empty,
     * so neither the message nor the view changes afterwards.
     */
    fun rejectInviteAgency(presidentUId: Long, guildId: Long, anchor: IMMessage) {
        chatModel.rejectInvite(presidentUId, guildId, anchor.serverId, anchor.time, object : HttpRequestCallBack<Any?>() {
            override fun onSuccess(msg: String?, response: Any?) {

            }

            override fun onFailure(code: Int, msg: String?) {

            }
        })
    }

    /**
     * The session id is read as a user id. A null or non-numeric id, for example "abc", becomes 0
     * and is still sent, and failures are ignored.
     */
    fun requestUserInfo(sessionId: String?) {
        ServiceLocator.getCore(IUserCore::class.java)
            .requestUserInfo(
                sessionId?.toLongOrNull() ?: 0L,
                object : HttpRequestCallBack<UserInfo?>() {
                    override fun onSuccess(msg: String?, response: UserInfo?) {
                        getMvpView()?.requestUserInfoResult(response)
                    }

                    override fun onFailure(code: Int, msg: String?) {}
                })
    }

    /**
     * Forwards the resource url for a gift message with null as the final argument.
     */
    fun saveGiftMessage(msgType: Int, msgUuid: String?, formUid: String?, giftId: Int, resourceUrl: String?) {
        chatModel.setPaidMessageResUrl(msgType, msgUuid, formUid, giftId, resourceUrl, null)
    }

    fun savePaidMessageUrl(
        msgType: Int,
        msgUuid: String?,
        formUid: String?,
        toUid: String?,
        giftId: Int,
        resourceUrl: String?,
        path: String?,
        paidMsgAutoComment: String?,
        autoMsgConfigId: Long?
    ) {
        // The first attempt includes autoMsgConfigId, and its success result is ignored.
        chatModel.savePaidMessageInfo(
            msgType, msgUuid, formUid, toUid, giftId, resourceUrl, path,
            paidMsgAutoComment, autoMsgConfigId, null, object : HttpRequestCallBack<String>() {
                override fun onSuccess(msg: String?, response: String?) {}
                // The retry passes null in the callback position, so there is nothing to chain
                // another retry to and its outcome is not observed.
                override fun onFailure(code: Int, msg: String?) {
                    // retry once without the auto message config id and without a callback
                    chatModel.savePaidMessageInfo(
                        msgType,
                        msgUuid,
                        formUid,
                        toUid,
                        giftId,
                        resourceUrl,
                        path,
                        paidMsgAutoComment,
                        null,
                        null
                    )
                }
            })
    }

    /**
     * 发送解锁的图片或者视频礼物
     *
     * @param giftMsgType 1图片 2视频
     * @param giftId      礼物id
     * @param sessionId   会话id
     * @param message     会话消息
     */
    fun sendMsgImageOrVideoGift(giftMsgType: Int, giftId: Int, sessionId: String, message: IMMessage?) {
        // The current device time is sent with the request. The message uuid is null when no
        // message is given.
        chatModel.sendUnlockImageOrVideoGift(
            giftId,
            sessionId,
            1,
            System.currentTimeMillis(),
            1,
            2,
            1,
            message?.uuid, object : HttpRequestCallBack<GiftReceiveInfo>() {
                // A null GiftReceiveInfo does nothing, so the view gets no toast in that case.
                override fun onSuccess(msg: String, giftReceiveInfo: GiftReceiveInfo?) {
                    giftReceiveInfo?.let {
                        // When isPayPicUnLock is true, the view redraws the original message by
                        // gift type. Otherwise a failure toast is shown and a separate gift
                        // message is sent below.
                        if (it.isPayPicUnLock) {
                            getMvpView()?.toast(R.string.unlock_successful)
                            when (giftMsgType) {
                                IMAGE_GIFT_TYPE -> {
                                    getMvpView()?.personalChatDelegateImageGiftUpdate(message)
                                }
                                VIDEO_GIFT_TYPE -> {
                                    getMvpView()?.personalChatDelegateVideoGiftUpdate(message)
                                }
                            }
                        } else {
                            getMvpView()?.toast(R.string.unlock_failed)
                            // The fallback attachment always has count 1 and copies the name, url
                            // and gold price from the gift info in the server response.
                            val gift = P2PGiftAttachment(12, 12)
                            gift.count = 1
                            gift.giftName = it.giftInfo.giftName
                            gift.giftUrl = it.giftInfo.giftUrl
                            gift.goldPrice = it.giftInfo.goldPrice
                            val im = MessageBuilder.createCustomMessage(
                                sessionId, SessionTypeEnum.P2P,
                                gift
                            )
                            // The message is sent through the view as a P2P custom message to the
                            // same session, so it is not sent if the view is detached.
                            getMvpView()?.sendPrivateChatMessage(im)
                        }
                    }
                }

                // The server message is shown as is. The original message is not redrawn.
                override fun onFailure(code: Int, msg: String) {
                    getMvpView()?.toast(msg)
                }
            })
    }

    /**
     * Same check as the overload with a view, but the listener only receives the content.
     */
    fun checkUserOperation(tgUid: String?, content: String?, operation: String) {
        chatModel.checkUserOperation(tgUid, content, operation,
            object : HttpRequestCallBack<Any?>() {
                override fun onSuccess(msg: String?, response: Any?) {
                    NimUIKit.getCheckUserBlacklistListener()?.onTxtOperationResult(content)
                }

                override fun onFailure(code: Int, msg: String?) {
                    getMvpView()?.toast(msg)
                }
            })
    }
}
