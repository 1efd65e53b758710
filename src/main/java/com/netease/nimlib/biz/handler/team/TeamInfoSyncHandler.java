/*
 * On a successful team-info response, this handler merges the update data from the originating
 * request into the stored team record through TeamUpdater. It adds the team to the search index
 * when the index is ready and the request carried a non-empty name. It then notifies the caller
 * with a null result, whether or not the response succeeded.
 */
package com.netease.nimlib.biz.handler.team;

import android.text.TextUtils;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.request.team.TeamInfoData;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.team.TeamInfoMessage;
import com.netease.nimlib.search.SearchIndexManager;
import com.netease.nimlib.team.TeamInfoRecord;
import com.netease.nimlib.team.TeamUpdater;

public class TeamInfoSyncHandler extends BaseResponseHandler {
    @Override
    public void handle(BizResponse rsp) {
        if (rsp.isSuccess()) {
            TeamInfoMessage teamInfoMessage = ((TeamInfoMessage) rsp);
            TeamInfoData teamInfoData = (TeamInfoData) getRequest(rsp);

            // With no request, the local update is skipped, but the caller is still notified
            // below.
            if (teamInfoData != null) {
                TeamInfoRecord team = TeamUpdater.updateTeam(teamInfoMessage.getTeamData(), teamInfoData.getUpdateData(), true);
                if (SearchIndexManager.getInstance().isTeamIndexReady() && !TextUtils.isEmpty(teamInfoData.getName())) {
                    SearchIndexManager.getInstance().addTeamIndex(team);
                }
            }
        }

        // This runs on failure too, so the caller always receives the response code.
        notifyResult(rsp, null);
    }
}
