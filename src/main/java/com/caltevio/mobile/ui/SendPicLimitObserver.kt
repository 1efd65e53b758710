/*
 * Turns the picture-sending limit event from FlowBus into an OK dialog on the top activity, with
 * the received value in its message and a recharge button.
 */
package com.caltevio.mobile.ui

import androidx.fragment.app.FragmentActivity
import com.caltevio.mobile.R
import com.pelridor.xchat_core.flow.FlowBus
import unnamed.ActivityStack
import unnamed.DialogManager
import unnamed.DialogUtil

internal fun MainActivity.observeSendPicLimit() {
    FlowBus.instance
        .with<Int>("KEY_CHAT_SEND_PIC_LIMIT")
        .observeForever(this) { i ->
            showSendPicLimitDialog(this, i)
        }
}

internal fun showSendPicLimitDialog(activity: MainActivity, i: Int) {
    val it: FragmentActivity? = ActivityStack.getInstance().getTopActivity()
    if (it != null) {
        // Nothing is shown when the stack has no top activity, and i is used only as text inside
        // the message.
        DialogManager(it)
            .showOkDialog(
                activity.getString(R.string.send_pic_level_limit, i.toString()),
                activity.getString(R.string.recharge)
            ) {
                // The recharge button opens the recharge page (source 7) on the same top activity.
                DialogUtil.showRechargeDialog(it, 0, null, 7, 0L)
            }
    }
}
