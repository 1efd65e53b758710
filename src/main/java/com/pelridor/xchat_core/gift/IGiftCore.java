package com.pelridor.xchat_core.gift;

import com.pelridor.xchat_core.bean.ChatRoomMessage;

import java.util.List;

import unnamed.IBaseCore;

/**
 * The gift core (GiftCoreImpl): the gift list and the package gifts held in memory, lookups and
 * filters on them, and the requests that refresh them.
 */
public interface IGiftCore extends IBaseCore {
    GiftInfo findGiftInfoById(int giftId);

    GiftInfo findPackageGiftInfo(int giftId);

    List<GiftInfo> getAutoGiftsByChatImage();

    List<GiftInfo> getAutoGiftsByChatVideo();

    GiftInfo getCustomGiftInfoById(long erbanNo);

    void getFameGiftProgress();

    List<GiftInfo> getGiftInfosByType(int giftType);

    List<GiftInfo> getGiftInfosByType2And4();

    List<GiftInfo> getGiftsByChatImage();

    List<GiftInfo> getGiftsByChatVideo();

    void cleanGiftCache();

    List<GiftInfo> getPackageGiftInfo(boolean getNetData);

    void onReceiveChatRoomMessages(ChatRoomMessage chatRoomMessage);

    void requestGiftActInfo();

    void requestGiftInfos();

    void requestGiftPackageInfos();

    void sendLotteryMeg(EggGiftInfo eggGiftInfo, int giftNum);
}
