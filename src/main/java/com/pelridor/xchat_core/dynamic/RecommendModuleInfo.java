/*
 * Carries one user's profile and device fields as a plain mutable bean. Nothing is computed or
 * checked: each getter returns its field and each setter overwrites it. Because the class is
 * Serializable and no field is transient, every field is part of its serialized form. Renaming,
 * retyping or removing a field therefore changes what older serialized copies can be read back
 * into. VoiceGroupInfo keeps a list of these, and since this class is not Parcelable, those
 * elements cross a Parcel through Java serialization.
 */
package com.pelridor.xchat_core.dynamic;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing
 * members can stop earlier serialized instances from deserializing.
 */
public class RecommendModuleInfo implements Serializable {
    /**
     * Until a setter runs, String fields are null, numeric fields 0 and booleans false, so a
     * reader cannot tell an unset value from a real zero or false.
     */
    private String avatar;
    private long birth;
    private long createTime;//创建时间
    private int gender;
    private boolean hasPrettyErbanNo;
    private int erbanNo;
    private String nick;
    private int nobleId;
    private long uid;
    private String userDesc;
    private String userVoice;
    private int voiceDura;
    private boolean voiceHide;
    private int withdrawStatus;
    private String channel;
    private String app;
    private String phone;
    private int followNum;
    private String os;
    private long updateTime;//更新时间
    private int defUser;
    private int fansNum;
    private String osversion;
    private String deviceId;
    private String model;
    private int channelType;
    private String appVersion;
    private String netType;
    private String ispType;

    public String getApp() {
        return app;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBirth() {
        return birth;
    }

    public String getChannel() {
        return channel;
    }
    public int getChannelType() {
        return channelType;
    }
    /**
     * createTime and updateTime are independent fields; no setter touches updateTime on its own,
     * so callers must set it whenever they want it changed.
     */
    public long getCreateTime() {
        return createTime;
    }

    public int getDefUser() {
        return defUser;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getGender() {
        return gender;
    }

    public String getIspType() {
        return ispType;
    }

    public String getModel() {
        return model;
    }

    public String getNetType() {
        return netType;
    }

    public String getNick() {
        return nick;
    }

    public int getNobleId() {
        return nobleId;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getPhone() {
        return phone;
    }

    public long getUid() {
        return uid;
    }
    public long getUpdateTime() {
        return updateTime;
    }
    public String getUserDesc() {
        return userDesc;
    }

    public String getUserVoice() {
        return userVoice;
    }

    public int getVoiceDura() {
        return voiceDura;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    /**
     * Boolean getters use the is prefix, so JavaBeans tooling sees the properties hasPrettyErbanNo
     * and voiceHide, which match their setters.
     */
    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public boolean isVoiceHide() {
        return voiceHide;
    }

    /**
     * Setters store what they are given without checks, so null strings and negative counts are
     * kept exactly as passed.
     */
    public void setApp(String app) {
        this.app = app;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public void setIspType(String ispType) {
        this.ispType = ispType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Takes an int though the uid field and getUid are long, so only values in int range can be
     * set here; the int is widened on assignment, e.g. setUid(123) stores 123L.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    public void setVoiceHide(boolean voiceHide) {
        this.voiceHide = voiceHide;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }
}
