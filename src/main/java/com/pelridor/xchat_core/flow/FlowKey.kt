/*
 * Defines one object of compile-time string constants that act as named keys, loosely grouped by
 * feature: calls and multi-party video, RTC channels, wallet and coupons, rooms and room games,
 * anchors, chat and login. Every key's value spells its own name, except KEY_ROUTER_PAGE_TYPE.
 * That makes every string value distinct, so no two keys compare equal. The object holds no state
 * and runs no logic, so a sender and a receiver match only if both use the same value.
 */
package com.pelridor.xchat_core.flow

/**
 * Every member is const, so the compiler inlines each literal at its use sites. Changing a value
 * therefore reaches other modules only after they are rebuilt. A new key needs a value unlike
 * every existing one, or two keys become the same.
 */
object FlowKey {

    /**
     * Unlike every other member, NULL is an Int with value 0, not a String. It cannot be passed
     * where a String key is required, and it never equals any key below.
     */
    const val NULL = 0 // 类默认值
    /**
     * The value repeats the constant's name exactly. Following this pattern for new keys is what
     * keeps every value unique.
     */
    const val KEY_USER_CONFIGURE_CHANGE_NOTIFY = "KEY_USER_CONFIGURE_CHANGE_NOTIFY"

    const val KEY_VIDEO_CALL_RESULT = "KEY_VIDEO_CALL_RESULT"
    const val KEY_CHECK_ORDER_SUCCEED = "KEY_CHECK_ORDER_SUCCEED"

    /**
     * The host and guest invitation keys are separate values, so code handling both must name each
     * one.
     */
    const val KEY_VIDEO_MULTI_CALL_HOST = "KEY_VIDEO_MULTI_CALL_HOST" // 房主发起多人视频邀请
    const val KEY_VIDEO_MULTI_CALL_GUEST = "KEY_VIDEO_MULTI_CALL_GUEST"
    const val KEY_VIDEO_MS_MODE_CHANGE = "KEY_VIDEO_MS_MODE_CHANGE"
    const val KEY_CALL_MULTI_GUEST_FEE_NOTIFY = "KEY_CALL_MULTI_GUEST_FEE_NOTIFY"

    const val KEY_VIDEO_CALL_ACCEPT = "KEY_VIDEO_CALL_ACCEPT"
    const val KEY_VIDEO_CALL_PRICE_NOTIFY = "KEY_VIDEO_CALL_PRICE_NOTIFY" // 每隔一分钟扣费信息
    const val KEY_VIDEO_CALL_MONEY_RUN_OUT = "KEY_VIDEO_CALL_MONEY_RUN_OUT"


    const val KEY_VIDEO_FIRST_FRAME = "KEY_VIDEO_FIRST_FRAME"

    const val KEY_JOIN_RTC_CHANNEL_SUCCESS = "KEY_JOIN_RTC_CHANNEL_SUCCESS"
    /**
     * This key differs from KEY_JOIN_RTC_CHANNEL_SUCCESS only by the EX part. They are distinct
     * strings, so one never matches the other.
     */
    const val KEY_JOIN_RTC_CHANNEL_EX_SUCCESS = "KEY_JOIN_RTC_CHANNEL_EX_SUCCESS" // 加入连麦频道成功
    const val KEY_JOIN_CHANNEL_NOTIFY = "KEY_JOIN_CHANNEL_NOTIFY" // 加入连麦频道通知服务器
    /**
     * KEY_CHANGE_TO_AGORA_CHANNEL and KEY_CHANGE_TO_TENCENT_CHANNEL are independent keys. Nothing
     * in this object makes them exclusive of each other.
     */
    const val KEY_CHANGE_TO_AGORA_CHANNEL = "KEY_CHANGE_TO_AGORA_CHANNEL" // 房间通过声网连麦
    const val KEY_CHANGE_TO_TENCENT_CHANNEL = "KEY_CHANGE_TO_TENCENT_CHANNEL" // 房间通过腾讯连麦


    const val KEY_VIDEO_CALL_GODDESS_REWARD = "KEY_VIDEO_CALL_GODDESS_REWARD" // 神明奖励
    const val KEY_VIDEO_CALL_GODDESS_MILESTONE_GOLD = "KEY_VIDEO_CALL_GODDESS_MILESTONE_GOLD" // 神明退款里程碑奖励
    const val KEY_VIDEO_CALL_COUPON_COUNT = "KEY_VIDEO_CALL_COUPON_COUNT"

    const val KEY_IS_CAN_FREE_CALL = "KEY_IS_CAN_FREE_CALL"  // 是否可以首次免费通话 布尔值

    const val KEY_VIDEO_CALL_START_CONFUSE = "KEY_VIDEO_CALL_START_CONFUSE"  // 开始混淆
    const val KEY_VIDEO_CALL_CLICK = "KEY_VIDEO_CALL_CLICK"
    const val KEY_VIDEO_CALL_CLICK_START = "KEY_VIDEO_CALL_CLICK_START"

    const val KEY_VIDEO_CALL_OTHER_REJECTED = "KEY_VIDEO_CALL_OTHER_REJECTED" // 对方拒接转随机匹配

    /**
     * The literal sits on the following line only because of its length. The value still equals
     * the name.
     */
    const val KEY_NOTIFY_H5_USER_WALLET_CHANGE =
        "KEY_NOTIFY_H5_USER_WALLET_CHANGE" // 涉及 小妹测试，召回等h5界面刷新钱包各种弹层数据

    const val KEY_HOME_TAB_AUTO_MATCH =
        "KEY_HOME_TAB_AUTO_MATCH" // 后台切换home apk回来执行一次主页自动匹配

    const val KEY_NET_SOCKET_CONNECT_STATE = "KEY_NET_SOCKET_CONNECT_STATE"

    const val KEY_NET_WORK_FAIL = "KEY_NET_WORK_FAIL"

    //刷新钱包 app 里余额显示的地方 需要刷一下
    const val REFRESH_WALLET: String = "REFRESH_WALLET"

    //通知头像修改完成
    const val KEY_NOTIFY_CHANGE_AVATAR: String = "KEY_NOTIFY_CHANGE_AVATAR"
    /**
     * This key lacks the KEY_ prefix, as do TOP_GUARD_RANK_CHANGE and
     * ACTION_ROOM_OPERATE_OF_USER_DIALOG. The prefix has no effect in code; only the string value
     * matters.
     */
    const val AUDIO_FAMILY_IDENTITY_CHANGE: String = "AUDIO_FAMILY_IDENTITY_CHANGE"
    const val KEY_APP_THEME_CHANGE: String = "KEY_APP_THEME_CHANGE"

    const val KEY_VIDEO_CAMERA_MUTE = "KEY_VIDEO_CAMERA_MUTE"
    const val KEY_CAMERA_STATE_CHANGE = "KEY_CAMERA_STATE_CHANGE"

    /**
     * 选中的国家
     */
    const val KEY_SELECTED_COUNTRY_CHANGE = "KEY_SELECTED_COUNTRY_CHANGE"

    const val KEY_ON_GET_COUPON = "KEY_ON_GET_COUPON"//获取优惠券

    const val KEY_CLOSE_RANK_PAGE = "KEY_CLOSE_RANK_PAGE" // 跳入个人主页，App首页关闭排行榜网页

    const val KEY_REFRESH_GAME_BOX_STATE = "KEY_REFRESH_GAME_BOX_STATE" // 刷新游戏盒状态

    // im信息通知
    const val KEY_IM_MESSAGE_NOTIFY = "KEY_IM_MESSAGE_NOTIFY"
    /**
     * Both the name and its value begin with KET rather than KEY. Any code that matches this key
     * by raw string must use that exact spelling.
     */
    const val KET_NEW_PENALTY_RECORD_PUSH = "KET_NEW_PENALTY_RECORD_PUSH"//推送到达消息

    const val KEY_CHANGE_WEB_HEIGHT_WIDTH_RATE =
        "KEY_CHANGE_WEB_HEIGHT_WIDTH_RATE" // WebViewFragment 中js调用调用,接受比例后调整自己统计的比例与视频和展示方式适配

    /**
     * This is the only member whose value differs from its name: the string is
     * "KEY_ROUTER_DIALOG_OR_OTHER". Code that compares raw strings must use that value, not the
     * constant's name.
     */
    const val KEY_ROUTER_PAGE_TYPE: String = "KEY_ROUTER_DIALOG_OR_OTHER"// 路由跳转页面类型，跳转弹窗或者其它窗口

    const val KEY_HOME_BOTTOM_TAB_CLICK: String = "KEY_HOME_BOTTOM_TAB_CLICK" // 首页底部tab点击

    const val KEY_ROOM_GAME_REWARD_NOTIFY: String = "KEY_ROOM_GAME_REWARD_NOTIFY" // 房间游戏栏推送中奖

    const val KEY_ROOM_GAME_MINI: String = "KEY_ROOM_GAME_MINI" // 房间游戏栏三连击

    const val KEY_ROOM_GAME_WEB_SHOWING: String = "KEY_ROOM_GAME_WEB_SHOWING" // 房间游戏webview显示状态

    const val KEY_ROOM_LEVEL_SIGN_REWARD_OPEN_TASK: String = "KEY_ROOM_LEVEL_SIGN_REWARD_OPEN_TASK" // 房间等级签到被打开时，点击去签到了

    const val KEY_ROOM_LEVEL_SIGN_REWARD_UPDATE: String = "KEY_ROOM_LEVEL_SIGN_REWARD_UPDATE" // 房间等级签到被打开时，签到后面板上的卡要更新

    const val KEY_ROOM_LEVEL_SIGN_COIN_TOTAL: String = "KEY_ROOM_LEVEL_SIGN_COIN_TOTAL"

    const val KEY_ROOM_COVER_UPDATE: String = "KEY_ROOM_COVER_UPDATE"

    const val KEY_ROOM_LIVING_RECOMMEND_NOTIFY: String =
        "KEY_ROOM_LIVING_RECOMMEND_NOTIFY"//直播房间推荐提示

    const val KEY_ANCHOR_TASK: String =
        "KEY_ANCHOR_TASK"//任务状态or完成要展示启动全屏弹层
    const val KEY_NEW_ANCHOR_REAL_NAME_TIP: String =
        "KEY_NEW_ANCHOR_REAL_NAME_TIP"//新版本开启直播的开关 KeySimpleCallback<String, Int>(type)  type 0 是未实名认证  type 1 是达人邀请码未填写 type 2 是提示被会长踢出
    const val KEY_NEW_ANCHOR_REAL_NAME_PASSED_TIP: String =
        "KEY_NEW_ANCHOR_REAL_NAME_PASSED_TIP"//新版本开启直播的开关 KeySimpleCallback<String, Int>()（主播认证邀请码审核通过的提示消息）
    const val KEY_NEW_ANCHOR_TASK_START: String =
        "KEY_NEW_ANCHOR_TASK_START"//开播任务开关doTask(type, roomUid, eventName) 
    const val KEY_NEW_ANCHOR_TASK_END_REMIND: String =
        "KEY_NEW_ANCHOR_TASK_END_REMIND"//开播结束提醒doTask(4, roomId, eventName)
    const val KEY_NEW_ANCHOR_TASK_DAILY_PROGRESS: String =
        "KEY_NEW_ANCHOR_TASK_DAILY_PROGRESS"//主播每日时长任务到达1小时 KeySimpleCallback<String, Void>()
    const val KEY_ANCHOR_REVIEW_ROBOT_CALL_MISS: String =
        "KEY_ANCHOR_REVIEW_ROBOT_CALL_MISS"//邀请弹窗取消计数任务

    const val ACTION_ROOM_OPERATE_OF_USER_DIALOG: String =
        "ACTION_ROOM_OPERATE_OF_USER_DIALOG"//房间中点击上麦用户展示操作弹窗

    const val KEY_TAKE_PHONE_FINISHED: String = "KEY_TAKE_PHONE_FINISHED"//发起录音完成通知

    const val KEY_MSG_CLEAR_ALL: String = "KEY_MSG_CLEAR_ALL"//消息主页清空所有已读消息

    const val KEY_APPLY_MIC_NUM_CHANGE: String = "KEY_APPLY_MIC_NUM_CHANGE"

    const val KEY_APPLY_MS_MIC_NUM_CHANGE: String = "KEY_APPLY_MS_MIC_NUM_CHANGE"

    /**
     * 免费坑位启动运行和设置便消息状态
     */
    const val KEY_AUTO_SEND_PAID_MSG: String = "KEY_AUTO_SEND_PAID_MSG"
    /**
     * The value begins with the whole value of KEY_AUTO_SEND_PAID_MSG. A whole-string comparison
     * tells the two apart; a prefix check would not.
     */
    const val KEY_AUTO_SEND_PAID_MSG_RED_POINT_STATE: String =
        "KEY_AUTO_SEND_PAID_MSG_RED_POINT_STATE"
    const val KEY_AUTO_SEND_PAID_MSG_UPDATE: String = "KEY_AUTO_SEND_PAID_MSG_UPDATE"
    const val KEY_UPDATE_USER_INFO_FAIL: String = "KEY_UPDATE_USER_INFO_FAIL"
    const val KEY_ROOM_SEND_GIFT: String = "KEY_ROOM_SEND_GIFT"

    /**
     * 自动发送的消息，更新自动消息映射表
     */
    const val KEY_ADD_PAID_MSG_GIFT_INFO: String = "KEY_ADD_PAID_MSG_GIFT_INFO"

    /**
     * 数据拦截以，下一拦截的数据
     */
    const val KEY_ADD_PAID_MSG_GIFT_INFO_TO_AUTO: String = "KEY_ADD_PAID_MSG_GIFT_INFO_TO_AUTO"
    /**
     * The KDoc block above attaches only to the preceding declaration, so it does not describe
     * this constant.
     */
    const val KEY_ADD_PAID_MSG_COMMENT_TO_AUTO: String = "KEY_ADD_PAID_MSG_COMMENT_TO_AUTO"

    const val KEY_DYNAMIC_LIKE_CHANGE: String = "KEY_DYNAMIC_LIKE_CHANGE" // 动态点赞状态改变

    const val KEY_DYNAMIC_TRANSLATE_CHANGE: String = "KEY_DYNAMIC_TRANSLATE_CHANGE"

    const val KEY_GAME_REWARD_BANNER_NOTICE: String = "KEY_GAME_REWARD_BANNER_NOTICE" // 中奖推送

    const val KEY_FACE_VERIFY_RESULT: String = "KEY_FACE_VERIFY_RESULT" // 活体认证 结果通知H5

    const val KEY_CHAT_QUICK_REPLY_CHANGE: String = "KEY_CHAT_QUICK_REPLY_CHANGE" // 快捷回复设置更改

    const val KEY_CHAT_BLACK_ADD: String = "KEY_CHAT_BLACK_ADD" // 加入黑名单 通知聊天页面处理

    const val KEY_IS_SPECIAL_USER: String = "KEY_IS_SPECIAL_USER" // 特定语言用户判断结果

    const val KEY_RECHARGE_RESULT: String = "KEY_RECHARGE_RESULT" // 充值结果

    const val KEY_RECENT_LOGIN_EXPIRE: String = "KEY_RECENT_LOGIN_EXPIRE"

    /**
     * KEY_LOGIN_FAIL_CODE and KEY_LOGIN_FAIL_FORBID are separate values. A receiver that wants
     * both outcomes has to handle each key.
     */
    const val KEY_LOGIN_FAIL_CODE: String = "KEY_LOGIN_FAIL_CODE"

    const val KEY_LOGIN_FAIL_FORBID: String = "KEY_LOGIN_FAIL_FORBID"

    const val KEY_CHAT_SEND_MSG_LIMIT: String = "KEY_CHAT_SEND_MSG_LIMIT"

    const val KEY_CHAT_SEND_PIC_LIMIT: String = "KEY_CHAT_SEND_PIC_LIMIT"

    const val KEY_ADD_BLACK_OR_REPORT_USER: String = "KEY_ADD_BLACK_OR_REPORT_USER"

    const val KEY_OPERATE_RIGHT_BTN: String = "KEY_OPERATE_RIGHT_BTN"

    const val KEY_SENSITIVE_MSG_MASK_SWITCH: String = "KEY_SENSITIVE_MSG_MASK_SWITCH"

    const val KEY_GAME_TRACK_BETTING_EVENT: String = "KEY_GAME_TRACK_BETTING_EVENT"

    const val KEY_UNREAD_MSG_COUNT_CHANGE: String = "KEY_UNREAD_MSG_COUNT_CHANGE"

    const val KEY_EXIT_ENTER_ROOM_BEFORE: String = "KEY_EXIT_ENTER_ROOM_BEFORE"

    /**
     * The value of KEY_ROOM_GAME_CHANGE is a prefix of this one. They are distinct strings, so
     * only a whole-string comparison keeps the two events apart.
     */
    const val KEY_ROOM_GAME_CHANGE_BACK: String = "KEY_ROOM_GAME_CHANGE_BACK"

    const val KEY_ROOM_GAME_CHANGE: String = "KEY_ROOM_GAME_CHANGE"

    const val KEY_ROOM_GAME_SCROLL_TAB: String = "KEY_ROOM_GAME_SCROLL_TAB" // 房间游戏栏显示和上滑消失

    const val KEY_MAIN_GAME_CHANGE: String = "KEY_MAIN_GAME_CHANGE"

    const val KEY_ROOM_GAME_LIST_TOP_Y: String = "KEY_ROOM_GAME_LIST_TOP_Y" // 房间游戏栏top位置

    const val KEY_ROOM_GAME_WEBVIEW_CLOSE_WIN: String = "KEY_ROOM_GAME_WEBVIEW_CLOSE_WIN" // 房间游戏栏关闭webview

    const val KEY_ROOM_OPEN_MORE_OPERATE: String = "KEY_ROOM_OPEN_MORE_OPERATE"

    const val TOP_GUARD_RANK_CHANGE: String = "TOP_GUARD_RANK_CHANGE"

    const val KEY_CALL_END_GUIDE: String = "KEY_CALL_END_GUIDE"

    const val KEY_ROOM_LEAVE_MATCH: String = "KEY_ROOM_LEAVE_MATCH"

    const val KEY_SCROLL_NEXT_ROOM: String = "KEY_SCROLL_NEXT_ROOM"

    const val KEY_EXIT_ROOM_BTN_CLICK: String = "KEY_EXIT_ROOM_BTN_CLICK"

    const val KEY_SAFE_MODE_STATE_CHANGE: String = "KEY_SAFE_MODE_STATE_CHANGE"

    const val KEY_MS_CANCEL_MIC_QUEUE: String = "KEY_MS_CANCEL_MIC_QUEUE"

    // 通话分享礼物结果处理，刷新赠送界面数据
    const val KEY_CLOSE_P2P_GIFT_DIALOG = "KEY_CLOSE_P2P_GIFT_DIALOG"

    /**
     * No type is written here, unlike the annotated members above. Kotlin infers String from the
     * literal, so the type is the same as theirs.
     */
    const val KEY_VIDEO_CAPTURE_FAIL = "KEY_VIDEO_CAPTURE_FAIL"
    const val KEY_ROOM_OWNER_VIDEO_FRAME_TIME_OUT = "KEY_ROOM_OWNER_VIDEO_FRAME_TIME_OUT"

    // 种子用户礼物拒收transaction_id
    const val KEY_SEED_GIFT_REJECTED = "KEY_SEED_GIFT_REJECTED"

    /**
     * KEY_EXIT_ENTER_ROOM_BEFORE also contains ENTER_ROOM, but it is a different value. Only this
     * exact string is this key.
     */
    const val KEY_ENTER_ROOM = "KEY_ENTER_ROOM"

    // 系统评分弹窗显示
    const val KEY_EVALUATE_APP_RATING_ACTION = "KEY_EVALUATE_APP_RATING_ACTION"
}
