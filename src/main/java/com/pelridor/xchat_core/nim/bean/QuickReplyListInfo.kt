/*
 * Groups the quick-reply messages with a flag saying whether the list may be edited.
 */
package com.pelridor.xchat_core.nim.bean

data class QuickReplyListInfo(val msgList: List<QuickReplyInfo> = emptyList(), val canEdit: Boolean = false) {

    override fun toString(): String {
        return "QuickReplyListInfo(msgList=$msgList, canEdit=$canEdit)"
    }

}
