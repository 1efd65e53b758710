package com.caltevio.mobile.ui.videocall

import java.io.Serializable

/**
 * The server's answer to a started call: the id of the call.
 */
class StartCallInfo : Serializable {
    var callId = 0L
}
