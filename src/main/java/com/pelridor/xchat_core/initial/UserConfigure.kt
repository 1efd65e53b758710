/*
 * Holds configuration values as a serializable set of mutable properties with no logic of its own.
 * Nested config objects and lists are nullable and start as null, flags start false and counts
 * start at 0. Any reader must therefore null-check a nested value before using it.
 */
package com.pelridor.xchat_core.initial

import com.pelridor.xchat_core.bean.EthnicSelectInfo
import com.pelridor.xchat_core.user.bean.NewAnchorTaskEndRemindBean

import java.io.Serializable

class UserConfigure : Serializable {
    var raceList: List<EthnicSelectInfo>? = null
    var splashVo: SplashComponent? = null
    var userMainConfig: UserMainConfig? = null
    var hasChargeDiscount = false//是否展示首充
    var canOpenCallAuditGuide = false//是否显示 无需审核√认证教学弹窗入口 红点
    var showSinglerActPopUp = false//是否显示 首页单身会公告 弹窗
    /**
     * Holds only a nullable picture URL and jump URL.
     */
    var actAnchorStar: WeeklyStarActivity? = null
    var taskEntranceUrl: String? = null
    /**
     * Starts false, so this entrance stays off unless it is set true; taskEntranceUrl is a
     * separate field and may still be null.
     */
    var taskEntranceSwitch = false
    /**
     * The three customer-service entries share one type but are independent fields, so any of them
     * may be null on its own.
     */
    var customUser: CustomerServiceUser? = null
    var bigRCustomUser: CustomerServiceUser? = null
    var officialGuildCustomUser: CustomerServiceUser? = null

    var actCenterNewBannerCount: Int = 0 //个人中心安心活动横幅数量

    var liveToastCall: Boolean = false
    var idleToastCall: Boolean = false
    var roomLiveParam: RoomLiveParam? = null

    /**
     * The setter is private, so only code inside this class can assign it; other code can only
     * read it.
     */
    var callPopupConfig: CallPopupConfig? = null //打招呼配置
        private set
    var askGiftConfig: AskGiftConfig? = null //礼物询问配置
    var rewardsEntranceSwitch = false //悬浮球游戏榜单的展示与隐藏
    var rewardsEntranceUrl: String? = null //游戏榜单入口跳转


    var appSatisfaction: AppSatisfaction? = null

    var hostRatingEntranceSwitch = false //悬浮球用户评级S卡展示与隐藏
    var hostRatingEntranceUrl: String? = null //悬浮球用户评级的url跳转
    var hostRatingName: String? = null
    /**
     * A nullable list of Int codes, where null and an empty list are different states.
     */
    var callRecommendCodeList: List<Int>? = null
    var hasGameListPermission = false //是否有榜单权限
    var hasNewAnchorTask = false //是否有新人任务
    var advSwitch = false //陪玩模式开关
    var advPrefPopup = false //陪玩模式推荐弹窗开关
    var profileStyle = 0 //信息的样式，=1为新版
    var batchPayMsgUserCountLimit = 0 // 批量私信人数限制，为0不计算次数，不为0开启计算次数限制功能
    var sensitiveMsgFunctionSwitch = false
    /**
     * Each entry's type starts at -1 when it is not set.
     */
    var weeklyPremiumPopups: List<WeeklyPremiumPopups>? = null
    var newAnchorTaskEndRemindInfo: NewAnchorTaskEndRemindBean? = null //新人任务结束提醒

}
