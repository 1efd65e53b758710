/*
 * Pairs an optional auto-pay message config with an optional list of target uids.
 */
package com.pelridor.xchat_core.dynamic

data class AutoPaidMsgInfo(
    val autoPayMsgConfig: AutoPayMsgConfig?,
    val targetUidList: List<Long>?,
)
