package com.caltevio.mobile.utils

import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueManager

/**
 * A session gathers the home screen's dialogs: while it lasts the dialog queue holds them back, and
 * when it ends (HomeDialogSessionHelper.reset) they show in priority order.
 */
object HomeDialogSession {
    fun isInSession(): Boolean = !DialogQueueManager.instance.canShowActivityAlertDialog

    fun startSession() {
        DialogQueueManager.instance.setCanShowActivityAlertDialog(false)
    }

    /**
     * Each constant names where a home-screen dialog came from.
     */
    enum class Source { APP_UPDATE, LUCKY, ACTIVITY_BANNER, ANCHOR_TASK }
}
