package com.caltevio.mobile.ui

import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.user.bean.NewAnchorTaskDailyProgressPushBean
import unnamed.AnchorTaskDialogs

internal fun MainActivity.observeDailyProgressPush() {
    observeForever<NewAnchorTaskDailyProgressPushBean>("KEY_NEW_ANCHOR_TASK_DAILY_PROGRESS") { bean ->
        handleDailyProgressPush(bean)
    }
}

private fun handleDailyProgressPush(bean: NewAnchorTaskDailyProgressPushBean) {
    var dailyBean = bean.dailyTask
    // A push without a daily task shows nothing.
    if (dailyBean != null) {
        // The task falls back to the push's jump url when it has none of its own
        if (dailyBean.jumpUrl.isNullOrEmpty() && !bean.jumpUrl.isNullOrEmpty()) {
            // The bean is copied rather than changed, so the pushed object keeps its own fields;
            // the task's own url always wins when non-empty.
            dailyBean = dailyBean.copy(jumpUrl = bean.jumpUrl)
        }

        AnchorTaskDialogs.showProgress(dailyBean)
    }
}
