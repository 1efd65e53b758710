/*
 * Identifies the user AI bot to fetch by one account ID, and isValid accepts it only when that ID
 * is non-null and non-empty.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * AI聊天机器人获取参数
 */
public class V2NIMGetUserAIBotParams implements Serializable {
    private String accid;

    public V2NIMGetUserAIBotParams(String accid) {
        this.accid = accid;
    }

    public String getAccid() {
        return accid;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(accid);
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    /**
     * Leaves accid null, so callers must set it before isValid returns true.
     */
    public V2NIMGetUserAIBotParams() {
    }
}
