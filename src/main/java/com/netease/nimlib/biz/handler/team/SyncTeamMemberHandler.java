/*
 * Hands the member list of a successful member sync response to V2TeamHelper.updateTeamMembers
 * with true.
 */
package com.netease.nimlib.biz.handler.team;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.team.SyncTeamMemberResponse;
import com.netease.nimlib.v2.team.V2TeamHelper;

/**
 * 群成员同步响应处理
 */
public class SyncTeamMemberHandler extends BaseResponseHandler {

    @Override
    public void handle(BizResponse response) {
        // Failed responses are dropped without touching members.
        if (response.isSuccess()) {
            SyncTeamMemberResponse response1 = (SyncTeamMemberResponse) response;
            V2TeamHelper.updateTeamMembers(response1.getMembers(), true);
        }
    }
}
