package com.caltevio.mobile.ui

import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.room.viewmodel.FreeCouponViewModel
import kotlinx.coroutines.launch
import com.netease.nim.uikit.ActionWrapper

suspend fun collectFreeCallFlow(model: FreeCouponViewModel, activity: MainActivity) {
    // Collection suspends until the flow ends or the caller's coroutine is cancelled. The answer
    // is the IM kit's free-call state (ActionWrapper), which its chat screens read.
    model.freeCallFlow.collect { info -> ActionWrapper.isFreeCall = info.freeCall }
}

/** MainNimActionImpl's free-call check: the collection runs on the main screen's scope. */
fun launchFreeCallCollect(model: FreeCouponViewModel, activity: MainActivity) {
    activity.lifecycleScope.launch { collectFreeCallFlow(model, activity) }
}
