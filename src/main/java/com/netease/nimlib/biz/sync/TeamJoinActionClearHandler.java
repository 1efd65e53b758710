/*
 * Removes team join actions locally after a sync, either in bulk by a clear time for each team
 * type or record by record. handleResponse builds a map from each team type to its latest clear
 * time. TeamJoinActionClearTimeFilter then drops entries in that map that another entry already
 * covers. Next, it decodes the deleted actions and keeps only those the remaining clear times do
 * not reach. V2TeamHelper receives the pruned map and those records, and the team join action
 * timetag is saved last. The filter changes the map in place, so the database step sees the pruned
 * version.
 */
package com.netease.nimlib.biz.sync;

import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.sync.TeamJoinActionSyncResponse;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.pack.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionTeamType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.v2.team.V2TeamHelper;
import com.netease.nimlib.v2.team.impl.TeamJoinActionInfoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理团队加入操作清理列表响应的处理器
 * <p>该类继承自 {@link BaseResponseHandler}，用于处理服务器返回的团队加入操作清理列表响应
 * 根据服务器返回的清理时间戳，清理本地的团队加入操作记录</p>
 * <p>处理流程：</p>
 * <ol>
 *   <li>检查响应是否成功</li>
 *   <li>获取清理时间映射</li>
 *   <li>过滤不需要清理的条目</li>
 *   <li>执行数据库操作</li>
 *   <li>更新同步时间戳</li>
 * </ol>
 */
public class TeamJoinActionClearHandler extends BaseResponseHandler {

    /**
     * 执行数据库操作
     * <p>根据清理时间映射和删除列表，执行数据库操作</p>
     *
     * @param clearTimeMap 清理时间映射
     * @param recordsToDelete 要删除的加入操作记录列表
     */
    private void applyClearAndDelete(
            Map<V2NIMTeamJoinActionTeamType, Long> clearTimeMap, List<TeamJoinActionInfoImpl> recordsToDelete) {
        LogFacade.logVerbose("SyncDeleteAndClearTeamJoinActionListResponseHandler",
                "executeDatabaseOperations clearTimeMap: " + clearTimeMap + ", recordsToDelete: " + recordsToDelete);
        for (Map.Entry<V2NIMTeamJoinActionTeamType, Long> entry : clearTimeMap.entrySet()) {
            // The team type is passed as its int value from getValue.
            V2TeamHelper.clearTeamJoinActions(entry.getValue().longValue(), entry.getKey().getValue());
        }
        if (!recordsToDelete.isEmpty()) {
            V2TeamHelper.deleteJoinActions(recordsToDelete);
        }
    }

    private boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private Map<V2NIMTeamJoinActionTeamType, Long> buildClearTimeMap(List<FriendInfoPacket> clearPackets) {
        Map<V2NIMTeamJoinActionTeamType, Long> clearTimeMap = new HashMap<>();
        if (isNullOrEmpty(clearPackets)) {
            return clearTimeMap;
        }
        for (FriendInfoPacket packet : clearPackets) {
            // Tag 1 of each clear packet holds the clear time and tag 2 holds the team type value.
            long clearTime = packet.getLong(1);
            V2NIMTeamJoinActionTeamType teamType =
                    V2NIMTeamJoinActionTeamType.typeOfValue(packet.getInteger(2));
            Long existingClearTime = clearTimeMap.get(teamType);
            // Keeps the largest time per team type; on equal times the first one stays.
            if (existingClearTime != null && existingClearTime >= clearTime) {
                continue;
            }
            clearTimeMap.put(teamType, clearTime);
        }
        return clearTimeMap;
    }

    /**
     * 过滤清理时间
     * <p>过滤掉不需要清理的条目</p>
     *
     * @param clearTimeMap 清理时间映射
     */
    private void clearStaleJoinActions(Map<V2NIMTeamJoinActionTeamType, Long> clearTimeMap) {
        // Removes keys from the caller's map, so collectRecordsToDelete and applyClearAndDelete
        // both see the pruned map.
        TeamJoinActionClearTimeFilter filter = new TeamJoinActionClearTimeFilter(clearTimeMap);
        filter.prune();
    }

    private List<TeamJoinActionInfoImpl> collectRecordsToDelete(
            List<FriendInfoPacket> actionPackets, Map<V2NIMTeamJoinActionTeamType, Long> clearTimeMap) {
        if (isNullOrEmpty(actionPackets)) {
            return new ArrayList<>();
        }
        List<TeamJoinActionInfoImpl> recordsToDelete = new ArrayList<>();
        for (FriendInfoPacket packet : actionPackets) {
            TeamJoinActionInfoImpl info = TeamJoinActionInfoImpl.fromPacket(packet);
            // Actions covered by a clear time are removed by the clear step, so only uncovered
            // ones are passed on for an individual delete.
            if (!isOutdated(info, clearTimeMap)) {
                recordsToDelete.add(info);
            }
        }
        return recordsToDelete;
    }

    private boolean isOutdated(TeamJoinActionInfoImpl actionInfo, Map<V2NIMTeamJoinActionTeamType, Long> clearTimeMap) {
        long updateTime = actionInfo.getUpdateTimestamp();
        // The ALL time is checked first because it applies whatever the team type.
        Long clearTime = clearTimeMap.get(V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_ALL);
        if (clearTime != null && clearTime >= updateTime) {
            return true;
        }
        V2NIMTeamJoinActionTeamType teamType = toJoinActionTeamType(actionInfo.getTeamType());
        // Team types other than NORMAL and SUPER can be covered only by the ALL time. For example,
        // with only NORMAL=500 in the map, such an action updated at 100 is not outdated.
        if (teamType == null) {
            return false;
        }
        clearTime = clearTimeMap.get(teamType);
        return clearTime != null && clearTime >= updateTime;
    }

    private V2NIMTeamJoinActionTeamType toJoinActionTeamType(V2NIMTeamType teamType) {
        // Maps the team's type to the join action team type used as the map key; any other value,
        // including null, gives null.
        if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL) {
            return V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_NORMAL;
        }
        if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
            return V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_SUPER;
        }
        return null;
    }

    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        TeamJoinActionSyncResponse syncResponse = (TeamJoinActionSyncResponse) response;
        List<FriendInfoPacket> actionPackets = syncResponse.getDeletePackets();
        List<FriendInfoPacket> clearPackets = syncResponse.getClearPackets();
        // With nothing to clear or delete, the sync timetag is also left unchanged.
        if (isNullOrEmpty(actionPackets) && isNullOrEmpty(clearPackets)) {
            return;
        }
        Map<V2NIMTeamJoinActionTeamType, Long> clearTimeMap = buildClearTimeMap(clearPackets);
        clearStaleJoinActions(clearTimeMap);
        List<TeamJoinActionInfoImpl> recordsToDelete = collectRecordsToDelete(actionPackets, clearTimeMap);
        applyClearAndDelete(clearTimeMap, recordsToDelete);
        // The timetag is saved only after the clear and delete calls have returned.
        ResponseHandler.saveTeamJoinActionSyncTimetag(syncResponse.getTimetag());
    }

    /**
     * 团队加入操作清理时间过滤器
     * <p>该类用于过滤团队加入操作的清理时间</p>
     */
    public static class TeamJoinActionClearTimeFilter {
        /**
         * This is the caller's map rather than a copy. The three fields below cache its times, and
         * each remove method clears both the map key and the matching field.
         */
        private final Map<V2NIMTeamJoinActionTeamType, Long> clearTimeMap;
        private Long allClearTime;
        private Long normalClearTime;
        private Long superClearTime;

        public TeamJoinActionClearTimeFilter(Map<V2NIMTeamJoinActionTeamType, Long> clearTimeMap) {
            this.clearTimeMap = clearTimeMap;
            allClearTime = clearTimeMap.get(V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_ALL);
            normalClearTime = clearTimeMap.get(V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_NORMAL);
            superClearTime = clearTimeMap.get(V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_SUPER);
        }

        private void clearNormalIfCovered() {
            if (normalClearTime == null) {
                return;
            }
            // Reached only through prune, which has already checked that allClearTime is non-null.
            // For example, with ALL=300 and NORMAL=200, NORMAL is dropped because ALL already
            // covers it.
            if (allClearTime >= normalClearTime) {
                removeNormal();
                return;
            }
            // If both normal and super are newer than all, then delete all
            if (superClearTime != null && superClearTime > allClearTime) {
                // For example, with ALL=100, NORMAL=150 and SUPER=120, both team types have later
                // times of their own, so ALL is dropped.
                removeAll();
            }
        }

        private void clearSuperIfCovered() {
            // allClearTime may already be null here if clearNormalIfCovered removed ALL.
            if (superClearTime == null || allClearTime == null) {
                return;
            }
            if (allClearTime >= superClearTime) {
                removeSuper();
                return;
            }
            // If both normal and super are newer than all, then delete all
            if (normalClearTime != null && normalClearTime > allClearTime) {
                removeAll();
            }
        }

        private void removeNormal() {
            clearTimeMap.remove(V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_NORMAL);
            normalClearTime = null;
        }

        private void removeSuper() {
            clearTimeMap.remove(V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_SUPER);
            superClearTime = null;
        }

        private void removeAll() {
            clearTimeMap.remove(V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_ALL);
            allClearTime = null;
        }

        public void prune() {
            // Without an ALL time nothing is pruned. Otherwise the normal check runs before the
            // super check.
            if (allClearTime == null) {
                return;
            }
            clearNormalIfCovered();
            clearSuperIfCovered();
        }
    }
}
