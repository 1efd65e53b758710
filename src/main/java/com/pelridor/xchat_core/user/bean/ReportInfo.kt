package com.pelridor.xchat_core.user.bean

/**
 * A user the current account blocked, unblocked or reported (type is one of UserInfo's
 * TYPE_ADD_BLACK, TYPE_REMOVE_BLACK, TYPE_REPORT_USER), kept per account by DemoCache.
 */
class ReportInfo(var type: Int, var uid: Long)
