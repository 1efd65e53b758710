/*
 * Schedules a one-shot timeout on a fresh main scope: after the wait it shows a long toast, pauses
 * five more seconds, then runs the callback, unless cancelTimeOutTask cancels it first.
 */
package com.caltevio.mobile.room.avroom.other

import com.caltevio.mobile.R
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toastLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object VideoCallEnterTimeOut {

    private var timeOutJob: Job? = null

    fun postTimeOutTask(second: Long, block: () -> Unit) {
        timeOutJob = MainScope().launch {
            // The value is handed straight to delay, so it is read as milliseconds.
            delay(second)
            toastLong(getString(R.string.other_cannot_connect_within_time))
            delay(5000)
            block()
        }
    }

    fun cancelTimeOutTask() {
        timeOutJob?.cancel()
        timeOutJob = null
    }
}
