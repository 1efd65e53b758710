/*
 * Decides, for the current viewer, whether room notices and gift effects are shown, using the
 * switches in the room's AudienceRoomConfig. The config starts as the copy cached by DemoCache and
 * is replaced whenever bindRoomConfig is called, and every check reads whatever is bound at call
 * time. Each check first asks AvRoomDataManager whether the viewer owns or administers the room,
 * and owners and admins see everything. Two return conventions are used: the coin-return, entry
 * and gift-announcement checks return true to show, while the interceptGiftEffect checks return
 * true to block.
 */
package com.pelridor.xchat_core.manager.config

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.im.custom.bean.CustomFullServiceAttachment
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.LuckyPoundBannerInfo
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig
import unnamed.ServiceLocator

/**
 * des:针对房间配置在本地处理一些逻辑
 */
object AudienceConfigManager {

    private const val TAG = "AudienceConfigManager"

    //默认读取本地缓存，换了房间后及时更新
    private var _roomConfig: AudienceRoomConfig =
        DemoCache.readAudienceRoomConfig()

    /**
     * Replaces the whole config with nothing merged, so the next check of any kind reads the new
     * switches.
     */
    @JvmStatic
    fun bindRoomConfig(roomConfig: AudienceRoomConfig) {
        _roomConfig = roomConfig
    }

    private fun getCurrentUid(): Long {
        ServiceLocator.instanceCache
        return ServiceLocator.getService(IAuthCore::class.java).getCurrentUid()
    }

    /**
     * 是否拦截还币通知
     * @return true-可显示，false-拦截，不显示。
     */
    @JvmStatic
    fun interceptCoinReturn(attachment: LuckyGiftAttachment): Boolean {
        // 房主/管理员：正常显示
        if (isRoomOwnerOrAdmin()) {
            return true
        }

        // The attachment is not read; for other viewers the result is just the coinReturnNotice
        // switch.
        LogUtil.i(TAG, "LuckyGiftAttachment -- > coinReturnNotice = ${_roomConfig.coinReturnNotice}.")
        // 此开关为false，不显示
        return _roomConfig.coinReturnNotice
    }

    /**
     * 是否拦截还币通知(来源于系统公屏消息）
     * 屏蔽 20%以下的公屏消息
     * @return true-可显示，false-拦截，不显示。
     */
    @JvmStatic
    fun interceptCoinReturnPublicScreenMsg(attachment: LuckyGiftAttachment): Boolean {
        // 房主/管理员：正常显示
        if (isRoomOwnerOrAdmin()) {
            return true
        }
        LogUtil.i(TAG, "LuckyGiftAttachment --- > coinReturnNotice = ${_roomConfig.coinReturnNotice}.")
        // Low-proportion returns are hidden whatever the switch says: proportion 15 gives false,
        // while 20 or more falls through to the switch below. Owners and admins returned earlier,
        // so they still see them.
        if (attachment.proportion < 20) {
            return false
        }
        // The switch that decides here is publicScreenNewsNotice.
        return _roomConfig.publicScreenNewsNotice
    }

    /**
     *
     * 房间进系统提示
     * @return true-可显示，false-拦截，不显示。
     */
    @JvmStatic
    fun interceptEntryInform(member: IMChatRoomMember): Boolean {
        // 房主/管理员：正常显示
        if (isRoomOwnerOrAdmin()) {
            return true
        }
        // The member is not read; the roomEntryInformationNotice switch alone decides.
        return _roomConfig.roomEntryInformationNotice
    }

    //房间进系统提示(来源公屏消息)
    @JvmStatic
    fun interceptEntryInformPublicMsg(): Boolean {
        // 房主/管理员：正常显示
        if (isRoomOwnerOrAdmin()) {
            return true
        }
        LogUtil.i(TAG, "publicScreenNewsNotice --> isOpenPublicScreen = ${_roomConfig.publicScreenNewsNotice}")
        // Entry prompts that arrive as public-screen messages follow publicScreenNewsNotice rather
        // than roomEntryInformationNotice.
        return _roomConfig.publicScreenNewsNotice
    }

    /**
     * 全服礼物公告开关 - 来源于 幸运礼物
     * @return true-可显示，false-拦截，不显示。
     */
    @JvmStatic
    fun interceptGiftAnnouncementByLuckyPound(luckyPoundBannerInfo: LuckyPoundBannerInfo): Boolean {
        // 房主/管理员：正常显示
        if (isRoomOwnerOrAdmin()) {
            return true
        }
        LogUtil.i(TAG, "LuckyPoundBannerInfo --- > giftAnnouncementNotice = ${_roomConfig.giftAnnouncementNotice}.")
        // None of the three gift-announcement checks reads its argument, and all of them return
        // giftAnnouncementNotice.
        return _roomConfig.giftAnnouncementNotice
    }

    /**
     * 全服礼物公告开关 - 来源于超级礼物
     * @return true-可显示，false-拦截，不显示。
     */
    @JvmStatic
    fun interceptGiftAnnouncementBySuperGift(msg: ChatRoomMessage): Boolean {
        // 房主/管理员：正常显示
        if (isRoomOwnerOrAdmin()) {
            return true
        }
        LogUtil.i(TAG, "ChatRoomMessage ---> giftAnnouncementNotice = ${_roomConfig.giftAnnouncementNotice}.")
        return _roomConfig.giftAnnouncementNotice
    }

    /**
     * 全服礼物公告开关 - 来源于超级礼物
     * @return true-可显示，false-拦截，不显示。
     */
    @JvmStatic
    fun interceptGiftAnnouncementBySuperGift(giftReceiveInfo: GiftReceiveInfo?): Boolean {
        // 房主/管理员：正常显示
        if (isRoomOwnerOrAdmin()) {
            return true
        }
        LogUtil.i(TAG, "giftReceiveInfo --- > giftAnnouncementNotice = ${_roomConfig.giftAnnouncementNotice}.")
        return _roomConfig.giftAnnouncementNotice
    }

    /**
     * 礼物特效开关
     * @return true-拦截，false:不拦截
     */
    @JvmStatic
    fun interceptGiftEffect(giftReceiveInfo: GiftReceiveInfo): Boolean {
        // 房主/管理员：正常显示
        if (isRoomOwnerOrAdmin()) {
            LogUtil.i(TAG, "interceptGiftEffect --> isRoomOwnerOrAdmin : true.")
            return false
        }
        // Negated to fit the block convention: giftEffectNotice true gives false, so the effect
        // plays.
        return !_roomConfig.giftEffectNotice
    }

    /**
     * 礼物特效开关(公屏消息触发)，拦截显示在底部的特效八卦身边/礼物特效
     * @return true-拦截，false:不拦截
     */
    @JvmStatic
    fun interceptGiftEffectPublicMsg(msg: ChatRoomMessage): Boolean {

        // 房主/管理员
        if (isRoomOwnerOrAdmin()) {
            // As in interceptGiftEffect, owners and admins get false here, which under this
            // method's contract lets the effect through.
            return false
        }
        LogUtil.i(TAG, "interceptGiftEffectPublicMsg --> MS模式礼物 ${msg.msRoomId}")
        // In a single video live room that is not in link-MS mode, a message whose msRoomId is
        // above 0 is blocked before the switch is consulted. An msRoomId of 0 falls through to the
        // switch.
        if (AvRoomDataManager.get().isSingleVideoLiveRoom &&
            !AvRoomDataManager.get().isVideoRoomLinkMSMode && msg.msRoomId > 0L
        ) {

            LogUtil.i(TAG, "interceptGiftEffectPublicMsg --> MS模式礼物拦截")

            return true
        }
        return !_roomConfig.giftEffectNotice
    }

    /**
     * 礼物特效开关(公屏消息触发)，不拦截显示在公屏的消息数据
     * @return true-拦截，false:不拦截
     */
    @JvmStatic
    fun interceptGiftEffectPublicScreenNews(message: ChatRoomMessage): Boolean {

        // 房主/管理员
        if (isRoomOwnerOrAdmin()) {
            // Owners and admins get false, which under this method's contract means not blocked.
            return false
        }

        val attachment = message.attachment
        // A null attachment also fails this type check, so it is left unblocked as well.
        if (attachment !is CustomFullServiceAttachment) {
            //非全服礼物的公屏消息直接返回
            LogUtil.i(TAG, "interceptGiftEffectPublicScreenNews -- > attachment is null.")
            return false
        }


        // Negated, so with the switch on this returns false, which the contract reads as
        // not blocked.
        return !_roomConfig.publicScreenNewsNotice
    }

    /**
     * 是否是自己相关
     */
    private fun isRelatedToMe(uid: Long): Boolean {
        ServiceLocator.instanceCache
        // True only when the given uid equals the signed-in user's uid from IAuthCore.
        if (ServiceLocator.getService(IAuthCore::class.java).getCurrentUid() == uid) {
            return true
        }
        return false
    }

    /**
     * 是当前房间房主或者房间管理员
     */
    private fun isRoomOwnerOrAdmin(): Boolean {
        // Read fresh from AvRoomDataManager on every call, so a role change applies to the next
        // check.
        return AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin
    }

}
