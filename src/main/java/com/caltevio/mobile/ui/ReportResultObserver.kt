package com.caltevio.mobile.ui

import android.app.Activity
import com.caltevio.mobile.R
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.bean.ReportInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.ActivityStack
import unnamed.MultiRoleWrapper

internal fun MainActivity.observeReportResult() {
    FlowBus
        .with<ReportInfo>("KEY_ADD_BLACK_OR_REPORT_USER")
        .observeForever(this) { info ->
            handleReportResult(this, info)
        }
}

internal fun handleReportResult(activity: MainActivity, info: ReportInfo) {
    // The popup is built on the top activity, not on MainActivity, so it shows over whatever
    // screen raised the report; MainActivity only supplies strings.
    MultiRoleWrapper(ActivityStack.getInstance().getTopActivity())
        .createPopupInfo(
            "", if (info.type == UserInfo.TYPE_ADD_BLACK) {
                activity.getString(R.string.had_black_user)
            } else {
                activity.getString(R.string.had_report_success)
            },
            "", activity.getString(R.string.confirm),
            {
                handleReportConfirm(info, activity)
            }, {
            }, true
        ).show()
}

private fun handleReportConfirm(info: ReportInfo, activity: MainActivity) {
    // Runs only on confirm. The room is left only when the reported uid equals the current room's
    // uid.
    if (AvRoomDataManager.get().currentRoomInfo != null) {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        // Leave the room when its owner was the one reported
        if (currentRoomInfo != null && info.uid == currentRoomInfo.uid) {
            activity.mvpPresenter.exitRoom()
            // The room screen is closed after exiting, and this is skipped when that screen is not
            // in the stack.
            ActivityStack.getInstance().getActivity(RoomFrameActivity::class.java)?.finish()
        }
    }

    // The profile screen closes only when it is on top, so one deeper in the stack is left open.
    if (ActivityStack.getInstance().getTopActivity() is UserInfoActivity) {
        val userInfoActivity: Activity? =
            ActivityStack.getInstance().getActivity(UserInfoActivity::class.java)
        userInfoActivity?.finish()
    }
}
