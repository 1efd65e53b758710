/*
 * Subscribes MainActivity to the chat message limit event on FlowBus and answers each event with a
 * recharge dialog on the current top activity, carrying the private-chat limit text.
 */
package com.caltevio.mobile.ui

import com.caltevio.mobile.R
import com.pelridor.xchat_core.flow.FlowBus
import unnamed.ActivityStack
import unnamed.DialogUtil

internal fun MainActivity.observeChatMsgLimit() {
    FlowBus.instance
        .with<Int>("KEY_CHAT_SEND_MSG_LIMIT")
        .observeForever(this) { i ->
            showChatMsgLimitHint(this, i)
        }
}

internal fun showChatMsgLimitHint(activity: MainActivity, i: Int) {
    val it = ActivityStack.getInstance().getTopActivity()
    if (it != null) {
        DialogUtil.showRechargeDialog(it, 0, activity.getString(R.string.limit_chat_privately), 7, 0L)
    }
}
