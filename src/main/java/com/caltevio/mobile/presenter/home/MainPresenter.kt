/*
 * Presents home-screen data to an IMainView. It asks MainModel, RxNet services and the chat model
 * for banners, the game list, the theme, sign-in missions, call info and room level config, and
 * passes non-null results to mvpView, which may be null. It also handles leaving or re-entering
 * the current voice room and reports users who entered a room abnormally. Automatic paid messages
 * run from autoSendPaidMsg to a per-recipient image or video send, then to sendMessageAuto. On
 * success that method publishes the message on FlowContext, saves its paid info with one retry and
 * sends any comment as a text message.
 */
package com.caltevio.mobile.presenter.home

import android.content.Context
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.model.PersonalChatModel
import com.netease.nim.uikit.session.helper.SendImageHelper
import com.netease.nim.uikit.session.helper.SendVideoHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.caltevio.mobile.R
import unnamed.RoomApi
import com.caltevio.mobile.room.avroom.other.AvRoomEnterHelper
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.CallEndGuideInfo
import com.pelridor.xchat_core.bean.GamePanelInfo
import com.pelridor.xchat_core.dynamic.AutoPaidMsgInfo
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.home.AppThemeInfo
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.CallInfo
import com.pelridor.xchat_core.home.mission.CheckInMissionInfo
import com.pelridor.xchat_core.home.mission.Missions
import com.pelridor.xchat_core.home.view.IMainView
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelConfigBean
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.CommonService
import com.pelridor.xchat_core.service.UserService
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File
import com.caltevio.mobile.model.MainModel
import com.caltevio.mobile.model.room.IRoomModelImpl
import unnamed.LogModel

/**
 * Holds no state beyond four lazily built models. Each is created on first use without
 * synchronization (LazyThreadSafetyMode.NONE), so first use from two threads at once may build two
 * instances.
 */
class MainPresenter : BaseMvpPresenter<IMainView>() {
    /**
     * 退出房间model
     */
    private val roomModel: IRoomModelImpl by lazy(LazyThreadSafetyMode.NONE) {
        IRoomModelImpl()
    }
    /**
     * Used only by uploadLogFile.
     */
    private  val mLogModel : LogModel by lazy(LazyThreadSafetyMode.NONE) {
        LogModel()
    }
    private val mainModel by lazy(LazyThreadSafetyMode.NONE) {
         MainModel()
    }

    /**
     * Builds the image and video gift messages and saves paid message info for the automatic paid
     * message flow.
     */
    private val chatModel by lazy(LazyThreadSafetyMode.NONE) {
        PersonalChatModel()
    }

    /**
     * 退出房间
     */
    fun exitRoom() {
        // Clears the cached room before notifying the view, so the view sees no room when
        // onRoomExit runs; the room goes on no more (the minimised room's close, a report of its owner).
        roomModel.roomInfo = null
        AvRoomDataManager.get().exitRoom()
        mvpView?.onRoomExit()
    }

    /**
     * 是否需要重新进入房间
     */
    fun checkRoomParamsValid(uid: Long, type: Int): Boolean {
        // Returns true when uid is not positive, or when type is none of 3, 6, 7 or 10 and
        // RoomInfo.isVideoChatMatchVirtualMaster(type) is also false. For example, uid 100 with
        // type 3 gives false, and uid 0 with any type gives true.
        return uid <= 0 || (type != 3 && type != 6 && type != 7 && type != 10 && !RoomInfo.isVideoChatMatchVirtualMaster(
                type))
    }

    /**
     * 重新进入房间
     */
    fun reEnterRoom(context: Context) {
        // Re-enters using the uid and type cached in AvRoomDataManager. With no cached room there
        // is nothing to rejoin, so it falls back to exitRoom, which also notifies the view.
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (null != roomInfo) {
            AvRoomEnterHelper.enterRoom(context, roomInfo.uid, roomInfo.type)
        } else {
            exitRoom()
        }
    }

    fun trackPackageNameList(packageNameList: String) {
        // The null second argument passes no callback, so the result is not observed here.
        mainModel.trackPackageNameList(packageNameList, null)
    }

    /**
     * 上传UID,异常进入房间用户
     */
    fun upLoadExceptionUser(exitUID: String?, roomInfo: RoomInfo) {
        // A null or empty exitUID returns before anything else, so neither the RTC role nor the
        // upload is touched.
        if (exitUID.isNullOrEmpty()) {
            return
        }

        val uidStr = getCurrentUserIdByStr()

        // The match ignores case and compares whole uids split out of exitUID, so one uid never
        // matches inside a longer one. For example, "12" does not match "3124".
        if (exitUID.split(Regex("[^0-9A-Za-z]+")).any { it.equals(uidStr, true) }) {
            // 当前用户在异常列表中时重设RTC角色
            RtcEngineManager.get().setRole(0, 2)
        }
        // The upload runs only when the room enables the speaker exception check and the current
        // user is on mic. The RTC role reset above does not depend on either condition.
        val isRoomCheckSpeakerExceptionEnable = AvRoomDataManager.get().isRoomCheckSpeakerExceptionEnable(roomInfo.roomId)

        if (isRoomCheckSpeakerExceptionEnable) {
            val onMicro = AvRoomDataManager.get().isOnMic(ServiceLocator.getCore(IAuthCore::class.java).currentUid)
            if (onMicro) {
                //上报异常的麦序用户
                mainModel.uploadExceptionUser(exitUID, roomInfo)
            }
        }
    }

    /**
     * 语音直播间活动弹框获取
     */
    fun getActivityDialogBanner() {
        // Failures are ignored, and a null or empty list shows nothing, so the view is called only
        // with at least one banner.
        mainModel.fetchActivityDialogBanner(23, object : HttpRequestCallBack<List<BannerInfo>?>() {
            override fun onSuccess(result: String?, data: List<BannerInfo>?) {
                data?.run {
                    if (data.isNotEmpty()) {
                        mvpView?.showActivityDialogBanner(data)
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {}
        })
    }

    fun getMainGameList() {
        val params = mainModel.getDefaultParams()
        // Adds source to the model's default parameters. The view is called only when the panel
        // and its gameList are both non-null, and failures are ignored.
        params["source"] = "1"
        val call = RxNet.get().getService(CommonService::class.java).getGameList(params)
        call.enqueue(object : OnRetrofitCallback<GamePanelInfo>() {
            override fun onSuccess(info: GamePanelInfo?, message: String) {
                info?.run {
                    if (info.gameList != null) {
                        mvpView?.showMainGameView(info)
                    }
                }

            }

            override fun onFail(code: Int, message: String) {}
        })
    }

    /*****************************一面福利*******************************/
    /**
     * 获取主题资源配置
     */
    fun getAppThemeInfo() {
        mainModel.fetchAppTheme(object : HttpRequestCallBack<AppThemeInfo?>() {
            override fun onSuccess(result: String?, data: AppThemeInfo?) {
                data?.let { mvpView?.setMainTheme(it) }
            }

            override fun onFailure(code: Int, msg: String?) {
                LogUtil.i("AppTheme error : code = $code msg = $msg")
            }

        })
    }

    /**
     * 新用户挂断通话领取钻石弹框
     */
    fun getCallEndGuideInfo() {
        mainModel.fetchCallEndGuideInfo(object : HttpRequestCallBack<CallEndGuideInfo?>() {
            override fun onSuccess(result: String?, data: CallEndGuideInfo?) {
                data?.let { mvpView?.showCallEndGuide(it) }
            }

            override fun onFailure(code: Int, msg: String?) {}
        })
    }

    /**
     * 领取新用户福利通话时长奖励
     */
    fun onReceiveCallEndGuideDiamond() {
        mainModel.receiveCallEndGuideDiamond(object : HttpRequestCallBack<String?>() {
            override fun onSuccess(result: String?, data: String?) {
                // The returned data is not used. Any success shows the fixed success string, while
                // a failure toasts the server's message.
                mvpView?.toast(R.string.recieve_success)
            }

            override fun onFailure(code: Int, msg: String?) {
                LogUtil.i("receiveCallEndGuideReward", "onFailure --- > $msg")
                mvpView?.toast(msg)
            }

        })
    }

    /**
     * 一面签到弹框
     */
    fun getSignInMissions() {
        mainModel.fetchSignInMissions(object : HttpRequestCallBack<Missions?>() {
            override fun onFailure(code: Int, msg: String?) {}
            // Shows the dialog only for a non-null, non-empty checkInMissions list; a failure is
            // silent.
            override fun onSuccess(result: String?, data: Missions?) {
                if (data != null) {
                    val missionList = data.checkInMissions
                    if (missionList != null && missionList.isNotEmpty()) {
                        mvpView?.showSignInMissionDialog(missionList)
                    }
                }
            }
        })
    }

    /**
     * 提交签到任务
     */
    fun postSignInMission() {
        mainModel.postSignInMission(object : HttpRequestCallBack<CheckInMissionInfo?>() {
            override fun onSuccess(result: String?, data: CheckInMissionInfo?) {
                // With null data nothing happens, so any open dialog stays shown. A failure
                // dismisses it and toasts msg.
                data?.let {
                    mvpView?.dismissDialog()
                    mvpView?.showMissionRewardDialog(it)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }

        })
    }

    /**
     * 获取通话信息
     */
    fun getCallInfo() {
        mainModel.fetchCallInfo(object : HttpRequestCallBack<CallInfo?>() {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
            }
            override fun onSuccess(result: String?, data: CallInfo?) {
                // A null view or null data returns before dismissDialog, so success closes the
                // dialog only when there is data to show. A failure always closes it.
                if (mvpView == null || data == null) return
                mvpView?.dismissDialog()
                mvpView?.showCallRankDialog(data)
            }
        })
    }

    /**
     * 拉取房间等级配置信息
     */
    fun getRoomLevelUpConfig() {
        val params = mainModel.getDefaultParams()
        // Requests version 2 of the config. A non-null list is handed to
        // DemoCache.saveRoomLevelUpConfig, while a failure or a null list leaves DemoCache
        // untouched.
        params["apiVersion"] = "2"
        RxNet.get().getService(RoomApi::class.java).getRoomLevelUpConfig(params)
            .enqueue(object : OnRetrofitCallback<List<RoomLevelConfigBean>>() {
                override fun onSuccess(list: List<RoomLevelConfigBean>?, message: String) {
                    list?.run {
                        DemoCache.saveRoomLevelUpConfig(list)
                    }
                }

                override fun onFail(errorCode: Int, message: String) {
                }
            })
    }

    /**
     * 请求新人任务进度
     */
    fun fetchAnchorTaskProgress(callback: Function1<Any?, Unit>) {
        val defaultParams = mainModel.getDefaultParams()
        RxNet.get().getService(UserService::class.java).getNewAnchorTaskProgress(defaultParams)
            .enqueue(object : OnRetrofitCallback<NewAnchorTaskProgressBean>() {
                override fun onSuccess(response: NewAnchorTaskProgressBean?, message: String) {
                    // The callback gets the bean or null. A null body on success and a failure
                    // both arrive as null, so callers cannot tell them apart.
                    callback.invoke(response)
                }

                override fun onFail(code: Int, message: String) {
                    callback.invoke(null)
                }
            })
    }

    /**
     * 自动付费的人，直接发送消息
     */
    fun autoSendPaidMsg(context: Context, autoPaidMsgInfo: AutoPaidMsgInfo?) {
        // Each missing piece ends the call quietly: info, config path, empty path, missing file,
        // empty target list or missing gift. Only the missing file is logged.
        autoPaidMsgInfo?.run {
            val filePath = autoPaidMsgInfo.autoPayMsgConfig?.resourceLocalPath

            filePath?.run {
                this.takeIf {
                    this.isNotEmpty()
                }?.let { path ->
                    val file = File(path)
                    if (file.exists()) {
                        // The return below is a non-local return from autoSendPaidMsg, which is
                        // allowed because run and takeIf are inline.
                        autoPaidMsgInfo.targetUidList?.run targetUids@{
                            this.takeIf {
                                this.isNotEmpty()
                            } ?: return

                            autoPaidMsgInfo.autoPayMsgConfig?.run {
                                if (gift != null) {
                                    // Copies the targets into a mutable list that the video path
                                    // consumes from the front.
                                    val queue: MutableList<Long> = this@targetUids.toMutableList()
                                    when (autoPaidMsgInfo.autoPayMsgConfig?.msgType) {
                                        // Videos go out one recipient at a time through
                                        // dealWithSendVideo, which is given the config's filePath.
                                        2 -> {
                                            dealWithSendVideo(context, queue, gift!!, filePath, autoPaidMsgInfo.autoPayMsgConfig?.commentMsg, autoPaidMsgInfo.autoPayMsgConfig?.id)
                                        }
                                        1 -> {
                                            // Image sends start for every target in this loop,
                                            // each through its own helper call with a one-element
                                            // path list, without waiting for earlier ones.
                                            this@targetUids.forEach {
                                                val toId = it.toString()
                                                sendPaidImageGiftMsgAuto(context, toId, gift!!, arrayListOf(path), autoPaidMsgInfo.autoPayMsgConfig?.commentMsg, autoPaidMsgInfo.autoPayMsgConfig?.id)
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                    } else {
                        LogUtil.d("autoSendPaidMsg", "id = ${autoPaidMsgInfo.autoPayMsgConfig?.id} file not exists")
                    }
                }
            }
        }
    }

    private fun dealWithSendVideo(context: Context, queue: MutableList<Long>, gift: GiftInfo, filePath: String?, info: String?, id: Long?) {
        // Ends the chain once the queue is drained; an empty queue at the start sends nothing.
        if (queue.isEmpty()) {
            return
        }
        // Removes the head uid and recurses only from the helper's completion lambda. For queue
        // [5, 7, 9], the send to 7 starts after 5's callback runs, and the send to 9 after 7's. If
        // the helper never calls back, the remaining uids are not sent.
        sendPaidVideoGiftMsgAuto(context, queue.removeAt(0).toString(), gift, filePath, info, id) {
            dealWithSendVideo(context, queue, gift, filePath, info, id)
        }
    }

    private fun sendPaidImageGiftMsgAuto(context: Context, toUid: String, giftInfo: GiftInfo, photoFiles: ArrayList<String>, paidMsgAutoComment: String?, autoMsgConfigId: Long?) {
        // If no IAuthCore is returned, fromUid falls back to 0 here, while the video path returns
        // instead.
        val fromUid = ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0
        // The lambda runs for each file the helper hands back. Each one builds a P2P image gift
        // message and sends it with type 1.
        SendImageHelper.sendMoreSelectAlbumPictures(context, photoFiles) { file, _ ->
            val imageGiftMessage = chatModel.customImageGiftMessage(toUid, SessionTypeEnum.P2P, file, giftInfo, paidMsgAutoComment, autoMsgConfigId)
            sendMessageAuto(fromUid, toUid, giftInfo.giftId, imageGiftMessage, 1, autoMsgConfigId)
        }
    }

    private fun sendPaidVideoGiftMsgAuto(context: Context, toUid: String, giftInfo: GiftInfo, videoPath: String?, paidMsgAutoComment: String?, autoMsgConfigId: Long?, finish: () -> Unit) {
        // Without an auth core the send is skipped and finish is never invoked, which stops
        // dealWithSendVideo's chain. A null videoPath is passed to the helper as an empty string.
        val fromUid = ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: return
        SendVideoHelper.sendVideoMsg(context, videoPath.orEmpty()) { duration, width, height, file, md5 ->
            finish.invoke()
            // finish has already run above, so the next recipient's send starts before this
            // message is built or its send result is known.
            val videoGiftMessage =
                    chatModel.customVideoGiftMessage(toUid, SessionTypeEnum.P2P, file, duration, width, height, md5, giftInfo, paidMsgAutoComment, autoMsgConfigId)
            sendMessageAuto(fromUid, toUid, giftInfo.giftId, videoGiftMessage, 2, autoMsgConfigId)
        }
    }

    private fun sendMessageAuto(fromUid: Long, toUid: String, giftId: Int, message: IMMessage?, type: Int, autoMsgConfigId: Long?) {
        // A null message from the builders sends nothing.
        message ?: return

        // Tags the message env by build: debuggable builds use test, all others prod.
        if (BasicConfig.INSTANCE.isDebuggable) {
            message.env = "test"
        } else {
            message.env = "prod"
        }

        NIMClient.getService(MsgService::class.java)
                .sendMessage(message, false)
                .setCallback(object : RequestCallbackWrapper<Void>() {
                    override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                        // The Int code is narrowed to Short to compare with RES_SUCCESS. Any other
                        // code skips the flow event, the info save and the comment.
                        if (code.toShort() == ResponseCode.RES_SUCCESS) {
                            // Observers of this key get the sent message first. After that, only
                            // image and video gift attachments go on to savePaidMessageInfo and
                            // sendPaidMsgComment.
                            FlowContext.send("KEY_AUTO_SEND_PAID_MSG_UPDATE", message)

                            // 保存付费消息对应的图片或者视频信息
                            when (val attachment = message.attachment) {
                                is ImageGiftAttachment -> {
                                    // type is 1 from the image sender and 2 from the video sender;
                                    // fromUid is passed on as a string.
                                    savePaidMessageInfo(type, message.uuid, fromUid.toString(), toUid, giftId, attachment.url, attachment.path, attachment.paidMsgAutoComment, autoMsgConfigId)
                                    sendPaidMsgComment(attachment.paidMsgAutoComment, toUid)
                                }
                                is VideoGiftAttachment -> {
                                    savePaidMessageInfo(type, message.uuid, fromUid.toString(), toUid, giftId, attachment.url, attachment.path, attachment.paidMsgAutoComment, autoMsgConfigId)
                                    sendPaidMsgComment(attachment.paidMsgAutoComment, toUid)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * 上传麦序异常日志
     */
    fun uploadLogFile(type: Int, takeMicAction: Int) {
        //日志上传
        mLogModel.uploadLog(null, type, takeMicAction)
    }

    /**
     * 保存付费消息信息
     */
    fun savePaidMessageInfo(msgType: Int, msgUuid: String?, formUid: String?, toUid: String?, giftId: Int, resourceUrl: String?, path: String?, paidMsgAutoComment: String?, autoMsgConfigId: Long? = null) {
        // On failure the save is repeated once with no callback, so the outcome of the second
        // attempt is not observed here.
        chatModel.savePaidMessageInfo(msgType, msgUuid, formUid, toUid, giftId, resourceUrl, path, paidMsgAutoComment, autoMsgConfigId, null, object : HttpRequestCallBack<String>() {
            override fun onFailure(code: Int, msg: String?) {
                // 失败重试一次
                chatModel.savePaidMessageInfo(msgType, msgUuid, formUid, toUid, giftId, resourceUrl, path, paidMsgAutoComment, autoMsgConfigId, null)
            }
            override fun onSuccess(result: String?, data: String?) {
            }
        })
    }

    /**
     * 发送付费消息附带的评论
     */
    fun sendPaidMsgComment(paidMsgAutoComment: String?, accountId: String?) {
        // Sends nothing when either the recipient or the comment is null or empty.
        if (accountId.isNullOrEmpty() || paidMsgAutoComment.isNullOrEmpty()) {
            return
        }
        val textMessage = NimUIKit.createTextMessage(accountId, paidMsgAutoComment)
        NIMClient.getService(MsgService::class.java)
                .sendMessage(textMessage, false)
                .setCallback(object : RequestCallbackWrapper<Void>() {

                    override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                        if (code.toShort() == ResponseCode.RES_SUCCESS) {
                            // Uses the same flow key as sendMessageAuto, so observers receive the
                            // comment text as another sent message.
                            FlowContext.send("KEY_AUTO_SEND_PAID_MSG_UPDATE", textMessage)
                        }
                    }
                })
    }

}
