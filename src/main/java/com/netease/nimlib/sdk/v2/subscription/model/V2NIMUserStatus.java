/*
 * Represents one user's published status: the account, a numeric status type, the login client
 * type and the publish time. It can also carry an optional unique ID, extension and server
 * extension. The four core values are final and are set by the public constructors or by the
 * nested Builder, which forwards to the full constructor. The three optional strings can still be
 * changed later through setters. The core numbers are stored boxed so the private no-argument
 * constructor can leave them null, and their getters turn null into 0.
 */
package com.netease.nimlib.sdk.v2.subscription.model;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;

/**
 * 用户状态
 */
public class V2NIMUserStatus {

    private final String accountId;

    private final Integer statusType;

    private final V2NIMLoginClientType clientType;

    private final Long publishTime;

    private String uniqueId;

    private String extension;

    private String serverExtension;

    /**
     * Leaves every field null; getStatusType() and getPublishTime() then return 0 instead of
     * failing on unboxing.
     */
    private V2NIMUserStatus() {
        this.accountId = null;
        this.statusType = null;
        this.clientType = null;
        this.publishTime = null;
        this.uniqueId = null;
        this.extension = null;
        this.serverExtension = null;
    }

    /**
     * Delegates to the full constructor with uniqueId, extension and serverExtension all null.
     */
    public V2NIMUserStatus(String accountId, int statusType, V2NIMLoginClientType clientType, long publishTime) {
        this(accountId, statusType, clientType, publishTime, null, null, null);
    }

    public V2NIMUserStatus(String accountId, int statusType, V2NIMLoginClientType clientType,
                           long publishTime, String uniqueId, String extension, String serverExtension) {
        this.accountId = accountId;
        // The int and long parameters are autoboxed here, so instances from the public
        // constructors never hold null in these core fields.
        this.statusType = statusType;
        this.clientType = clientType;
        this.publishTime = publishTime;
        this.uniqueId = uniqueId;
        this.extension = extension;
        this.serverExtension = serverExtension;
    }

    public String getAccountId() {
        return accountId;
    }

    public V2NIMLoginClientType getClientType() {
        return clientType;
    }

    public String getExtension() {
        return extension;
    }

    public long getPublishTime() {
        // Unboxing a null Long would throw a NullPointerException, so null maps to 0.
        return publishTime == null ? 0 : publishTime;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public int getStatusType() {
        // Same null-to-0 mapping as the publish time, guarding the unboxing of the Integer.
        return statusType == null ? 0 : statusType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String toString() {
        // The output depends on the logging switch at the moment of the call, so the same object
        // can print differently as that switch changes.
        StringBuilder sb = new StringBuilder("V2NIMUserStatus{");
        // 仅在开启详细日志时输出扩展字段
        if (LogSwitch.isDetailEnabled()) {
            sb.append("accountId='").append(accountId).append('\'');
            sb.append(", statusType=").append(statusType);
            sb.append(", clientType=").append(clientType);
            // The boxed fields are appended directly rather than through the getters. An instance
            // from the private constructor therefore prints statusType=null and publishTime=null,
            // while its getters return 0.
            sb.append(", publishTime=").append(publishTime);
            sb.append(", uniqueId='").append(uniqueId).append('\'');
            sb.append(", extension='").append(extension).append('\'');
            sb.append(", serverExtension='").append(serverExtension).append('\'');
        } else {
            sb.append("accountId='").append(accountId).append('\'');
            sb.append(", statusType=").append(statusType);
            sb.append(", clientType=").append(clientType);
            sb.append(", publishTime=").append(publishTime);
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Takes the four required values in its constructor and the optional strings through chained
     * setters. build() creates a new status each time from the current values.
     */
    public static final class Builder {
        private final String accountId;
        private final int statusType;
        private final V2NIMLoginClientType clientType;
        private final long publishTime;
        private String uniqueId;
        private String extension;
        private String serverExtension;

        public Builder(String accountId, int statusType, V2NIMLoginClientType clientType, long publishTime) {
            this.accountId = accountId;
            this.statusType = statusType;
            this.clientType = clientType;
            this.publishTime = publishTime;
        }

        public V2NIMUserStatus build() {
            // Uses the full public constructor, so the built status never has null core numbers.
            return new V2NIMUserStatus(accountId, statusType, clientType, publishTime, uniqueId, extension, serverExtension);
        }

        public Builder extension(String extension) {
            this.extension = extension;
            return this;
        }

        public Builder serverExtension(String serverExtension) {
            this.serverExtension = serverExtension;
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

    }

}
