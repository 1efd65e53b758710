/*
 * Names the route values that identify IM events, from matching and room membership through mic
 * queues, lucky bags, rockets, PK rounds and hourly rankings. Each field is a compile-time String
 * constant, so it can serve as a switch case label and is copied into the code that uses it;
 * changing a value means recompiling those callers. Matching is on the exact, case-sensitive
 * value, which does not always follow the field name.
 */
package com.pelridor.xchat_framework.im.constants;

public interface IMReportRoute {

    /**
     * 匹配成功
     */
    String match_success = "call";

    /**
     * match_success above holds "call", so it and this "call_m" route differ only by suffix.
     */
    String callM = "call_m";

    String roomMatchTip = "roomMatchTip";

    String kickoff = "kickoff";

    /**
     * Same value as IMSendRoute.inviteToUser, so both constants produce the identical string.
     */
    String inviteToUser = "inviteToUser";

    /**
     * The value is snake case, "room_block_tip", not the camel case of the field name.
     */
    String roomBlockTip = "room_block_tip";

    String checkLiveBody = "checkLiveBody";

    String routeGameResult = "routeGameResult";

    /**
     * 聊天室成员添加黑名单
     */
    String ChatRoomMemberBlackAdd = "ChatRoomMemberBlackAdd";

    /**
     * 聊天室成员被禁言
     */
    String chatRoomMemberMute = "ChatRoomMemberMute";
    /**
     * Case differs between neighbours: chatRoomMemberMute holds "ChatRoomMemberMute" with a
     * capital C, while chatRoomMemberExit holds a value starting in lowercase.
     */
    String ChatRoomMemberWanMesg = "ChatRoomMemberWanMesg";

    /**
     * 聊天室成员禁言取消
     */
    String chatRoomMemberMuteCancel = "ChatRoomMemberMuteCancel";

    /**
     * 聊天室成员退出
     */
    String chatRoomMemberExit = "chatRoomMemberExit";

    /**
     * 聊天室成员被踢出聊天室
     */
    String ChatRoomMemberKicked = "ChatRoomMemberKicked";

    /**
     * 聊天室成员被拉黑
     */
    String ChatRoomMemberBlock = "ChatRoomMemberBlock";

    /**
     * Value "ChatBlackAdd" is distinct from "ChatRoomMemberBlackAdd" above.
     */
    String chatBlackAdd = "ChatBlackAdd";

    /**
     * 聊天室成员入场
     */
    String chatRoomMemberIn = "chatRoomMemberIn";

    /**
     * The value starts with "callRoom", not "chatRoom", so comparisons must use the constant
     * rather than a string typed from the field name.
     */
    String chatRoomCallGuide = "callRoomCallGuide";
    String chatRoomCallMultiGuide = "chatRoomCallMultiGuide";

    String ChatRoomTip = "ChatRoomTip";

    String passmicNotice = "passmicNotice";


    /**
     * 新增管理员成功
     */
    String ChatRoomManagerAdd = "ChatRoomManagerAdd";

    /**
     * 移除管理员成功
     */
    String ChatRoomManagerRemove = "ChatRoomManagerRemove";

    String QueueMemberUpdateNotice = "QueueMemberUpdateNotice";
    String QueueMicUpdateNotice = "QueueMicUpdateNotice";

    String UpdateUserStatus = "UpdateUserStatus";

    String roomReceiveSum = "roomReceiveSum";

    String roomLuckyBagCreate = "roomLuckyBagCreate";

    String roomRtcChange = "roomRtcChange";

    /**
     * 弹幕消息
     */
    String BarrageMessage = "barrageMessage";
    /**
     * 房间贴纸变更
     */
    String roomStickerChanger = "roomStickerChange";

    /**
     * Together with roomLuckyBagCreate and roomLuckyBagDestroy this forms the lucky bag set of
     * routes.
     */
    String roomLuckyBagWholeServer = "roomLuckyBagWholeServer";

    String roomLuckyBagDestroy = "roomLuckyBagDestroy";

    /**
     * 等级变更
     */
    String roomLevelUp = "roomLevelUp";

    /**
     * 用户经验值更新
     */
    String pushUserExperienceUpdate = "pushUserExperienceUpdate";

    /**
     * Stored as "box_red_packet", another snake case value.
     */
    String roomBoxRedPacket = "box_red_packet";

    String roomTreasureBox = "roomTreasureBox";

    /**
     * 多人房收到的礼物钻石
     */
    String multiRoomGiftDiamond = "multiRoomGiftDiamond";

    /**
     * 多人房上麦申请
     */
    String multiRoomMicApply = "multiRoomMicApply";

    String roomMicCharmPush = "roomMicCharmPush";

    String livingNotify = "livingNotify";

    /**
     * 新主播任务开始
     */
    String newAnchorTaskStart = "newAnchorTaskStart";

    /**
     * 主播审核通知
     */
    String newAnchorAudit = "newAnchorAudit";

    /**
     * 房间小时榜排名变化
     */
    String roomHourRankUpdate = "roomHourRankUpdate";

    /**
     * 房间小时榜结算
     */
    String roomHourRankSettlement = "roomHourRankSettlement";

    /**
     * 房间魅力值
     */
    String roomHourCharmUpdate = "roomHourCharmUpdate";

    String notciefromsvr = "notciefromsvr";

    String localCustomInteractionGiftMsg = "localCustomInteractionGiftMsg";

    String multiRoomMicCancel = "multiRoomMicCancel";

    String multiRoomMicReject = "multiRoomMicReject";

    String multiRoomMicAgree = "multiRoomMicAgree";
    /**
     * The multiShowRoom mic routes parallel the multiRoomMic ones above but carry their own
     * values, so the two sets never compare equal.
     */
    String multiShowRoomMicApply = "multiShowRoomMicApply";
    String multiShowRoomMicCancel = "multiShowRoomMicCancel";
    String multiShowRoomMicReject = "multiShowRoomMicReject";
    String multiShowRoomMicInvite = "multiShowRoomMicInvite";
    String multiShowRoomMicVoiceApply = "multiShowRoomMicVoiceApply";
    String multiShowRoomMicVoiceCancel = "multiShowRoomMicVoiceCancel";
    String multiShowRoomMicVoiceReject = "multiShowRoomMicVoiceReject";
    String multiShowRoomCancelHostPermission = "multiShowRoomCancelHostPermission";
    String multiShowRoomRefreshConfig = "multiShowRoomRefreshConfig";
    /**
     * The value drops the multiShowRoom prefix and is just "roomBossCall".
     */
    String multiShowRoomBossCall = "roomBossCall";

    String localCustomMicroPhoneState = "localCustomMicroPhoneState";

    String multiShowRoomNotEnoughBalance = "multiShowRoomNotEnoughBalance";

    String interactionGiftChange = "interactionGiftChange";

    String appNeedStarPush = "appNeedStarPush";


    String ChatRoomInfoUpdated = "ChatRoomInfoUpdated";
    /**
     * Capitalised field name, but the value "roomForceOnLiveNotice" starts in lowercase.
     */
    String RoomForceOnLiveNotice = "roomForceOnLiveNotice";
    String roomRocketBlowUp = "roomRocketBlowUp";
    // 火箭中奖
    String roomRocketReward = "roomRocketReward";
    String roomRocketDiamond = "roomRocketDiamond";
    String roomRocketDel = "roomRocketDel";
    String sendPublicMsgNotice = "sendPublicMsgNotice";

    String autoSendPayMsg = "autoSendPayMsg";

    /**
     * pk消息
     */
    String sendPkResult = "sendPkResult";
    /**
     * The PK routes come in two families, sendPk and roomMatchPk, each with its own invite and
     * result values.
     */
    String sendPkInvite = "sendPkInvite";
    String roomMatchPkScore = "roomMatchPkScore";
    String roomLeaveMatch = "roomLeaveMatch";
    String sendPkMsg = "sendPkMsg";
    String roomMatchPkInvite = "roomMatchPkInvite";
    String roomMatchPkResult = "roomMatchPkResult";
    String roomMatchPkAction = "roomMatchPkAction";
    String roomMatchPkReady = "roomMatchPkReady";
    String roomMatchPkReject = "roomMatchPkReject";

    // 惩罚
    String newPenaltyRecordPush = "newPenaltyRecordPush";

    /**
     * The roomClientMic apply, agree, reject and cancel values are separate from the multiRoomMic
     * and multiShowRoomMic ones.
     */
    String roomClientMicCancel = "roomClientMicCancel";
    String roomClientMicReject = "roomClientMicReject";
    String roomClientMicAgree = "roomClientMicAgree";
    String roomClientMicApply = "roomClientMicApply";
    String requestNoRoomUserNotice = "requestNoRoomUserNotice";
    String feeRoomGiftStatusChange = "feeRoomGiftStatusChange";
    String feeRoomReceiveSum = "feeRoomReceiveSum";

    // 房间等级麦位风格变更通知
    String roomLevelMicStyleChange = "roomLevelMicStyleChange";
    /**
     * These values differ from IMSendRoute's "sendText" and "sendMessage", so the two interfaces
     * never collide on them.
     */
    String sendTextReport = "sendTextReport";
    String sendMessageReport = "sendMessageReport";

    //语聊房 我的房间过滤敏感词开启状态
    String sensitiveContentMaskDefaultSwitchChanged = "sensitiveContentMaskDefaultSwitchChanged";

    //推送上传日志通知
    String sendUploadLogNotice = "sendUploadLogNotice";
}
