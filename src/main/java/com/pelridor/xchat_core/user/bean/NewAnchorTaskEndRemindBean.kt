/*
 * Holds a gold bean count alongside an optional jump URL.
 */
package com.pelridor.xchat_core.user.bean

data class NewAnchorTaskEndRemindBean(
        val goldBeans: Long,
        val jumpUrl: String?
)
