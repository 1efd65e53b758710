/*
 * Records the member time tag that a team sync returns, then reports back to the caller. For
 * command 6 the team id comes from a TeamMemberResult request, and for command 5 from a TeamResult
 * request. Only commands 5 and 6 notify the caller.
 */
package com.netease.nimlib.biz.handler.team;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.request.team.TeamMemberResult;
import com.netease.nimlib.biz.request.team.TeamResult;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.team.TeamSyncMessage;
import com.netease.nimlib.team.TeamDBHelper;

public class TeamMemberTimeTagSyncHandler extends BaseResponseHandler {

    @Override
    public void handle(BizResponse rsp) {
        if (rsp.isSuccess()) {
            // For any command other than 5 or 6, this stays null, and that null is still passed to
            // the time tag update.
            String tid = null;
            if (rsp.getCommandId() == 6) {
                TeamMemberResult memberResult = (TeamMemberResult) getRequest(rsp);
                tid = memberResult.getTeamId();

            } else if (rsp.getCommandId() == 5) {
                TeamResult teamResult = (TeamResult) getRequest(rsp);
                tid = teamResult.getTeamId();
            }
            TeamDBHelper.updateTeamMemberTimeTag(tid, ((TeamSyncMessage) rsp).getTimeTag());
        }

        if (rsp.getCommandId() == 5) {
            // code 813 is passed on to the caller as success
            if (rsp.getHeader().getResCode() == 813) {
                rsp.getHeader().setResCode(200);
            }

            // Command 5 hands back the sync result carried by the response, on failure as well,
            // after the 813 rewrite above.
            notifyResult(rsp, ((TeamSyncMessage) rsp).getResult());
        } else if (rsp.getCommandId() == 6) {
            notifyResult(rsp, null);
        }
    }
}
