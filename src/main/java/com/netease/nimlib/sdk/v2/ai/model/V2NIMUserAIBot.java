/*
 * Read-only view of a user AI bot account: profile fields, timestamps, type, level, owner, token
 * and configuration strings. It is exposed only through getters and is marked Serializable.
 */
package com.netease.nimlib.sdk.v2.ai.model;

import java.io.Serializable;

/**
 * V2 AI Chat Bot
 */
public interface V2NIMUserAIBot extends Serializable {

    String getAccid();

    String getName();

    String getIcon();

    String getSign();

    String getEmail();

    String getBirth();

    String getMobile();

    int getGender();

    String getEx();

    long getCreateTime();

    long getUpdateTime();

    /**
     * AI机器人类型
     */
    int getType();

    /**
     * The configuration comes back as a plain String; this interface does no parsing of it.
     */
    String getModelConfig();

    int getLevel();

    /**
     * Appkey
     */
    long getAppid();

    /**
     * 创建者accountId
     */
    String getOwnerid();

    /**
     * Token
     */
    String getToken();

    int getBusiness();

    /**
     * 有效状态位
     */
    int getValidFlag();

    /**
     * 云信专有的配置信息
     */
    String getYunxinConfig();
}
