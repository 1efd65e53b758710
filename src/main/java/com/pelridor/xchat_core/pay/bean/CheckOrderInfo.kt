/*
 * Immutable order-check result whose four properties are all nullable and have no defaults.
 */
package com.pelridor.xchat_core.pay.bean

data class CheckOrderInfo(
        val amount: Long?,
        val orderId: String?,
        val sourceOrderId: Any?,
        val uid: Int?
)
