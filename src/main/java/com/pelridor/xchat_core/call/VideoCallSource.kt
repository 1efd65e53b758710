package com.pelridor.xchat_core.call

/**
 * 视频呼叫来源
 */
object VideoCallSource {

    // ─── 发起呼叫相关 ──────────────────────────────────────────────
    /**
     * 热门：
     * - 直播间列表
     */
    const val FROM_HOT_PAGE = 1

    /**
     * 发现：
     * - 关注
     * - 频道：用户信息
     * - 未读消息
     * - 佳丽
     */
    const val FROM_DISCOVER_PAGE = 2

    /**
     * 关注：
     * - 关注直播间列表
     */
    const val FROM_FOLLOWED_PAGE = 3

    /**
     * 直播间
     */
    const val FROM_LIVE_ROOM_PAGE = 4

    /**
     * IM消息：聊天详情
     */
    const val FROM_CHAT_PAGE = 5

    /**
     * 看真人：
     * - 用户信息详情
     */
    const val FROM_USER_INFO_PAGE = 6

    /**
     * 看真人：
     * - 用户信息详情：展示弹窗用户信息
     */
    const val FROM_USER_INFO_DIALOG = 7

    /**
     * 首页:
     * - 仅直播
     * - 标签：人气
     */
    const val FROM_LIVE_TAB_POPULAR = 8

    /**
     * 首页:
     * - 仅直播
     * - 标签：新秀
     */
    const val FROM_LIVE_TAB_NEW = 9

    /**
     * 首页:
     * - 仅直播
     * - 标签：互动
     */
    const val FROM_LIVE_TAB_INTERACTIVE = 10

    /**
     * 首页:
     * - 仅直播
     * - 标签：关注
     */
    const val FROM_LIVE_TAB_ATTENTION = 11

    /**
     * 首页：普通多人直播间系统匹配弹窗（真人爆料）
     */
    const val FROM_LIVE_MULTI_SHOW_NORMAL = 12

    /**
     * 首页：老板多人直播间系统匹配弹窗（老板秀场）
     */
    const val FROM_LIVE_MULTI_SHOW_BOSS = 13

    /**
     * （看真人）免费视频券：推荐用户信息:弹窗
     */
    const val FROM_FREE_COUPON_CALL_RECOMMEND_DIALOG = 14

    /**
     * 直播间 - 免费视频券呼叫
     */
    const val FROM_ROOM_FREE_COUPON_CALL_FLOAT_VIEW = 15

    /**
     * 领取免费券呼叫
     */
    const val FROM_MISSED_CALL_GUIDE = 16

    /**
     * 首页 - 视频弹窗
     */
    const val FROM_HOME_FREE_DIALOG_MATCH = 17

    /**
     * 动态页面视频弹窗
     */
    const val FROM_DYNAMIC_VIDEO_DIALOG_MATCH = 18

    // ─── 消息tab呼叫相关来源 ──────────────────────────────────────
    /**
     * 最近邂逅
     */
    const val FROM_MSG_RECENT_CALL_LIST = 19

    /**
     * 关系匹配
     */
    const val FROM_MSG_RELATION_SHIP_LIST = 20

    /**
     * 关系匹配：列表 | 邂逅：IM消息
     */
    const val FROM_MATCH_MSG_CALL_INVITE = 21

    /**
     *  最近邂逅：IM消息
     */
    const val FROM_MSG_RECENT_CALL_INVITE = 22

    /**
     * 关系匹配：IM消息
     */
    const val FROM_MSG_RELATION_SHIP_CALL_INVITE = 23


    /**
     * True only for the two multi-show match popup sources, 12 and 13; every other value,
     * including unknown ones, gives false. For example isMultiShowSource(12) and
     * isMultiShowSource(13) are true, while isMultiShowSource(14) is false. A new multi-show
     * source must be added here or it will not be treated as one. The constants are plain Ints
     * with no range check, so any integer can be passed; keep their values unique, since callers
     * compare them with ==.
     */
    fun isMultiShowSource(videoCallSource: Int): Boolean =
        videoCallSource == FROM_LIVE_MULTI_SHOW_NORMAL ||
                videoCallSource == FROM_LIVE_MULTI_SHOW_BOSS
}
