/*
 * Process-wide mutable state, starting at false, zero and null until assigned.
 */
package com.netease.nim.uikit

/**
 * 全局保存 Action 实现及免费通话状态
 */
object ActionWrapper {
    var isFreeCall: Boolean = false
    var freeCallIcon: Int = 0
    var action: ActionImpl? = null
}
