/*
 * Wraps a client-side anti-spam check as a V2NIMClientAntispamResult holding the operation type
 * and the text to use; create converts a LocalAntiSpamResult by mapping its operator code to an
 * enum value and choosing which text to keep.
 */
package com.netease.nimlib.v2.message.impl2;

import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMClientAntispamOperateType;
import com.netease.nimlib.sdk.v2.message.result.V2NIMClientAntispamResult;

public class ClientAntispamResultImpl implements V2NIMClientAntispamResult {

    private final V2NIMClientAntispamOperateType operateType;
    private final String replacedText;

    public ClientAntispamResultImpl(V2NIMClientAntispamOperateType operateType, String replacedText) {
        this.operateType = operateType;
        this.replacedText = replacedText;
    }

    /**
     * Returns null for a null input. For the REPLACE operation the text comes from the local
     * result's content; any other operation keeps the caller's original text. Example: text "hi"
     * with a replace result whose content is "**" gives replacedText "**"; any other operation
     * gives "hi".
     */
    public static ClientAntispamResultImpl create(LocalAntiSpamResult localAntiSpamResult, String text) {
        if (localAntiSpamResult == null) {
            return null;
        }
        V2NIMClientAntispamOperateType operateType = V2NIMClientAntispamOperateType.typeOfValue(localAntiSpamResult.getOperator());
        if (operateType == V2NIMClientAntispamOperateType.V2NIM_CLIENT_ANTISPAM_OPERATE_REPLACE) {
            return new ClientAntispamResultImpl(operateType, localAntiSpamResult.getContent());
        } else {
            return new ClientAntispamResultImpl(operateType, text);
        }
    }

    @Override
    public V2NIMClientAntispamOperateType getOperateType() {
        return operateType;
    }

    @Override
    public String getReplacedText() {
        return replacedText;
    }

    @Override
    public String toString() {
        return "V2NIMClientAntispamResultImpl{" +
                "operateType=" + operateType +
                ", replacedText='" + replacedText + '\'' +
                '}';
    }
}
