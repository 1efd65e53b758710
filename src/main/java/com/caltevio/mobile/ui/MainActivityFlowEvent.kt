/*
 * Connects MainActivity to the app's event bus by launching one child coroutine per subscription
 * on the caller's scope. Each child forwards keyed events, or runs an activity observer, into a
 * MainActivity handler such as the router, game, real-name tip or safe-mode handler. Each listener
 * has its own launch, so a collector that stays suspended does not hold up the ones after it.
 * Cancelling the scope cancels every listener, since they are all its children.
 */
package com.caltevio.mobile.ui

import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.flow.observeForever
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.startFlowEvents(activity: MainActivity) {
    launch { activity.enterRoom() }
    launch { activity.observeReportResult() }
    launch { activity.observeSendPicLimit() }
    launch { activity.observeChatMsgLimit() }
    // The router key is read through FlowBus.instance with an explicit RouterInfo type. The keys
    // below go through the activity's observe helpers, which take the payload type from the lambda
    // parameter.
    launch {
        FlowBus.instance.with<RouterInfo>("KEY_ROUTER_DIALOG_OR_OTHER")
            .observeForever(activity) { info: RouterInfo -> activity.handleRouterInfo(info) }
    }
    launch {
        activity.observe("KEY_MAIN_GAME_CHANGE") { info: RoomGameInfo -> activity.handleRoomGameInfo(info) }
    }
    launch {
        activity.observe("KEY_NEW_ANCHOR_REAL_NAME_TIP") { event: Int -> activity.refreshOnEvent(event) }
    }
    launch {
        // Safe mode is one of two keys here, with the router key, that use observeForever instead
        // of observe.
        activity.observeForever("KEY_SAFE_MODE_STATE_CHANGE") { isSafeMode: Boolean -> activity.onSafeModeChanged(isSafeMode) }
    }
    launch {
        activity.observe("KEY_NEW_ANCHOR_REAL_NAME_PASSED_TIP") { event: Int -> activity.handleRealNameTipEvent(event) }
    }
    launch { observeAutoPaidMsg(activity) }
    launch { observeHomeTabAutoMatch(activity) }
    launch { observeRoomLeaveMatch(activity) }
    launch { observeCallEndGuide(activity) }
    launch { observeLivingRecommend(activity) }
    launch { observeUserConfigChange(activity) }
    launch { observeNewAnchorTaskStart(activity) }
    launch { activity.observeDailyProgressPush() }
    launch { activity.observeEndRemindPush() }
    launch { activity.observeThemeInfo() }
}
