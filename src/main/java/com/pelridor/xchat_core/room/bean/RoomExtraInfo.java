/*
 * Carries per-room flags and feature payloads as a mutable JavaBean: each field has a plain getter
 * and setter with no checks, so callers fill an instance in and later read it back. Because the
 * class is Serializable, an instance can go through Java serialization as one object graph. That
 * works only when the class of every non-null object field is serializable too. The nested Box
 * follows the same getter and setter pattern for its own fields.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.home.GameRageInfo;
import com.pelridor.xchat_core.home.PartyRoomGiftTaskInfo;
import com.pelridor.xchat_core.home.SimpleRoomState;
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainInfo;
import com.pelridor.xchat_core.room.bean.pk.AudioPkInfo;

import java.io.Serializable;

/**
 * 房间除IMRoomInfo外的额外信息
 */
public class RoomExtraInfo implements Serializable {

    /**
     * 是否关注该房间
     */
    private boolean follow;
    /**
     * 是否屏蔽该房间
     */
    private boolean roomBlock = false;
    /**
     * 是否禁言后这只有vip可以发公屏消息
     */
    private boolean limit1VNPublicMsg = false;

    /**
     * 房间内是否有游戏 官方固定的布局
     */
    private String gameJumpUrl;
    /**
     * Set independently of gameJumpUrl; nothing here ties the two together, so one can be null
     * while the other is set.
     */
    private String gameIconUrl;
    /**
     * 礼物转换的游戏币数目 固定的布局
     */
    private long gameInDiamond;
    /**
     * Null until setFallbackRecommend is called, so readers must handle null.
     */
    private SimpleRoomState fallbackRecommend;
    private boolean voiceShowGame; // 是否显示游戏
    /**
     * 自己是否为通话中主播
     */
    private boolean callIngMultiple;
    /**
     * Has no initializer, so it reads false until it is set, like the other booleans declared
     * without one.
     */
    private boolean displayApplyMsHostButton;

    /**
     * 贵族专享宝箱信息
     */
    private Box box;
    /**
     * 幻影通话信息
     */
    private CallMultiPriceInfo callPrice;

    /**
     * 钻石雨消息
     */
    private DiamondRainInfo diamondRainInfo;
    /**
     * PK信息
     */
    private AudioPkInfo pkInfo;

    /**
     * 房间1小时内积分榜
     */
    private int roomHourRank = 0;

    /**
     * The field name differs from its GameRageInfo type. Only the getter and setter pair below
     * reach it, and it is null until set.
     */
    private GameRageInfo diamondFrenzyInfo;

    private PartyRoomGiftTaskInfo partyRoomGiftTask;

    /**
     * Keeps the given reference rather than a copy, so later changes the caller makes to that Box
     * show through getBox.
     */
    public void setBox(Box box) {
        this.box = box;
    }

    public Box getBox() {
        return box;
    }

    public void setCallPrice(CallMultiPriceInfo callPrice) {
        this.callPrice = callPrice;
    }

    public CallMultiPriceInfo getCallPrice() {
        return callPrice;
    }

    public boolean isVoiceShowGame() {
        return voiceShowGame;
    }

    public void setVoiceShowGame(boolean voiceShowGame) {
        this.voiceShowGame = voiceShowGame;
    }

    public String getGameJumpUrl() {
        return gameJumpUrl;
    }

    public void setGameJumpUrl(String gameJumpUrl) {
        this.gameJumpUrl = gameJumpUrl;
    }

    /**
     * Returned as a long, so a caller that narrows it to an int can lose values above
     * Integer.MAX_VALUE.
     */
    public long getGameInDiamond() {
        return gameInDiamond;
    }

    public void setGameInDiamond(long gameInDiamond) {
        this.gameInDiamond = gameInDiamond;
    }

    public SimpleRoomState getFallbackRecommend() {
        return fallbackRecommend;
    }

    public void setFallbackRecommend(SimpleRoomState fallbackRecommend) {
        this.fallbackRecommend = fallbackRecommend;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isRoomBlock() {
        return roomBlock;
    }

    public void setRoomBlock(boolean roomBlock) {
        this.roomBlock = roomBlock;
    }

    public boolean isLimit1VNPublicMsg() {
        return limit1VNPublicMsg;
    }

    public void setLimit1VNPublicMsg(boolean limit1VNPublicMsg) {
        this.limit1VNPublicMsg = limit1VNPublicMsg;
    }

    public String getGameIconUrl() {
        return gameIconUrl;
    }

    public void setGameIconUrl(String gameIconUrl) {
        this.gameIconUrl = gameIconUrl;
    }

    public boolean isCallIngMultiple() {
        return callIngMultiple;
    }

    public void setCallIngMultiple(boolean callIngMultiple) {
        this.callIngMultiple = callIngMultiple;
    }

    public boolean isDisplayApplyMsHostButton() {
        return displayApplyMsHostButton;
    }

    public void setDisplayApplyMsHostButton(boolean displayApplyMsHostButton) {
        this.displayApplyMsHostButton = displayApplyMsHostButton;
    }

    public void setDiamondRainInfo(DiamondRainInfo diamondRainInfo) {
        this.diamondRainInfo = diamondRainInfo;
    }

    public DiamondRainInfo getDiamondRainInfo() {
        return diamondRainInfo;
    }


    public void setPkInfo(AudioPkInfo pkInfo) {
        this.pkInfo = pkInfo;
    }

    public AudioPkInfo getPkInfo() {
        return pkInfo;
    }

    /**
     * Returns 0 when it was never set, because of the field's explicit initializer; that can't be
     * told apart from a value of 0 that was set.
     */
    public int getRoomHourRank() {
        return roomHourRank;
    }

    public void setRoomHourRank(int roomHourRank) {
        this.roomHourRank = roomHourRank;
    }

    public GameRageInfo getDiamondFrenzyInfo() {
        return diamondFrenzyInfo;
    }

    public void setDiamondFrenzyInfo(GameRageInfo diamondFrenzyInfo) {
        this.diamondFrenzyInfo = diamondFrenzyInfo;
    }

    public PartyRoomGiftTaskInfo getPartyRoomGiftTask() {
        return partyRoomGiftTask;
    }

    public void setPartyRoomGiftTask(PartyRoomGiftTaskInfo partyRoomGiftTask) {
        this.partyRoomGiftTask = partyRoomGiftTask;
    }

    /**
     * Implements Serializable itself because serializing a RoomExtraInfo with a non-null box also
     * writes the Box. It has only the implicit no-argument constructor, so every field starts at
     * 0, false or null until its setter runs.
     */
    public static class Box implements Serializable {

        private int boxId;
        /**
         * No unit is fixed for nextTime here; it is only stored and returned.
         */
        private int nextTime;
        private boolean show;
        private int receiveCount;
        private String icon;

        public void setBoxId(int boxId) {
            this.boxId = boxId;
        }

        public void setNextTime(int nextTime) {
            this.nextTime = nextTime;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public void setReceiveCount(int receiveCount) {
            this.receiveCount = receiveCount;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getBoxId() {
            return boxId;
        }

        public int getNextTime() {
            return nextTime;
        }

        public boolean isShow() {
            return show;
        }

        public int getReceiveCount() {
            return receiveCount;
        }

        public String getIcon() {
            return icon;
        }
    }
}
