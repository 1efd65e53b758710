/*
 * Immutable pair of a day value and an optional user id.
 */
package com.pelridor.xchat_core.bean

data class FreeCouponRoomCallRecordInfo(val day: Int, val uid: String?)
