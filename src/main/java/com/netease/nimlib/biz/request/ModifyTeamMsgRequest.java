/*
 * Team variant of the message edit: it packs the same body as ModifyMsgRequest, routes it to the
 * versioned team service with command 0x25 and logs it under its own name.
 */
package com.netease.nimlib.biz.request;

import com.netease.nimlib.v2.protocol.ServiceIdHelper;

/**
 * 修改消息请求（普通群）
 *
 */

public class ModifyTeamMsgRequest extends ModifyMsgRequest {

    @Override
    public byte getServiceId() {
        return ServiceIdHelper.teamServiceId(getServiceVersion());
    }

    @Override
    public byte getCommandId() {
        return 0x25;
    }

    @Override
    public String getRequestName() {
        return "ModifyTeamMsgRequest";
    }
}
