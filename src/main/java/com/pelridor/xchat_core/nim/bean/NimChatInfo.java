/*
 * Serializable Gson model of chat permissions and limits. It holds blacklist flags, a message
 * limit flag, paid picture and video sending rights with their tip texts, a picture limit number,
 * a default for sensitive content masking, and a nested IntimacyInfo. Every @SerializedName equals
 * its field name, so JSON keys map one to one, and renaming a Java field keeps its key unchanged.
 * Keys absent from the JSON leave booleans false, the int at 0 and references null.
 */
package com.pelridor.xchat_core.nim.bean;

import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.room.bean.IntimacyInfo;

import java.io.Serializable;

/**
 * The class declares no serialVersionUID, so the JVM computes one from the class shape. Adding or
 * removing members changes that value, and previously serialized instances then fail to
 * deserialize.
 */
public class NimChatInfo implements Serializable {
    @SerializedName("checkBothSides")
    private boolean checkBothSides;
    @SerializedName("inBlacklist")
    private boolean inBlacklist;
    @SerializedName("inImBlacklist")
    private boolean inImBlacklist;
    @SerializedName("inImTgUserBlacklist")
    private boolean inImTgUserBlacklist;
    @SerializedName("inTgUserBlacklist")
    private boolean inTgUserBlacklist;
    /**
     * A nested object. Java serialization of a NimChatInfo with a non-null value here requires
     * IntimacyInfo to be serializable too.
     */
    @SerializedName("intimacyInfo")
    private IntimacyInfo intimacyInfo;
    @SerializedName("msgLimit")
    private boolean msgLimit;
    @SerializedName("sendPayPic")
    private boolean sendPayPic;
    /**
     * Tip text paired with sendPayPic. It is null when the response omits it.
     */
    @SerializedName("sendPayPicLimitTip")
    private String sendPayPicLimitTip;
    @SerializedName("sendPayVideo")
    private boolean sendPayVideo;  // 是否可发送视频
    /**
     * Tip text paired with sendPayVideo. It is null when the response omits it.
     */
    @SerializedName("sendPayVideoLimitTip")
    private String sendPayVideoLimitTip;
    @SerializedName("sendPic")
    private boolean sendPic;
    /**
     * The only numeric field. An absent key leaves it at 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("sendPicLimitHealth")
    private int sendPicLimitHealth;
    /**
     * Default state of the sensitive content mask switch. It reads false when the key is absent.
     */
    @SerializedName("sensitiveContentMaskDefaultSwitch")
    private boolean sensitiveContentMaskDefaultSwitch;

    public IntimacyInfo getIntimacyInfo() {
        return intimacyInfo;
    }

    public String getSendPayPicLimitTip() {
        return sendPayPicLimitTip;
    }

    public String getSendPayVideoLimitTip() {
        return sendPayVideoLimitTip;
    }

    public int getSendPicLimitHealth() {
        return sendPicLimitHealth;
    }

    public boolean isCheckBothSides() {
        return checkBothSides;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public boolean isInImBlacklist() {
        return inImBlacklist;
    }

    public boolean isInImTgUserBlacklist() {
        return inImTgUserBlacklist;
    }

    public boolean isInTgUserBlacklist() {
        return inTgUserBlacklist;
    }

    public boolean isMsgLimit() {
        return msgLimit;
    }

    public boolean isSendPayPic() {
        return sendPayPic;
    }

    public boolean isSendPayVideo() {
        return sendPayVideo;
    }

    public boolean isSendPic() {
        return sendPic;
    }

    public boolean isSensitiveContentMaskDefaultSwitch() {
        return sensitiveContentMaskDefaultSwitch;
    }

    public void setCheckBothSides(boolean checkBothSides) {
        this.checkBothSides = checkBothSides;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public void setInImBlacklist(boolean inImBlacklist) {
        this.inImBlacklist = inImBlacklist;
    }

    public void setInImTgUserBlacklist(boolean inImTgUserBlacklist) {
        this.inImTgUserBlacklist = inImTgUserBlacklist;
    }

    public void setInTgUserBlacklist(boolean inTgUserBlacklist) {
        this.inTgUserBlacklist = inTgUserBlacklist;
    }

    public void setIntimacyInfo(IntimacyInfo intimacyInfo) {
        this.intimacyInfo = intimacyInfo;
    }

    public void setMsgLimit(boolean msgLimit) {
        this.msgLimit = msgLimit;
    }

    public void setSendPayPic(boolean sendPayPic) {
        this.sendPayPic = sendPayPic;
    }

    public void setSendPayPicLimitTip(String sendPayPicLimitTip) {
        this.sendPayPicLimitTip = sendPayPicLimitTip;
    }

    public void setSendPayVideo(boolean sendPayVideo) {
        this.sendPayVideo = sendPayVideo;
    }

    public void setSendPayVideoLimitTip(String sendPayVideoLimitTip) {
        this.sendPayVideoLimitTip = sendPayVideoLimitTip;
    }

    public void setSendPic(boolean sendPic) {
        this.sendPic = sendPic;
    }

    public void setSendPicLimitHealth(int sendPicLimitHealth) {
        this.sendPicLimitHealth = sendPicLimitHealth;
    }

    public void setSensitiveContentMaskDefaultSwitch(boolean sensitiveContentMaskDefaultSwitch) {
        this.sensitiveContentMaskDefaultSwitch = sensitiveContentMaskDefaultSwitch;
    }
}
