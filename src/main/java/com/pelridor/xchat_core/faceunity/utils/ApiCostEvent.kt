package com.pelridor.xchat_core.faceunity.utils

/**
 * The event key of API cost.
 */
object ApiCostEvent {
    /** The perceived cost for displaying the first frame.*/
    const val FIRST_FRAME_PERCEIVED = "firstFramePerceived"
    /** The actual cost of displaying the first frame.*/
    const val FIRST_FRAME_ACTUAL = "firstFrameActual"
    /** The usage time in the current channel.*/
    const val CHANNEL_USAGE = "channelUsage"
}
