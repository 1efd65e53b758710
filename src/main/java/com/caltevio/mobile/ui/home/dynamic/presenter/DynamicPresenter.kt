/*
 * Acts as the presenter for moment feeds, topics, player pages, likes and follows, and for paid
 * gift messages sent through the NIM messaging SDK. Each public method starts one request through
 * DynamicApi, PersonalChatModel, MomentCommentModel or MsgService. In the callback it passes the
 * outcome to the attached DynamicView through the nullable mvpView, so results are dropped without
 * notice when no view is attached. A gift send runs in stages: a helper prepares the image or
 * video file, a chatModel builder wraps it in a P2P message, and sendPaidMessage or
 * sendPaidGiftMessage sends it and records it on the server. FlowContext keys carry red-point and
 * paid-message updates to other listeners, and the upload helpers keep a list of UploadSucceedInfo
 * entries matched by localUrl.
 */
package com.caltevio.mobile.ui.home.dynamic.presenter

import unnamed.DynamicApi
import android.content.Context
import android.graphics.BitmapFactory
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.model.PersonalChatModel
import com.netease.nim.uikit.robot.model.RobotChecker
import com.netease.nim.uikit.session.helper.SendImageHelper
import com.netease.nim.uikit.session.helper.SendVideoHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.erban.libcommon.utils.ListUtil
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.dynamic.DynamicItemInfo
import com.pelridor.xchat_core.dynamic.DynamicRecommendInfo
import com.pelridor.xchat_core.dynamic.DynamicResponseInfo
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo
import com.pelridor.xchat_core.dynamic.MomentRecordInfo
import com.pelridor.xchat_core.dynamic.PaidMsgAutoInfo
import com.pelridor.xchat_core.dynamic.PaidMsgHistoryInfo
import com.pelridor.xchat_core.dynamic.PlayerInfo
import com.pelridor.xchat_core.dynamic.SendPaidMsgInfo
import com.pelridor.xchat_core.dynamic.UploadSucceedInfo
import com.pelridor.xchat_core.file.FileBatchUploadManager
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment
import com.pelridor.xchat_core.user.bean.UserPhoto
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.Json
import unnamed.DynamicView
import unnamed.MomentCommentModel
import com.pelridor.xchat_core.UriProvider
import callback.ResultCallback
import java.io.File
import java.util.Random

/**
 * 用户空间的presenter
 */
class DynamicPresenter : BaseMvpPresenter<DynamicView>() {

    /**
     * Both models are nullable vars, so every call goes through ?. and becomes a no-op with no
     * callback if either is ever set to null.
     */
    private var dynamicModel: DynamicApi? = DynamicApi()
    private var chatModel: PersonalChatModel? = PersonalChatModel()
    /**
     * Cache of the greeting texts from R.array.across_like_array, filled lazily by loadLikeList.
     */
    private var likeList: List<String>? = null
    /**
     * Used only for the like and unlike posts of userCommentLike and commentPlayerLike.
     */
    private val likeModel = MomentCommentModel()

    /**
     * Reads only the image header (inJustDecodeBounds), so no pixels are allocated, and returns
     * [width, height]. BitmapFactory reports -1 for both when the file can't be decoded.
     */
    @Throws(Exception::class)
    fun getImageSize(path: String?): IntArray {
        val arr = IntArray(2)
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        arr[0] = options.outWidth
        arr[1] = options.outHeight
        return arr
    }

    /**
     * Returns "2" only for a single image that is wider than tall, e.g. 1920x1080. A single
     * 1080x1920 image, several images, no images or a failed read all give "1". An undecodable
     * file yields -1 x -1, which is not wider, so it also falls to "1".
     */
    fun getImageTypeCode(uploadInfos: List<UploadSucceedInfo>?): String {
        if (uploadInfos?.size == 1) {
            try {
                val size = getImageSize(uploadInfos[0].localUrl)
                if (size[0] > size[1]) {
                    return "2"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return "1"
    }

    /**
     * Loads the array on first use, and again whenever the cached list is null or empty, then
     * returns the cache.
     */
    private fun loadLikeList() : List<String>? {
        if (ListUtil.isEmpty(likeList)) {
            likeList = BasicConfig.INSTANCE.appContext.resources.getStringArray(R.array.across_like_array).asList()
        }
        return likeList
    }

    /**
     * 获取未查看的数据条数
     */
    fun loadUnreadCount() {
        // The server's count reaches the view only when it is non-null. Failures are ignored, so
        // the view keeps its last count.
        dynamicModel?.loadUnreadCount(object : HttpRequestCallBack<Int>() {
            override fun onSuccess(msg: String?, response: Int?) {
                response?.let {
                    mvpView?.updateUnreadCount(it)
                }
            }

            override fun onFailure(code: Int, msg: String?) {

            }
        })
    }

    /**
     * 获取拍摄记录
     */
    fun loadMomentRecords(page: Int, pageSize: Int) {
        dynamicModel?.loadMomentRecords(page, pageSize, object : HttpRequestCallBack<List<MomentRecordInfo>>() {
            override fun onSuccess(msg: String?, response: List<MomentRecordInfo>?) {
                mvpView?.showMomentRecords(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                // A failure is routed into onSuccess with null, so showMomentRecords handles both
                // outcomes and must accept a null list.
                onSuccess(msg, null)
            }

        })
    }

    /**
     * Joins remoteUrl values with commas in list order. A comma follows every entry except the
     * last, even when that entry's remoteUrl is empty, so "a", empty, "c" gives "a,,c"; an empty
     * or null list gives "".
     */
    fun joinRemoteUrls(imgList: List<UploadSucceedInfo>?): String {
        val sb = StringBuilder()
        imgList?.let {
            for (i in it.indices) {
                if (!it[i].remoteUrl.isNullOrEmpty()) {
                    sb.append(it[i].remoteUrl)
                }
                if (i != it.size - 1) {
                    sb.append(",")
                }
            }
        }
        return sb.toString()
    }

    /**
     * 加载我的自动回复信息
     */
    fun loadPaidMsgAutoList() {
        chatModel?.getPaidMsgAutoList(object : HttpRequestCallBack<PaidMsgAutoInfo>() {
            override fun onSuccess(msg: String?, response: PaidMsgAutoInfo?) {
                // These flags are copied from the selected config. If several configs are
                // selected, the last one in the list wins.
                var showLinkRateTip = false
                var showPicRateTip = false
                var unavailable = false
                var expired = false

                response?.configList?.forEach {
                    // An entry with a local resource path is unavailable when that file no longer
                    // exists on the device. An entry without a path is marked available.
                    it.resourceLocalPath?.takeIf { path -> path.isNotEmpty() }?.let { path ->
                        it.unavailable = !File(path).exists()
                    } ?: kotlin.run {
                        it.unavailable = false
                    }
                    if (it.selected) {
                        showLinkRateTip = it.unlockRateTipType == 1
                        showPicRateTip = it.unlockRateTipType == 2
                        unavailable = it.unavailable
                        expired = it.expired
                    }
                }
                // The red-point state is posted over FlowContext independently of mvpView, so
                // other listeners get it even when no view is attached.
                val showRedPoint = showLinkRateTip || showPicRateTip || unavailable || expired
                FlowContext.send("KEY_AUTO_SEND_PAID_MSG_RED_POINT_STATE", showRedPoint)

                // Only the two tip flags reach the view; unavailable and expired affect only the
                // red point.
                mvpView?.updatePaidMsgAutoState(response, showLinkRateTip, showPicRateTip)
            }

            override fun onFailure(code: Int, msg: String?) {
                // On failure only the error is shown; neither the red point nor the auto-reply
                // state is updated.
                mvpView?.showError(msg)
            }

        })
    }

    /**
     * 加载付费消息发送记录
     */
    fun loadPaidMsgSendHistory() {
        chatModel?.getPaidMsgSendHistory(object : HttpRequestCallBack<List<PaidMsgHistoryInfo>>() {
            override fun onSuccess(msg: String?, response: List<PaidMsgHistoryInfo>?) {
                // Same availability rule as loadPaidMsgAutoList: a missing local file means
                // unavailable, and no path means available.
                response?.forEach {
                    it.resourceLocalPath?.takeIf { path -> path.isNotEmpty() }?.let { path ->
                        it.unavailable = !File(path).exists()
                    } ?: kotlin.run {
                        it.unavailable = false
                    }
                }
                mvpView?.showSendHistory(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showHistoryError(msg)
            }
        })
    }

    /**
     * 加载玩家信息
     */
    fun loadPlayerInfo(playerId: Long, userId: Int) {
        dynamicModel?.loadPlayerInfo(playerId, userId, object : ResultCallback<PlayerInfo>() {
            override fun onSuccess(result: PlayerInfo?) {
                mvpView?.showPlayerInfo(result)
            }

            override fun onFail(code: Int, error: String?) {
                // A failure is reported to the view as a null PlayerInfo.
                onSuccess(null)
            }
        })
    }

    /**
     * 加载最近联系人
     */
    fun loadRecentContacts(sendType: Int) {
        // Asynchronous query of the local NIM recent-contact list. A null or empty result shows
        // the empty state; otherwise the contacts and sendType go to loadBatchSendUsers for
        // filtering by the server.
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
                .setCallback(object : RequestCallback<List<RecentContact>> {
                    override fun onSuccess(result: List<RecentContact>?) {
                        if (result.isNullOrEmpty()) {
                            mvpView?.showEmpty()
                            return
                        }
                        loadBatchSendUsers(result, sendType)
                    }

                    override fun onFailed(code: Int) {
                        mvpView?.showErrorMessage("onFailed code $code")
                    }

                    override fun onException(exception: Throwable?) {
                        mvpView?.showErrorMessage(exception?.message ?: "")
                    }
                })
    }

    /**
     * 发布动态
     */
    fun publishMoment(content: String, type: Long, urlList: String, imgType: String) {
        // The loading dialog is dismissed on every outcome, and known server codes map to distinct
        // view reactions.
        dynamicModel?.publishMoment(content, type, urlList, imgType, object : MyCallBack<ServiceResult<DynamicResponseInfo>>() {
            override fun onError(e: Exception?) {
                mvpView?.onPublishFailed(e?.message)
                mvpView?.dismissDialog()
            }

            override fun onResponse(response: ServiceResult<DynamicResponseInfo>?) {
                mvpView?.dismissDialog()
                if (response != null) {
                    // 200 means the moment was published. 2401 and 2501 show a toast and report
                    // failure with an empty message, so the view adds no second text. 2402 shows a
                    // violation toast and hands response.data to onPictureViolation. Any other
                    // code passes the server message to onPublishFailed.
                    when (response.code) {
                        200 -> mvpView?.onMomentPublished()
                        2401 -> {
                            mvpView?.toast(R.string.s_content_contains_sensitive_words)
                            mvpView?.onPublishFailed("")
                        }
                        2402 -> {
                            mvpView?.toast(R.string.s_picture_violation)
                            mvpView?.onPictureViolation(response.data)
                        }
                        2501 -> {
                            mvpView?.toast(response.message)
                            mvpView?.onPublishFailed("")
                        }
                        else -> mvpView?.onPublishFailed(response.message)
                    }
                } else {
                    // A null response goes through onError, which dismisses the dialog a second
                    // time and reports the abnormal-data string.
                    onError(Exception(getString(R.string.s_the_data_is_abnormal)))
                }
            }

        })
    }

    fun reportMoment(momentId: String, playerId: String, content: String) {
        // Only success is shown to the user; failures are dropped.
        dynamicModel?.reportMoment(momentId, playerId, content, object : HttpRequestCallBack<Json>() {
            override fun onSuccess(msg: String?, response: Json?) {
                mvpView?.toast(R.string.s_report_successful)
            }

            override fun onFailure(code: Int, msg: String?) {
                // 不做处理
            }
        })
    }

    fun loadRecommendList() {
        dynamicModel?.loadRecommendList(object : HttpRequestCallBack<List<DynamicRecommendInfo>?>() {
            override fun onSuccess(msg: String?, response: List<DynamicRecommendInfo>?) {
                // When the view is gone the list is routed to onFailure, whose mvpView?. call then
                // does nothing.
                if (mvpView != null) {
                    mvpView?.showRecommendList(response)
                } else {
                    onFailure(-1, getString(R.string.s_not_yet))
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                // On failure the view receives null, so showRecommendList must accept a null list.
                mvpView?.showRecommendList(null)
            }

        })
    }

    /**
     * Sends each picked image as a paid image-gift message to every contact in user that has a
     * contactId. With 3 images and 4 contacts that is 12 sends, all of type 1.
     */
    fun sendGiftImagesToContacts(context: Context, giftInfo: GiftInfo, imagePaths: ArrayList<String>, user: List<SendPaidMsgInfo>, text: String?) {
        var sendCount = 0
        // Falls back to uid 0 when no auth core is available. The video variants instead return
        // without sending.
        val currentUid = ServiceLocator.getCore(IAuthCore::class.java)?.getCurrentUid() ?: 0L
        // The helper calls back once per prepared file, and sendCount counts these callbacks.
        SendImageHelper.sendMoreSelectAlbumPictures(context, imagePaths) { file, _ ->
            sendCount++
            user.forEach {
                it.contact?.contactId?.let { uid ->
                    val imageGiftMessage = buildImageGiftMessage(uid, file!!, giftInfo, text)
                    sendPaidMessage(currentUid, uid, giftInfo.giftId, imageGiftMessage, 1)
                }
            }
            // Completion is signalled once the callback count reaches the number of paths, which
            // is after the sends have started but before they are confirmed, and a null
            // KEY_ADD_PAID_MSG_GIFT_INFO event is posted.
            if (sendCount == imagePaths.size) {
                FlowContext.send("KEY_ADD_PAID_MSG_GIFT_INFO", null)
                mvpView?.onGiftSendFinished()
            }
        }
    }

    /**
     * Single-recipient form. Each prepared image goes through sendPaidGiftMessage, which also
     * records the url argument and sends the auto comment; apart from the per-message toast, the
     * view is not told when all images are done.
     */
    fun sendGiftImagesToUser(context: Context, toUid: String, giftInfo: GiftInfo, imagePaths: ArrayList<String>, text: String?, url: String?) {
        val currentUid = ServiceLocator.getCore(IAuthCore::class.java)?.getCurrentUid() ?: 0L
        SendImageHelper.sendMoreSelectAlbumPictures(context, imagePaths) { file, _ ->
            val imageGiftMessage = buildImageGiftMessage(toUid, file!!, giftInfo, text)
            sendPaidGiftMessage(currentUid, toUid, giftInfo.giftId, imageGiftMessage, 1, url)
        }
    }

    fun sendGiftVideoToContacts(context: Context, giftInfo: GiftInfo, videoPath: String, user: List<SendPaidMsgInfo>, text: String?) {
        // Without an auth core no video is sent at all.
        val currentUid = ServiceLocator.getCore(IAuthCore::class.java)?.getCurrentUid() ?: return
        // The helper supplies the duration, size, file and md5, which are copied into one
        // video-gift message per contact. The finish event fires once, after the loop, because
        // only one file is sent.
        SendVideoHelper.sendVideoMsg(context, videoPath) { durationTime, width, height, file, md5 ->
            user.forEach {
                it.contact?.contactId?.let { uid ->
                    val videoGiftMessage = buildVideoGiftMessage(uid, file, durationTime, width, height, md5, giftInfo, text)
                    sendPaidMessage(currentUid, uid, giftInfo.giftId, videoGiftMessage, 2)
                }
            }
            FlowContext.send("KEY_ADD_PAID_MSG_GIFT_INFO", null)
            mvpView?.onGiftSendFinished()
        }
    }

    fun sendGiftVideoToUser(context: Context, toUid: String, giftInfo: GiftInfo, videoPath: String, text: String?, url: String?) {
        val currentUid = ServiceLocator.getCore(IAuthCore::class.java)?.getCurrentUid() ?: return
        SendVideoHelper.sendVideoMsg(context, videoPath) { durationTime, width, height, file, md5 ->
            val videoGiftMessage = buildVideoGiftMessage(toUid, file, durationTime, width, height, md5, giftInfo, text)
            sendPaidGiftMessage(currentUid, toUid, giftInfo.giftId, videoGiftMessage, 2, url)
        }
    }

    /**
     * Both builders return null when chatModel is null, and both send methods skip a null message.
     */
    fun buildImageGiftMessage(account: String, file: File, imageGiftInfo: GiftInfo, text: String?): IMMessage? {
        return chatModel?.customImageGiftMessage(account, SessionTypeEnum.P2P, file, imageGiftInfo, text)
    }

    private fun buildVideoGiftMessage(account: String, file: File, duration: Long, width: Int, height: Int, md5: String?, giftInfo: GiftInfo, text: String?): IMMessage? {
        return chatModel?.customVideoGiftMessage(account, SessionTypeEnum.P2P, file, duration, width, height, md5, giftInfo, text)
    }

    /**
     * Tags the message env by build type, adds push content when the UI kit has a provider
     * registered, and sends the message. Only a confirmed send is recorded, through
     * savePaidMessageInfo with the attachment url when the attachment is a FileAttachment;
     * failures are only logged.
     */
    fun sendPaidMessage(userId: Long, toUid: String, giftId: Int, message: IMMessage?, type: Int) {
        message?.let {
            if (BasicConfig.INSTANCE.isDebuggable()) {
                message.env = "test"
            } else {
                message.env = "prod"
            }
            val customPushContentProvider = NimUIKit.getCustomPushContentProvider()
            if (customPushContentProvider != null) {
                val pushContent = customPushContentProvider.getPushContent(message)
                val pushPayload = customPushContentProvider.getPushPayload(message)
                message.pushContent = pushContent
                message.pushPayload = pushPayload
            }
            NIMClient.getService(MsgService::class.java).sendMessage(message, false)
                    .setCallback(object : RequestCallback<Void?> {
                        override fun onSuccess(result: Void?) {
                            // This recording call passes a null final argument, in the position
                            // where savePaidMsgInfo passes its callback, so the outcome of the
                            // recording is not observed.
                            chatModel?.savePaidMessageInfo(type, message.uuid, userId.toString(), toUid, giftId, (message.attachment as? FileAttachment)?.url, null, null, null, null, null)
                        }

                        override fun onFailed(code: Int) {
                            LogUtil.i("sendMessage ---> onFailed = $code")
                        }

                        override fun onException(error: Throwable?) {
                            LogUtil.i("sendMessage ---> onException = ${error?.message}")
                        }
                    })
        }
    }

    /**
     * Unlike sendPaidMessage, this sets no push content and handles the result in a single
     * onResult. The dialog is dismissed for any code; only code 200 records the message, posts it
     * on KEY_AUTO_SEND_PAID_MSG_UPDATE, sends its auto comment and shows the success toast.
     */
    fun sendPaidGiftMessage(userId: Long, toUid: String, giftId: Int, message: IMMessage?, type: Int, url: String?) {
        message?.let {
            if (BasicConfig.INSTANCE.isDebuggable()) {
                message.env = "test"
            } else {
                message.env = "prod"
            }
            NIMClient.getService(MsgService::class.java).sendMessage(message, false)
                    .setCallback(object : RequestCallbackWrapper<Void?>() {
                        override fun onResult(code: Int, result: Void?, error: Throwable?) {
                            mvpView?.dismissDialog()
                            // Both sides are converted to Short before comparing, and 200 is
                            // treated as success.
                            if (code.toShort() == 200.toShort()) {
                                // Image and video gift attachments are handled alike, and the url
                                // argument goes into the text slot of savePaidMsgInfo. Any other
                                // attachment type still gets the success toast but is neither
                                // recorded nor commented.
                                if (message.attachment is ImageGiftAttachment) {
                                    (message.attachment as? ImageGiftAttachment)?.let {
                                        FlowContext.send("KEY_AUTO_SEND_PAID_MSG_UPDATE", message)
                                        savePaidMsgInfo(type, message.uuid, userId.toString(), toUid, giftId, it.url, it.path, it.paidMsgAutoComment, url)
                                        sendPaidMsgComment(it.paidMsgAutoComment, toUid)
                                    }
                                } else if (message.attachment is VideoGiftAttachment) {
                                    (message.attachment as? VideoGiftAttachment)?.let {
                                        FlowContext.send("KEY_AUTO_SEND_PAID_MSG_UPDATE", message)
                                        savePaidMsgInfo(type, message.uuid, userId.toString(), toUid, giftId, it.url, it.path, it.paidMsgAutoComment, url)
                                        sendPaidMsgComment(it.paidMsgAutoComment, toUid)
                                    }
                                }
                                mvpView?.toast(R.string.send_success_msg)
                            }
                        }
                    })
        }
    }

    protected fun sendTextMessage(uid: String?) {
        // Picks a random greeting from the like list and sends it as a plain P2P text message
        // without a callback. loadLikeList is called twice here and must return a non-null list
        // both times.
        val likeString = loadLikeList()!![Random().nextInt(loadLikeList()!!.size - 1)]
        NIMClient.getService(MsgService::class.java)
                .sendMessage(MessageBuilder.createTextMessage(uid, SessionTypeEnum.P2P,
                        likeString), false)
    }

    fun followUser(itemInfo: DynamicItemInfo, position: Int) {
        // On success the greeting is sent first, then the item is marked as a fan and the view is
        // told which position to refresh.
        dynamicModel?.followUser(1, itemInfo.uid, object : HttpRequestCallBack<Json>() {
            override fun onSuccess(msg: String?, response: Json?) {
                sendTextMessage(itemInfo.uid.toString())
                itemInfo.isFans = true
                mvpView?.onFollowSuccess(itemInfo, position)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }

        })
    }

    fun likeRecommendUser(itemInfo: DynamicRecommendInfo, position: Int) {
        // Same follow request as followUser, but it marks the recommendation with like = 1 and
        // calls onLikeSuccess.
        dynamicModel?.followUser(1, itemInfo.uid, object : HttpRequestCallBack<Json>() {
            override fun onSuccess(msg: String?, response: Json?) {
                sendTextMessage(itemInfo.uid.toString())
                itemInfo.like = 1
                mvpView?.onLikeSuccess(itemInfo, position)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }
        })
    }

    /**
     * Appends one placeholder per local path, carrying only localUrl, so that upload results can
     * later be matched by replaceUploadInfo. A null list is left untouched.
     */
    fun addUploadInfos(infos: MutableList<UploadSucceedInfo>?, list: List<String>) {
        infos?.let {
            for (i in list.indices) {
                val info = UploadSucceedInfo()
                info.localUrl = list[i]
                it.add(info)
            }
        }
    }

    /**
     * Replaces every entry whose localUrl equals the incoming one, so all duplicates of the same
     * path receive the result. If nothing matches, the list is unchanged.
     */
    fun replaceUploadInfo(infos: MutableList<UploadSucceedInfo>?, info: UploadSucceedInfo?) {
        if (infos != null && info != null) {
            for (i in infos.indices) {
                if (infos[i].localUrl == info.localUrl) {
                    infos[i] = info
                }
            }
        }
    }

    /**
     * Likes or unlikes the moment: the server toggles it, the lists have already flipped the
     * row, so only a failure is reported.
     */
    fun userCommentLike(momentId: Long) {
        val params = likeModel.getDefaultParams()
        params["momentId"] = momentId.toString()
        likeModel.postRequest(UriProvider.userCommentLike(), params, object : HttpRequestCallBack<Json>() {
            override fun onSuccess(msg: String?, response: Json?) {
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }
        })
    }

    /** Likes or unlikes the comment [playerId] of a moment, as [userCommentLike] does the moment. */
    fun commentPlayerLike(playerId: String) {
        val params = likeModel.getDefaultParams()
        params["playerId"] = playerId
        likeModel.postRequest(UriProvider.commentPlayerLike(), params, object : HttpRequestCallBack<Json>() {
            override fun onSuccess(msg: String?, response: Json?) {
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }
        })
    }

    fun checkDynamicState(momentId: Long) {
        // Only an explicit true reaches the view; false, null and failures produce no view call.
        dynamicModel?.checkDynamicState(momentId, object : HttpRequestCallBack<Boolean>() {
            override fun onSuccess(msg: String?, response: Boolean?) {
                if (response == true) {
                    mvpView?.onCheckStateTrue()
                }
            }

            override fun onFailure(code: Int, msg: String?) {

            }

        })
    }

    fun updateSendStatus(momentId: Long, todaySend: Int, infoId: String?) {
        dynamicModel?.updateSendStatus(momentId, todaySend, object : HttpRequestCallBack<Json>() {
            override fun onSuccess(msg: String?, response: Json?) {
                // todaySend and infoId are passed back unchanged so the view can update the
                // matching row.
                mvpView?.onSendStatusUpdated(todaySend, infoId)
                mvpView?.dismissDialog()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }

        })
    }

    fun replyComment(content: String, commentId: String, replyUidStr: String) {
        dynamicModel?.replyComment(content, commentId, replyUidStr, object : HttpRequestCallBack<Json>() {
            override fun onSuccess(msg: String?, response: Json?) {
                mvpView?.onReplySuccess()
                mvpView?.dismissDialog()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }

        })
    }

    fun selectAutoMsg(id: Long, type: Int) {
        // Only id is sent to the server; type is passed back to onAutoSelectSuccess.
        chatModel?.selectPaidMsgAuto(id, object : HttpRequestCallBack<String?>() {
            override fun onSuccess(msg: String?, response: String?) {
                mvpView?.dismissDialog()
                mvpView?.onAutoSelectSuccess(type)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }
        })
    }

    fun deleteMoment(momentId: Long) {
        dynamicModel?.deleteMoment(momentId, object : HttpRequestCallBack<Json>() {
            override fun onSuccess(msg: String?, response: Json?) {
                mvpView?.onMomentDeleted()
                mvpView?.dismissDialog()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }

        })
    }

    fun deleteAutoMsgs(autoMsgIds: String) {
        // Here only the failure path dismisses the dialog; success goes straight to
        // onPaidMsgDeleted.
        chatModel?.deletePaidMsgAuto(autoMsgIds, object : HttpRequestCallBack<String?>() {
            override fun onSuccess(msg: String?, response: String?) {
                mvpView?.onPaidMsgDeleted()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }
        })
    }

    fun addPaidMsgAuto(type: Int, priceType: Int, text: String?, imgPath: String?, resourceUrl: String, description: String?) {
        chatModel?.addPaidMsgAutoList(type, priceType, text, imgPath, resourceUrl, description, object : HttpRequestCallBack<PaidMsgHistoryInfo>() {
            override fun onSuccess(msg: String?, response: PaidMsgHistoryInfo?) {
                mvpView?.onPaidMsgAdded()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onPaidMsgAddFailed(msg)
            }
        })
    }

    fun deleteHistoryMsgs(autoMsgIds: String) {
        chatModel?.deletePaidMsgHistory(autoMsgIds, object : HttpRequestCallBack<String?>() {
            override fun onSuccess(msg: String?, response: String?) {
                mvpView?.dismissDialog()
                mvpView?.onPaidMsgDeleted()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }
        })
    }

    /**
     * Records a paid message on the server. On failure it repeats the same call once with a null
     * callback, so a second failure is neither reported nor retried.
     */
    fun savePaidMsgInfo(type: Int, uuid: String?, userId: String?, toUid: String?, giftId: Int, url: String?, imgPath: String?,
                        autoComment: String?, text: String?) {
        chatModel?.savePaidMessageInfo(type, uuid, userId, toUid, giftId, url, imgPath, autoComment, null, text, object : HttpRequestCallBack<String?>() {
            override fun onSuccess(msg: String?, response: String?) {

            }

            override fun onFailure(code: Int, msg: String?) {
                chatModel?.savePaidMessageInfo(type, uuid, userId, toUid, giftId, url, imgPath, autoComment, null, text, null)
            }

        })
    }

    fun sendPaidMsgComment(autoComment: String?, uid: String?) {
        // Nothing is sent when either the uid or the comment is null or empty. A sent comment is
        // posted on KEY_AUTO_SEND_PAID_MSG_UPDATE only for code 200.
        if (!uid.isNullOrEmpty() && !autoComment.isNullOrEmpty()) {
            val textMessage = NimUIKit.createTextMessage(uid, autoComment)
            NIMClient.getService(MsgService::class.java).sendMessage(textMessage, false)
                    .setCallback(object : RequestCallbackWrapper<Void?>() {
                        override fun onResult(code: Int, result: Void?, error: Throwable?) {
                            if (code.toShort() == 200.toShort()) {
                                FlowContext.send("KEY_AUTO_SEND_PAID_MSG_UPDATE", textMessage)
                            }
                        }
                    })
        }
    }

    fun checkBatchSendState(data: List<SendPaidMsgInfo>, type: Int) {
        // Contacts without an id are skipped, so the ids string, e.g. "a,b", lists only contacts
        // that have one. The success callback still returns the full original data.
        val collect = data.filter { !it.contact?.contactId.isNullOrEmpty() }.map {
            it.contact?.contactId ?: ""
        }
        val ids = collect.joinToString(",")
        chatModel?.checkBatchSendPaidMsgState(ids, type, object : HttpRequestCallBack<String?>() {
            override fun onSuccess(msg: String?, response: String?) {
                mvpView?.onBatchCheckSuccess(data)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onBatchCheckFailed(msg)
            }
        })
    }

    fun enableBatchSendPaidMsg() {
        chatModel?.onBatchSendPaidMsgEnable(object : HttpRequestCallBack<String?>() {
            override fun onSuccess(msg: String?, response: String?) {
                mvpView?.onBatchSendEnabled()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
            }

        })
    }

    fun searchContacts(searchStr: String, contacts: List<SendPaidMsgInfo>?) {
        // Case-sensitive substring match on nick. Entries with a null nick never match, and a null
        // contacts list shows the empty-search state.
        val searchResult = contacts?.filter {
            it.nick?.contains(searchStr) == true
        }
        if (searchResult.isNullOrEmpty()) {
            mvpView?.showSearchEmpty()
        } else {
            mvpView?.showSearchResult(searchResult)
        }
    }

    fun loadBatchSendUsers(data: List<RecentContact>, type: Int) {
        // Robots and contacts without an id are left out of the query, and the server returns the
        // ids it allows for this type.
        val collect = data.filter { !it.contactId.isNullOrEmpty() && !RobotChecker.isRobotUid(it.contactId) } //过滤机器人
                .map {
                    it.contactId ?: ""
                }
        val ids = collect.joinToString(",")
        chatModel?.getBatchSendPaidMsgUserList(ids, type, object : HttpRequestCallBack<List<String>?>() {
            override fun onSuccess(msg: String?, response: List<String>?) {
                if (response.isNullOrEmpty()) {
                    mvpView?.showEmpty()
                } else {
                    // Keeps the recent-contact order and wraps each allowed contact as unselected,
                    // with its nick taken from the UI kit user info, which may be null. If nothing
                    // matches, the empty state is shown.
                    val result = data.filter {
                        !it.contactId.isNullOrEmpty() && response.indexOf(it.contactId) >= 0
                    }.map {
                        val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(it.contactId)
                        SendPaidMsgInfo().apply {
                            contact = it
                            isSelect = false
                            nick = userInfo?.name
                        }
                    }.toMutableList()
                    if (result.isEmpty()) {
                        mvpView?.showEmpty()
                    } else {
                        mvpView?.showBatchSendUsers(result)
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showErrorMessage("onFailed code $code")
            }
        })
    }

    fun updateRedPoint() {
        chatModel?.getPaidMsgAutoList(object : HttpRequestCallBack<PaidMsgAutoInfo>() {
            override fun onSuccess(msg: String?, response: PaidMsgAutoInfo?) {
                // 已选中的配置中，资源缺失、过期或有解锁率提示时显示红点
                val abnormalInfo = response?.configList?.find {
                    // Unlike loadPaidMsgAutoList, a selected config with no local path counts as
                    // abnormal here. No FlowContext event is posted; the view gets only a boolean.
                    it.selected && (it.resourceLocalPath.isNullOrEmpty() || !File(it.resourceLocalPath!!).exists()
                            || it.expired || it.unlockRateTipType == 1 || it.unlockRateTipType == 2)
                }
                mvpView?.updateRedPoint(abnormalInfo != null)
            }

            override fun onFailure(code: Int, msg: String?) {

            }

        })
    }

    /**
     * Every path becomes a UserPhoto with that path as photoUrl, and a null list gives an empty
     * result. Only paths that point to existing local files are also queued for upload, so remote
     * URLs pass through unchanged.
     */
    fun toUserPhotos(paths: List<String>?): List<UserPhoto> {
        val photos = ArrayList<UserPhoto>()
        paths?.let {
            for (i in paths.indices) {
                val photo = UserPhoto()
                photo.photoUrl = paths[i]
                // 本地文件加入上传队列
                val file = File(paths[i])
                if (file.exists() && file.isFile) {
                    FileBatchUploadManager.newInstance().addUploadQueue(paths[i])
                }
                photos.add(photo)
            }
        }
        return photos
    }

    fun loadPlayerData(playerId: String) {
        // No callback is passed, so any result is handled inside DynamicApi.
        dynamicModel?.loadPlayerData(playerId)
    }

    fun loadDynamicItems(type: Int, uid: Long, page: Int) {
        // Page size is fixed at 10, and a failure reaches the view as a null list through the same
        // call.
        dynamicModel?.loadDynamicItems(type, uid, page, 10, object : HttpRequestCallBack<ArrayList<DynamicItemInfo>>() {
            override fun onSuccess(msg: String?, response: ArrayList<DynamicItemInfo>?) {
                mvpView?.showDynamicItems(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }
        })
    }

    fun loadDynamicTopic(topicId: Long, page: Int, type: Int = 1) {
        dynamicModel?.loadDynamicTopic(topicId, page, type, object : HttpRequestCallBack<DynamicTopicInfo>() {
            override fun onSuccess(msg: String?, response: DynamicTopicInfo?) {
                // The topic header and its moments are both shown from one response; on failure
                // both receive null.
                mvpView?.showTopicInfo(response)
                mvpView?.showTopicMoments(response?.moments)
            }

            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }
        })
    }

    fun loadTopics(page: Int, pageSize: Int = 20) {
        // Default page size is 20, and a failure is delivered to the view as a null list.
        dynamicModel?.loadTopics(page, pageSize, object : ResultCallback<List<DynamicTopicInfo>?>() {
            override fun onSuccess(result: List<DynamicTopicInfo>?) {
                mvpView?.showTopics(result)
            }

            override fun onFail(code: Int, error: String?) {
                onSuccess(null)
            }
        })
    }
}
