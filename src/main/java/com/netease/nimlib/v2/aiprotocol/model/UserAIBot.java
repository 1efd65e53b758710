/*
 * Holds the profile and bot settings of a user-owned AI bot as read from a server packet. The
 * profile fields, app id, bot type and raw model-config string are final and fixed by the
 * constructor. Validity, business, level, owner, token and extra config are mutable and filled in
 * afterwards through setters, as parseUserAIBot does. toString shows the owner and token only when
 * detail logging is on.
 */
package com.netease.nimlib.v2.aiprotocol.model;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot;

public class UserAIBot implements V2NIMUserAIBot {

    private final String accid; // 账号

    private final String name;

    private final String icon;

    private final String sign;

    private final String email;

    private final String birth;

    private final String mobile;

    private final int gender;

    private final String ex;

    private final long createTime;

    private final long updateTime;

    private final long appid; // 所在应用的ID

    private final int botType; // 智能机器人类型

    /**
     * Kept as the undecoded string; unlike AIUser, no V2NIMAIModelConfig is built from it.
     */
    private final String modelConfig; // 机器人模型配置信息

    /**
     * Not a constructor argument, so it reads 0 until setValidFlag is called.
     */
    private int validFlag; // 账号是否有效

    /**
     * Stays null until setToken is called, and toString prints it only under detail logging.
     */
    private String token; // 机器人对应的token

    private int business; // 客户标识

    private int level; // 机器人类别

    private String ownerid; // 机器人所有者的id

    private String yunxinConfig; // 其他配置信息

    /**
     * Only the final fields are set here. The six mutable fields keep 0 or null until their
     * setters run, so a caller building a bot by hand must call them to get a complete object.
     */
    public UserAIBot(String accid, String name, String icon, String sign, String email, String birth, String mobile, int gender, String ex, long createTime, long updateTime, long appid, int botType, String modelConfig) {
        this.accid = accid;
        this.name = name;
        this.icon = icon;
        this.sign = sign;
        this.email = email;
        this.birth = birth;
        this.mobile = mobile;
        this.gender = gender;
        this.ex = ex;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.appid = appid;
        this.botType = botType;
        this.modelConfig = modelConfig;
    }

    public void setValidFlag(int validFlag) {
        this.validFlag = validFlag;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String getAccid() {
        return accid;
    }

    @Override
    public long getAppid() {
        return appid;
    }

    @Override
    public String getBirth() {
        return birth;
    }

    @Override
    public int getBusiness() {
        return business;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getEx() {
        return ex;
    }

    @Override
    public int getGender() {
        return gender;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getModelConfig() {
        return modelConfig;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getOwnerid() {
        return ownerid;
    }

    @Override
    public String getSign() {
        return sign;
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * Exposes botType under the interface's getType name.
     */
    @Override
    public int getType() {
        return botType;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public int getValidFlag() {
        return validFlag;
    }

    @Override
    public String getYunxinConfig() {
        return yunxinConfig;
    }

    @Override
    public String toString() {
        // Neither branch prints the name, contact details, model config or yunxinConfig. The
        // detail branch only adds ownerid and token.
        if (LogSwitch.isDetailLogEnabled()) {
            return "V2NIMUserAIBot{" +
                    "accid='" + getAccid() + '\'' +
                    ", appid=" + appid +
                    ", type=" + botType +
                    ", validFlag=" + validFlag +
                    ", business=" + business +
                    ", level=" + level +
                    ", ownerid='" + ownerid + '\'' +
                    ", token='" + token + '\'' +
                    ", updateTime=" + updateTime +
                    '}';
        } else {
            return "V2NIMUserAIBot{" +
                    "accid='" + getAccid() + '\'' +
                    ", appid=" + appid +
                    ", type=" + botType +
                    ", validFlag=" + validFlag +
                    ", business=" + business +
                    ", level=" + level +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setYunxinConfig(String yunxinConfig) {
        this.yunxinConfig = yunxinConfig;
    }
}
