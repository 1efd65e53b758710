package unnamed

import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.netease.nim.uikit.CustomPushContentProvider
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.model.PersonalChatModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.dynamic.ReplayCommentListCallback
import com.caltevio.mobile.ui.home.dynamic.TopicListCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.pelridor.xchat_core.dynamic.MomentRecordInfo
import com.pelridor.xchat_core.dynamic.DynamicRecommendInfo
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo
import com.pelridor.xchat_core.dynamic.PaidMsgAutoInfo
import com.pelridor.xchat_core.dynamic.PaidMsgHistoryInfo
import com.pelridor.xchat_core.dynamic.SendPaidMsgInfo
import com.netease.nim.uikit.robot.model.RobotChecker
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_framework.util.util.Json
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.dynamic.DynamicItemInfo
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.CommonService
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File
import java.util.Random

/**
 * Presenter for the dynamic feed; each request builds its callback bound to this presenter and
 * hands results to it.
 */
class DynamicPresenter : BaseMvpPresenter<DynamicMvpView>() {
    private var likeItems: MutableList<String?>? = null
    @JvmField
    val model = MomentCommentModel()
    val chatModel = PersonalChatModel()

    fun checkPaidMsgAutoList() {
        chatModel?.getPaidMsgAutoList(object : HttpRequestCallBack<PaidMsgAutoInfo>() {
            // With no auto-reply paid message set up, the feed offers one (IDynamicView.onLoadError).
            override fun onSuccess(message: String?, response: PaidMsgAutoInfo?) {
                if (response?.configList.isNullOrEmpty()) {
                    (mvpView as? IDynamicView)?.onLoadError()
                }
            }

            override fun onFailure(code: Int, msg: String?) {
            }
        })
    }

    fun deleteDynamicInfo(momentId: Long) {
        // The callback is built before the request so the same instance is passed to the network
        // call below.
        val callback = model?.run {
            object : HttpRequestCallBack<Any>() {
                override fun onSuccess(message: String?, response: Any?) {
                    mvpView?.onDeleteDynamicSuccess()
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.toast(msg)
                }
            }
        }
        model?.run {
            val params = defaultParams
            params["momentId"] = momentId.toString()
            postRequest(UriProvider.postDeleteCommentInfo(), params, callback)
        }
    }

    fun getDynamicList(type: Int, pageNum: Int, queryUid: Long) {

        val callback = model?.run {
            // The feed's page (null after a failure: the list shows its empty state).
            object : HttpRequestCallBack<ArrayList<DynamicItemInfo>>() {
                override fun onSuccess(message: String?, response: ArrayList<DynamicItemInfo>?) {
                    mvpView?.onTagListLoaded(response)
                }

                override fun onFailure(code: Int, msg: String?) {
                    onSuccess(msg, null)
                }
            }
        }
        model?.run {
            val map = defaultParams
            map["type"] = type.toString()
            map["pageNum"] = pageNum.toString()
            map["queryUid"] = queryUid.toString()
            // Page size here is 10, while replies and topic lists use 20.
            map["pageSize"] = 10.toString()
            // Ticket and uid are read from the auth core at call time, so the request reflects the
            // currently signed-in user.
            map["ticket"] = (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).ticket
            map["uid"] = (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid.toString()
            // This list goes through RxNet directly instead of the model's helpers; a failure
            // answers the callback as an empty success.
            RxNet.get().getService(CommonService::class.java).userCommentList(map)
                .enqueue(object : OnRetrofitCallback<ArrayList<DynamicItemInfo>>() {
                    override fun onSuccess(response: ArrayList<DynamicItemInfo>?, message: String) {
                        (callback as HttpRequestCallBack<Any?>?)?.onSuccess(message, response)
                    }

                    override fun onFail(code: Int, message: String) {
                        (callback as HttpRequestCallBack<Any?>?)?.onSuccess(message, null)
                    }
                })
        }}

    fun getDynamicTopicDetail(type: Int, pageNum: Int, topicId: Long) {

        val callback = model?.run {
            // The topic (its page shows the header) and its moments (the topic's lists show them);
            // a failure answers null to both.
            object : HttpRequestCallBack<DynamicTopicInfo>() {
                override fun onSuccess(message: String?, response: DynamicTopicInfo?) {
                    mvpView?.onTopicInfoLoaded(response)
                    mvpView?.onRecommendListLoaded(response?.moments)
                }

                override fun onFailure(code: Int, msg: String?) {
                    onSuccess(msg, null)
                }
            }
        }
        model?.run {
            val map = defaultParams
            map["type"] = type.toString()
            map["topicId"] = topicId.toString()
            map["pageNum"] = pageNum.toString()
            map["pageSize"] = "10"
            getRequest(UriProvider.dynamicTopicDetail(), map, callback)
        }

    }

    fun getFindVoiceMessageNum() {
        val callback = model?.run {
            // The count of unread voice messages goes to the feed's tips view.
            object : HttpRequestCallBack<Int>() {
                override fun onSuccess(message: String?, response: Int?) {
                    mvpView?.onPageSelected(response ?: 0)
                }

                override fun onFailure(code: Int, msg: String?) {
                }
            }
        }
        model?.run {
            // Built from ParamsFactory rather than defaultParams, so only ticket and uid are set
            // here.
            val map = ParamsFactory.create()
            map["ticket"] = (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).ticket
            map["uid"] = (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid.toString()
            postRequest(UriProvider.getFindVoiceMessageNum(), map, callback)
        }
    }

    fun getInteractiveList(type: Int, pageNum: Int) {
        val callback = model?.run {
            // A page of interactions (likes, comments, follows); a failure shows an empty page.
            object : HttpRequestCallBack<List<MomentRecordInfo>>() {
                override fun onSuccess(message: String?, response: List<MomentRecordInfo>?) {
                    mvpView?.onBannerListLoaded(response ?: emptyList<Any>())
                }

                override fun onFailure(code: Int, msg: String?) {
                    onSuccess(msg, null)
                }
            }
        }
        model?.run {
            var map = defaultParams
            map["pageNum"] = pageNum.toString()
            map["pageSize"] = "10"
            map["type"] = type.toString()

            postRequest(UriProvider.listRecord(), map, callback)
        }
    }

    fun getReplayCommentList(pageNum: Int, momentId: Long) {
        val callback = model.run {
            // Tag 1 marks this callback as the reply list; the topic list uses 0.
            MvpCallback(this@DynamicPresenter, 1)
        }
        model?.run {
            val map = defaultParams
            map["pageNum"] = pageNum.toString()
            map["momentId"] = momentId.toString()
            map["pageSize"] = "20"
            getRequest(UriProvider.getReplayCommentList(), map, ReplayCommentListCallback(callback))
        }
    }

    /**
     * Loads the string array lazily and caches it; it reloads whenever the cached list is null or
     * empty.
     */
    fun getAcrossLikeList(): MutableList<String?>? {
        if (CollectionUtils.isEmpty(likeItems)) {
            val likeArray = BasicConfig.INSTANCE.appContext.resources.getStringArray(
                R.array.across_like_array
            )
            likeItems = likeArray.toMutableList<String?>()
        }
        return likeItems
    }

    fun reportItems(momentId: String, playerId: String, reason: String) {
        val callback = model?.run {
            object : HttpRequestCallBack<Any>() {
                override fun onSuccess(message: String?, response: Any?) {
                    mvpView?.toast(R.string.s_report_successful)
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.toast(msg)
                }
            }
        }
        model?.run {
            val map = defaultParams
            map["momentId"] = momentId
            map["reason"] = reason
            map["playerId"] = playerId
            postRequest(UriProvider.userCommentReport(), map, callback)
        }
    }

    fun requestRecommendList() {
        val callback = model?.run {
            // The recommended users; null after a failure.
            object : HttpRequestCallBack<List<DynamicRecommendInfo>>() {
                override fun onSuccess(message: String?, response: List<DynamicRecommendInfo>?) {
                    mvpView?.onCommentListLoaded(response)
                }

                override fun onFailure(code: Int, msg: String?) {
                    onSuccess(msg, null)
                }
            }
        }
        model?.run {
            val map = defaultParams
            getRequest(UriProvider.requestRecommendList(), map, callback)
        }
    }

    fun sendImMessage(
        paidAmount: Long,
        senderId: String?,
        fee: Int,
        message: IMMessage?,
        sessionType: Int
    ) {
        // A null message is dropped silently with no callback.
        if (message == null) {
            return
        }
        // Debuggable builds tag messages with env "test", others with "prod".
        if (BasicConfig.INSTANCE.isDebuggable()) {
            message.setEnv("test")
        } else {
            message.setEnv("prod")
        }
        // Push content and payload are set only when a custom provider is registered; otherwise
        // the message is sent without them.
        val customPushContentProvider: CustomPushContentProvider? = NimUIKit.getCustomPushContentProvider()
        if (customPushContentProvider != null) {
            val pushContent: String? = customPushContentProvider.getPushContent(message)
            val pushPayload = customPushContentProvider.getPushPayload(message)
            message.setPushContent(pushContent)
            message.setPushPayload(pushPayload)
        }
        // The false argument is passed as the resend flag; the paid details go to the callback so
        // it can act on the send result.
        NIMClient.getService(MsgService::class.java).sendMessage(
            message, false
        ).setCallback(PaidMessageCallback(
            this,
            sessionType,
            message, paidAmount, senderId.orEmpty(), fee
        ))
    }

    /**
     * Like sendImMessage but sets no push content; [extra] (the sender's name the message shows) is
     * not part of the paid record.
     */
    fun sendDynamicMessage(paidAmount: Long, senderId: String, fee: Int, message: IMMessage?, sessionType: Int, extra: String?) {
        if (message == null) {
            return
        }
        if (BasicConfig.INSTANCE.isDebuggable()) {
            message.setEnv("test")
        } else {
            message.setEnv("prod")
        }

        NIMClient.getService(MsgService::class.java).sendMessage(
            message, false
        ).setCallback(PaidMessageCallback(
            this,
            sessionType,
            message, paidAmount, senderId, fee
        ))
    }

    fun sendTextMessage(text: String?, sessionId: String?) {
        // Empty or null text or session ids send nothing.
        if (sessionId.isNullOrEmpty() || text.isNullOrEmpty()) {
            return
        }
        val textMessage = NimUIKit.createTextMessage(sessionId, text)
        NIMClient.getService(MsgService::class.java).sendMessage(
            textMessage, false
        ).setCallback(object : RequestCallbackWrapper<Void?>() {
            // Only a comment that went out is published as an update of the paid-message chat.
            override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                if (code == 200) {
                    FlowContext.send("KEY_AUTO_SEND_PAID_MSG_UPDATE", textMessage)
                }
            }
        })
    }

    fun sendRandomGreeting(ac: String?) {
        // The list is never null here because getAcrossLikeList loads it when empty; an empty
        // resource array would make nextInt throw.
        val acrossLikeList: MutableList<String?> = getAcrossLikeList()!!
        val random = Random()
        // A random entry from the array is used as the recipient session id, and ac is the text
        // sent.
        val sessionId = acrossLikeList.get(
            random.nextInt(
                getAcrossLikeList()!!.size
            )
        )!!
        val textMessage = MessageBuilder.createTextMessage(ac, SessionTypeEnum.P2P, sessionId)
        // Sent with no callback, so a failed send is not reported.
        NIMClient.getService(MsgService::class.java).sendMessage(textMessage, false)
    }

    /**
     * Likes or unlikes the moment: the lists have already flipped the row, so only a failure is told; the post's
     * page hands the like on to the list it was opened from (onPraiseSuccess).
     */
    fun userCommentLike(momentId: Long) {
        val params = model.defaultParams
        params["momentId"] = momentId.toString()
        model.postRequest(UriProvider.userCommentLike(), params, object : HttpRequestCallBack<Json>() {
            override fun onSuccess(msg: String?, response: Json?) {
                mvpView?.onPraiseSuccess()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }
        })
    }

    /** Likes or unlikes the comment [playerId] of a moment, as [userCommentLike] does the moment. */
    fun commentPlayerLike(playerId: String) {
        val params = model.defaultParams
        params["playerId"] = playerId
        model.postRequest(UriProvider.commentPlayerLike(), params, object : HttpRequestCallBack<Json>() {
            override fun onSuccess(msg: String?, response: Json?) {
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }
        })
    }

    /**
     * The paid messages this user sent ([PaidMsgHistoryInfo]); an entry whose local file is gone
     * is marked unavailable. A failure shows the network error.
     */
    fun getPaidMsgHistory() {
        chatModel.getPaidMsgSendHistory(object : HttpRequestCallBack<List<PaidMsgHistoryInfo>>() {
            override fun onSuccess(msg: String?, response: List<PaidMsgHistoryInfo>?) {
                response?.forEach {
                    it.unavailable = !it.resourceLocalPath.isNullOrEmpty() && !File(it.resourceLocalPath!!).exists()
                }
                mvpView?.onFeedAppended(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onDataCleared()
            }
        })
    }

    /**
     * The auto-reply paid messages: an entry whose local file is gone is unavailable; the selected
     * one's unlock-rate tip 1 (a low unlock rate) or 2 (sending paused) and the red point of the
     * chat follow from it, as the ui twin's loadPaidMsgAutoList works them out.
     */
    fun getPaidMsgAutoList() {
        chatModel.getPaidMsgAutoList(object : HttpRequestCallBack<PaidMsgAutoInfo>() {
            override fun onSuccess(message: String?, response: PaidMsgAutoInfo?) {
                var lowUnlockRate = false
                var deactivated = false
                var unavailable = false
                var expired = false
                response?.configList?.forEach {
                    it.unavailable = !it.resourceLocalPath.isNullOrEmpty() && !File(it.resourceLocalPath!!).exists()
                    if (it.selected) {
                        lowUnlockRate = it.unlockRateTipType == 1
                        deactivated = it.unlockRateTipType == 2
                        unavailable = it.unavailable
                        expired = it.expired
                    }
                }
                FlowContext.send("KEY_AUTO_SEND_PAID_MSG_RED_POINT_STATE", lowUnlockRate || deactivated || unavailable || expired)
                mvpView?.onPaidMsgAutoInfoLoaded(response, lowUnlockRate, deactivated)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onDynamicDeleted()
            }
        })
    }

    /** Adds an auto-reply paid message: the gift, the media type (1 picture, 2 video), its files and the comment. */
    fun addPaidMsgAutoList(giftId: Int, type: Int, localPath: String?, comment: String?, url: String, yunxinUrl: String?) {
        chatModel.addPaidMsgAutoList(giftId, type, localPath, comment, url, yunxinUrl, object : HttpRequestCallBack<PaidMsgHistoryInfo>() {
            override fun onSuccess(message: String?, response: PaidMsgHistoryInfo?) {
                mvpView?.onDataEmpty()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showDynamicError(msg)
            }
        })
    }

    /** Makes the auto-reply paid message [id] (at [position] in the list) the one sent. */
    fun selectAutoMsg(id: Long, position: Int) {
        chatModel.selectPaidMsgAuto(id, object : HttpRequestCallBack<String>() {
            override fun onSuccess(message: String?, response: String?) {
                mvpView?.onCountUpdated(position)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showDynamicError(msg)
            }
        })
    }

    /** Deletes the auto-reply paid messages [ids] (comma-separated); the screen then reloads. */
    fun deleteAutoMsgs(ids: String) {
        chatModel.deletePaidMsgAuto(ids, object : HttpRequestCallBack<String>() {
            override fun onSuccess(message: String?, response: String?) {
                mvpView?.onPublishSuccess()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showDynamicError(msg)
            }
        })
    }

    /** The contacts of the last [loadBatchSendUsers], which [searchUser] searches. */
    private var batchSendUsers: List<SendPaidMsgInfo> = emptyList()

    /** The paid message type (1 pictures, 2 video) of the last [loadBatchSendUsers]. */
    private var batchMsgType = 0

    /**
     * Of the recent contacts [data] (robots left out), those the server lets a paid message of
     * [type] go to, in the local order, with their IM names (the ui twin's loadBatchSendUsers).
     */
    fun loadBatchSendUsers(data: List<RecentContact>, type: Int) {
        batchMsgType = type
        val ids = data.filter { !it.contactId.isNullOrEmpty() && !RobotChecker.isRobotUid(it.contactId) }
            .joinToString(",") { it.contactId }
        chatModel.getBatchSendPaidMsgUserList(ids, type, object : HttpRequestCallBack<List<String>>() {
            override fun onSuccess(message: String?, response: List<String>?) {
                val result = data.filter { !it.contactId.isNullOrEmpty() && response?.contains(it.contactId) == true }
                    .map {
                        SendPaidMsgInfo().apply {
                            contact = it
                            select = false
                            nick = NimUIKit.getUserInfoProvider()?.getUserInfo(it.contactId)?.name
                        }
                    }
                batchSendUsers = result
                mvpView?.onTopicListLoaded(ArrayList<Any>(result))
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onLoadMoreStart()
            }
        })
    }

    /** The loaded contacts whose name holds [query] (as the ui twin's searchContacts). */
    fun searchUser(query: String) {
        val result = batchSendUsers.filter { it.nick?.contains(query) == true }
        if (result.isEmpty()) {
            mvpView?.onLoadComplete()
        } else {
            mvpView?.onDynamicListLoaded(result)
        }
    }

    /**
     * Asks the server whether a paid message of [msgType] (that of the loaded list when null) may go
     * to the chosen contacts [data] (the ui twin's checkBatchSendState).
     */
    fun updateTags2Nim(msgType: Int?, data: List<SendPaidMsgInfo>) {
        val ids = data.mapNotNull { it.contact?.contactId }.filter { it.isNotEmpty() }.joinToString(",")
        chatModel.checkBatchSendPaidMsgState(ids, msgType ?: batchMsgType, object : HttpRequestCallBack<String>() {
            override fun onSuccess(message: String?, response: String?) {
                mvpView?.onTagsUpdated(data)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onShareResult(msg)
            }
        })
    }

    /** Deletes the history entries [msgIds] (comma-separated); the screen then reloads. */
    fun deleteHistoryMsgs(msgIds: String) {
        chatModel.deletePaidMsgHistory(msgIds, object : HttpRequestCallBack<String>() {
            override fun onSuccess(msg: String?, response: String?) {
                mvpView?.onPublishSuccess()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }
        })
    }

    fun thumbSupSave(position: Int, info: DynamicItemInfo) {
        val callback = model?.run {
            // Following the poster marks the row as a fan's: the lists redraw it, the detail page
            // syncs it back to its list.
            object : HttpRequestCallBack<Any>() {
                override fun onSuccess(message: String?, response: Any?) {
                    info.isFans = true
                    mvpView?.onDynamicItemChanged(position, info)
                    mvpView?.onAddFans(position, info)
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.toast(msg)
                }
            }
        }
    // Thumbs-up goes through the model with the item's uid; the callback carries position and item
    // for updating the list.
    model?.thumbsUp(info.uid, callback)}

    fun voteTopic(radio: Int, option: String?, topicId: Long) {
        val callback = model?.run {
            // The vote counted: the topic page shows the side ([radio]) and its title ([option]).
            object : HttpRequestCallBack<Any>() {
                override fun onSuccess(message: String?, response: Any?) {
                    mvpView?.onDynamicActionFailed(radio, option)
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.toast(msg)
                }
            }
        }
        model?.run {
            val map = defaultParams
            // radio is sent as the chosen option value; option text is passed only to the
            // callback.
            map["radio"] = radio.toString()
            map["topicId"] = topicId.toString()
            postRequest(UriProvider.voteTopic(), map, callback)
        }
    }

    companion object {
        /**
         * Static so callers outside Kotlin can request topics for a given presenter; the callback
         * is tagged 0 and wrapped in TopicListCallback.
         */
        @JvmStatic
        fun requestTopicList(dynamicPresenter: DynamicPresenter, page: Int) {

        val callback = dynamicPresenter.model.run {
                // A page of topics for the topic lists; null after a failure.
                object : RequestResultCallback() {
                    override fun onSuccess(result: Any?) {
                        dynamicPresenter.mvpView?.onTopicListLoaded(result as? ArrayList<*>)
                    }

                    override fun onFail(code: Int, message: String?) {
                        dynamicPresenter.mvpView?.onTopicListLoaded(null)
                    }
                }
            }
            dynamicPresenter.model?.run {
                val map = defaultParams
                map["pageNum"] = page.toString()
                map["pageSize"] = 20.toString()
                getRequest(UriProvider.userTopicList(), map, TopicListCallback(callback))
            }
        }
    }
}
