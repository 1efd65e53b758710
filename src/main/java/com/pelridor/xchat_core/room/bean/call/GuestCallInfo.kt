/*
 * Mutable holder pairing a call id with a join flag.
 */
package com.pelridor.xchat_core.room.bean.call

class GuestCallInfo {
    var callId: Long = 0
    var join: Boolean = false
}
