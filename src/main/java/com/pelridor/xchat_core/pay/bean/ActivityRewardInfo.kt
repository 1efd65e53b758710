/*
 * Immutable reward record: only awardId and type default to 0, and every other property must be
 * passed explicitly, possibly as null.
 */
package com.pelridor.xchat_core.pay.bean

data class ActivityRewardInfo(
        val awardId: Int = 0,
        val extra: Any?,
        val name: String?,
        val quantityOrDay: Int?,
        val rate: Any?,
        val type: Int = 0,
        val typeName: String?,
        val url: String?
)
