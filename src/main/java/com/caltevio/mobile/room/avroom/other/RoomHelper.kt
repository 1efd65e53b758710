/*
 * Keeps room-screen state behind one lazily created shared instance and uses it for four jobs. It
 * moves the room's RTC connection onto the Agora engine. It runs a delayed new-user check whose
 * flow result can open a dialog and then call a stored block. It fills a banner with a user's
 * cached private photo URLs. It posts a call-duration message, throttled to one every ten seconds.
 * The fields checkNewUserEnabled, finished, callback and bannerPaused persist between calls, and
 * reset() lets the new-user check run again.
 */
package com.caltevio.mobile.room.avroom.other

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.qualerix.androidx.international.utils.LocaleUtils
import com.netease.nim.uikit.session.helper.MessageListPanelHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.caltevio.mobile.R
import com.caltevio.mobile.room.dialog.RoomDialogHelper
import com.caltevio.mobile.room.viewmodel.RoomEventViewModel
import com.caltevio.mobile.room.viewmodel.UserViewModel
import com.caltevio.mobile.utils.CallMessageBuilder
import com.qiniu.android.utils.LogUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.ServiceLocator
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BannerViewHolder
import unnamed.GlideImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class RoomHelper private constructor() {

    /**
     * Wall-clock millis of the last sendCallTime call that passed the throttle.
     */
    private var lastCallTime = 0L

    private var callTime = 0L

    fun setCallTime(callTime: Long) {
        this.callTime = callTime
    }
    /**
     * The channel is always left and the renderer released first. If there is no current room
     * info, the method returns there and callback never fires. The join below is issued right
     * after the change request, without waiting for its answer.
     */
    fun switchRtcChannel(callback: ((success: Boolean) -> Unit)?) {
        RtcEngineManager.get().sendChangeRtcMessage()
        RtcEngineManager.get().leaveChannel()
        RtcEngineClient.releaseFURender()
        val avRoomInfo = AvRoomDataManager.get().currentRoomInfo.takeIf { it!=null } ?: return
        val roomEventViewModel = RoomEventViewModel()
        roomEventViewModel.changeRoomRtcChannel { agora -> // true:已经是声网 false:第一次从腾讯变更
            if (!agora) {
                // Second request on a first switch; callback gets the outer agora value (false),
                // not this call's result.
                roomEventViewModel.changeRoomRtcChannel { _ ->
                    callback?.invoke(agora)
                }
            } else {  //已经是声网的声道
                callback?.invoke(agora)
            }
        }

        //改为声网的声道
        avRoomInfo.videoChannel = 0
        // videoChannel and fromTencentChannelToAgora are set before joining with the logged-in uid
        // and the room's agoraKey.
        RtcEngineClient.startCapture()
        AvRoomDataManager.get().fromTencentChannelToAgora = true
        RtcEngineManager.getAgoraRtcEngine().joinChannel(ServiceLocator.getCore(IAuthCore::class.java).currentUid, avRoomInfo.agoraKey, avRoomInfo)
    }

    private var userViewModel: UserViewModel? = null

    /**
     * 是否可以检查新用户
     */
    private var checkNewUserEnabled = true

    /** Set when the room screen finishes (RoomFrameActivity.finish); a new check clears it. */
    var finished = false

    /** The pending new-user check's block; the room screen drops it when it finishes. */
    var callback: (() -> Unit)? = null

    /**
     * A null lifecycleOwner returns with finished and callback unchanged. The coroutine lives in
     * the owner's lifecycleScope, so it is cancelled with that owner. Room owners leave without
     * using up the check.
     */
    fun checkIsNewUser(lifecycleOwner: LifecycleOwner?, context: Context?, block: () -> Unit) {
        lifecycleOwner ?: return
        finished = false
        callback = block
        lifecycleOwner.lifecycleScope.launch {
            // 3分钟后再判断
            delay(3 * 60 * 1000L)
            if (!isActive) return@launch
            if (AvRoomDataManager.get().isRoomOwner || !checkNewUserEnabled ) return@launch
            // Cleared before the request, so later calls skip the check until reset().
            checkNewUserEnabled = false
            //3分钟后检查用户
            ensureUserViewModel()?.checkNewUser()
            // Both calls hit the same view model unless reset() runs in between; collect suspends,
            // passing each emitted value to the collector until the scope ends.
            ensureUserViewModel()?.getIsNewUserFlow()?.collect(NewUserResultCollector(this, context, block))
        }
    }

    /**
     * Lazily creates the view model; reset() clears it so the next check builds a new one.
     */
    private fun ensureUserViewModel(): UserViewModel? {
        if (userViewModel == null) {
            userViewModel = UserViewModel()
        }
        return userViewModel
    }

    private class NewUserResultCollector(private val scope: CoroutineScope, private val context: Context?, private val block: () -> Unit) : FlowCollector<Boolean?> {

        override suspend fun emit(value: Boolean?) {
            handleNewUserResult(value)
        }

        private fun handleNewUserResult(isNewUser: Boolean?) {
            // Results are dropped once the scope is cancelled or the room screen has finished;
            // false and null show nothing.
            if (!scope.isActive || getInstance().finished) return
            if (isNewUser == true) {
                context?.let { RoomDialogHelper.show(it) { handleDialogResult(scope, block, it) } }
            }
        }

        /**
         * takeIf yields null for anything but 1001. So 1001 posts RoomEvent 17 to
         * chatRoomEventObservable and skips the callback, while e.g. 0 runs
         * getInstance().callback. That is the block stored by the latest checkIsNewUser, not this
         * collector's block.
         */
        private fun handleDialogResult(scope: CoroutineScope, block: () -> Unit, it: Int) {
            if (it.takeIf { it == 1001 }?.also {
                val chatRoomEvent = RoomEvent().setEvent(17)
                IMNetEaseManager.get().chatRoomEventObservable.onNext(chatRoomEvent)
            }.isNull()) getInstance().callback?.invoke()
        }
    }
 //以下是房间私密照片的逻辑
    @JvmField var bannerPaused: Boolean = false

    /**
     * A null uid returns before the banner is touched. After hideBanner, Y() is called once and
     * the pause flag cleared before reconfiguring.
     */
    fun showPrivatePhotoBanner(uid: Long?, bannerView: BannerViewPager<String>?) {
        uid ?: return
        if (bannerPaused) {
            bannerPaused = false
            bannerView?.Y()
        }
        bannerView?.let { banner ->
            banner.visible()
            // Requires the banner's context to be a FragmentActivity; the cast throws otherwise.
            val activity = banner.context as FragmentActivity
            banner.S(LocaleUtils.isRtl(banner.context))
            banner.setAdapter(BannerImageAdapter())
            banner.setLifecycleRegistry(activity.lifecycle)
            // If the user isn't cached or has no privatePhoto, the banner stays visible with no
            // data set.
            val userInfoCache:UserInfo? = ServiceLocator.getCore(IUserCore::class.java)?.getCacheUserInfoByUid(uid, false)
            userInfoCache?.apply {
                privatePhoto?.let { pps ->
                    val list = pps.map { it.photoUrl }
                    banner.f(list)
                }
            }
        }
    }

    /**
     * Marks the banner paused so the next showPrivatePhotoBanner calls Y() first.
     */
    fun hideBanner(bannerView: BannerViewPager<String>?) {
        bannerPaused = true
        bannerView?.Z()
        bannerView?.gone()
    }

    /**
     * Inflates banner_page_item per page and loads each URL into iv_banner_view.
     */
    private class BannerImageAdapter : BaseBannerAdapter<String>() {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.banner_page_item
        }

        override fun bindData(holder: BannerViewHolder<String>, data: String, position: Int, pageSize: Int) {
            val imageView = holder.findView(R.id.iv_banner_view) as ImageView
            GlideImageLoader.loadImage(imageView, data)
        }
    }
    //以上是房间私密照片的逻辑

    /**
     * 重置属性
     */
    fun reset() {
        // Does not touch finished, callback, bannerPaused or lastCallTime.
        checkNewUserEnabled = true
        userViewModel = null
    }

    fun sendCallTime(toUid: Long, lifecycleOwner: LifecycleOwner, time: Long, isLocal: Boolean) {
        LogUtil.i("RoomHelper", "-->sendCallTime start")
        val currentTime = System.currentTimeMillis()
        // Throttle: accepted at 100000 ms, a call at 105000 (diff 5000) is dropped, one at 110000
        // passes. The window is taken even if the send later stops for a missing login user.
        if (currentTime - lastCallTime < 10 * 1000) return
        lastCallTime = currentTime
        lifecycleOwner.lifecycleScope.launch {
            val personData = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo ?: return@launch
            val callStateAttachment = CallStateAttachment(162, 1)
            // Seconds to millis: time 65 becomes 65000.
            callStateAttachment.time = time * 1000
            callStateAttachment.avatar = personData.avatar
            // Builds the message on IO, then adds it to the message list on Main; a null message
            // is skipped.
            withContext(Dispatchers.IO) {
                LogUtil.i("RoomHelper", "-->sendCallTime end")
                val imMessage = if (isLocal)
                    CallMessageBuilder.createLocalMessage(toUid.toString(), SessionTypeEnum.P2P, null, callStateAttachment)
                else
                    CallMessageBuilder.createRemoteMessage(toUid.toString(), SessionTypeEnum.P2P, null, callStateAttachment)
                withContext(Dispatchers.Main) {
                    imMessage?.let {
                        MessageListPanelHelper.getInstance().notifyAddMessage(imMessage)
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun getInstance(): RoomHelper {
            return INSTANCE.value
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still share one
         * instance.
         */
        private val INSTANCE = lazy { RoomHelper() }
    }

}
