package com.caltevio.mobile.ui

import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.room.viewmodel.FreeCouponViewModel
import kotlinx.coroutines.launch
import unnamed.FreeCallCollector

suspend fun collectFreeCallFlow(model: FreeCouponViewModel, activity: MainActivity) {
    // Collection suspends until the flow ends or the caller's coroutine is cancelled.
    model.freeCallFlow.collect(FreeCallCollector(activity))
}

/** MainNimActionImpl's free-call check: the collection runs on the main screen's scope. */
fun launchFreeCallCollect(model: FreeCouponViewModel, activity: MainActivity) {
    activity.lifecycleScope.launch { collectFreeCallFlow(model, activity) }
}
