package com.caltevio.mobile.global.bean

import com.caltevio.mobile.R
import java.io.Serializable

open class NotificationInfo(var avatar: String? = null) : Serializable {

    // 执行行为
    // 0: go back to app
    // 1: go to chat page
    var action: Int = 0
    var msg: String? = null
    var uid: Long = 0

    // 通知图标
    var icon: Int = 0

    val defaultIcon = R.mipmap.ic_launcher

    // 通知类型
    var messageType = 3

    /**
     * Zero here differs from PRIORITY_LEVEL_DEFAULT, which is 1.
     */
    var priority: Int = 0

    /**
     * Restores every field to its declared default so one instance can be reused; defaultIcon is a
     * val and is left untouched.
     */
    fun reset() {
        action = 0
        msg = null
        uid = 0
        avatar = null
        icon = 0
        messageType = 3
        priority = 0
    }

    companion object {

        // go back
        const val ACTION_GO_BACK_APP = 0

        // go chat page
        const val ACTION_GO_CHAT_PAGE = 1

        // priority
        const val PRIORITY_LEVEL_DEFAULT = 1
    }
}
