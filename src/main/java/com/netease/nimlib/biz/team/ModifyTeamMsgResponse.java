/*
 * Reuses ModifyMsgResponse parsing for command 37 and overrides just the type name it reports.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.response.ResponseMeta;
import com.netease.nimlib.biz.e.sessionmsg.ModifyMsgResponse;

/**
 * 群信息 应答:修改群消息
 */
@ResponseMeta(serviceIds = {8, 31}, commandIds = {"37"})
public class ModifyTeamMsgResponse extends ModifyMsgResponse {
    @Override
    public String getTypeName() {
        return "ModifyTeamMsgResponse";
    }
}
