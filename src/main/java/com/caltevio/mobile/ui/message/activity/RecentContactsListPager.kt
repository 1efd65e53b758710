package com.caltevio.mobile.ui.message.activity

/**
 * A page of the message center (MsgActivityCenterActivity) whose list goes back to its top when the
 * up-top button is tapped.
 */
interface RecentContactsListPager {
    fun scrollToTop()
}
