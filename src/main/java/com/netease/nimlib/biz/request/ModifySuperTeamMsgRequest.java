/*
 * Super-team variant of the message edit: it packs the same body as ModifyMsgRequest, sends it to
 * the versioned super-team service with command 0x26 and logs it under its own name.
 */
package com.netease.nimlib.biz.request;

import com.netease.nimlib.v2.protocol.ServiceIdHelper;

/**
 * 修改消息请求（超大群）
 *
 */

public class ModifySuperTeamMsgRequest extends ModifyMsgRequest {

    @Override
    public byte getServiceId() {
        return ServiceIdHelper.superTeamServiceId(getServiceVersion());
    }

    @Override
    public byte getCommandId() {
        return 0x26;
    }

    @Override
    public String getRequestName() {
        return "ModifySuperTeamMsgRequest";
    }
}
