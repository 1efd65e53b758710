/*
 * Event-name constants of the kind AppsFlyerUtil.trackEvent takes as its first argument, covering
 * registration, retention, game collection and robot-call steps.
 */
package com.pelridor.xchat_core.manager.appsflyer

object AppsFlyerEvent {
    // 注册
    const val IDENTIFY_REGISTER = "af_register"

    // 收藏开播
    const val OPEN_GAME_COLLECTION = "af_open_game_collection"

    // 1day留存
    const val IDENTIFY_CODE_1DAY_RETENTION = "af_1day_retention"

    // 首次优惠券购买机器人通话
    const val FIRST_CALL_BY_COUPON = "af_first_call_by_coupon"

    // 展示机器人通话弹窗
    const val SHOW_ROBOT_CALL = "af_show_robotcall"

    // 机器人通话，点击接受电话
    const val CLICK_ROBOT_CALL_ACCEPT = "af_click_robotcall_accept"

    // 机器人通话，通话成功
    const val CALL_SUCCESS = "af_call_successful"
}
