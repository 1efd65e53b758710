/*
 * A function object bound to one MainActivity and one eventId. invoke sends each incoming value to
 * the handler for that id and casts it to the type that handler expects. Ids 0 to 16 are mapped,
 * and any other id goes to handleRealNameTipEvent with an Int cast, so a value of the wrong type
 * throws ClassCastException. handleTaskRefresh reacts to identity readiness. It updates the
 * anchor-task views, asks the presenter for task progress, marks the anchor-task home-dialog
 * source complete, calls onIdentityReady and then shows the configured weekly premium popups.
 */
package com.caltevio.mobile.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.room.dialog.WeeklyPremiumPopupDialog
import com.caltevio.mobile.ui.widget.NewAnchorTaskFloatView
import com.caltevio.mobile.utils.HomeDialogSession.Source
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.dynamic.AutoPaidMsgInfo
import com.pelridor.xchat_core.home.AppThemeInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.initial.UserConfigure
import com.pelridor.xchat_core.initial.WeeklyPremiumPopups
import com.pelridor.xchat_core.room.bean.LivingNotifyInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.home.view.IMainView
import com.pelridor.xchat_core.user.bean.NewAnchorTaskNotifyBean
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean
import com.pelridor.xchat_core.user.bean.ReportInfo
import com.pelridor.xchat_core.utils.datamanager.GlobalDataManager
import kotlinx.coroutines.launch
import unnamed.AnchorTaskDialogs
import unnamed.HomeDialogSessionHelper
import unnamed.ServiceLocator

class MainActivityEventHandler(
    private val activity: MainActivity,
    private val eventId: Int
) : (Any?) -> Any? {

    /**
     * Returns whatever the chosen handler returns; handleTaskRefresh always returns Unit.
     */
    override fun invoke(eventValue: Any?): Any? {
        return when (this.eventId) {
            0 -> handleTaskRefresh(activity, eventValue as GlobalDataManager.IdentityReady)
            1 -> handleRoomEntry(activity, eventValue as HomeRoom)
            2 -> handleAutoPaidMsg(activity, eventValue as AutoPaidMsgInfo)
            3 -> resetBindingView(activity, eventValue)
            4 -> onMatchExpired(activity, eventValue)
            5 -> requestCallEndGuide(activity, eventValue)
            6 -> showLivingRecommend(activity, eventValue as LivingNotifyInfo)
            7 -> onUserConfigChanged(activity, eventValue)
            8 -> handleNewAnchorTask(activity, eventValue as NewAnchorTaskNotifyBean)
            9 -> activity.applyThemeInfo(eventValue as AppThemeInfo)
            10 -> handleReportResult(activity, eventValue as ReportInfo)
            11 -> showSendPicLimitDialog(activity, eventValue as Int)
            12 -> showChatMsgLimitHint(activity, eventValue as Int)
            13 -> activity.handleRouterInfo(eventValue as RouterInfo)
            14 -> activity.handleRoomGameInfo(eventValue as RoomGameInfo)
            15 -> activity.refreshOnEvent(eventValue as Int)
            16 -> activity.onSafeModeChanged(eventValue as Boolean)
            else -> activity.handleRealNameTipEvent(eventValue as Int)
        }
    }

    private fun handleTaskRefresh(activity: MainActivity, ready: GlobalDataManager.IdentityReady): Any {
        // Until the binding exists nothing below runs, including onIdentityReady and the popups.
        if (!activity.isBindingInitialized) return Unit

        val core: IUserCore? = ServiceLocator.getCore(IUserCore::class.java)
        val loginUserConfig: UserConfigure? = core?.loginUserConfig
        // With a new anchor task, the static task layout is hidden. Otherwise the float view's
        // countdown is stopped and the view hidden, the pending callback gets false and the
        // rewards entrance is refreshed.
        if (loginUserConfig != null && loginUserConfig.hasNewAnchorTask) {
            val anchorTaskView: View = activity._binding.layoutTaskView
            anchorTaskView.visibility = View.GONE
        } else {
            val floatView = AnchorTaskDialogs.floatViewRef?.get() as NewAnchorTaskFloatView?
            if (floatView != null) {
                floatView.cancelCountdown()
                floatView.visibility = View.GONE
            }
            AnchorTaskDialogs.pendingCallback?.invoke(false)
            activity.updateRewardsEntrance()
        }

        // With no presenter there is no progress fetch and ANCHOR_TASK is never completed here.
        val mvpPresenter = activity.mvpPresenter
        if (mvpPresenter != null) {
            // Reads the login config again instead of reusing loginUserConfig from above.
            if (ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.hasNewAnchorTask == true) {
                mvpPresenter.fetchAnchorTaskProgress { bean ->
                    // A non-null bean shows the progress dialog; null hides the float view and
                    // reports false to the visibility callback.
                    if (bean != null) {
                        (mvpPresenter.mvpView as IMainView?)?.showNewAnchorTaskProgressDialog(bean as NewAnchorTaskProgressBean)
                    } else {
                        val floatView = AnchorTaskDialogs.floatViewRef?.get() as NewAnchorTaskFloatView?
                        if (floatView != null) {
                            floatView.cancelCountdown()
                            floatView.visibility = View.GONE
                        }
                        AnchorTaskDialogs.pendingCallback?.invoke(false)
                    }
                    // Runs after both result branches, so the session source completes once the
                    // fetch answers, whether or not a bean arrived.
                    HomeDialogSessionHelper.complete(Source.ANCHOR_TASK)
                }
            } else {
                // Without a new anchor task there is nothing to wait for, so the source completes
                // at once.
                HomeDialogSessionHelper.complete(Source.ANCHOR_TASK)
            }
        }
        // Called as soon as the fetch starts, not after its answer.
        activity.onIdentityReady()

        val weeklyPremiumPopups: List<WeeklyPremiumPopups>? = ready.configure.weeklyPremiumPopups
        // A null or empty list shows nothing.
        if (!weeklyPremiumPopups.isNullOrEmpty()) {
            for (popups in weeklyPremiumPopups) {
                // Entries with show false are skipped, and types other than 1, 2 and 3 do nothing.
                // For [type 1 shown, type 2 hidden, type 5 shown], only the type-1 dialog appears.
                if (!popups.show) continue
                // Type 2 is handled in a coroutine, types 1 and 3 are shown directly
                when (popups.type) {
                    // Each launch is independent, so the loop goes on without waiting for the
                    // popup.
                    2 -> activity.lifecycleScope.launch { activity.showWeeklyPremiumPopups(popups) }
                    // Closing or acting on the dialog leads to the camera permission check.
                    1, 3 -> WeeklyPremiumPopupDialog.show(activity, popups.picUrl, popups.type) { activity.checkCameraPermission() }
                }
            }
        }
        return Unit
    }
}
