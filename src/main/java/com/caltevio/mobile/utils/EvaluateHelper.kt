/*
 * Decides when to show the app-evaluation prompt and shows it. tryAutoShow first requires the
 * saved login config to allow a popup. FIRST_RECHARGE then schedules one delayed check. Other
 * scenes start a loop that checks repeatedly while the shared ready flag is true, or are parked in
 * pendingScene when it is false. Each check asks SatisfactionService on the IO dispatcher, with
 * checkInProgress letting only one request run at a time, and shows EvaluateAppDialog on the main
 * thread when the server allows it. setEvaluate clears the saved permission, so later calls stop
 * at the eligibility check.
 */
package com.caltevio.mobile.utils

import androidx.fragment.app.FragmentActivity
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.home.dialog.EvaluateAppDialog
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.AppSatisfactionCheckResp
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueConfigs
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueManager
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.SatisfactionService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityStack
import unnamed.ParamsFactory
import unnamed.ServiceLocator

object EvaluateHelper {
    private const val TAG = "EvaluateHelper"
    /**
     * Holds the running loop for a continuous scene, so that starting a new one can cancel the old
     * one.
     */
    private var autoShowJob: Job? = null

    /**
     * Coroutines start on the main dispatcher; network calls switch to IO explicitly.
     */
    private val scope: CoroutineScope = MainScope()
    var pendingScene: AutoShowScene? = null
    /**
     * The loops run only while this is true, so clearing it ends them after their current delay.
     */
    @Volatile var ready = false
    var autoShowEnabled = false
    /**
     * Set by compareAndSet before a check request and reset in finally, so overlapping loops or
     * scenes never send two checks at once.
     */
    private val checkInProgress = AtomicBoolean(false)
    /**
     * -1 means no uid has been handled yet.
     */
    private var lastAutoShowUid: Long = -1
    val apiService by lazy { RxNet.create(SatisfactionService::class.java) }

    /**
     * With no auth core the ticket is empty and uid is "0".
     */
    fun 通用参数(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params.putAll(ParamsFactory.baseParams())
        val core = ServiceLocator.getService(IAuthCore::class.java) as IAuthCore?
        params["ticket"] = core?.ticket ?: ""
        params["uid"] = (core?.currentUid ?: 0L).toString()
        return params
    }

    enum class AutoShowScene {
        FIRST_RECHARGE,
        MAIN_LAUNCH,
        VIDEO_CALL_END
    }

    /** The user gave an evaluation: the prompt pops up no more (the login config's canPopup, saved). */
    fun setEvaluate() {
        // Quietly does nothing without a user core or config. If appSatisfaction is null, the
        // unchanged config is still saved.
        val core = ServiceLocator.getService(IUserCore::class.java) as IUserCore? ?: return
        val config = core.loginUserConfig ?: return
        config.appSatisfaction?.canPopup = false
        core.updateLoginUserConfig(config)
    }

    fun reportPopupCount() {
        // Fire-and-forget: a failure is only logged, never retried.
        scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    RxNet.create(SatisfactionService::class.java).reportPopupCount(通用参数())
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "reportPopupCount error: ${e.message}")
            }
        }
    }


    fun showEvaluateDialog(activity: FragmentActivity?, fromDialogManagerQueue: Boolean = false) {
        //activity 兼容强转 FragmentActivity
        val target = (activity ?: ActivityStack.stack().findActivity(MainActivity::class.java)) as? FragmentActivity
        if (target == null || target.isFinishing || target.isDestroyed) {
            LogUtil.d(TAG, "showEvaluateDialog skip, MainActivity unavailable")
            return
        }

        // The queue path only checks target and leaves creating and showing the dialog to
        // DialogQueueManager, keyed and prioritised by the evaluateApp config for MainActivity.
        if (fromDialogManagerQueue) {
            val evaluateApp = DialogQueueConfigs.evaluateApp
            DialogQueueManager.instance.enqueue(
                evaluateApp.key(),
                MainActivity::class.java,
                evaluateApp.priority(),
                { _: android.app.Activity -> com.caltevio.mobile.ui.home.dialog.EvaluateAppDialog() }
            ) { activity, dialog ->
                // The prompt made for the activity on top is shown in its fragment manager.
                dialog.show((activity as FragmentActivity).supportFragmentManager, "EvaluateAppDialog")
            }
        }else{
            EvaluateAppDialog().show(target.supportFragmentManager, "EvaluateAppDialog")
        }
    }


    // 场景感知触发逻辑
    private val AutoShowScene.延时毫秒 get() = when (this) {
        // First recharge waits 15 s and checks once. The other scenes repeat every 3 s.
        AutoShowScene.FIRST_RECHARGE -> 15_000L
        AutoShowScene.MAIN_LAUNCH -> 3_000L
        AutoShowScene.VIDEO_CALL_END -> 3_000L
    }
    fun tryAutoShow(scene: AutoShowScene){
        if (!isEligible()) {
            LogUtil.d(TAG, "tryAutoShow skip, appSatisfaction not eligible, scene=$scene")
            return
        }
        val delayMs = scene.延时毫秒
        val continuousEnabled = scene != AutoShowScene.FIRST_RECHARGE
        LogUtil.d(TAG, "tryAutoShow scene=$scene delayMs=$delayMs continuous=$continuousEnabled")

        if (continuousEnabled) {
            // For example, MAIN_LAUNCH arriving before ready is set is stored and starts no
            // coroutine.
            if(!ready){
                pendingScene = scene
                return
            }
            autoShowJob?.cancel()
            autoShowJob = null
            autoShowJob = scope.launch(block = 循环场景子线(scene, delayMs))
        } else {
            scope.launch(block = 尝试自动展示(delayMs))
        }
    }

    private fun 循环场景子线(scene: AutoShowScene, delayMs: Long): suspend CoroutineScope.() -> Unit = {
        if (ready){
            while (ready) {
                delay(delayMs)
                // A check that finds the user no longer eligible returns early, but the loop keeps
                // waiting and calling while ready stays true.
                checkAndShowIfEligible()
            }
        }else{
            autoShowJob = null
            pendingScene = scene
        }
    }


    suspend fun checkAndShowIfEligible() {
        if (!isEligible()) return
        if (!checkInProgress.compareAndSet(false, true)) {
            LogUtil.d(TAG, "checkAndShowIfEligible skip, requesting")
            return
        }
        try {
            val resp: ServiceResult<AppSatisfactionCheckResp> = withContext(Dispatchers.IO) {
                RxNet.create(SatisfactionService::class.java).checkSatisfaction(通用参数())
            }
            val data: AppSatisfactionCheckResp? = resp.data
            val bool = data?.canPopup
            LogUtil.d(TAG, "check result success=${resp.isSuccess} canPopup=${bool} reasonCode=${data?.reasonCode} reason=${data?.reason}")
            // The dialog needs a successful result, non-null data and canPopup all at once.
            if (resp.isSuccess && data != null && data.canPopup) {
                // Called with a null activity, so it falls back to MainActivity and shows
                // directly, outside the queue.
                withContext(Dispatchers.Main) { showEvaluateDialog(activity = null) }
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "checkAndShowIfEligible error: ${e.message}")
        } finally {
            checkInProgress.set(false)
        }
    }


    fun tryShowOnUidChange(){
        val core = ServiceLocator.getService(IAuthCore::class.java) as IAuthCore?
        val uid = core?.currentUid ?: 0L
        // A uid of 0 means no logged-in user. A repeated uid triggers nothing.
        if (uid > 0 && lastAutoShowUid != uid) {
            lastAutoShowUid = uid
            // For a newly seen uid this means one eligibility check about 15 s later.
            tryAutoShow(EvaluateHelper.AutoShowScene.FIRST_RECHARGE)
        }
    }

    private fun 尝试自动展示(延时ms: Long): suspend CoroutineScope.() -> Unit = {
        delay(延时ms)
        checkAndShowIfEligible()
    }


    // 小工具
    private fun isEligible(): Boolean {
        val core = ServiceLocator.getService(IUserCore::class.java) as IUserCore?
        val config = core?.loginUserConfig
        val satisfaction = config?.appSatisfaction
        // A missing core, config or appSatisfaction all count as not eligible.
        return satisfaction?.canPopup == true
    }

    // After the delay, only shows if the main screen is still active
    private fun tryAutoShow(delayMs: Long, scene: AutoShowScene) {
        MainScope().launch {
            delay(delayMs)
            if (!ready) {
                LogUtil.d("EvaluateHelper", "tryAutoShow aborted, left MainActivity, scene=$scene")
                return@launch
            }
            checkAndShowIfEligible()
        }
    }

    private fun checkAfterDelay(delayMs: Long) {
        MainScope().launch {
            delay(delayMs)
            checkAndShowIfEligible()
        }
    }
}
