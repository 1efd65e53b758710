/*
 * Mutable holder pairing a recent contact with its nickname and a selection flag.
 */
package com.pelridor.xchat_core.dynamic

import com.netease.nimlib.sdk.msg.model.RecentContact

class SendPaidMsgInfo() {

    var contact: RecentContact? = null
    var nick: String? = null
    var select = false
}
