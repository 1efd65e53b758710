/*
 * Holds string constants in one companion object, each valued as its own name.
 */
package com.pelridor.xchat_core.room.bean.call

class VideoMultiConstant {
    /**
     * Access them as VideoMultiConstant.NAME without an instance; const lets them serve in when
     * branches.
     */
    companion object {
        const val CALL_HELO = "CALL_HELO"
        /**
         * Differs from CALL_HELO only by letter order, so a swap still compiles.
         */
        const val CALL_EHLO = "CALL_EHLO"
        const val CALL_ROOM_VAL = "CALL_ROOM_VAL"
        const val CALL_OFF = "CALL_OFF"
        const val CALL_COIN_NOT_ENOUGH = "CALL_COIN_NOT_ENOUGH"
        const val CALL_PRICE = "CALL_PRICE"
        const val CALL_RING = "CALL_RING"
        const val CALL_RING_RECORD = "CALL_RING_RECORD"
        const val CALL_RING_TIME_OUT = "CALL_RING_TIME_OUT"
        const val ROOM_HOST_LEAVE = "ROOM_HOST_LEAVE"
        const val CALL_ACCEPT = "CALL_ACCEPT"
        const val CALL_LEAVE = "CALL_LEAVE"
        const val CALL_REJECT = "CALL_REJECT"
        const val CALL_HANG = "CALL_HANG"
        const val CALL_USER_VAL = "CALL_USER_VAL"
        const val CALL_CANCEL = "CALL_CANCEL"
    }
}
