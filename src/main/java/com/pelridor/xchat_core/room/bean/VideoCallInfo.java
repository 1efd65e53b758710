/*
 * Carries the state of a one-to-one video call as it moves between caller, callee and server: the
 * parties, pricing, block and reward amounts, countdowns, and integer codes for why a call was
 * refused or closed. Gson maps JSON into it, and matchUid accepts any of the keys matchUid,
 * callUid, acceptUid, refuseUid or uid. Several int fields are read as flags by derived getters
 * with different rules: newUserCall and repeatCall count only when exactly 1, autoIdal whenever
 * nonzero, state only when 1. source is compared with string constants to tell which kind of
 * notice arrived, and toString prints a subset of the fields.
 */
package com.pelridor.xchat_core.room.bean;

import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo;

import java.io.Serializable;

public class VideoCallInfo implements Serializable {
    private boolean newMasterCheck = false;//新用户认证房间
    private boolean forceRoom = false;//新房间模式

    public static final int VIDEO_CALL_TYPE_MONEY_WILL_OUT_NEW = 11;
    public static final String COUPON_END = "COUPON_END";
    /**
     * Matched against source by isGoddessFirstEnd.
     */
    public static final String GODDESS_FIRST_END = "GODDESS_FIRST_END";
    /**
     * Matched against source by isCallStartFirstNotice.
     */
    public static final String SOURCE_ACCEPT = "ACCEPT";
    //拒绝通话的类型
    public static final int REFUSE_TYPE_TIME_OUT = 0;//超时未处理
    /**
     * These share one int space with refuseType; a payload that omits refuseType leaves it at 0,
     * which equals the time-out code.
     */
    public static final int REFUSE_TYPE_CLOSE = 1;//点掉
    public static final int REFUSE_TYPE_CLOSE_MATCH = 2;//接单取消
    public static final int REFUSE_TYPE_CANCEL_CALL = -1;//取消呼叫
    //结束通话的类型
    public static final int CLOSE_TYPE_BY_CAN_NOT_CONFUSE = 2;//连麦超时
    //取消拨打
    public static final int CALLER_CANCEL_THE_CALL = 3;
    //余额不足
    public static final int CLOSE_TYPE_BY_NO_MONEY = 4;

    /**
     * Nested object holding only countDown; it stays null when the payload has no param, so
     * getParam().getCountDown() needs a null check.
     */
    private ExtraParam param;

    @SerializedName("msg")
    private String msg;
    private String source;//呼叫时，没有该参数，接受时有该参数，可用于逻辑判断
    @SerializedName("gender")
    private int gender;
    @SerializedName("type")
    private int type;
    @SerializedName("avatar")
    private String avatar;
    //主叫方昵称
    @SerializedName("nick")
    private String nick;
    //主叫方等级
    @SerializedName("lv")
    private LV lv;
    private String hostAvatar;
    //用于发起呼叫的id
    private long callId;
    //用于接受呼叫等uid
    @SerializedName(value = "matchUid", alternate = {"callUid", "acceptUid", "refuseUid", "uid"})
    private long matchUid;
    /**
     * state is read by faceCheckValid, where only 1 counts; the default 0 reads as not valid.
     */
    private long time;
    private int state;
    /**
     * Defaults to false when absent from the payload.
     */
    private boolean enableCoupons;
    private int roomType;//现在无用字段，用于校验数据
    //服务端倒计时
    private long remainTime;
    //是否第一次倒计时
    private int second;
    //拒接通话类型
    private int refuseType;
    //主播端回复的人机语音
    private String anchorMsg;
    //对于陪聊有用(每分钟的钻石)
    private long price;
    /**
     * 获得的钻石数量
     */
    private long diamond;
    //对于用户端来说，一对一语音通话，这个字段为else if else if 类型的。 对于用户端来说，这个字段值为1-6时为固定价格。
    private long callPrice;

    private int id;

    //结束的类型（连麦剩余时间为0）
    private int closeType;
    private long callTime;
    //视频位置 0 房间 1动态页
    private int callPosition;
    /**
     * durationPrice and durationSec are separate ints; hasBlockPrice looks only at durationSec.
     */
    private int durationPrice;
    private int durationSec;
    private int nextGold;
    /**
     * hasNextPrice tests only nextSec, so with nextSec 0 it returns false whatever nextGold and
     * nextDiamond hold.
     */
    private int nextSec;
    private double nextDiamond;
    //阻塞金币数
    private int blockGold;
    //阻塞钻石数
    private double blockDiamond;
    //是否需要备注
    private boolean comment;
    //自动接听标识
    private int autoIdal;
    //主动匹配
    private boolean advMatch;
    /**
     * Reward amounts are plain ints and nothing in this class checks or combines them.
     */
    private int rewardGold;
    private int rewardSec;
    //储值挽留弹窗倒计时
    private int popupTime;
    /**
     * Held as a double, unlike the int gold amounts elsewhere in this class.
     */
    private double gold;
    //机器人
    private boolean robot;
    private int callStartType; // 女神期限 video的接听类型:0-vip，1-token
    private ChargeItemInfo chargeProd;//首次通话

    private int newUserCall;//1:是新用户呼叫，0：非新用户呼叫

    /**
     * Only exactly 1 counts: 1 returns true, while 0, 2 or -1 all return false.
     */
    public boolean isNewUserCall() {
        return newUserCall == 1;
    }

    public int getNewUserCall() {
        return newUserCall;
    }

    public void setNewUserCall(int newUserCall) {
        this.newUserCall = newUserCall;
    }

    /**
     * Read as a flag by isRepeatCall with the same rule: only 1 counts as true.
     */
    private int repeatCall;

    public boolean isRepeatCall() {
        return repeatCall == 1;
    }

    public int getRepeatCall() {
        return repeatCall;
    }

    public void setRepeatCall(int repeatCall) {
        this.repeatCall = repeatCall;
    }

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public ChargeItemInfo getChargeProd() {
        return chargeProd;
    }

    public void setChargeProd(ChargeItemInfo chargeProd) {
        this.chargeProd = chargeProd;
    }

    public boolean isNewMasterCheck() {
        return newMasterCheck;
    }

    public void setNewMasterCheck(boolean newMasterCheck) {
        this.newMasterCheck = newMasterCheck;
    }

    public boolean isForceRoom() {
        return forceRoom;
    }

    public void setForceRoom(boolean forceRoom) {
        this.forceRoom = forceRoom;
    }

    public boolean isEnableCoupons() {
        return enableCoupons;
    }

    public void setEnableCoupons(boolean enableCoupons) {
        this.enableCoupons = enableCoupons;
    }

    public int getPopupTime() {
        return popupTime;
    }

    public void setPopupTime(int popupTime) {
        this.popupTime = popupTime;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(int rewardGold) {
        this.rewardGold = rewardGold;
    }

    public int getRewardSec() {
        return rewardSec;
    }

    public void setRewardSec(int rewardSec) {
        this.rewardSec = rewardSec;
    }

    /**
     * Unlike the 1-only flags above, any nonzero autoIdal counts: 1, 2 or -1 all return true and
     * only 0 returns false.
     */
    public boolean isAutoAccept() {
        return autoIdal != 0;
    }

    public int getAutoIdal() {
        return autoIdal;
    }

    public void setAutoIdal(int autoIdal) {
        this.autoIdal = autoIdal;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public int getDurationPrice() {
        return durationPrice;
    }

    public void setDurationPrice(int durationPrice) {
        this.durationPrice = durationPrice;
    }

    public int getDurationSec() {
        return durationSec;
    }

    public void setDurationSec(int durationSec) {
        this.durationSec = durationSec;
    }

    public int getNextGold() {
        return nextGold;
    }

    public void setNextGold(int nextGold) {
        this.nextGold = nextGold;
    }

    public int getNextSec() {
        return nextSec;
    }

    public void setNextSec(int nextSec) {
        this.nextSec = nextSec;
    }

    public double getNextDiamond() {
        return nextDiamond;
    }

    public void setNextDiamond(double nextDiamond) {
        this.nextDiamond = nextDiamond;
    }

    public double getBlockDiamond() {
        return blockDiamond;
    }

    public void setBlockDiamond(double blockDiamond) {
        this.blockDiamond = blockDiamond;
    }

    public int getBlockGold() {
        return blockGold;
    }

    public void setBlockGold(int blockGold) {
        this.blockGold = blockGold;
    }

    public boolean isRobot() {
        return robot;
    }

    public void setRobot(boolean robot) {
        this.robot = robot;
    }

    public long getCallId() {
        return callId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public int getCallPosition() {
        return callPosition;
    }

    public void setCallPosition(int callPosition) {
        this.callPosition = callPosition;
    }

    public boolean isAdvMatch() {
        return advMatch;
    }

    public void setAdvMatch(boolean advMatch) {
        this.advMatch = advMatch;
    }

    public ExtraParam getParam() {
        return param;
    }

    public void setParam(ExtraParam param) {
        this.param = param;
    }

    public String getHostAvatar() {
        return hostAvatar;
    }

    public void setHostAvatar(String hostAvatar) {
        this.hostAvatar = hostAvatar;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getMatchUid() {
        return matchUid;
    }

    public void setMatchUid(long matchUid) {
        this.matchUid = matchUid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public LV getLv() {
        return lv;
    }

    public void setLv(LV lv) {
        this.lv = lv;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getRefuseType() {
        return refuseType;
    }

    public void setRefuseType(int refuseType) {
        this.refuseType = refuseType;
    }

    public String getAnchorMsg() {
        return anchorMsg;
    }

    public void setAnchorMsg(String anchorMsg) {
        this.anchorMsg = anchorMsg;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getCallPrice() {
        return callPrice;
    }

    public void setCallPrice(long callPrice) {
        this.callPrice = callPrice;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public long getCallTime() {
        return callTime;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public int getCallStartType() {
        return callStartType;
    }

    public void setCallStartType(int callStartType) {
        this.callStartType = callStartType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * True only when source equals ACCEPT; because the constant is the receiver of equals, a null
     * source returns false instead of throwing.
     */
    public boolean isCallStartFirstNotice() {
        return SOURCE_ACCEPT.equals(source);
    }

    /**
     * Same null-tolerant comparison as isCallStartFirstNotice, here against GODDESS_FIRST_END.
     */
    public boolean isGoddessFirstEnd() {
        //女神体验结束
        return GODDESS_FIRST_END.equals(source);
    }

    /**
     * Goes through getState() rather than the field; true only for state 1.
     */
    public boolean faceCheckValid() {
        return getState() == 1;
    }

    /**
     * Receives the lv JSON object; only levelPic is kept, and Gson skips any other keys in that
     * object.
     */
    public static class LV implements Serializable {
        private String levelPic;

        public String getLevelPic() {
            return levelPic;
        }

        public void setLevelPic(String levelPic) {
            this.levelPic = levelPic;
        }
    }

    /**
     * Only countDown is mapped; an absent countDown stays 0.
     */
    public static class ExtraParam implements Serializable {
        private long countDown;

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }
    }

    /**
     * durationSec 60 gives true, while 0 or any negative value gives false; blockGold and
     * blockDiamond are not consulted.
     */
    public boolean hasBlockPrice() {
        return durationSec > 0;
    }

    public boolean hasNextPrice() {
        return nextSec > 0;
    }

    /**
     * Prints callPosition under the label callType, and leaves out fields such as source, gold,
     * robot and the block, next and reward amounts.
     */
    @Override
    public String toString() {
        return "VideoCallInfo{" +
                "msg='" + msg + '\'' +
                ", gender=" + gender +
                ", type=" + type +
                ", avatar='" + avatar + '\'' +
                ", hostAvatar='" + hostAvatar + '\'' +
                ", matchUid=" + matchUid +
                ", nick='" + nick + '\'' +
                ", lv=" + lv +
                ", time=" + time +
                ", state=" + state +
                ", refuseType=" + refuseType +
                ", second=" + second +
                ", anchorMsg='" + anchorMsg + '\'' +
                ", price=" + price +
                ", diamond=" + diamond +
                ", callPrice=" + callPrice +
                ", id=" + id +
                ", enableCoupons=" + enableCoupons +
                ", remainTime=" + remainTime +
                ", closeType=" + closeType +
                ", callTime=" + callTime +
                ", callType=" + callPosition +
                ", callId=" + callId +
                ", param=" + param +
                ", comment=" + comment +
                ", autoIdal=" + autoIdal +
                ", popupTime=" + popupTime +
                '}';
    }
}
