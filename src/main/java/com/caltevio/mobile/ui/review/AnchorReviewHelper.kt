/*
 * Keeps process-wide state for the anchor review guide and decides when to launch
 * AnchorReviewGuideActivity on its tip, camera or congratulation screen. All work runs in one
 * main-thread coroutine scope, and network fetches switch to the IO dispatcher before returning
 * their result to main. After a robot review call, onRobotReviewCallEnded fetches the init data
 * again and routes by canCall and the video counts. scheduleTipAfterHomeEnter shows the tip at
 * most once per session, after a series of checks. The flags are plain mutable fields that callers
 * set and read.
 */
package com.caltevio.mobile.ui.review

import android.app.Activity
import android.content.Intent
import android.view.View
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.UserService
import com.pelridor.xchat_core.user.bean.AnchorReviewInitInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityStack
import unnamed.ParamsFactory
import unnamed.ServiceLocator

/**
 * 主播审核引导：保存 init 信息，并在合适的时机打开引导页
 */
object AnchorReviewHelper {
    /**** 初始化数据 */
    var initInfo: AnchorReviewInitInfo? = null
    /**
     * Nothing in this object cancels the scope, so launched jobs can outlive any single screen.
     */
    private val scope: CoroutineScope = MainScope()

    /**** 对外暴露的数据 */
    var reviewEnabled = false

    // 本次会话是否已展示过提示引导
    var guideDismissed = false

    //引导页是否结束
    var guideFinished = false

    // 审核视频次数是否已用完
    var reviewExhausted = false

    // 审核通话入口视图
    var callView: AnchorReviewCallView? = null

    /**
     * 更新 init 信息
     */
    fun updateInitInfo(info: AnchorReviewInitInfo) {
        initInfo = info
    }

    /**
     * 拉 callAuditInit，成功时回调 onSuccess；失败时不回调
     */
    private fun fetchCallAuditInit(
        onSuccess: (AnchorReviewInitInfo) -> Unit
    ) {
        scope.launch {
            val info = withContext(Dispatchers.IO) {
                try {
                    val paramsMap = HashMap<String, Any>()
                    paramsMap.putAll(ParamsFactory.create())
                    // If the auth core is missing, empty strings are sent and the request still
                    // goes out.
                    paramsMap["ticket"] = ServiceLocator.getCore(IAuthCore::class.java)?.ticket ?: ""
                    paramsMap["uid"] =
                        ServiceLocator.getCore(IAuthCore::class.java)?.currentUid?.toString() ?: ""
                    val result = RxNet.create(UserService::class.java)
                        .callAuditInit(paramsMap)
                    // Only code 200 yields data; other codes and thrown exceptions both produce
                    // null, so onSuccess is skipped without a callback.
                    if (result.code == 200) result.data as AnchorReviewInitInfo? else null
                } catch (e: Exception) {
                    LogUtil.e(TAG, "fetchCallAuditInit fail: ${e.message}")
                    null
                }
            }
            // onSuccess runs back on the main thread, so callers may touch views.
            if (info != null) onSuccess(info)
        }
    }

    /**
     * 审核通话结束后（可延迟 delayMs）重新拉取 init 信息，
     * 可继续通话时打开拍摄页，次数用完时打开恭喜页。
     */
    fun onRobotReviewCallEnded(delayMs: Long) {
        scope.launch {
            // A delay of zero or less means the fetch starts at once.
            if (delayMs > 0) delay(delayMs)
            LogUtil.i(TAG, "onRobotReviewCallEnded")
            fetchCallAuditInit { info ->
                updateInitInfo(info)
                when {
                    info.canCall -> {
                        // The top activity is preferred, and MainActivity is the fallback when
                        // there is none; if neither exists, nothing opens.
                        ActivityStack.getInstance().getTopActivity()?.let { act ->
                            startGuide(act, DEST_CAMERA)
                        } ?: ActivityStack.getInstance().getActivity(MainActivity::class.java)
                            ?.let { startGuide(it, DEST_CAMERA) }
                    }

                    // A videoCount of 3 with a videoTotal of 3 matches, but a videoTotal of 0
                    // never does, so an unset total cannot mark the review exhausted; any other
                    // result only updates initInfo.
                    info.canCall.not() && info.videoCount >= info.videoTotal && info.videoTotal > 0 -> {
                        reviewExhausted = true
                        callView?.visibility = View.GONE
                        callView?.stopShake()
                        // The entry view is hidden either way, but the congrats screen opens only
                        // while the guide is not marked finished.
                        if (!guideFinished) {
                            ActivityStack.getInstance().getTopActivity()?.let { act ->
                                startGuide(act, DEST_CONGRATULATIONS)
                            } ?: ActivityStack.getInstance().getActivity(MainActivity::class.java)
                                ?.let { startGuide(it, DEST_CONGRATULATIONS) }
                        }
                    }
                }
            }
        }
    }

    /**
     * 进入首页 3 秒后，若 sticker 为 2、不在通话中且栈顶为首页，则展示提示页。
     * 本次会话展示过之后不再展示。
     */
    fun scheduleTipAfterHomeEnter() {
        scope.launch {
            // Every check below runs after the 3-second wait, so state changes made during that
            // window count.
            delay(3000)
            if (guideDismissed) return@launch
            if (!reviewEnabled) return@launch
            if(AvRoomDataManager.get().isAutoLink){
                LogUtil.i(TAG, "tryShowTipGuide blocked (not first-level / in call)")
                return@launch
            }
            // In a call, or ringing out (the handler's calling state).
            if (VideoCallBusinessHandler.getInstance().isInCall() || VideoCallBusinessHandler.getInstance().isCalling()) {
                LogUtil.i(TAG, "tryShowTipGuide blocked (not first-level / in call)")
                return@launch
            }
            val act = ActivityStack.getInstance().getTopActivity()
            // Only a MainActivity that is on top and not finishing lets the tip proceed.
            if(act !is MainActivity || act.isFinishing){
                LogUtil.i(TAG, "tryShowTipGuide blocked (not first-level / in call)")
                return@launch
            }
            // Fetched init info takes priority, and the cached sticker is used only when none has
            // been fetched yet.
            val sticker = initInfo?.sticker ?: DemoCache.readAnchorReviewSticker()
            if (sticker != 2) return@launch
            // 再次获取栈顶 Activity 用于打开引导页
            val latest = ActivityStack.getInstance().getTopActivity() ?: return@launch
            // The flag is set before launching, so a second scheduled call in the same session
            // returns early.
            guideDismissed = true
            startGuide(latest, DEST_TIP)
        }
    }

    /**
     * 启动引导页 Activity
     * @param destination DEST_TIP / DEST_CAMERA / DEST_CONGRATULATIONS
     */
    private fun startGuide(activity: Activity, destination: Int) {
        val intent = Intent(activity, AnchorReviewGuideActivity::class.java)
        intent.putExtra(EXTRA_START_DEST, destination)
        activity.startActivity(intent)
    }

    const val DEST_TIP = 0
    const val DEST_CAMERA = 1
    const val DEST_CONGRATULATIONS = 2

    const val EXTRA_START_DEST = "extra_start_dest"
    private const val TAG = "AnchorReviewHelper"
}
