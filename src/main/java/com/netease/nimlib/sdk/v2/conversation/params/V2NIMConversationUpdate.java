/*
 * Carries the single server extension string used to update a conversation; both constructors and
 * the setter store the value without any checks.
 */
package com.netease.nimlib.sdk.v2.conversation.params;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.util.ContentStringifier;

public class V2NIMConversationUpdate {
    /**
     * 会话服务端扩展字段
     */
    private String serverExtension;

    public V2NIMConversationUpdate(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public V2NIMConversationUpdate() {
    }

    /**
     * 获取会话服务端扩展字段
     */
    public String getServerExtension() {
        return serverExtension;
    }

    /**
     * 设置会话服务端扩展字段
     */
    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    @Override
    public String toString() {
        // With logging switched on, the raw extension is printed; otherwise it is first passed
        // through ContentStringifier.stringify.
        String result = LogSwitch.isEnabled() ? serverExtension : ContentStringifier.stringify(serverExtension);
        return "V2NIMConversationUpdate{" +
                "serverExtension='" + result + '\'' +
                '}';
    }
}
