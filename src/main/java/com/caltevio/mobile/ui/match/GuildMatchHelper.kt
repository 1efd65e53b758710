/*
 * Runs a guild video-call matching flow as one shared instance that holds the matching state, the
 * current coroutine job and the floating "matching" dialog. Users start matching through
 * confirmMatch, matchWithPermission or startMatchDelay, which run doStartMatch once camera and
 * audio are granted. doStartMatch collects the price answer (handleMatchInfoResult) and the target
 * answer (handleTargetResult) from the view model. In a second path, checkGuildMatch loads a
 * prompt config, and handleData waits staySecond, shows a guide dialog and then requests a match
 * directly. Each exit path goes through resetMatchState or cancelTask, and
 * registerActivityCallbacks moves the matching dialog to each resumed activity while matching.
 */
package com.caltevio.mobile.ui.match

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import unnamed.RoomActionUtils
import com.caltevio.mobile.ui.match.info.MatchInfo
import com.caltevio.mobile.ui.match.info.MatchTargetInfo
import com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel
import com.caltevio.mobile.ui.videocall.AppSessionManager
import com.caltevio.mobile.utils.DialogHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.home.MatchCallInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ActivityStack
import unnamed.MatchCallDialog
import unnamed.CacheUtil
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DownLoadResult
import permissions.PermissionRequester

/**
 * 工会视频通话匹配逻辑
 */
class GuildMatchHelper {
    companion object {
        /**
         * Created on the first getInstance() call; LazyThreadSafetyMode.NONE means the initializer
         * takes no lock.
         */
        private val instance = lazy(LazyThreadSafetyMode.NONE) { GuildMatchHelper() }

        @JvmStatic
        fun getInstance() = instance.value
    }

    // 定义状态流转
    enum class GuildMatchState(val state: Int) {
        GUILD_STATE_NONE(0),
        GUILD_STATE_MATCHING(1)
    }

    /**
     * Created on first use and kept for the life of the singleton, so its flows are shared by
     * every match attempt.
     */
    val viewModel by lazy { HomeCommonViewModel() }

    // 匹配中弹窗
    private var matchDialog: DownLoadResult? = null
    /**
     * Holds either the doStartMatch parent job (with its collectors) or the delayed prompt job
     * from handleData; cancelTask cancels whichever is stored.
     */
    private var matchJob: kotlinx.coroutines.Job? = null
    /**
     * Only two values exist; MATCHING is set by doStartMatch and the guide dialog callback, and
     * NONE by resetMatchState and release.
     */
    private var state = GuildMatchState.GUILD_STATE_NONE
    /**
     * While true, onActivityResumed does not move the matching dialog to the resumed activity.
     */
    private var suppressed = false

    // 是否在匹配中
    fun isMatching() = state == GuildMatchState.GUILD_STATE_MATCHING

    /**
     * Returns false when no login user is cached; for example a balance of 50 against a price of
     * 60 gives false.
     */
    fun hasEnoughDiamonds(diamond: Long): Boolean {
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo ?: return false
        return userInfo.totalDiamondNum >= diamond
    }

    /**
     * The already-matching check runs first, so checkCanMatch is never requested during a match.
     */
    fun confirmMatch(activity: FragmentActivity?) {
        if (isMatching()) {
            toast(getString(R.string.you_already_matching))
            return
        }
        // The timestamp is written here and again in doStartMatch, which pushes back the next
        // guide prompt in isIntervalPassed.
        viewModel.checkCanMatch { isSuccess ->
            if (isSuccess && activity != null) {
                CacheUtil.putLong(System.currentTimeMillis(), getMatchCallKey())
                matchWithPermission(activity)
            }
        }
    }

    // 开始匹配
    private fun doStartMatch(activity: FragmentActivity?) {
        // 做一次预防措施
        if (isMatching()) {
            toast(getString(R.string.you_already_matching))
            return
        }
        // With a null activity no job is launched, matchJob becomes null and state stays NONE.
        matchJob = activity?.lifecycleScope?.launch {
            launch {
                // 收集匹配
                viewModel.matchTargetFlow.collect { result ->
                    // 匹配中，展示
                    handleTargetResult(result, activity)
                }
            }

            launch {
                // handleMatchInfoResult receives this child coroutine's own scope, so cancelling
                // it stops only the price collector and leaves the target collector running.
                viewModel.matchInfoFlow.collect { result ->
                    handleMatchInfoResult(result, activity, this)
                }
            }
            // 记录一次，时间
            CacheUtil.putLong(System.currentTimeMillis(), getMatchCallKey())
            // 发起匹配
            viewModel.startMatch()
            // The state turns MATCHING only after startMatch is issued, so isMatching stays false
            // until this line runs.
            AvRoomDataManager.get().setShowMatchNext(true)
            state = GuildMatchState.GUILD_STATE_MATCHING
            // 展示匹配中
            showMatchDialog(activity, null)
        }
    }

    // 匹配的key值
    private fun getMatchCallKey(): String {
        // Suffixing the current uid keeps one stored match time per logged-in account.
        return ServiceLocator.getCore(IAuthCore::class.java).currentUid.toString() + "matchCall"
    }

    // 处理匹配信息
    private fun handleData(matchCallInfo: MatchCallInfo?, activity: FragmentActivity) {
        // Returns early while matching, so a prompt never starts on top of a running match.
        if (isMatching()) {
            LogUtil.i("GuildMatchHelper", "->already matching")
            return
        }
        if (matchCallInfo != null && shouldMatch(matchCallInfo)) {
            matchJob = activity.lifecycleScope.launch {
                // staySecond is in seconds, so staySecond 5 waits 5000 ms before checking the
                // page.
                delay(matchCallInfo.staySecond * 1000L)
                LogUtil.i("GuildMatchHelper", "->staySecond->${matchCallInfo.staySecond}")
                // The prompt only shows if the user is still on the activity that asked for it;
                // otherwise the job is cancelled.
                val isSamePage = activity == ActivityStack.getInstance().getCurrentActivity()
                val lastCall = activity.javaClass.simpleName
                val currentCall = ActivityStack.getInstance().getCurrentActivity()
                if (isSamePage) {
                    // 收集匹配结果
                    launch {
                        viewModel.matchTargetFlow.collect { result ->
                            // 匹配中，展示
                            handleTargetResult(result, activity)
                        }
                    }
                    // 再次判断间隔
                    if (shouldMatch(matchCallInfo)) {
                        // 记录下时间
                        CacheUtil.putLong(System.currentTimeMillis(), getMatchCallKey())
                        // 展示弹窗
                        trackEvent(10000, "引导匹配弹窗弹出")
                        // The dialog callback calls requestMatch directly, skipping the startMatch
                        // and price step used by doStartMatch.
                        MatchCallDialog.show(activity, matchCallInfo) {
                            // 开始匹配
                            withCameraAudioPermission {
                                // 200ms
                                activity.lifecycleScope.launch {
                                    // State is set to MATCHING below before this delay ends, so
                                    // the matching dialog shows unless a reset happened within the
                                    // 200 ms.
                                    delay(200)
                                    // 展示匹配中弹窗
                                    if (isMatching()) {
                                        showMatchDialog(activity, null)
                                    }
                                    LogUtil.i("GuildMatchHelper", "->showMatchingFloat")
                                }
                                trackEvent(10001, "引导匹配弹窗内点击匹配")
                                state = GuildMatchState.GUILD_STATE_MATCHING
                                viewModel.requestMatch()
                            }
                        }
                    }
                } else {
                    // Reached when another activity is on top; cancelling ends this prompt job
                    // without showing anything.
                    LogUtil.i("GuildMatchHelper", "->isSamePage=$isSamePage lastPage=$lastCall currentPage=${currentCall?.javaClass?.simpleName}")
                    // 取消任务
                    cancelTask()
                }
            }
        }
    }

    // 是否满足弹出引导匹配的条件
    private fun shouldMatch(matchInfo: MatchCallInfo): Boolean {
        // All three config values must be positive, and the interval is measured in hours from the
        // later of the server and local call times.
        return (matchInfo.intervalHour > 0) && (matchInfo.lastHour > 0) && (matchInfo.staySecond > 0) && isIntervalPassed(matchInfo.intervalHour, matchInfo.lastCallTime)
    }

    // 本次匹配距离上次匹配的时间间隔
    private fun isIntervalPassed(thisCall: Int, lastCallTime: Long): Boolean {
        val callTimeKey = getMatchCallKey()
        val lastMatchTime = CacheUtil.getStore().decodeLong(callTimeKey, 0L)
        // Takes the later time, for example a server time of 1000 and a local time of 5000 give
        // 5000.
        val finalTime = lastCallTime.coerceAtLeast(lastMatchTime)
        val passTimeSec = System.currentTimeMillis() - finalTime
        val tempTime = thisCall * 60 * 60 * 1000L
        LogUtil.i("GuildMatchHelper", "->lastCallTime=$finalTime passTime=$passTimeSec tempTime=$tempTime")
        // Zero means no call was ever recorded locally or by the server, so the prompt is allowed.
        if (finalTime == 0L) {
            return true
        }
        // Both values are in milliseconds; intervalHour 2 needs more than 7,200,000 ms to have
        // passed since finalTime.
        return passTimeSec > tempTime
    }

    // 处理第一步匹配视频，返回data
    private fun handleTargetResult(result: ServiceResult<MatchTargetInfo>, activity: FragmentActivity) {
        // Any result ends the current match job through cancelTask at the end, so only the first
        // target answer is handled; a successful answer that is not isPre leaves the state and
        // dialog as they are.
        if (result.isSuccess) {
            // 匹配成功，需要重置一下状态
            if (result.data != null) {
                val target = result.data
                // 是否走pre的流程
                if (target?.isPre == true) {
                    // The pre path resets matching and then plays a virtual call from the returned
                    // video data.
                    resetMatchState()
                    // 进入虚拟视频通话
                    val videoCall = target.vo?.takeIf { it.isNotNull() && !it.videoUrl.isNullOrEmpty() }
                    // This job runs in the activity's own scope rather than matchJob, so the
                    // cancelTask below does not stop the 600 ms delayed launch.
                    val job = if (videoCall != null) {
                        activity.lifecycleScope.launch {
                            delay(600)
                            RoomActionUtils.openVirtualVideoCall(
                                activity, videoCall.videoUrl!!, videoCall.roomUid,
                                videoCall.roomId, videoCall.callId, videoCall.callDetailId
                            )
                        }
                    } else null
                    // A null job means vo was missing or had no videoUrl, so no call opens.
                    if (job.isNull()) {
                        LogUtil.i("GuildMatchHelper", "->isPre videoUrl error")
                    }
                }
            }
        } else {
            // 匹配失败，取消loading视图
            resetMatchState()
            LogUtil.i("GuildMatchHelper", "->match error")
        }
        // 取消收集
        cancelTask()
    }

    // 处理第二步匹配视频的单价返回
    private suspend fun handleMatchInfoResult(
        result: ServiceResult<MatchInfo>,
        activity: FragmentActivity,
        scope: CoroutineScope
    ) {
        // A failed or empty price answer ends the match (its float and task) here.
        val matchInfo = result.data ?: return resetMatchState()
        // The 200 ms pause runs before the diamond check and before the next request is made.
        delay(200)
        // A free match is allowed even when the diamond balance is below the price.
        val hasFree = matchInfo.freeCount > 0
        //  判断钻石
        if (!hasEnoughDiamonds(matchInfo.diamond) && !hasFree) {
            DialogHelper.showDiamondNotEnoughDialog(activity, matchInfo.diamond, from = 2)
            // 重置状态
            resetMatchState()
        } else {
            // The price is saved in the session before the match request so that later call
            // handling can read it.
            AppSessionManager.getInstance().setMatchDiamond(matchInfo.diamond)
            viewModel.requestMatch()
        }
        // Stops only the price collector, so at most one price answer is handled per doStartMatch.
        scope.cancel()
    }

    // 处理匹配信息结果
    private fun handleMatchInfo(
        matchCallInfo: MatchCallInfo?, activity: FragmentActivity, scope: CoroutineScope
    ) {
        // A null config returns without cancelling, so the collector keeps waiting for a later
        // value.
        if (matchCallInfo == null) { return }
        handleData(matchCallInfo, activity)
        // After the first non-null config the collector ends, so each checkGuildMatch handles one
        // config.
        scope.cancel()
    }

    // 处理匹配弹窗展示
    private fun showMatchDialog(activity: FragmentActivity?, matchPos: IntArray?) {
        // With no cached login user no dialog is created and matchDialog keeps its previous value.
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
        userInfo?.let {
            val dialog = DownLoadResult()
            dialog.show(activity, userInfo, false, matchPos) { _ ->
                LogUtil.i("GuildMatchHelper", "->cancel match")
                // Cancelling from the dialog clears local state first and then tells the view
                // model to cancel the match.
                resetMatchState()
                viewModel.cancelMatch()
            }
            matchDialog = dialog
        }
    }

    // 取消异步任务
    private fun cancelTask() {
        LogUtil.i("GuildMatchHelper", "->cancelTask")
        // Cancelling the parent job also cancels the flow collectors launched inside it.
        matchJob?.cancel()
        matchJob = null
    }

    // 切换页面时重新展示匹配中弹窗
    fun registerActivityCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                // Re-creates the dialog on each resumed FragmentActivity so the matching float
                // follows the user across pages.
                if (suppressed || !isMatching()) return
                if (activity is FragmentActivity) {
                    // The old dialog's position is read before dismissal and passed on, so the
                    // float keeps its place on the new page.
                    val matchPos = matchDialog?.getPosition()
                    matchDialog?.dismiss()
                    matchDialog = null
                    showMatchDialog(activity, matchPos)
                }
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    // 主动取消匹配
    fun cancelMatch() {
        resetMatchState()
        viewModel.cancelMatch()
    }

    // 权限
    fun matchWithPermission(activity: FragmentActivity?) {
        withCameraAudioPermission {
            doStartMatch(activity)
        }
    }

    // 延迟启动match
    fun startMatchDelay() {
        // A fresh MainScope is used because the caller may have no activity; the 2000 ms wait runs
        // before the current activity is chosen.
        val mainScope = MainScope()
        mainScope.launch {
            delay(2000)
            // 当前页面的activity，不可用时取上一个页面
            var activity = ActivityStack.getInstance().getCurrentActivity() as? FragmentActivity
            // Falls back to the previous activity when the top one is null, destroyed or
            // finishing.
            if (activity.isNull() || activity?.isDestroyed == true || activity?.isFinishing == true) {
                activity = ActivityStack.getInstance().getLastActivity() as? FragmentActivity
            }
            // 发起匹配满足条件再进行
            matchWithPermission(activity)
            // Cancels this launched coroutine once the permission request has been issued.
            cancel()
        }
    }

    fun trackEvent(eventId: Int, description: String) {
        // Forwards the event to the view model.
        viewModel.reportEvent(eventId, description)
    }

    // 主动拉取匹配
    fun checkGuildMatch(matchType: Int, activity: FragmentActivity) {
        // 如果在音视频中
        if (AppSessionManager.getInstance().isInAudioVideo()) { return }
        // Three guards in order: already in a call, already matching, or the session is not idle;
        // any of them stops the check.
        if (isMatching()) {
            LogUtil.i("GuildMatchHelper", "->already matching")
            return
        }
        if (!AppSessionManager.getInstance().isIdle()) {
            LogUtil.i("GuildMatchHelper", "->already calling or chatting")
            return
        }
        // 取消之前的任务
        matchJob?.cancel()
        matchJob = null
        // 检查matchType和性别
        val userCore = ServiceLocator.getCore(IUserCore::class.java)
        // Treated as male only when the cached user exists and isGril is false; a missing user
        // gives false.
        val isMale = userCore?.cacheLoginUserInfo?.isGril == false
        // Only match types 1001 to 1005 inclusive can trigger the guide prompt.
        val validType = (matchType in 1001..1005)
        if (validType && isMale) {
            // 收集匹配配置
            activity.lifecycleScope.launch {
                // This collector is not stored in matchJob, so cancelTask does not stop it;
                // handleMatchInfo ends it by cancelling its scope.
                viewModel.matchCallInfoFlow.collect { result ->
                    // 获取成功后，选择是否需要提示
                    handleMatchInfo(result, activity, this)
                }
            }
            // The load is requested after the collector has been launched.
            viewModel.loadMatchCallInfo()
        }
    }

    // 每次显示退出重置状态
    fun resetMatchState() {
        // 每次重置一下状态
        AvRoomDataManager.get().setShowMatchNext(false)
        // Clears the state, dismisses the matching float and cancels the running job, which ends
        // any active collectors.
        state = GuildMatchState.GUILD_STATE_NONE
        matchDialog?.dismiss()
        matchDialog = null
        cancelTask()
    }

    // 对外释放
    fun release() {
        // Unlike resetMatchState, this also calls release on the dialog but leaves matchDialog and
        // matchJob as they are.
        state = GuildMatchState.GUILD_STATE_NONE
        matchDialog?.dismiss()
        matchDialog?.release()
    }

    // 权限回调
    private class PermissionCallback(private val block: () -> Unit) : permissions.PermissionCallback {

        /**
         * The block runs only when every requested permission is granted; a partial grant shows
         * the same toast as a denial.
         */
        override fun onGranted(granted: List<String>, allGranted: Boolean) {
            if (allGranted) {
                block()
            } else {
                toast(getString(R.string.grand_camera_audio_permission))
            }
        }

        /**
         * Denial always shows the toast, whatever the value of never.
         */
        override fun onDenied(denied: List<String>, never: Boolean) {
            toast(getString(R.string.grand_camera_audio_permission))
        }
    }

    // 提取相机权限请求函数
    fun withCameraAudioPermission(block: () -> Unit) {
        // Uses the current top activity, not the caller's; if it is not a FragmentActivity,
        // nothing is requested and the block never runs.
        val activity = ActivityStack.getInstance().getCurrentActivity() as? FragmentActivity ?: return
        PermissionRequester.with(activity).permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).request(PermissionCallback(block))
    }
}
