/*
 * Maps each auto-reply review state to the integer value the server uses.
 */
package com.caltevio.mobile.room.autoreply

enum class AdvancedMatchAutoReplyStatus(val serverValue: Int) {
    REVIEWING(0),   // 审核中
    AVAILABLE(1),   // 可使用
    REJECTED(2),    // 不通过
    IN_USE(3),    // 使用中

    ;

    companion object;
}
