/*
 * Constant codes 10000 to 10002 for the guided-match popup's show, click and success steps, each
 * with a description string.
 */
package com.pelridor.xchat_core

object EventCode {
    const val EVENT_GUILD_MATCH_SHOW: Int = 10000
    const val EVENT_GUILD_MATCH_SHOW_DESCRIPTION: String = "引导匹配弹窗弹出"
    const val EVENT_GUILD_MATCH_CLICK: Int = 10001
    const val EVENT_GUILD_MATCH_CLICK_DESCRIPTION = "引导匹配弹窗内点击匹配"
    const val EVENT_GUILD_MATCH_SUCCESS = 10002
    const val EVENT_GUILD_MATCH_SUCCESS_DESCRIPTION = "引导匹配匹配成功"
    const val EVENT_GUILD_MATCH_MSG = "引导匹配文案"
}
