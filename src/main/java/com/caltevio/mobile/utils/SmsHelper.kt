package com.caltevio.mobile.utils

/** The record of the day's verification-code requests (RoomActionUtils.recordSmsCall keeps it). */
class SmsHelper {

    /** [day]: when the last request was made; [list]: that day's request times. */
    class SmsCache {
        var day: Long = 0L
        var list: MutableList<String> = mutableListOf()

        fun clear() {
            list.clear()
        }
    }
}
