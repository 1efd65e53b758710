/*
 * Shows the result of blocking or reporting a user as a one-button confirm popup on the top
 * activity, and picks the message by report type. The popup follows the top activity's night-mode
 * setting. Confirming leaves the current room when the reported uid is the room owner's. It also
 * closes the user profile page when that page is on top.
 */
package com.caltevio.mobile.ui

import android.app.Activity
import android.content.Context
import com.caltevio.mobile.R
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.bean.ReportInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.ActivityStack
import unnamed.ConfirmPopup
import unnamed.PopupInfo

internal fun MainActivity.observeReportResult() {
    FlowBus
        .with<ReportInfo>("KEY_ADD_BLACK_OR_REPORT_USER")
        .observeForever(this) { info ->
            handleReportResult(this, info)
        }
}

internal fun handleReportResult(activity: MainActivity, info: ReportInfo) {
    // The popup attaches to the top activity, not MainActivity, so it shows over whichever screen
    // is in front.
    val topActivity = ActivityStack.getInstance().getTopActivity() as Context
    val popupInfo = PopupInfo()
    // 0x30 masks the night-mode bits of uiMode, and 32 is the "night yes" value.
    popupInfo.isDarkTheme = (topActivity.resources.configuration.uiMode and 0x30) == 32
    ConfirmPopup(
        topActivity,
        isHideCancel = true,
        title = "",
        content = if (info.type == UserInfo.TYPE_ADD_BLACK) {
            activity.getString(R.string.had_black_user)
        } else {
            activity.getString(R.string.had_report_success)
        },
        confirmText = activity.getString(R.string.confirm),
        cancelText = "",
        cancelListener = {},
        confirmListener = { handleReportConfirm(info, activity) }
    ).apply { this.popupInfo = popupInfo }.show()
}

private fun handleReportConfirm(info: ReportInfo, activity: MainActivity) {
    if (AvRoomDataManager.get().currentRoomInfo != null) {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        // Leave the room when its owner was the one reported
        if (currentRoomInfo != null && info.uid == currentRoomInfo.uid) {
            activity.mvpPresenter.exitRoom()
            ActivityStack.getInstance().getActivity(RoomFrameActivity::class.java)?.finish()
        }
    }

    // The profile page is finished only when it is the top activity, so a profile deeper in the
    // stack stays open.
    if (ActivityStack.getInstance().getTopActivity() is UserInfoActivity) {
        val userInfoActivity: Activity? =
            ActivityStack.getInstance().getActivity(UserInfoActivity::class.java)
        userInfoActivity?.finish()
    }
}
