/*
 * Carries the details of a kicked-offline event: the reason enum, its text description, the other
 * client's type and a custom client type. The constructor fixes all four values, and the getters
 * return them as given.
 */
package com.netease.nimlib.v2.auth.impl;

import com.netease.nimlib.sdk.v2.auth.enums.V2NIMKickedOfflineReason;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail;

public class KickedOfflineDetailImpl implements V2NIMKickedOfflineDetail {
    private final V2NIMKickedOfflineReason reason;
    private final String reasonDesc;
    private final V2NIMLoginClientType clientType;
    private final int customClientType;

    public KickedOfflineDetailImpl(V2NIMKickedOfflineReason reason, String reasonDesc, V2NIMLoginClientType clientType, int customClientType) {
        this.reason = reason;
        this.reasonDesc = reasonDesc;
        this.clientType = clientType;
        this.customClientType = customClientType;
    }

    @Override
    public V2NIMLoginClientType getClientType() {
        return clientType;
    }

    @Override
    public Integer getCustomClientType() {
        // The int field is autoboxed into the Integer return type, so this never returns null; an
        // unset value appears as whatever int the constructor received.
        return customClientType;
    }

    @Override
    public V2NIMKickedOfflineReason getReason() {
        return reason;
    }

    @Override
    public String getReasonDesc() {
        return reasonDesc;
    }

    @Override
    public String toString() {
        return "V2NIMKickedOfflineDetailImpl{" +
                "reason=" + reason +
                ", reasonDesc='" + reasonDesc + '\'' +
                ", clientType=" + clientType +
                ", customClientType=" + customClientType +
                '}';
    }
}
