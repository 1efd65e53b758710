/*
 * Adds a non-null IM message to the message list panel; null is ignored.
 */
package com.caltevio.mobile.ui.videocall

import com.netease.nim.uikit.session.helper.MessageListPanelHelper
import com.netease.nimlib.sdk.msg.model.IMMessage

internal fun notifyRefuseCallMessage(imMsg: IMMessage?) {
    if (imMsg != null) {
        MessageListPanelHelper.getInstance().notifyAddMessage(imMsg)
    }
}
