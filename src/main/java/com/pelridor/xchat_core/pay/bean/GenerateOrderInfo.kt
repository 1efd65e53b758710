/*
 * Immutable pair of nullable strings with no defaults; as a data class, equality compares both
 * values.
 */
package com.pelridor.xchat_core.pay.bean

data class GenerateOrderInfo(
        val chargeRecordId: String?,
        val idToken: String?
)
