/*
 * Confuse types for calls, each with the integer code passed around as an Int.
 */
package com.caltevio.mobile.ui.videocall

enum class ConfuseType(val code: Int) {
    NORMAL_CONFUSE(1),
    MATCH_CONFUSE(2),
    RECEIVER_MATCH_CONFUSE(3),
    NEW_ANCHOR_CHECK_CALL(4),
    MULTI_SHOW_SOURCE_CALL(5),
}
