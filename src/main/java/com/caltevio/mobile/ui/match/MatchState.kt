package com.caltevio.mobile.ui.match

enum class MatchState {
    // 上传头像
    UP_AVATAR,

    // 验证真人
    IDENTIFY,

    // 选择频道-等待匹配
    WAIT_MATCH,

    // 匹配中
    MATCHING,

    // 钱不够
    MONEY_OUT,

    /**
     * The only state with no comment of its own; it follows MATCHING when a match is made.
     */
    MATCH_SUCCESS
}
