package com.caltevio.mobile.ui

import com.caltevio.mobile.room.viewmodel.FreeCouponViewModel
import kotlinx.coroutines.flow.q
import unnamed.FreeCallCollector

suspend fun collectFreeCallFlow(model: FreeCouponViewModel, activity: MainActivity) {
    // Collection suspends until the flow ends or the caller's coroutine is cancelled.
    q(model.freeCallFlow).collect(FreeCallCollector(activity))
}
