/*
 * Input for updating a user AI bot: an account ID plus name, icon, sign and extension string, all
 * filled through setters on the implicit default constructor.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * AI聊天机器人更新参数
 */
public class V2NIMUpdateUserAIBotParams implements Serializable {
    /**
     * 帐号 accid
     */

    private String accid;

    /**
     * 昵称 name
     */
    private String name;

    /**
     * 头像 icon
     */
    private String icon;

    /**
     * 签名 sign
     */
    private String sign;

    /**
     * 扩展字段 ex
     */
    private String ex;

    public String getAccid() {
        return accid;
    }

    public String getEx() {
        return ex;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    public boolean isValid() {
        // Only accid is required here, unlike the create parameters, which also require name. An
        // instance with accid set and every other field null still passes, while a null or empty
        // accid fails.
        return !TextUtils.isEmpty(accid);
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
