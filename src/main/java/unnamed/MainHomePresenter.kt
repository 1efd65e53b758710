package unnamed

import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.helper.SendVideoHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.caltevio.mobile.presenter.home.ReceiveCallEndGuideDiamondCallback
import com.caltevio.mobile.ui.MainActivity
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.home.view.IMainView
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.UserService
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode

class MainHomePresenter : BaseMvpPresenter<IMainView>() {

    /**
     * NONE mode does no locking, so these values must only be read from one thread.
     */
    private val modelLazy = lazy(LazyThreadSafetyMode.NONE, MainModelFactory(1))
    private val roomManagerLazy = lazy(LazyThreadSafetyMode.NONE, ModelFactory(29))
    private val cacheLazy = lazy(LazyThreadSafetyMode.NONE, MainModelFactory(0))
    private val rankSourceLazy = lazy(LazyThreadSafetyMode.NONE, MainModelFactory(2))

    /**
     * The cast fails at runtime if the factory returns another type.
     */
    fun getModel(): MainModel = modelLazy.value as MainModel

    private fun getRoomManager(): RoomApiClient = roomManagerLazy.value as RoomApiClient

    fun exitRoom() {
        getRoomManager().leaveRoom()
        // The view may be detached, in which case only the room is left.
        getMvpView()?.onRoomExit()
    }

    /**
     * 领取通话结束引导奖励
     */
    fun requestCallEndGuideReward() {
        val model = getModel()
        val callback = ReceiveCallEndGuideDiamondCallback(this)
        val defaultParams = model.defaultParams
        model.getRequest(UriProvider.receiveCallEndGuideReward(), defaultParams, callback)
    }

    /**
     * 请求新人任务进度
     */
    fun fetchAnchorTaskProgress(callback: Function1<Any?, Unit>) {
        val defaultParams = getModel().defaultParams
        RxNet.get().getService(UserService::class.java).getNewAnchorTaskProgress(defaultParams)
            .enqueue(object : OnRetrofitCallback<NewAnchorTaskProgressBean>() {
                override fun onSuccess(response: NewAnchorTaskProgressBean?, message: String) {
                    callback.invoke(response)
                }

                // A failed request answers null.
                override fun onFail(code: Int, message: String) {
                    callback.invoke(null)
                }
            })
    }

    fun sendTextMessage(account: String?, content: String?) {
        // Nothing is sent when the text or the account is null or empty.
        if (!content.isNullOrEmpty() && !account.isNullOrEmpty()) {
            val message = NimUIKit.createTextMessage(content, account)
            NIMClient.getService(MsgService::class.java).sendMessage(message, false)
                .setCallback(TextMessageCallback(message, 1))
        }
    }

    fun sendIMMessage(
        gold: Long,
        roomId: String?,
        userId: Int,
        message: IMMessage?,
        participantCount: Int,
        backpackGiftId: Long?
    ) {
        if (message != null) {
            // Debuggable builds tag messages as test, release builds as prod.
            if (BasicConfig.INSTANCE.isDebuggable) {
                message.setEnv("test")
            } else {
                message.setEnv("prod")
            }
            //im消息
            NIMClient.getService(MsgService::class.java).sendMessage(message, false)
                .setCallback(
                    PaidMessageCallback(
                        message,
                        this,
                        participantCount,
                        gold,
                        roomId,
                        userId,
                        backpackGiftId
                    )
                )
        }
    }

    fun sendVideoChain(
        mainActivity: MainActivity,
        userIds: ArrayList<Long>,
        gift: GiftInfo,
        videoPath: String?,
        roomId: String?,
        backpackGiftId: Long?
    ) {
        // Sends to one user per call; the remaining ids are handed to NextVideoSender so the chain
        // goes on after each send.
        if (userIds.isNotEmpty()) {
            // Removes the head from the caller's list, so the list shrinks as the chain runs.
            val targetUserId = userIds.removeAt(0).toString()
            val sender = NextVideoSender(
                this,
                mainActivity,
                userIds,
                gift,
                videoPath,
                roomId,
                backpackGiftId
            )
            val authCore = ServiceLocator.get(IAuthCore::class.java)
            // Without an auth core the chain stops here, and the removed user gets nothing.
            if (authCore != null) {
                val senderUid = authCore.currentUid
                SendVideoHelper.sendVideoMsg(
                    mainActivity,
                    videoPath,
                    InstantMessageSender(
                        sender,
                        this,
                        targetUserId,
                        gift,
                        roomId,
                        backpackGiftId,
                        senderUid
                    )
                )
            }
        }
    }

}
