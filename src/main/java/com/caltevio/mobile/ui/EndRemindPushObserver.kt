/*
 * Handles the new anchor task end reminder from the bus by first saving it in DemoCache, then
 * hiding the floating task view and showing the end-reminder dialog.
 */
package com.caltevio.mobile.ui

import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.user.bean.NewAnchorTaskEndRemindBean
import unnamed.AnchorTaskDialogs

internal fun MainActivity.observeEndRemindPush() {
    observeForever<NewAnchorTaskEndRemindBean>("KEY_NEW_ANCHOR_TASK_END_REMIND") { bean ->
        handleEndRemindPush(bean)
    }
}

private fun handleEndRemindPush(bean: NewAnchorTaskEndRemindBean) {
    DemoCache.saveNewAnchorTaskEndRemind(bean)
    AnchorTaskDialogs.hideFloatView()
    AnchorTaskDialogs.showEndRemind(bean)
}
