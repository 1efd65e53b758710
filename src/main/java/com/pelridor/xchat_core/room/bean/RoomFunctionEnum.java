package com.pelridor.xchat_core.room.bean;

/**
 * 房间功能
 *
 */
public enum RoomFunctionEnum {
    /**
     * The numbers in these comments start at 1, but ordinal() starts at 0; ROOM_REPORT has ordinal
     * 0.
     */
    ROOM_REPORT,        // 1.举报
    ROOM_SETTING,       // 2.设置
    ROOM_MINIMIZE,      // 3.最小化
    ROOM_QUIT,          // 4.退出
    ROOM_SHARE,         // 5.分享
    ROOM_FEEDBACK,      // 6.反馈
    ROOM_PLAY_MUSIC,    // 7.点歌
    ROOM_SPEAK,         // 8.禁言
    ROOM_REVERSAL,      // 9.翻转
    ROOM_SOUND,         // 10.声道
    ROOM_MIRRORING,     // 11.开启镜像
    ROOM_PRIVATE_CHAT,  // 12.私聊
    ROOM_TICKET,        // 13.房主呼叫
    ROOM_VIDEO,         // 14.视频
    ROOM_DOWN_MIC,      // 15.下麦
    ROOM_STICKER,       // 16.贴纸
    ROOM_GIFT_MENU,     // 17.赠送礼物面板
    ROOM_BEAUTY,        // 18.美化
    /**
     * Adding or reordering constants changes ordinals, which breaks any code that stores or
     * compares them.
     */
    ROOM_COMING_CAR_EFFECTS, // 19.进场特效

}
