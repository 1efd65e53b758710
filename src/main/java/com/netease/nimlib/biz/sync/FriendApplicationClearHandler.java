/*
 * Removes friend add applications locally after a sync, either in bulk by a clear time for each
 * application type or one at a time by server ID. handleResponse builds a map from each type to
 * its latest clear time. FriendApplicationClearTimeFilter then drops entries in that map that
 * another entry already covers. Next, it keeps only the deleted applications that the remaining
 * clear times do not reach. The remaining clear times and server IDs go to FriendHelper, and the
 * response timetag is saved last. The map is created per response and the filter changes it in
 * place, so every later step sees the pruned version.
 */
package com.netease.nimlib.biz.sync;

import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.sync.FriendApplicationSyncResponse;
import com.netease.nimlib.friend.FriendHelper;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.pack.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationType;
import com.netease.nimlib.v2.friend.application.FriendAddApplicationImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理好友申请清理列表响应的处理器
 * <p>该类继承自 {@link BaseResponseHandler}，用于处理服务器返回的好友申请清理列表响应
 * 根据服务器返回的清理时间戳，清理本地的好友申请记录</p>
 * <p>处理流程：</p>
 * <ol>
 *   <li>检查响应是否成功</li>
 *   <li>获取清理时间映射</li>
 *   <li>过滤不需要清理的条目</li>
 *   <li>执行数据库操作</li>
 *   <li>更新同步时间戳</li>
 * </ol>
 */
public class FriendApplicationClearHandler extends BaseResponseHandler {

    /**
     * 执行数据库操作
     * <p>根据清理时间映射和删除列表，执行数据库操作</p>
     *
     * @param clearTimeMap 清理时间映射
     * @param serverIdsToDelete 要删除的服务器ID列表
     */
    private void applyClearAndDelete(
            Map<V2NIMFriendAddApplicationType, Long> clearTimeMap, List<String> serverIdsToDelete) {
        LogFacade.logVerbose("SyncDeleteAndClearFriendApplicationListResponseHandler",
                "executeDatabaseOperations clearTimeMap: " + clearTimeMap
                        + ", serverIdsToDelete: " + serverIdsToDelete);
        
        // 执行批量清理
        for (Map.Entry<V2NIMFriendAddApplicationType, Long> entry : clearTimeMap.entrySet()) {
            // Each remaining entry becomes one clear call with its time and type; an empty map
            // makes no clear call.
            FriendHelper.clearFriendAddApplicationsByConditions(entry.getValue().longValue(), entry.getKey());
        }
        
        // 执行批量删除
        if (!serverIdsToDelete.isEmpty()) {
            // Skipped when empty, so a response that carried only clear packets makes no delete
            // call.
            FriendHelper.deleteFriendAddApplicationsByServerIds(serverIdsToDelete);
        }
    }

    /**
     * 检查列表是否为空
     * <p>检查列表是否为null或为空</p>
     *
     * @param list 要检查的列表
     * @return true 表示列表为空，false 表示列表不为空
     */
    private boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 构建清理时间映射
     * <p>遍历清理记录，按申请类型保留最大的清理时间</p>
     *
     * @param clearPackets 清理记录列表
     * @return 清理时间映射
     */
    private Map<V2NIMFriendAddApplicationType, Long> buildClearTimeMap(List<FriendInfoPacket> clearPackets) {
        Map<V2NIMFriendAddApplicationType, Long> clearTimeMap = new HashMap<>();
        if (isNullOrEmpty(clearPackets)) {
            return clearTimeMap;
        }
        for (FriendInfoPacket packet : clearPackets) {
            // Tag 1 of each clear packet holds the clear time and tag 2 holds the application type
            // value.
            long clearTime = packet.getLong(1);
            V2NIMFriendAddApplicationType applicationType =
                    V2NIMFriendAddApplicationType.typeOfValue(packet.getInteger(2));
            Long existingClearTime = clearTimeMap.get(applicationType);
            // Keeps the largest time per type: FROM_SELF packets with 100 then 80 leave 100, and
            // on equal times the first one stays.
            if (existingClearTime != null && existingClearTime >= clearTime) {
                continue;
            }
            clearTimeMap.put(applicationType, clearTime);
        }
        return clearTimeMap;
    }

    /**
     * 过滤清理时间
     * <p>过滤掉不需要清理的条目</p>
     *
     * @param clearTimeMap 清理时间映射
     */
    private void clearStaleApplications(Map<V2NIMFriendAddApplicationType, Long> clearTimeMap) {
        // The filter removes keys from this same map, so the caller's clearTimeMap shrinks.
        FriendApplicationClearTimeFilter filter = new FriendApplicationClearTimeFilter(clearTimeMap);
        filter.prune();
    }

    /**
     * 收集要删除的申请
     * <p>收集未被清理时间覆盖、需要单独删除的申请</p>
     *
     * @param notApplyArrayList 申请记录列表
     * @param clearTimeMap 清理时间映射
     * @return 要删除的服务器ID列表
     */
    private List<String> collectServerIdsToDelete(
            List<FriendInfoPacket> notApplyArrayList, Map<V2NIMFriendAddApplicationType, Long> clearTimeMap) {
        if (isNullOrEmpty(notApplyArrayList)) {
            return new ArrayList<>();
        }
        List<String> serverIdsToDelete = new ArrayList<>();
        for (FriendInfoPacket packet : notApplyArrayList) {
            FriendAddApplicationImpl application = FriendAddApplicationImpl.fromPacket(packet);
            // An application at or before a matching clear time is removed by the clear step, so
            // only uncovered applications need a delete by server ID.
            if (!isOutdated(application, clearTimeMap)) {
                serverIdsToDelete.add(application.getServerId());
            }
        }
        return serverIdsToDelete;
    }

    /**
     * 判断申请是否已被清理时间覆盖
     *
     * @param application 好友申请
     * @param clearTimeMap 清理时间映射
     * @return true 表示申请已被覆盖，false 表示未被覆盖
     */
    private boolean isOutdated(
            FriendAddApplicationImpl application, Map<V2NIMFriendAddApplicationType, Long> clearTimeMap) {
        long updateTimestamp = application.getUpdateTimestamp();
        // The ALL clear time is checked first because it covers both directions.
        Long clearTime = clearTimeMap.get(V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_ALL);
        if (clearTime != null && clearTime >= updateTimestamp) {
            return true;
        }
        // isFromSelf picks which directional clear time applies. For example, with TO_SELF=200, an
        // incoming application updated at 150 is outdated because 200 >= 150.
        V2NIMFriendAddApplicationType type = application.isFromSelf()
                ? V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_FROM_SELF
                : V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_TO_SELF;
        clearTime = clearTimeMap.get(type);
        return clearTime != null && clearTime >= updateTimestamp;
    }

    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        FriendApplicationSyncResponse listResponse = (FriendApplicationSyncResponse) response;
        List<FriendInfoPacket> notApplyArrayList = listResponse.getDeletePackets();
        List<FriendInfoPacket> clearPackets = listResponse.getClearPackets();
        // With nothing to clear or delete, the sync timetag is also left unchanged.
        if (isNullOrEmpty(notApplyArrayList) && isNullOrEmpty(clearPackets)) {
            return;
        }
        Map<V2NIMFriendAddApplicationType, Long> clearTimeMap = buildClearTimeMap(clearPackets);
        // Pruning changes the shared map before both the outdated check and the database step. A
        // dropped entry's range is always covered by an entry that stays, so isOutdated gives the
        // same answers either way.
        clearStaleApplications(clearTimeMap);
        List<String> serverIdsToDelete = collectServerIdsToDelete(notApplyArrayList, clearTimeMap);
        applyClearAndDelete(clearTimeMap, serverIdsToDelete);
        // The timetag is saved only after the clear and delete calls have returned.
        ResponseHandler.saveFriendApplicationSyncTimetag(listResponse.getTimetag());
    }

    /**
     * 好友申请清理时间过滤器
     * <p>该类用于过滤好友申请的清理时间</p>
     */
    public static class FriendApplicationClearTimeFilter {
        /**
         * This is the caller's map rather than a copy. The three fields below cache its times, and
         * each remove method clears both the map key and the matching field so later checks see
         * the change.
         */
        private final Map<V2NIMFriendAddApplicationType, Long> clearTimeMap;
        private Long allClearTime;
        private Long fromSelfClearTime;
        private Long toSelfClearTime;

        public FriendApplicationClearTimeFilter(Map<V2NIMFriendAddApplicationType, Long> clearTimeMap) {
            this.clearTimeMap = clearTimeMap;
            allClearTime = clearTimeMap.get(V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_ALL);
            fromSelfClearTime = clearTimeMap.get(V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_FROM_SELF);
            toSelfClearTime = clearTimeMap.get(V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_TO_SELF);
        }

        private void clearFromSelfIfCovered() {
            if (fromSelfClearTime == null) {
                return;
            }
            // Reached only through prune, which has already checked that allClearTime is non-null.
            // For example, with ALL=300 and FROM_SELF=200, ALL already clears everything FROM_SELF
            // would, so FROM_SELF is dropped.
            if (allClearTime >= fromSelfClearTime) {
                removeFromSelf();
                return;
            }
            // If both fromSelf and toSelf are newer than all, then delete all
            if (toSelfClearTime != null && toSelfClearTime > allClearTime) {
                // For example, with ALL=100, FROM_SELF=150 and TO_SELF=120, each direction has its
                // own later time, so ALL adds nothing and is dropped.
                removeAll();
            }
        }

        private void clearToSelfIfCovered() {
            // allClearTime may already be null here if clearFromSelfIfCovered removed ALL.
            if (toSelfClearTime == null || allClearTime == null) {
                return;
            }
            if (allClearTime >= toSelfClearTime) {
                removeToSelf();
                return;
            }
            // If both fromSelf and toSelf are newer than all, then delete all
            if (fromSelfClearTime != null && fromSelfClearTime > allClearTime) {
                removeAll();
            }
        }

        private void removeFromSelf() {
            clearTimeMap.remove(V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_FROM_SELF);
            fromSelfClearTime = null;
        }

        private void removeToSelf() {
            clearTimeMap.remove(V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_TO_SELF);
            toSelfClearTime = null;
        }

        private void removeAll() {
            clearTimeMap.remove(V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_ALL);
            allClearTime = null;
        }

        /**
         * Without an ALL time there is nothing to compare against, so the map stays as built.
         * Otherwise the from-self check runs before the to-self check.
         */
        public void prune() {
            if (allClearTime == null) {
                return;
            }
            clearFromSelfIfCovered();
            clearToSelfIfCovered();
        }
    }
}
