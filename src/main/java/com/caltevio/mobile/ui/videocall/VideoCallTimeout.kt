package com.caltevio.mobile.ui.videocall

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The incoming-call client's answer timeout: after [seconds] (30 when zero or less) the call is no
 * longer being answered, so the next call may show. MainScope is tied to no activity: the returned
 * job is the only way to stop it early.
 */
fun startAnswerTimeout(client: VideoCallGrandDialogClient, seconds: Int): Job = MainScope().launch {
    delay((if (seconds <= 0) 30 else seconds) * 1000L)
    client.callActive = false
}
