package com.caltevio.mobile.ui

import com.pelridor.xchat_core.dynamic.AutoPaidMsgInfo
import com.pelridor.xchat_core.flow.observeForever

/**
 * Listens for "KEY_AUTO_SEND_PAID_MSG" on the activity.
 */
fun observeAutoPaidMsg(activity: MainActivity) {
    activity.observeForever("KEY_AUTO_SEND_PAID_MSG") { info: AutoPaidMsgInfo? ->
        handleAutoPaidMsg(activity, info)
    }
}

/**
 * Sends the configured paid message to every target user, provided the local resource file exists.
 */
internal fun handleAutoPaidMsg(activity: MainActivity, autoPaidMsgInfo: AutoPaidMsgInfo?) {
    // The presenter sends it (MainPresenter.autoSendPaidMsg); a missing presenter sends nothing.
    activity.mvpPresenter?.autoSendPaidMsg(activity, autoPaidMsgInfo)
}
