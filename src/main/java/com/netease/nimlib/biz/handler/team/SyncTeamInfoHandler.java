/*
 * Applies a team info sync response to local storage and caches. A first pass over the packets
 * gathers every team id for one batch lookup of stored member bits, plus the flagged ids for one
 * batch load of their stored rows. A second pass keeps teams with both flags set for caching and,
 * when V2 is enabled, conversation mute updates. Flagged teams are written straight to the
 * database or trigger a refresh, and the response timetag is saved last.
 */
package com.netease.nimlib.biz.handler.team;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.SyncTimetagStore;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.team.SyncTInfoResponse;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.team.TeamCacheManager;
import com.netease.nimlib.team.TeamDBHelper;
import com.netease.nimlib.team.TeamInfo;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.team.V2TeamHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 接收同步群信息
 */

public class SyncTeamInfoHandler extends BaseResponseHandler {

    @Override
    public void handle(BizResponse response) {
        // A failed response returns before any work, so the stored timetag stays unchanged.
        if (!response.isSuccess())
            return;
        SyncTInfoResponse response1 = (SyncTInfoResponse) response;
        ArrayList<TeamInfo> saveList = new ArrayList<>();

        ArrayList<String> queryIds = new ArrayList<>();
        ArrayList<String> isValids = new ArrayList<>();
        for (FriendInfoPacket localPacket : response1.getTinfos()) {
            String id = localPacket.getString(1);
            queryIds.add(id);
            // An id is added when either flag is zero, the same test that sends a packet to the
            // else branch below, so only those stored rows are loaded.
            if (localPacket.getInt(8) == 0 || localPacket.getInt(13) == 0)
                isValids.add(id);
        }
        // Both lookups are done once in batch rather than per packet inside the second loop.
        Map<String, Long> bitsMap = TeamDBHelper.getMemberBitsBatch(queryIds);
        Map<String, TeamInfo> saveInvalidMap = TeamDBHelper.queryTeamMapById(isValids);
        for (FriendInfoPacket p : response1.getTinfos()) {
            String teamId = p.getString(1);
            boolean isValid = p.getInt(8) != 0;
            boolean memberValid = p.getInt(13) != 0;
            if (isValid && memberValid) {
                TeamInfo team = TeamInfo.fromPacket(p);
                Long bit = bitsMap.get(team.getId());
                // A team with no stored bits gets 0.
                TeamInfo.setMemberBits(team, bit == null ? 0 : bit);
                saveList.add(team);
            } else {
                TeamInfo originalTeam = saveInvalidMap.get(teamId);
                // Without a stored row the packet is saved as the team and its stored members are
                // cleared, but it is not added to saveList, so it skips the cache and mute
                // updates.
                if (originalTeam == null) {
                    TeamInfo team = TeamInfo.fromPacket(p);
                    Long bit = bitsMap.get(teamId);
                    TeamInfo.setMemberBits(team, bit == null ? 0 : bit);
                    TeamDBHelper.saveTeam(team);
                    TeamDBHelper.clearTeamMembers(teamId);
                } else {
                    // At most one refresh runs. The first flag is checked first, and whether the
                    // stored row still counts as the user's team decides whether anything happens.
                    if (!isValid && originalTeam.isMyTeam()) {
                        V2TeamHelper.refreshTeamAndNotify(originalTeam, false);
                    } else if (!memberValid && originalTeam.isMyTeam()) {
                        V2TeamHelper.refreshTeamNotify(originalTeam, false);
                    }
                }
            }
        }
        // When every packet was flagged, the cache, conversation and mute steps are all skipped.
        if (saveList.size() > 0) {
            TeamCacheManager.cacheTeams(saveList);
            ConversationCacheHelper.getInstance().addTempTeams((Collection) saveList);
            // 更新消息免打扰状态
            if (AppContext.isV2Enabled()) {
                HashMap<String, Boolean> statusMap = new HashMap<>();
                for (TeamInfo team : saveList) {
                    TeamMessageNotifyTypeEnum noticeType = team.getMessageNotifyType();
                    // A null notify type or All counts as not muted, and any other type counts as
                    // muted.
                    boolean mute = noticeType != null && noticeType != TeamMessageNotifyTypeEnum.All;
                    // The map is keyed by the team-type conversation id built from the team id, so
                    // one batch call updates every kept team.
                    statusMap.put(V2NIMConversationIdUtil.conversationId(team.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM), mute);
                }
                V2LocalConversationCacheHelper.getInstance().updateMuteStatusByMap(statusMap);
            }
            LogFacade.logUi("save team info and size is " + saveList.size());
        }
        // Saved after all packets, whether or not any team was kept.
        SyncTimetagStore.saveTeamInfoTimetag(response1.getTimetag());
    }
}
