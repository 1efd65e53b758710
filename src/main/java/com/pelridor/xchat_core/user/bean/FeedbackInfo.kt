/*
 * Holds only a feedback logId, which is 0 until it is set.
 */
package com.pelridor.xchat_core.user.bean

class FeedbackInfo {
    /**
     * 反馈信息的logId
     */
    var logId: Long = 0
}
