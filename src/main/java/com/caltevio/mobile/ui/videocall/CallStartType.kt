/*
 * Call timing types, each with an integer code.
 */
package com.caltevio.mobile.ui.videocall

/**
 * 呼叫定时类型
 */
public enum class CallStartType(public val code: kotlin.Int) {
    MULTI_SHOW_PACKAGE_TIME(2),
}
