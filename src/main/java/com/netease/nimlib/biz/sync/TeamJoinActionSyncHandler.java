/*
 * Merges a page of team join actions from the server into local storage and saves the sync
 * timetag. While parsing, it tracks the earliest and latest update times of all actions, and the
 * earliest and latest actions whose status is not INIT. When V2TeamHelper reports its import-done
 * flag, those values first drive deletion of finished actions and range cleanups, and the flag is
 * then cleared. An empty page only saves the timetag.
 */
package com.netease.nimlib.biz.sync;

import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.sync.TeamJoinActionListResponse;
import com.netease.nimlib.push.packet.pack.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionStatus;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.team.V2TeamHelper;
import com.netease.nimlib.v2.team.impl.TeamJoinActionInfoImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队加入操作响应处理器
 * <p>处理团队加入操作列表响应，将服务器返回的加入操作信息交给 {@link V2TeamHelper} 合并</p>
 * <p>处理流程：</p>
 * <ol>
 *   <li>检查响应是否成功</li>
 *   <li>解析加入操作列表</li>
 *   <li>合并加入操作并更新同步时间戳</li>
 * </ol>
 */
public class TeamJoinActionSyncHandler extends BaseResponseHandler {

    /**
     * 处理响应
     *
     * @param response 响应
     */
    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        TeamJoinActionListResponse teamJoinResponse = (TeamJoinActionListResponse) response;
        List<FriendInfoPacket> joinActionList = teamJoinResponse.getJoinActionPackets();
        long syncTimeTag = teamJoinResponse.getTimetag();

        // An empty or null page still advances the timetag.
        if (CollectionUtils.isEmptyOrNull(joinActionList)) {
            ResponseHandler.saveTeamJoinActionSyncTimetag(syncTimeTag);
            return;
        }

        // 准备数据
        ArrayList<TeamJoinActionInfoImpl> actionList = new ArrayList<>(joinActionList.size());

        // 非INIT状态中更新时间最早和最晚的操作
        TeamJoinActionInfoImpl firstAction = null;
        TeamJoinActionInfoImpl lastAction = null;
        // A value of 0 in the min/max pair means no timestamp has been recorded yet.
        long maxUpdateTimestamp = 0;
        long minUpdateTimestamp = 0;

        // 解析加入操作
        for (FriendInfoPacket info : joinActionList) {
            TeamJoinActionInfoImpl teamJoinActionInfo = TeamJoinActionInfoImpl.fromPacket(info);

            // 更新时间戳
            if (minUpdateTimestamp == 0) {
                // For example, update times 500, 300 and 900 give a minimum of 300 and a maximum
                // of 900.
                minUpdateTimestamp = teamJoinActionInfo.getUpdateTimestamp();
                maxUpdateTimestamp = teamJoinActionInfo.getUpdateTimestamp();
            } else {
                minUpdateTimestamp = Math.min(minUpdateTimestamp, teamJoinActionInfo.getUpdateTimestamp());
                maxUpdateTimestamp = Math.max(maxUpdateTimestamp, teamJoinActionInfo.getUpdateTimestamp());
            }

            // INIT actions count toward the min/max pair but not toward firstAction or lastAction.
            if (teamJoinActionInfo.getActionStatus() != V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT) {
                if (firstAction == null) {
                    firstAction = teamJoinActionInfo;
                    lastAction = firstAction;
                } else if (teamJoinActionInfo.getUpdateTimestamp() < firstAction.getUpdateTimestamp()) {
                    firstAction = teamJoinActionInfo;
                } else if (teamJoinActionInfo.getUpdateTimestamp() > lastAction.getUpdateTimestamp()) {
                    lastAction = teamJoinActionInfo;
                }
            }
            actionList.add(teamJoinActionInfo);
        }

        final boolean importDone = V2TeamHelper.getImportDone();
        if (importDone) {
            // Receives the page's full update time span from the loop above.
            V2TeamHelper.deleteFinishedJoinActions(minUpdateTimestamp, maxUpdateTimestamp);

            if (firstAction != null) {
                // The earliest non-INIT action is passed with a negative offset and the latest
                // with a positive one.
                V2TeamHelper.cleanupJoinActionsInRange(firstAction, -1000L);
            }

            if (lastAction != null) {
                V2TeamHelper.cleanupJoinActionsInRange(lastAction, 1000L);
            }
            // Clearing the flag means this cleanup block runs again only after something sets the
            // flag.
            V2TeamHelper.setImportDone(false);
        }
        // The merge runs whether or not cleanup ran, and before the timetag is saved.
        V2TeamHelper.mergeServerJoinActions(actionList);

        ResponseHandler.saveTeamJoinActionSyncTimetag(syncTimeTag);

    }

}
