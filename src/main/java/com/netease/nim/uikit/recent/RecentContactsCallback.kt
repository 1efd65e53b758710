package com.netease.nim.uikit.recent

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * What a recent contacts list tells its host: the list has loaded, the unread total changed, a
 * contact was tapped; and the digest the host gives to a contact's last message (an attachment or
 * a tip), or null for the list's own.
 */
interface RecentContactsCallback {
    fun onRecentContactsLoaded()

    fun onUnreadCountChange(unreadCount: Int)

    fun onItemClick(contact: RecentContact)

    fun getDigestOfAttachment(contact: RecentContact, attachment: MsgAttachment): String?

    fun getDigestOfTipMsg(contact: RecentContact): String?
}
