/*
 * Wraps the private-chat server calls and builds custom gift messages for the NIM SDK. Each
 * request method starts from getDefaultParams(), adds its own keys as string values, and passes
 * the map with a UriProvider endpoint either to the inherited postRequest/getRequest or straight
 * to OkHttpManager. The outcome reaches the caller only through the supplied HttpRequestCallBack.
 * The class holds no fields of its own. The custom*Message methods make no network calls: they
 * fill a gift attachment from a local file and a GiftInfo, or copy an existing gift attachment
 * into an unlock attachment tied to the original message UUID, and return an IMMessage for the
 * caller to send.
 */
package com.netease.nim.uikit.model

import com.netease.nim.uikit.common.util.media.BitmapDecoder
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.dynamic.PaidMsgAutoInfo
import com.pelridor.xchat_core.dynamic.PaidMsgHistoryInfo
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageUnlockAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoUnlockAttachment
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.nim.bean.NimAttentionInfo
import com.pelridor.xchat_core.nim.bean.NimChatInfo
import com.pelridor.xchat_core.nim.bean.QuickReplyInfo
import com.pelridor.xchat_core.nim.bean.QuickReplyListInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import java.io.File

class PersonalChatModel : BaseMvpModel() {


    /**
     * 检测用户私聊权限
     * tgUid 用户账号
     */
    fun checkCanChat(tgUid: String?, callBack: HttpRequestCallBack<String>?) {
        // A null tgUid is sent as the string "0", so the key is present even when no account is
        // known.
        val params = getDefaultParams()
        params.put("tgUid", tgUid ?: "0")
        // Goes through OkHttpManager.getRequest directly instead of the inherited getRequest used
        // by most other GET calls here.
        OkHttpManager.getInstance()
            .getRequest(UriProvider.checkSendMsg(), params, callBack)
    }

    /**
     * 通过uid点赞
     * sessionId 用户账号
     */
    fun praiseByUid(sessionId: String?, callBack: HttpRequestCallBack<Any?>?) {
        val params = getDefaultParams()
        // Only the type value separates this from praiseByUids: both post likedUid to the same
        // praise endpoint, with "1" here and "2" there.
        params.put("type", "1")
        params.put("likedUid", sessionId ?: "0")
        postRequest(UriProvider.praise(), params, callBack)

    }

    /**
     * 通过uids点赞
     */
    fun praiseByUids(sessionId: String?, callBack: HttpRequestCallBack<Any?>?) {
        val params = getDefaultParams()
        // Same endpoint and likedUid key as praiseByUid, so the single sessionId string is passed
        // unchanged whether it holds one uid or several.
        params.put("type", "2")
        params.put("likedUid", sessionId ?: "0")
        postRequest(UriProvider.praise(), params, callBack)

    }


    /**
     * 检测批量发送付费消息状态
     */
    fun checkBatchSendPaidMsgState(userIdStr: String, msgType: Int,
                                   callBack: HttpRequestCallBack<String>?) {
        val params = getDefaultParams()
        // Shares its endpoint with onBatchSendPaidMsgEnable; this call sends send="true" together
        // with the selected uids and message type, while that one sends send="false" and neither
        // of those keys.
        params.put("send", true.toString())
        params.put("selectUids", userIdStr)
        params.put("msgType", msgType.toString())
        postRequest(UriProvider.onBatchSendPaidMsgEnable(), params, callBack)
    }

    fun onBatchSendPaidMsgEnable(callBack: HttpRequestCallBack<String>?) {
        val params = getDefaultParams()
        // No selectUids or msgType is added, so only send="false" is posted on top of the default
        // params.
        params.put("send", false.toString())
        postRequest(UriProvider.onBatchSendPaidMsgEnable(), params, callBack)
    }

    fun getBatchSendPaidMsgUserList(userIdStr: String,
                                    msgType: Int,
                                    callBack: HttpRequestCallBack<List<String>>?) {
        val params = getDefaultParams()
        // Uses the same selectUids and msgType keys as checkBatchSendPaidMsgState, but as a GET to
        // a separate endpoint whose result is typed as a list of strings.
        params.put("selectUids", userIdStr)
        params.put("msgType", msgType.toString())
        getRequest(UriProvider.getBatchSendPaidMsgUserList(), params, callBack)
    }

    /**
     * 获取快捷回复列表
     */
    fun getQuickReplyList(callBack: HttpRequestCallBack<QuickReplyListInfo>) {
        val params = getDefaultParams()
        getRequest(UriProvider.getQuickReplyList(), params, callBack)
    }

    /**
     * 添加快捷回复
     */
    fun addQuickReply(msg: String, callBack: HttpRequestCallBack<QuickReplyInfo>) {
        val params = getDefaultParams()
        params.put("msg", msg)
        postRequest(UriProvider.addQuickReply(), params, callBack)
    }

    /**
     * 删除快捷回复
     */
    fun deleteQuickReply(msgId : Long, callBack: HttpRequestCallBack<String>) {
        val params = getDefaultParams()
        // The numeric id is sent as its decimal string, for example 42L becomes "42".
        params.put("msgId", msgId.toString())
        postRequest(UriProvider.deleteQuickReply(), params, callBack)
    }

    /**
     * 保存图片礼物消息
     */
    fun savePaidMessageInfo(msgType: Int, msgUuid: String?, formUid: String?,
                            toUid: String?, giftId: Int, resourceUrl: String?, path: String?, paidMsgAutoComment: String?,
                            autoMsgConfigId: Long? = null,
                            originalMsgId: String? = null,
                            callBack: HttpRequestCallBack<String>? = null
    ) {
        val params = getDefaultParams()
        params.put("msgType", msgType.toString())
        params.put("msgId", msgUuid)
        // A null formUid becomes an empty string, while the other nullable values are handed to
        // put unchanged.
        params.put("formUid", formUid ?: "")
        params.put("toUid", toUid)
        params.put("giftId", giftId.toString())
        params.put("resourceUrl", resourceUrl)
        params.put("resourceLocalPath", path)
        params.put("commentMsg", paidMsgAutoComment)
        // The config id is sent only when it is positive: null or 0 leaves the key out, and 5L
        // adds autoMsgConfigId="5".
        if (autoMsgConfigId != null && autoMsgConfigId > 0) {
            //自动回复配置id
            params.put("autoMsgConfigId", autoMsgConfigId.toString())
        }
        // Both null and "" leave originalMsgId out of the request, so it is sent only when it
        // names a message.
        if (originalMsgId != null && originalMsgId.isNotEmpty()) {
            //原消息id
            params.put("originalMsgId", originalMsgId)
        }
        postRequest(UriProvider.saveImageGiftMessage(), params, callBack)
    }

    /**
     * 保存图片礼物原图消息
     */
    fun setPaidMessageResUrl(msgType: Int, msgUuid: String?, formUid: String?
                             , giftId: Int, resourceUrl: String?, callBack: HttpRequestCallBack<String>?) {
        val params = getDefaultParams()
        params.put("msgType", msgType.toString())
        params.put("msgId", msgUuid)
        // Here the sender goes under the key "fromUid", with null sent as an empty string; unlike
        // savePaidMessageInfo no toUid, local path or comment is posted.
        params.put("fromUid", formUid ?: "")
        params.put("giftId", giftId.toString())
        params.put("resourceUrl", resourceUrl)
        postRequest(UriProvider.savePaidMsgUrl(), params, callBack)
    }

    /**
     * 解锁图片、视频礼物消息
     */
    fun sendUnlockImageOrVideoGift(
        giftId: Int, targetUid: String, giftNum: Int, comboId: Long,
        comboCount: Long, type: Int, comboFrequencyCount: Long, msgUUid: String?,
        callBack: HttpRequestCallBack<GiftReceiveInfo>?
    ) {
        val params = getDefaultParams()
        // Inside with(params) each put applies to the same map; the message UUID is sent as
        // payPicMsgId and the combo counters as decimal strings.
        with(params) {
            put("giftId", giftId.toString())
            put("giftNum", giftNum.toString())
            put("payPicMsgId", msgUUid)
            put("targetUid", targetUid)
            put("type", type.toString())
            put("comboId", comboId.toString())
            put("comboCount", comboCount.toString())
            put("comboFrequencyCount", comboFrequencyCount.toString())
        }
        postRequest(UriProvider.sendPayPicUnLock(), params, callBack)
    }

    /**
     * 检查IM消息图片、视频权限
     */
    fun checkMessageImagePermission(callBack: HttpRequestCallBack<Any?>?) {
        // Posts only the default params to the same checkUserOperation endpoint that
        // checkUserOperation calls with operation, content and tgUid added.
        OkHttpManager.getInstance().doPostRequest(
            UriProvider.checkUserOperation(), getDefaultParams(),
            callBack
        )
    }

    /**
     * 检查用户黑名单
     */
    fun checkUserBlacklist(tgUid: String?, callBack: HttpRequestCallBack<NimChatInfo>?) {
        val params = getDefaultParams()
        // Unlike checkCanChat, a null tgUid is sent here as an empty string, not "0".
        params.put("tgUid", tgUid ?: "")
        OkHttpManager.getInstance().getRequest(UriProvider.getCheckBlacklist(), params, callBack)
    }


    /**
     * 删除付费消息历史记录
     */
    fun deletePaidMsgHistory(autoMsgIds: String, callBack: HttpRequestCallBack<String>) {
        val params = getDefaultParams()
        // The ids string is passed through as is, so the caller must already have joined several
        // ids into the form the server expects.
        params.put("msgIds", autoMsgIds)
        postRequest(UriProvider.deletePaidMsgHistory(), params, callBack)
    }

    /**
     * 获取礼物、私信消息的历史记录
     */
    fun getPaidMsgSendHistory(callBack: HttpRequestCallBack<List<PaidMsgHistoryInfo>>) {
        val params = getDefaultParams()
        getRequest(UriProvider.getPaidMsgSendHistory(), params, callBack)
    }

    /**
     * 获取自动回复配置列表
     */
    fun getPaidMsgAutoList(callBack: HttpRequestCallBack<PaidMsgAutoInfo>) {
        val params = getDefaultParams()
        // A POST is used to fetch this list, whereas getPaidMsgSendHistory fetches its list with
        // GET.
        postRequest(UriProvider.onPaidMsgAutoList(), params, callBack)
    }

    /**
     * 新增自动回复配置
     */
    fun addPaidMsgAutoList(
        giftId: Int, type: Int, resourceLocalPath: String?, commentMsg: String?,
        resourceUrl: String, resourceYunxinUrl: String?,
        callBack: HttpRequestCallBack<PaidMsgHistoryInfo>
    ) {
        val params = getDefaultParams()
        params.put("giftId", giftId.toString())
        params.put("type", type.toString())
        params.put("resourceLocalPath", resourceLocalPath)
        params.put("commentMsg", commentMsg)
        params.put("resourceUrl", resourceUrl)
        // resourceUrl is non-null in the signature, while a null resourceYunxinUrl is replaced by
        // an empty string.
        params.put("resourceYunxinUrl", resourceYunxinUrl ?: "")
        postRequest(UriProvider.addPaidMsgAuto(), params, callBack)
    }

    /**
     * 删除自动回复消息
     */
    fun deletePaidMsgAuto(autoMsgIds: String, callBack: HttpRequestCallBack<String>) {
        val params = getDefaultParams()
        // The caller formats the id list; it is posted under autoMsgIds without change.
        params.put("autoMsgIds", autoMsgIds)
        postRequest(UriProvider.deletePaidMsgAuto(), params, callBack)
    }

    /**
     * 选中自动回复消息
     */
    fun selectPaidMsgAuto(autoMsgId: Long, callBack: HttpRequestCallBack<String>) {
        val params = getDefaultParams()
        // A single Long id is sent as its decimal string.
        params.put("autoMsgId", autoMsgId.toString())
        postRequest(UriProvider.selectPaidMsgAuto(), params, callBack)
    }

    /**
     * 检测用户操作
     */
    fun checkUserOperation(
        tgUid: String?, content: String?, operation: String,
        callBack: HttpRequestCallBack<Any?>?
    ) {
        val params = getDefaultParams()
        params.put("operation", operation)
        // A null content is sent as "" and a null tgUid as "0", so all three keys are always
        // present.
        params.put("content", content ?: "")
        params.put("tgUid", tgUid ?: "0")
        OkHttpManager.getInstance().doPostRequest(
            UriProvider.checkUserOperation(), params,
            callBack
        )
    }

    /**
     * 检测是否收藏了用户并且是否将其拉黑
     */
    fun checkAttentionByUid(sessionId: String?, callBack: HttpRequestCallBack<NimAttentionInfo>?) {
        val params = getDefaultParams()
        // The sessionId is sent under the key tgUid, with null mapped to "0".
        params.put("tgUid", sessionId ?: "0")
        getRequest(UriProvider.getCheckUserFansAndBlack(), params, callBack)
    }

    /**
     * 加入官方公会
     */
    fun joinAgency(laborUnionId: Long, callBack: HttpRequestCallBack<Any?>) {
        val params = getDefaultParams()
        // The union id goes out as a decimal string.
        params.put("laborUnionId", laborUnionId.toString())
        postRequest(UriProvider.joinAgency(), params, callBack)
    }

    /**
     * 同意官方工会邀请
     */
    fun agreeInvite(
        erbanNo: Long,
        phone: String?,
        presidentUid: Long, guildId: Long, msgId: Long, msgTime: Long,
        callBack: HttpRequestCallBack<Any?>
    ) {
        val params = getDefaultParams()
        // erbanNo is sent under the key "invite", and phone is added only when it is not null.
        params.put("invite", erbanNo.toString())
        if (phone != null) {
            params.put("phone", phone)
        }
        params.put("presidentUid", presidentUid.toString())
        params.put("guildId", guildId.toString())
        params.put("msgId", msgId.toString())
        // The message time travels under the key "time", matching rejectInvite and the exit calls.
        params.put("time", msgTime.toString())
        postRequest(UriProvider.agreeAgencyInvite(), params, callBack)
    }

    /**
     * 拒绝官方工会邀请
     */
    fun rejectInvite(
        presidentUid: Long, guildId: Long, msgId: Long, msgTime: Long,
        callBack: HttpRequestCallBack<Any?>
    ) {
        val params = getDefaultParams()
        // Sends the same president, guild, message and time keys as agreeInvite but without invite
        // or phone.
        params.put("presidentUid", presidentUid.toString())
        params.put("guildId", guildId.toString())
        params.put("msgId", msgId.toString())
        params.put("time", msgTime.toString())
        postRequest(UriProvider.rejectAgencyInvite(), params, callBack)
    }

    /**
     * 同意退会会长消息
     * presidentUid 会长ID
     * targetUid    用户ID
     * msgTime      消息发送时间
     */
    fun agreeAgencyExit(
        presidentUid: Long,
        targetUid: String,
        msgId: Long,
        msgTime: Long,
        callBack: HttpRequestCallBack<Any?>
    ) {
        val params = getDefaultParams()
        // Builds exactly the same parameters as rejectAgencyExit; only the endpoint decides
        // whether the exit is approved.
        params.put("presidentUid", presidentUid.toString())
        params.put("targetUid", targetUid)
        params.put("msgId", msgId.toString())
        params.put("time",msgTime.toString())
        postRequest(UriProvider.agreeQuitOfficialGuild(), params, callBack)
    }

    /**
     * 拒绝退会会长消息
     * presidentUid 会长ID
     * targetUid    用户ID
     * msgTime      消息发送时间
     */
    fun rejectAgencyExit(
        presidentUid: Long,
        targetUid: String,
        msgId: Long,
        msgTime: Long,
        callBack: HttpRequestCallBack<Any?>
    ) {
        val params = getDefaultParams()
        // Parameter set matches agreeAgencyExit key for key, so the two differ only by endpoint.
        params.put("presidentUid", presidentUid.toString())
        params.put("targetUid", targetUid)
        params.put("msgId", msgId.toString())
        params.put("time", msgTime.toString())
        postRequest(UriProvider.rejectQuitOfficialGuild(), params, callBack)
    }

    fun customImageGiftMessage(
        account: String,
        sessionType: SessionTypeEnum,
        file: File, imageGiftInfo: GiftInfo,
        paidMsgAutoComment: String?,
        autoMsgConfigId: Long? = null): IMMessage {
        // The two constructor arguments are passed as given, and the gift fields are then copied
        // from imageGiftInfo.
        val attachment =
            ImageGiftAttachment(164, 1)
        attachment.giftId = imageGiftInfo.giftId
        attachment.giftPic = imageGiftInfo.giftUrl
        attachment.giftName = imageGiftInfo.giftName
        attachment.giftPrice = imageGiftInfo.goldPrice
        // Every new image gift attachment starts with state 0.
        attachment.state = 0
        attachment.path = file.path
        // File.length() returns 0 when the file does not exist, so a missing file yields size 0
        // instead of an error.
        attachment.size = file.length()
        attachment.displayName =file.name
        // Every image gift attachment gets the scene key "nim_default_im".
        attachment.nosTokenSceneKey = "nim_default_im"
        attachment.paidMsgAutoComment = paidMsgAutoComment
        // A null config id is stored as 0.
        attachment.autoMsgConfigId = autoMsgConfigId?:0
        // The message is only built here; sending it and saving it with savePaidMessageInfo are
        // left to the caller.
        return MessageBuilder.createCustomMessage(account, sessionType, attachment)
    }

    fun customImageGiftUnlockMessage(
        sessionId: String,
        msgUuid: String, attachment: ImageGiftAttachment): IMMessage {
        val unLockAttachment =
            ImageUnlockAttachment(165, 1)
        unLockAttachment.imageMsgUuid = msgUuid
        unLockAttachment.giftPic = attachment.giftPic
        unLockAttachment.giftName = attachment.giftName
        unLockAttachment.giftPrice = attachment.giftPrice
        // The original attachment's url is copied into giftImageUrl, so its value is only as
        // complete as the source attachment at call time.
        unLockAttachment.giftImageUrl = attachment.url
        return MessageBuilder.createCustomMessage(sessionId,
            SessionTypeEnum.P2P, unLockAttachment)
    }

    fun customVideoGiftMessage(
        account: String,
        sessionType: SessionTypeEnum, file: File,
        duration: Long, height: Int, width: Int, md5: String,
        imageGiftInfo: GiftInfo, paidMsgAutoComment: String?,
        autoMsgConfigId: Long? = null): IMMessage {

        val attachment =
            VideoGiftAttachment(166, 1)

        // Gift fields come from GiftInfo just as in customImageGiftMessage; the video-only values
        // duration, md5, width and height come from the caller.
        attachment.giftId = imageGiftInfo.giftId
        attachment.giftPic = imageGiftInfo.giftUrl
        attachment.giftName = imageGiftInfo.giftName
        attachment.giftPrice = imageGiftInfo.goldPrice
        attachment.state = 0
        attachment.path = file.path
        attachment.size = file.length()
        attachment.duration = duration
        attachment.md5 = md5
        attachment.width = width
        attachment.height = height
        attachment.displayName =file.name
        attachment.paidMsgAutoComment = paidMsgAutoComment
        attachment.autoMsgConfigId = autoMsgConfigId?:0

        // A thumbnail is extracted from the video file to the attachment's thumbPathForSave before
        // the message is created, so it runs with the attachment already filled in.
        BitmapDecoder.extractThumbnail(file.path, attachment.thumbPathForSave)
        return MessageBuilder.createCustomMessage(account, sessionType, attachment)
    }

    fun customVideoGiftUnlockMessage(
        sessionId: String,
        msgUuid: String, attachment: VideoGiftAttachment): IMMessage {
        val unLockAttachment =
            VideoUnlockAttachment(167, 1)
        // The unlock attachment stores the video message UUID in its imageMsgUuid field.
        unLockAttachment.imageMsgUuid = msgUuid
        unLockAttachment.giftPic = attachment.giftPic
        unLockAttachment.giftName = attachment.giftName
        unLockAttachment.giftPrice = attachment.giftPrice

        // Dimensions, duration and size are copied from the source attachment, not re-read from
        // any file.
        unLockAttachment.width = attachment.width
        unLockAttachment.height = attachment.height
        unLockAttachment.duration = attachment.duration
        unLockAttachment.size = attachment.size
        unLockAttachment.path = attachment.path
        // Both the local path and the remote url are copied, so the unlock message carries
        // whatever the original attachment held at this moment, including a possibly null url.
        unLockAttachment.url = attachment.url
        unLockAttachment.displayName = attachment.displayName
        return MessageBuilder.createCustomMessage(sessionId,
            SessionTypeEnum.P2P, unLockAttachment)
    }

}
