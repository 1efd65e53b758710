package com.caltevio.mobile.ui.videocall

import java.io.Serializable

/**
 * The server's answer to an ended call: whether the user is asked for real-name verification and
 * for a comment, and whether the other side was a robot.
 */
class CallEndInfo : Serializable {
    var isApplyRealName = false
    var isComment = false
    var isRobot = false
}
