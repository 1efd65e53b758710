/*
 * Holds nullable title, content, button text and jump URL with two counts.
 */
package com.pelridor.xchat_core.user.bean

data class NewAnchorTaskNotifyBean(
        val buttonText: String?,
        val content: String?,
        val dollar: Long,
        val goldBeans: Long,
        val title: String?,
        val jumpUrl: String?
)
