/*
 * Bridges the stored team and super-team records to the V2 team API, and keeps team join actions
 * in step with system messages and server data. Team lookups, listings and counts read through
 * TeamDBHelper or SuperTeamDBHelper and convert each row with TeamImpl or TeamMemberImpl. Update
 * paths write to storage first, then notify the ListenerRegistry listeners, and fire
 * TeamEventDispatcher events, conversation-cache updates and search-index updates only when
 * AppContext.isV2Enabled() is true. The join-action half runs a one-time import of system messages
 * into the join-action table, guarded by the migration flag behind ResponseHandler and by the
 * static importDone flag. It also merges server join-action records into local rows inside a
 * database transaction and maps join-action enums to and from system-message types and statuses.
 */
package com.netease.nimlib.v2.team;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.database.wrapper.AbstractDatabase;
import com.netease.nimlib.database.wrapper.DatabaseWrapper;
import com.netease.nimlib.AccountManager;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.v2.common.V2NIMPostscript;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionStatus;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamMemberRole;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamMemberRoleQueryType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamJoinActionInfo;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamInfo;
import com.netease.nimlib.superteam.SuperTeamManager;
import com.netease.nimlib.superteam.SuperTeamMemberInfo;
import com.netease.nimlib.team.TeamBits;
import com.netease.nimlib.team.TeamDBHelper;
import com.netease.nimlib.team.TeamInfo;
import com.netease.nimlib.team.TeamManager;
import com.netease.nimlib.team.TeamMemberInfo;
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.event.SettingNotificationCenter;
import com.netease.nimlib.v2.event.TeamEventDispatcher;
import com.netease.nimlib.v2.team.impl.TeamImpl;
import com.netease.nimlib.v2.team.impl.TeamJoinActionInfoImpl;
import com.netease.nimlib.v2.team.impl.TeamMemberImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.LogFormatter;
import unnamed.RecentContactComparator;

/**
 * Holds only static members and has no per-instance state, so every caller shares importDone and
 * the two pending-id sets.
 */
public class V2TeamHelper {

    private static final Set<String> pendingTeamIds = new HashSet<>();

    private static final Set<String> pendingSuperTeamIds = new HashSet<>();

    /**
     * Lives in memory for the process. Only importJoinActionRecords sets it to true, and only
     * after a pass that found messages and completed the insert; setImportDone can also change it.
     * It is separate from the migration flag read through ResponseHandler, so the two can
     * disagree: when no messages are found, the migration is marked completed but this flag stays
     * false.
     */
    private static boolean importDone = false;

    /**
     * Handles an INIT-status join action during import so that repeated pending requests for the
     * same from/target/team/type key fold into a single entry. If teamStatusMap already holds the
     * key, the item's postscript is prepended to that entry's history and the item itself is
     * dropped. If existingJoinActions holds the key, the postscript goes to that entry in the same
     * way. Otherwise the item becomes a new result entry and is registered under its key. Example:
     * two pending applications from u1 to team t1 give one entry, and the second application's
     * postscript sits at index 0 of that entry's history.
     */
    private static void addJoinActionDeduped(TeamJoinActionInfoImpl item,
            List<TeamJoinActionInfoImpl> joinActions,
            Map<String, TeamJoinActionInfoImpl> teamStatusMap,
            Map<String, TeamJoinActionInfoImpl> existingJoinActions) {
        String key = buildTeamKey(item);
        // The operator account, not the from account, becomes the author recorded in the
        // postscript entry.
        String action = item.getOperatorAccountId();
        String ps = item.getPostscript();

        // A missing postscript becomes the empty string, so the appended V2NIMPostscript never
        // carries null content.
        ps = ps != null ? ps : "";
        TeamJoinActionInfoImpl existingNon = teamStatusMap.get(key);
        if (existingNon != null) {
            List<V2NIMPostscript> history = existingNon.getPostscriptHistory();
            // Inserting at index 0 keeps the most recently processed postscript at the head of the
            // history.
            history.add(0,new V2NIMPostscript(action,item.getUpdateTimestamp(), ps));
            // The history list is written back through the setter so the entry holds the updated
            // list.
            existingNon.setPostscriptHistory(history);
            return;
        }
        TeamJoinActionInfoImpl existingActive = existingJoinActions.get(key);
        if (existingActive == null) {
            // Only the first pending action for a key reaches the result list. Later pending
            // actions for that key add postscripts to it instead of adding rows.
            joinActions.add(item);
            existingJoinActions.put(key, item);
        } else {
            List<V2NIMPostscript> history = existingActive.getPostscriptHistory();
            history.add(0,new V2NIMPostscript(action,item.getUpdateTimestamp(), ps));
            existingActive.setPostscriptHistory(history);
        }
    }

    /**
     * Returns the teams of the requested kinds on which the current user's membership row has the
     * owner or manager role. Teams come from listSortedTeams, which uses the queryAllTeams
     * readers. Membership rows come from listTeamMembersByType, which uses queryAllMyTeamMember.
     * The two are joined on team type plus team id. A null or empty type list means both kinds.
     * The result keeps the sorted order of listSortedTeams. A team with no matching membership
     * row, or with a normal role, is left out.
     */
    public static List<V2NIMTeam> filterManagedTeams(final List<V2NIMTeamType> teamTypes) {
        List<V2NIMTeam> allTeams = listSortedTeams(teamTypes);

        // With no teams of the requested kinds, a fresh empty list is returned and the membership
        // queries are skipped.
        if (CollectionUtils.isEmptyOrNull(allTeams)) {
            return new ArrayList<>(0);
        }

        List<V2NIMTeamMember> teamMemberList = new ArrayList<>();

        // The same null-or-empty test as listSortedTeams, so member rows are loaded for exactly
        // the kinds of teams that were listed.
        if (CollectionUtils.isEmptyOrNull(teamTypes) || teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER)) {
            teamMemberList.addAll(listTeamMembersByType(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER));
        }

        if (CollectionUtils.isEmptyOrNull(teamTypes) || teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL)) {
            teamMemberList.addAll(listTeamMembersByType(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL));
        }

        // Concatenating the type enum's string form with the team id keeps a normal team and a
        // super team that share an id from colliding. The same expression is used in the lookup
        // below, so the keys line up. If two member rows produce the same key, the later one
        // overwrites the earlier.
        Map<String, V2NIMTeamMember> map = new HashMap<>();
        for (V2NIMTeamMember teamMember : teamMemberList) {
            map.put(teamMember.getTeamType() + teamMember.getTeamId(), teamMember);
        }

        List<V2NIMTeam> teamList = new ArrayList<>();
        for (V2NIMTeam team : allTeams) {
            V2NIMTeamMember teamMember = map.get(team.getTeamType() + team.getTeamId());
            // Only owner and manager roles pass; any other role, or a team without a membership
            // row, is excluded.
            if (teamMember != null && (teamMember.getMemberRole() == V2NIMTeamMemberRole.V2NIM_TEAM_MEMBER_ROLE_OWNER
                    || teamMember.getMemberRole() == V2NIMTeamMemberRole.V2NIM_TEAM_MEMBER_ROLE_MANAGER)) {
                teamList.add(team);
            }
        }

        return teamList;
    }

    /**
     * Counts stored teams of the requested kinds by adding the per-kind counts. A null or empty
     * list counts both kinds through countAllTeams. Kinds other than super and normal add nothing,
     * so a list holding only V2NIM_TEAM_TYPE_INVALID gives 0.
     */
    public static int countTeamsByType(final List<V2NIMTeamType> teamTypes) {
        if (CollectionUtils.isEmptyOrNull(teamTypes)) {
            return countAllTeams();
        }

        int totalCount = 0;

        if (teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER)) {
            totalCount += countSuperTeams();
        }

        if (teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL)) {
            totalCount += countNormalTeams();
        }

        return totalCount;
    }


    /**
     * Merges a batch of server join-action records with the local rows for the same keys and
     * writes the outcome to the database. All local rows for the batch are fetched with one query.
     * Each server record is merged with mergeWithLocalRecords, which collects local rows to
     * delete, local rows to mark expired, and one record to save. The collected lists are then
     * applied in a single executeDatabaseOperations call. On success it returns the records that
     * were passed for insertion, one per server record in input order, some of them merged copies.
     * On an empty input or any error it returns the input list unchanged.
     */
    public static List<TeamJoinActionInfoImpl> mergeServerJoinActions (List<TeamJoinActionInfoImpl> serverRecords) {
        if (CollectionUtils.isEmptyOrNull(serverRecords)) {
            LogFacade.logWarn("V2TeamHelper", "mergeServerTeamJoinActionRecord: server record list is empty");
            return serverRecords;
        }

        LogFacade.logVerbose("V2TeamHelper", "mergeServerTeamJoinActionRecord: processing " + serverRecords.size() + " server records");

        DatabaseWrapper databaseWrapper = DatabaseManager.getInstance().getWrapper();
        List<TeamJoinActionInfoImpl> toDeleteRecords = new ArrayList<>();
        List<TeamJoinActionInfoImpl> toExpireRecords = new ArrayList<>();
        List<TeamJoinActionInfoImpl> toInsertRecords = new ArrayList<>();
        // Read before any begin, so this call knows whether it owns the transaction. When the
        // caller already holds one, this method neither marks it successful nor ends it, and an
        // error caught here is only logged, leaving the commit decision to the caller.
        boolean transactionStarted = databaseWrapper.isInTransaction();

        try {
            // Start transaction if not already in one
            if (!transactionStarted) {
                databaseWrapper.beginTransaction();
            }

            // Fetch all local records for the related teams at once
            Map<String, List<TeamJoinActionInfoImpl>> localRecordsMap = TeamDBHelper.queryInitTeamJoinActionInfoList(databaseWrapper, serverRecords);

            // Process each server record
            for (TeamJoinActionInfoImpl serverRecord : serverRecords) {
                // Server records are merged one at a time against the same map. A local row can
                // therefore be collected for deletion or expiry by more than one server record in
                // the batch.
                MergeResult result = mergeWithLocalRecords(serverRecord, localRecordsMap);

                toDeleteRecords.addAll(result.deletedRecords);
                toExpireRecords.addAll(result.expiredRecords);
                // savedRecord is the server record itself, or a merged copy when a local row
                // without a server id was absorbed. Because of this, the returned list always has
                // the same length as the input.
                toInsertRecords.add(result.savedRecord);
            }

            // Execute database operations
            executeDatabaseOperations(databaseWrapper, toDeleteRecords, toExpireRecords, toInsertRecords);

            if (!transactionStarted) {
                // Only the call that began the transaction marks it successful, so a nested call
                // cannot commit work on behalf of its caller.
                databaseWrapper.setTransactionSuccessful();
            }

            LogFacade.logVerbose("V2TeamHelper", "mergeServerTeamJoinActionRecord: completed successfully " +
                    "deleted=" + toDeleteRecords.size() +
                    ", expired=" + toExpireRecords.size() +
                    ", saved=" + toInsertRecords.size());

        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("V2TeamHelper", "mergeServerTeamJoinActionRecord error", e);
            // Returning the raw server list on failure still gives the caller records to show.
            // When this call owns the transaction, the finally block ends it without the success
            // mark, so none of the batch's writes are kept.
            return serverRecords;
        } finally {
            // endTransaction runs in the finally block on every path, so a body that threw rolls
            // back what this call opened.
            if (!transactionStarted) {
                databaseWrapper.endTransaction();
            }
        }
        // Holds the records handed to executeDatabaseOperations. Records skipped there because of
        // an existing expired server id still appear in this list.
        return toInsertRecords;
    }

    /**
     * Deletes each record by its server id, team id and numeric team type, inside a transaction
     * this method opens only when none is active. A null or empty list returns at once. Any error,
     * including a record whose team type is null, is logged and swallowed, so the caller gets no
     * signal. When this method owns the transaction, the deletes already done in the batch are not
     * kept.
     */
    public static void deleteJoinActions(List<TeamJoinActionInfoImpl> records) {
        if (records == null || records.isEmpty()) return;
        DatabaseWrapper database = DatabaseManager.getInstance().getWrapper();
        boolean alreadyInTransation = database.isInTransaction();
        try {
            if (!alreadyInTransation) {
                database.beginTransaction();
            }
            for (TeamJoinActionInfoImpl record : records) {
                TeamDBHelper.deleteTeamJoinActionByServerId(record.getServerId(), record.getTeamId(), record.getTeamType().getValue());
            }
            if (!alreadyInTransation) {
                database.setTransactionSuccessful();
            }
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("V2TeamHelper", "Error while deleting team join actions", e);

        } finally {
            if (!alreadyInTransation) {
                database.endTransaction();
            }
        }

    }

    /**
     * Turns the queried system messages into join actions in list order, folding repeated pending
     * actions through collectJoinAction. The two maps exist only for this call, so deduplication
     * never reaches across separate imports. A message that converts to null, or that throws while
     * being converted or collected, is counted as skipped and logged, and the loop carries on. One
     * bad message therefore never aborts the import.
     */
    private static List<TeamJoinActionInfoImpl> convertSystemMessages(List<SystemMessage> systemMessages) {
        // The message count is only a capacity hint; after deduplication the result can hold fewer
        // entries.
        List<TeamJoinActionInfoImpl> joinActions = new ArrayList<>(systemMessages.size());
        Map<String, TeamJoinActionInfoImpl> existingJoinActions = new HashMap<>();
        Map<String, TeamJoinActionInfoImpl> teamStatusMap = new HashMap<>();

        // Process each system message
        int processedCount = 0;
        int skippedCount = 0;

        for (SystemMessage systemMessage : systemMessages) {
            try {
                TeamJoinActionInfoImpl joinAction = convertSystemMessage(systemMessage);
                if (joinAction != null) {
                    collectJoinAction(joinAction, joinActions, existingJoinActions, teamStatusMap);
                    processedCount++;
                } else {
                    skippedCount++;
                }
            } catch (Throwable e) {
                LogFacade.logErrorWithThrowable("V2TeamHelper",
                        "convertSystemMessagesToTeamJoinActions: error processing system message, messageId=" + systemMessage.getMessageId(), e);
                skippedCount++;
            }
        }

        // Summary of processed and skipped counts and the final size. The final size can be
        // smaller than the processed count because folded pending actions are counted as processed
        // but add no entry.
        LogFacade.logWarn("V2TeamHelper", "convertSystemMessagesToTeamJoinActions: processing completed" +
                ", processed=" + processedCount +
                ", skipped=" + skippedCount +
                ", result size=" + joinActions.size());

        return joinActions;
    }

    /**
     * Adds the stored normal-team count and the stored super-team count.
     */
    public static int countAllTeams() {
        int normalTeamCount = countNormalTeams();
        int superTeamCount = countSuperTeams();

        return normalTeamCount + superTeamCount;
    }


    /**
     * Reads the current user's member bits for the super team from storage and resolves them with
     * the same priority rules as normal teams, where mute wins over manager-only.
     */
    public static TeamMessageNotifyTypeEnum getSuperTeamNotifyType(String teamId) {
        long memberBits = SuperTeamDBHelper.getMemberBits(teamId);
        return resolveNotifyType(memberBits);
    }

    public static int countNormalTeams() {
        int normalTeamCount = TeamDBHelper.queryTeamCount();

        return normalTeamCount;
    }

    /**
     * Orders teams by create time, ascending. Comparing with == and > instead of subtracting two
     * longs avoids overflow on extreme values. Example: create times 100 and 200 give -1, and
     * equal times give 0.
     */
    public static int compareByCreateTimeAll(V2NIMTeam team1, V2NIMTeam team2) {
        return compareByCreateTimeBase(team1, team2);
    }

    public static int countSuperTeams() {
        int superTeamCount = SuperTeamDBHelper.queryTeamCount();

        return superTeamCount;
    }

    /**
     * Removes every stored join action through TeamDBHelper, with no filter.
     */
    public static void clearAllJoinActions() {
        TeamDBHelper.clearAllTeamJoinActions();
    }

    /**
     * Same ascending create-time order as the other comparators here; it is reached only through
     * compareByCreateTimeUnion.
     */
    private static int compareByCreateTimeCombined(V2NIMTeam team1, V2NIMTeam team2) {
        if (team1.getCreateTime() == team2.getCreateTime()) {
            return 0;
        }
        return team1.getCreateTime() > team2.getCreateTime() ? 1 : -1;
    }

    /**
     * The count comes from the join-action table, not from system messages, even when
     * queryJoinActions would read system messages.
     */
    public static int countUnreadJoinActions() {
        return TeamDBHelper.queryUnreadTeamJoinActionInfoCount();
    }

    /**
     * Converts every stored super team to the V2 model, keeping the order the DB helper returns.
     * Each row is cast to SuperTeamInfo, so a different SuperTeam implementation in the list would
     * throw ClassCastException.
     */
    public static List<V2NIMTeam> listAllSuperTeams() {
        List<V2NIMTeam> superTeamList = new ArrayList<>();
        List<SuperTeam> teams = SuperTeamDBHelper.queryAllTeams();

        for (SuperTeam team : teams) {
            V2NIMTeam v2Team = TeamImpl.fromSuperTeam((SuperTeamInfo) team);
            superTeamList.add(v2Team);
        }

        return superTeamList;
    }

    /**
     * Loads every stored system message of the eight apply, reject, invite and decline types,
     * covering both normal and super teams; these are the inputs to the join-action import.
     * importJoinActionRecords takes its returned timestamp from the first element, so it relies on
     * the order this query returns.
     */
    private static List<SystemMessage> querySystemMessages() {
        LogFacade.logWarn("V2TeamHelper", "querySystemMessages: querying system messages");

        List<SystemMessageType> types = new ArrayList<>();
        types.add(SystemMessageType.ApplyJoinTeam);
        types.add(SystemMessageType.RejectTeamApply);
        types.add(SystemMessageType.TeamInvite);
        types.add(SystemMessageType.DeclineTeamInvite);
        types.add(SystemMessageType.SuperTeamApply);
        types.add(SystemMessageType.SuperTeamApplyReject);
        types.add(SystemMessageType.SuperTeamInvite);
        types.add(SystemMessageType.SuperTeamInviteReject);

        List<SystemMessage> systemMessages = MsgDBHelper.querySystemMessagesByTypes(types);
        LogFacade.logVerbose("V2TeamHelper", "querySystemMessages: found " + systemMessages.size() + " messages");
        return systemMessages;
    }

    /**
     * Any Exception while reading the flag counts as not completed. The import will then run again
     * rather than be skipped.
     */
    private static boolean isImportCompleted() {
        try {
            boolean isCompleted = ResponseHandler.isMigrationCompleted();
            return isCompleted;
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable("V2TeamHelper",
                    "isImportAlreadyCompleted: error checking import status", e);
            return false;
        }
    }

    /**
     * A failure to set the flag is only logged; the caller carries on as if marking had worked.
     */
    private static void markImportCompleted() {
        try {
            LogFacade.logWarn("V2TeamHelper", "markImportCompleted: migration marked as completed");

            ResponseHandler.setMigrationCompleted(true);

        } catch (Exception e) {
            LogFacade.logErrorWithThrowable("V2TeamHelper", "markImportCompleted: error marking import as completed", e);
        }
    }

    /**
     * Reloads the team through TeamManager.fetchTeam with the false flag. When notify is set and
     * V2 is enabled, it fires onTeamChanged with the reloaded team. A null teamInfo does nothing.
     */
    public static void refreshTeamNotify(TeamInfo teamInfo, boolean notify) {
        if (teamInfo != null) {
            TeamInfo team = TeamManager.fetchTeam(teamInfo.getId(), false);
            if (notify && AppContext.isV2Enabled()) {
                TeamEventDispatcher.onTeamChanged(TeamImpl.fromTeam(team), false);
            }
        }
    }

    /**
     * Super-team counterpart of refreshTeamNotify; the tag is passed through to
     * SuperTeamManager.fetchSuperTeam.
     */
    public static void refreshSuperTeamNotify(SuperTeamInfo superTeamInfo, String tag, boolean notify) {
        if (superTeamInfo != null) {
            SuperTeamInfo team = SuperTeamManager.fetchSuperTeam(superTeamInfo.getId(), tag, false);
            if (notify && AppContext.isV2Enabled()) {
                TeamEventDispatcher.onTeamChanged(TeamImpl.fromSuperTeam(team), false);
            }
        }
    }

    /**
     * Public entry that delegates to compareByCreateTimeJoined; the order is ascending by create
     * time.
     */
    public static int compareByCreateTimeMerged(V2NIMTeam team1, V2NIMTeam team2) {
        return compareByCreateTimeJoined(team1, team2);
    }

    /**
     * Same comparison as compareByCreateTimeBase: 0 on equal create times, otherwise 1 when team1
     * is newer.
     */
    private static int compareByCreateTimeJoined(V2NIMTeam team1, V2NIMTeam team2) {
        if (team1.getCreateTime() == team2.getCreateTime()) {
            return 0;
        }
        return team1.getCreateTime() > team2.getCreateTime() ? 1 : -1;
    }

    /**
     * Public entry that delegates to compareByCreateTimeOrdered; the order is ascending by create
     * time.
     */
    public static int compareByCreateTimeSorted(V2NIMTeam team1, V2NIMTeam team2) {
        return compareByCreateTimeOrdered(team1, team2);
    }

    /**
     * Same comparison as compareByCreateTimeBase, reached only through compareByCreateTimeSorted.
     */
    private static int compareByCreateTimeOrdered(V2NIMTeam team1, V2NIMTeam team2) {
        if (team1.getCreateTime() == team2.getCreateTime()) {
            return 0;
        }
        return team1.getCreateTime() > team2.getCreateTime() ? 1 : -1;
    }

    /**
     * Converts every stored normal team to the V2 model in DB-helper order. Each row is cast to
     * TeamInfo, so a different Team implementation would throw ClassCastException.
     */
    public static List<V2NIMTeam> listAllNormalTeams() {
        List<V2NIMTeam> normalTeamList = new ArrayList<>();
        List<Team> teams = TeamDBHelper.queryAllTeams();

        for (Team team : teams) {
            V2NIMTeam v2Team = TeamImpl.fromTeam((TeamInfo) team);
            normalTeamList.add(v2Team);
        }

        return normalTeamList;
    }

    /**
     * Uses the same reload as refreshTeamNotify but passes true to fetchTeam and fires
     * onTeamRemoved instead of onTeamChanged.
     */
    public static void refreshTeamAndNotify(TeamInfo teamInfo, boolean notify) {
        if (teamInfo != null) {
            TeamInfo team = TeamManager.fetchTeam(teamInfo.getId(), true);
            if (notify && AppContext.isV2Enabled()) {
                TeamEventDispatcher.onTeamRemoved(TeamImpl.fromTeam(team));
            }
        }
    }

    /**
     * Super-team counterpart of refreshTeamAndNotify, with the tag passed through to
     * SuperTeamManager.
     */
    public static void refreshSuperTeamAndNotify(SuperTeamInfo superTeamInfo, String tag, boolean notify) {
        if (superTeamInfo != null) {
            SuperTeamInfo team = SuperTeamManager.fetchSuperTeam(superTeamInfo.getId(), tag, true);
            if (notify && AppContext.isV2Enabled()) {
                TeamEventDispatcher.onTeamRemoved(TeamImpl.fromSuperTeam(team));
            }
        }
    }

    /**
     * Builds normal teams first and then super teams, and sorts them in place with
     * RecentContactComparator built from 19. Collections.sort is stable, so teams the comparator
     * treats as equal keep this normal-then-super order.
     */
    public static List<V2NIMTeam> listAllTeams() {
        List<V2NIMTeam> allTeams = new ArrayList<>();

        allTeams.addAll(listAllNormalTeams());
        allTeams.addAll(listAllSuperTeams());

        Collections.sort(allTeams, new RecentContactComparator(19));

        return allTeams;
    }

    /**
     * Like listAllTeams, but reads the queryAllMyTeams lists and sorts with a comparator built
     * from 17. It is the fallback of listTeamsByType when no types are given.
     */
    public static List<V2NIMTeam> listAllTeamsSorted() {
        List<V2NIMTeam> allTeams = new ArrayList<>();

        allTeams.addAll(listMyNormalTeams());
        allTeams.addAll(listMySuperTeams());

        Collections.sort(allTeams, new RecentContactComparator(17));

        return allTeams;
    }

    /**
     * Reports only the in-memory flag, not the migration flag checked through ResponseHandler.
     */
    public static boolean getImportDone() {
        return importDone;
    }

    public static void setImportDone(boolean importDone) {
        V2TeamHelper.importDone = importDone;
    }

    public static int compareByCreateTimeUnion(V2NIMTeam team1, V2NIMTeam team2) {
        return compareByCreateTimeCombined(team1, team2);
    }

    /**
     * Writes the team through TeamManager.updateTeam whenever teamInfo is non-null. The V2 model
     * is built and onTeamAdded fired only when notify is true and V2 is enabled. A null return
     * therefore does not mean the update failed; it also comes back when notification is off.
     */
    public static com.netease.nimlib.v2.team.impl.TeamImpl notifyTeamUpdate(TeamInfo teamInfo, boolean notify) {
        if (teamInfo == null) return null;
        TeamManager.updateTeam(teamInfo);
        if (notify && AppContext.isV2Enabled()) {
            com.netease.nimlib.v2.team.impl.TeamImpl team = TeamImpl.fromTeam(teamInfo);

            TeamEventDispatcher.onTeamAdded(team);
            return team;
        }
        return null;
    }

    /**
     * Super-team counterpart of notifyTeamUpdate: it updates through SuperTeamManager with the tag
     * and fires onTeamAdded under the same conditions.
     */
    public static com.netease.nimlib.v2.team.impl.TeamImpl notifySuperTeamUpdate(SuperTeamInfo superTeamInfo, String tag, boolean notify) {
        if (superTeamInfo == null) return null;
        SuperTeamManager.updateSuperTeam(superTeamInfo, tag);
        if (notify && AppContext.isV2Enabled()) {

            com.netease.nimlib.v2.team.impl.TeamImpl team = TeamImpl.fromSuperTeam(superTeamInfo);
            TeamEventDispatcher.onTeamAdded(team);
            return team;
        }
        return null;
    }

    /**
     * Same write-then-notify pattern as notifySuperTeamUpdate, but the event is onTeamRefreshed.
     * The return is null when notification is off.
     */
    public static V2NIMTeam refreshSuperTeamInfo(SuperTeamInfo superTeamInfo, String tag, boolean notify) {
        if (superTeamInfo == null) return null;
        SuperTeamManager.updateSuperTeam(superTeamInfo, tag);
        if (notify && AppContext.isV2Enabled()) {
            V2NIMTeam team = TeamImpl.fromSuperTeam(superTeamInfo);
            TeamEventDispatcher.onTeamRefreshed(team);
            return team;
        }
        return null;
    }

    /**
     * Normal-team version of refreshSuperTeamInfo: it writes through TeamManager and fires
     * onTeamRefreshed.
     */
    public static V2NIMTeam refreshTeamInfo(TeamInfo teamInfo, boolean notify) {
        if (teamInfo == null) return null;
        TeamManager.updateTeam(teamInfo);
        if (notify && AppContext.isV2Enabled()) {
            TeamImpl team = TeamImpl.fromTeam(teamInfo);
            TeamEventDispatcher.onTeamRefreshed(team);
            return team;
        }
        return null;
    }

    /**
     * Differs from refreshTeamInfo only in the event fired, which is onTeamUpdated, so listeners
     * can tell the two kinds of change apart.
     */
    public static V2NIMTeam refreshTeam(TeamInfo teamInfo, boolean notify) {
        if (teamInfo == null) return null;
        TeamManager.updateTeam(teamInfo);
        if (notify && AppContext.isV2Enabled()) {
            TeamImpl team = TeamImpl.fromTeam(teamInfo);
            TeamEventDispatcher.onTeamUpdated(team);
            return team;
        }
        return null;
    }

    /**
     * Builds the team from a push packet through TeamManager.fetchTeamFromPush with the true and
     * false flags. An empty id or a null packet returns null without fetching. A null fetch result
     * also returns null. Even after a successful fetch, null comes back unless notify is set and
     * V2 is enabled, in which case onTeamRefreshed fires.
     */
    public static com.netease.nimlib.v2.team.impl.TeamImpl loadTeamFromPush(String teamId, FriendInfoPacket pushInfo, boolean notify) {
        if (!TextUtils.isEmpty(teamId) && pushInfo != null) {
            TeamInfo team = TeamManager.fetchTeamFromPush(teamId, pushInfo, true, false);
            if (team == null) return null;
            if (notify && AppContext.isV2Enabled()) {
                com.netease.nimlib.v2.team.impl.TeamImpl team2 = TeamImpl.fromTeam(team);
                TeamEventDispatcher.onTeamRefreshed(team2);
                return team2;
            }
        }
        return null;
    }

    /**
     * Super-team counterpart of loadTeamFromPush, calling SuperTeamManager.fetchSuperTeamFromPush
     * with the tag and the false flag. Unlike the normal-team path, it has no null check on the
     * fetched team before conversion.
     */
    public static com.netease.nimlib.v2.team.impl.TeamImpl loadSuperTeamFromPush(String teamId, FriendInfoPacket pushInfo, String tag, boolean notify) {
        if (!TextUtils.isEmpty(teamId) && pushInfo != null) {
            SuperTeamInfo team = SuperTeamManager.fetchSuperTeamFromPush(teamId, pushInfo, tag, false);
            if (notify && AppContext.isV2Enabled()) {
                com.netease.nimlib.v2.team.impl.TeamImpl team2 = TeamImpl.fromSuperTeam(team);
                TeamEventDispatcher.onTeamRefreshed(team2);
                return team2;
            }
        }
        return null;
    }

    /**
     * Looks up one stored team. An empty id, a null type or the INVALID type returns null. SUPER
     * reads the super-team table, and any other type reads the normal-team table. A missing row
     * also returns null.
     */
    public static com.netease.nimlib.v2.team.impl.TeamImpl getTeamById(String teamId, V2NIMTeamType teamType) {
        if (TextUtils.isEmpty(teamId)) return null;
        if (teamType != null && teamType != V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID) {
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                SuperTeamInfo team = SuperTeamDBHelper.querySuperTeam(teamId);
                if (team == null) return null;
                return TeamImpl.fromSuperTeam(team);
            } else {
                TeamInfo team = TeamDBHelper.queryTeam(teamId);
                if (team == null) return null;
                return TeamImpl.fromTeam(team);
            }
        }
        return null;
    }

    /**
     * Fetches teams with one batch query and then walks the input ids in order, so the output
     * follows the caller's order. Ids with no row are skipped, and a repeated id appears once per
     * occurrence. Example: ids [b, a, b], with rows for a and b, give [b, a, b]. Invalid input
     * gives an empty list, never null.
     */
    public static List<V2NIMTeam> getTeamsByIds(List<String> teamIds, V2NIMTeamType teamType) {
        List<V2NIMTeam> teams = new ArrayList<>();
        if (teamIds != null && !teamIds.isEmpty()) {
            if (teamType != null && teamType != V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID) {
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    Map<String, SuperTeamInfo> idToTeam = SuperTeamDBHelper.queryTeamMapById(teamIds);
                    if (idToTeam.isEmpty()) return teams;
                    for (String id : teamIds) {
                        SuperTeamInfo team = idToTeam.get(id);
                        if (team != null) teams.add(TeamImpl.fromSuperTeam(team));
                    }
                } else {
                    Map<String, TeamInfo> idToTeam = TeamDBHelper.queryTeamMapById(teamIds);
                    if (idToTeam.isEmpty()) return teams;
                    for (String id : teamIds) {
                        TeamInfo team = idToTeam.get(id);
                        if (team != null) teams.add(TeamImpl.fromTeam(team));
                    }
                }

                return teams;
            }

        }

        return teams;
    }

    /**
     * Lists the current user's teams (the queryAllMyTeams readers) of the requested kinds, super
     * teams first and then normal teams, sorted with a comparator built from 20. A null or empty
     * list falls back to listAllTeamsSorted, which sorts with 17. A list of only unmatched kinds
     * gives an empty list.
     */
    public static List<V2NIMTeam> listTeamsByType(List<V2NIMTeamType> teamTypes) {
        List<V2NIMTeam> teamList = new ArrayList<>();

        if (CollectionUtils.isEmptyOrNull(teamTypes)) {
            return listAllTeamsSorted();
        }

        if (teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER)) {
            teamList.addAll(listMySuperTeams());
        }

        if (teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL)) {
            teamList.addAll(listMyNormalTeams());
        }

        Collections.sort(teamList, new RecentContactComparator(20));

        return teamList;
    }

    /**
     * Like listTeamsByType, but reads the queryAllTeams lists through listAllSuperTeams and
     * listAllNormalTeams and sorts with a comparator built from 15. A null or empty list falls
     * back to listAllTeams.
     */
    public static List<V2NIMTeam> listSortedTeams(List<V2NIMTeamType> teamTypes) {
        List<V2NIMTeam> teamList = new ArrayList<>();

        if (CollectionUtils.isEmptyOrNull(teamTypes)) {
            return listAllTeams();
        }

        if (teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER)) {
            teamList.addAll(listAllSuperTeams());
        }

        if (teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL)) {
            teamList.addAll(listAllNormalTeams());
        }

        Collections.sort(teamList, new RecentContactComparator(15));

        return teamList;
    }

    /**
     * Base create-time comparator behind compareByCreateTimeAll. Only the sign is significant: -1,
     * 0 or 1.
     */
    private static int compareByCreateTimeBase(V2NIMTeam team1, V2NIMTeam team2) {
        if (team1.getCreateTime() == team2.getCreateTime()) {
            return 0;
        }
        return team1.getCreateTime() > team2.getCreateTime() ? 1 : -1;
    }

    /**
     * Shortcut that syncs members as a join and always sends notifications.
     */
    public static List<TeamInfo> syncTeamMembersAtTime(List<TeamMemberInfo> list, long updateServerTime) {
        return syncTeamMembers(list, true, updateServerTime, true);
    }

    /**
     * Shortcut that passes 0 for the server time and lets the caller choose the join flag and
     * whether notifications go out.
     */
    public static List<TeamInfo> syncTeamMembersQuiet(List<TeamMemberInfo> list, boolean newJoin, boolean sendNotify) {
        return syncTeamMembers(list, newJoin, 0L, sendNotify);
    }

    /**
     * Stores a batch of normal-team member rows and propagates any change to the current user's
     * own member bits up to the team. First, for each incoming row of the current user, it finds
     * the stored row with the same tid and account. The team id is recorded when there is no
     * stored row and the bits are non-zero, or when the bits differ. Those teams are reloaded,
     * their member bits updated, the listeners told, and the conversation mute cache refreshed.
     * Only then are all member rows saved and the member events sent. It returns the teams whose
     * bits were updated.
     */
    public static List<TeamInfo> syncTeamMembers(List<TeamMemberInfo> list, boolean isJoin, long updateServerTime, boolean sendNotify) {
        List<TeamMemberInfo> dbTeamMemberList = TeamDBHelper.queryMemberListByServerTeamMembers(list);
        Map<String, TeamMemberInfo> needUpdateTeamMembers = new HashMap<>();
        // Only the current user's rows can change team-level state; rows of other members are
        // stored below without this check.
        for (TeamMemberInfo member : list) {
            if (member.getAccount().equals(AccountManager.getCurrentAccountId())) {
                TeamMemberInfo dbTeamMember = null;
                // Linear scan of the stored rows for each incoming row, matching on tid and
                // account with Objects.equals so null fields compare without throwing.
                for (TeamMemberInfo item : dbTeamMemberList) {
                    if (Objects.equals(member.getTid(), item.getTid()) && Objects.equals(member.getAccount(), item.getAccount())) {
                        dbTeamMember = item;
                        break;
                    }
                }

                // With no stored row, zero bits count as no change. Example: incoming bits 0 with
                // no stored row is skipped, while incoming bits 4 with no stored row marks the
                // team.
                if (dbTeamMember == null) {
                    if (member.getBits() != 0) {
                        LogFacade.logVerbose("V2TeamHelper", String.format(Locale.ENGLISH, "notifyTeamAsMemberBitsUpdated dbTeamMember is null ,need update member.tid = %s,member.account = %s,member.bits = %s", member.getTid(), member.getAccount(), member.getBits()));
                        // Keyed by tid. If the batch holds two of the current user's rows for the
                        // same team, the later one wins.
                        needUpdateTeamMembers.put(member.getTid(), member);
                    }
                } else if (dbTeamMember.getBits() != member.getBits()) {
                    LogFacade.logVerbose("V2TeamHelper", String.format(Locale.ENGLISH, "notifyTeamAsMemberBitsUpdated dbTeamMember is null ,need update member.tid = %s,member.account = %s,member.bits = %s", member.getTid(), member.getAccount(), member.getBits()));
                    needUpdateTeamMembers.put(member.getTid(), member);
                }
            }
        }
        // One batch read for every team whose bits changed; null entries and teams not found in
        // the map are skipped below.
        List<Team> teams = TeamDBHelper.queryTeamListById(new ArrayList<>(needUpdateTeamMembers.keySet()));
        List<TeamInfo> updatedTeams = new ArrayList<>();
        for (Team team : teams) {
            if (team == null) continue;
            TeamInfo updateTeam = (TeamInfo) team;
            TeamMemberInfo tm = needUpdateTeamMembers.get(updateTeam.getId());
            if (tm == null) continue;
            // Applies the new bits to the in-memory team before anything is derived from them, so
            // the refreshed event and the mute computation below see the new notify type.
            TeamInfo.updateMemberBits(updateTeam, tm.getBits());
            updatedTeams.add(updateTeam);

            if (sendNotify && AppContext.isV2Enabled()) {
                TeamEventDispatcher.onTeamRefreshed(TeamImpl.fromTeam(updateTeam));
            }
        }

        // Legacy listeners are called even when the list is empty, that is, when none of the
        // current user's bits changed.
        ListenerRegistry.notifyTeamsUpdated(updatedTeams);

        if (AppContext.isV2Enabled()) {
            // update conversation cache
            Map<String, Boolean> muteMap = new HashMap<>();
            for (TeamInfo team : updatedTeams) {
                TeamMessageNotifyTypeEnum notifyType = team.getMessageNotifyType();
                // Mute is true for any notify type other than All. Example: Manager-only gives
                // true, All gives false. A null notify type counts as not muted.
                boolean mute = notifyType != null && notifyType != TeamMessageNotifyTypeEnum.All;
                String conversationId = V2NIMConversationIdUtil.conversationId(team.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);
                muteMap.put(conversationId, mute);
            }

            // One batched cache update covering every changed team, keyed by team conversation id.
            V2LocalConversationCacheHelper.getInstance().updateMuteStatusByMap(muteMap);
        }


        // Member rows are saved after the team-level updates above, so listeners for the team
        // change run while the stored member rows still hold the old values.
        TeamDBHelper.saveTeamMembers(list);
        ListenerRegistry.notifyTeamMembersUpdated(list);
        if (sendNotify) {
            List<V2NIMTeamMember> members = new ArrayList<>();
            // For a join, the current user's own row is left out of the added event; for other
            // updates, every row goes to the updated event.
            if (isJoin) {
                for (TeamMemberInfo members1 : list) {
                    if (!members1.getAccount().equals(AccountManager.getCurrentAccountId())) {
                        members.add(TeamMemberImpl.from(members1));
                    }
                }

                TeamEventDispatcher.onTeamMembersAdded(members);
            } else {
                for (TeamMemberInfo member : list) {
                    members.add(TeamMemberImpl.from(member));
                }

                TeamEventDispatcher.onTeamMembersUpdated(members);
            }

            // The search index gets the same member list that was sent in the V2 event. It is
            // skipped when sendNotify is false.
            com.netease.nimlib.search.SearchIndexManager.getInstance().addTeamMembers(members);
        }
        return updatedTeams;
    }

    /**
     * Super-team shortcut that syncs as a join and always notifies; the tag is passed to the
     * super-team listeners.
     */
    public static List<SuperTeamInfo> syncSuperTeamMembersAtTime(List<SuperTeamMemberInfo> list, String tag, long updateServerTime) {
        return syncSuperTeamMembers(list, tag, true, updateServerTime, true);
    }

    /**
     * Super-team shortcut that passes 0 for the server time and lets the caller pick the join flag
     * and notification.
     */
    public static List<SuperTeamInfo> syncSuperTeamMembersQuiet(List<SuperTeamMemberInfo> list, String tag, boolean newJoin, boolean sendNotify) {
        return syncSuperTeamMembers(list, tag, newJoin, 0L, sendNotify);
    }


    /**
     * Super-team counterpart of syncTeamMembers with the same steps and order. It reads and writes
     * through SuperTeamDBHelper, passes the tag to every ListenerRegistry call, and keys
     * mute-cache entries by super-team conversation id.
     */
    public static List<SuperTeamInfo> syncSuperTeamMembers(List<SuperTeamMemberInfo> list, String tag, boolean isJoin, long updateServerTime, boolean sendNotify) {
        List<SuperTeamMemberInfo> dbTeamMemberList = SuperTeamDBHelper.queryMemberListByServerTeamMembers(list);
        Map<String, SuperTeamMemberInfo> needUpdateTeamMembers = new HashMap<>();
        // Only the current user's rows are compared with storage to detect a change in that user's
        // member bits.
        for (SuperTeamMemberInfo member : list) {
            if (member.getAccount().equals(AccountManager.getCurrentAccountId())) {
                SuperTeamMemberInfo dbTeamMember = null;
                for (SuperTeamMemberInfo item : dbTeamMemberList) {
                    if (Objects.equals(member.getTid(), item.getTid()) && Objects.equals(member.getAccount(), item.getAccount())) {
                        dbTeamMember = item;
                        break;
                    }
                }

                // A missing stored row counts as a change only when the incoming bits are
                // non-zero.
                if (dbTeamMember == null) {
                    if (member.getBits() != 0) {
                        LogFacade.logVerbose("V2TeamHelper", String.format(Locale.ENGLISH, "superTeam notifyTeamAsMemberBitsUpdated dbTeamMember is null ,need update member.tid = %s,member.account = %s,member.bits = %s", member.getTid(), member.getAccount(), member.getBits()));
                        needUpdateTeamMembers.put(member.getTid(), member);
                    }
                } else if (dbTeamMember.getBits() != member.getBits()) {
                    LogFacade.logVerbose("V2TeamHelper", String.format(Locale.ENGLISH, "superTeam notifyTeamAsMemberBitsUpdated dbTeamMember is null ,need update member.tid = %s,member.account = %s,member.bits = %s", member.getTid(), member.getAccount(), member.getBits()));
                    needUpdateTeamMembers.put(member.getTid(), member);
                }
            }
        }
        List<SuperTeam> teams = SuperTeamDBHelper.querySuperTeamListById(new ArrayList<>(needUpdateTeamMembers.keySet()));
        List<SuperTeamInfo> updatedTeams = new ArrayList<>();
        for (SuperTeam team : teams) {
            if (team == null) continue;
            SuperTeamInfo updateTeam = (SuperTeamInfo) team;
            SuperTeamMemberInfo tm = needUpdateTeamMembers.get(updateTeam.getId());
            if (tm == null) continue;
            // New bits are applied before the mute computation so the notify type below reflects
            // them.
            SuperTeamInfo.updateMemberBits(updateTeam, tm.getBits());
            updatedTeams.add(updateTeam);

            if (sendNotify && AppContext.isV2Enabled()) {
                TeamEventDispatcher.onTeamRefreshed(TeamImpl.fromSuperTeam(updateTeam));
            }
        }

        ListenerRegistry.notifySuperTeamsUpdated(updatedTeams, tag);

        if (AppContext.isV2Enabled()) {
            // update conversation cache
            Map<String, Boolean> muteMap = new HashMap<>();
            for (SuperTeamInfo superTeam : updatedTeams) {
                TeamMessageNotifyTypeEnum notifyType = superTeam.getMessageNotifyType();
                // Any notify type other than All, such as Mute or Manager, marks the super-team
                // conversation muted; null does not.
                boolean mute = notifyType != null && notifyType != TeamMessageNotifyTypeEnum.All;
                String conversationId = V2NIMConversationIdUtil.conversationId(superTeam.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM);
                muteMap.put(conversationId, mute);
            }

            V2LocalConversationCacheHelper.getInstance().updateMuteStatusByMap(muteMap);
        }


        // Member rows are saved only after the team-level bits and cache updates, the same order
        // as the normal-team path.
        SuperTeamDBHelper.saveTeamMembers(list);
        ListenerRegistry.notifySuperTeamMembersUpdated(list, tag);
        if (sendNotify) {
            List<V2NIMTeamMember> members = new ArrayList<>();
            // On a join the current user's row is dropped from the added event; otherwise every
            // row is reported as updated.
            if (isJoin) {
                for (SuperTeamMemberInfo members1 : list) {
                    if (!members1.getAccount().equals(AccountManager.getCurrentAccountId())) {
                        members.add(TeamMemberImpl.from(members1));
                    }
                }

                TeamEventDispatcher.onTeamMembersAdded(members);
            } else {
                for (SuperTeamMemberInfo member : list) {
                    members.add(TeamMemberImpl.from(member));
                }

                TeamEventDispatcher.onTeamMembersUpdated(members);
            }

            com.netease.nimlib.search.SearchIndexManager.getInstance().addTeamMembers(members);
        }
        return updatedTeams;
    }

    /**
     * Saves one normal-team member row and, when the row is the current user's and its bits differ
     * from the stored bits, first updates the team's member bits. That team-level step also
     * computes muteMode, notifies legacy listeners, and updates the V2 conversation cache. On the
     * V2 path, exactly one of two events follows: a mute-mode change when muteMode was set, or a
     * members-updated event otherwise. The search index is updated in both cases.
     */
    public static void updateTeamMemberState(TeamMemberInfo teamMemberInfo, boolean sendNotify) {
        TeamInfo updateTeam = null;
        V2NIMTeamMessageMuteMode muteMode = null;
        // The stored bits are read before the row is saved below. This ordering is what lets a
        // change be detected at all.
        boolean shouldNotifyUpdate = teamMemberInfo.getAccount().equals(AccountManager.getCurrentAccountId()) && TeamDBHelper.getMemberBits(teamMemberInfo.getTid()) != teamMemberInfo.getBits();
        if (shouldNotifyUpdate) {
            updateTeam = TeamDBHelper.queryTeam(teamMemberInfo.getTid());
            if (updateTeam != null) {
                TeamInfo.updateMemberBits(updateTeam, teamMemberInfo.getBits());

                // resolve the mute mode from the updated member bits
                muteMode = toMuteMode(updateTeam.getMessageNotifyType());

                ListenerRegistry.notifyTeamUpdated(updateTeam);

                if (AppContext.isV2Enabled()) {
                    TeamMessageNotifyTypeEnum notifyType = updateTeam.getMessageNotifyType();
                    // Any notify type other than All counts as muted. Example: Manager-only bits
                    // give isMute true and muteMode NORMAL_ON.
                    boolean isMute = notifyType != null && notifyType != TeamMessageNotifyTypeEnum.All;
                    String conversationId = V2NIMConversationIdUtil.conversationId(updateTeam.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);
                    V2LocalConversationCacheHelper.getInstance().updateMuteStatus(conversationId,isMute);
                    V2LocalConversationCacheHelper.getInstance().completeDataByTeamName(updateTeam.getName(), updateTeam, true);
                }
            }
        }

        // The row is saved even when no team-level change was detected.
        TeamDBHelper.saveTeamMember(teamMemberInfo);
        ListenerRegistry.notifyTeamMemberUpdated(teamMemberInfo);

        if (sendNotify && AppContext.isV2Enabled()) {
            TeamMemberImpl teamMember = TeamMemberImpl.from(teamMemberInfo);
            // A change to the user's own mute setting is reported as a mute-mode change instead of
            // a member update, and the conversation data in both the cache and the database is
            // rebuilt from the updated team.
            if (muteMode != null) {
                V2LocalConversationCacheHelper.getInstance().completeDataByTeamName(updateTeam.getName(), updateTeam, true);
                V2ConversationDBHelper.getInstance().completeDataByTeam(updateTeam.getName(), updateTeam, true);
                SettingNotificationCenter.notifyTeamMessageMuteModeChanged(teamMemberInfo.getTid(), V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL, muteMode);
            } else {
                TeamEventDispatcher.onTeamMembersUpdated(CollectionUtils.singletonArrayList(teamMember));
            }

            com.netease.nimlib.search.SearchIndexManager.getInstance().addTeamMember(teamMember);
        }
    }

    /**
     * Super-team counterpart of updateTeamMemberState. It reads and writes through
     * SuperTeamDBHelper, passes the tag to listeners, uses the super-team conversation id, and
     * reports V2NIM_TEAM_TYPE_SUPER in the mute-mode event.
     */
    public static void updateSuperTeamMemberState(SuperTeamMemberInfo teamMemberInfo, String tag, boolean sendNotify) {
        SuperTeamInfo updateTeam = null;
        V2NIMTeamMessageMuteMode muteMode = null;
        // Compared before the save below; only the current user's rows can trigger the team-level
        // update.
        boolean shouldNotifyUpdate = teamMemberInfo.getAccount().equals(AccountManager.getCurrentAccountId()) && SuperTeamDBHelper.getMemberBits(teamMemberInfo.getTid()) != teamMemberInfo.getBits();
        if (shouldNotifyUpdate) {
            updateTeam = SuperTeamDBHelper.querySuperTeam(teamMemberInfo.getTid());
            if (updateTeam != null) {
                SuperTeamInfo.updateMemberBits(updateTeam, teamMemberInfo.getBits());
                // Set only when the team was found, so updateTeam is non-null whenever muteMode is
                // non-null later on.
                muteMode = toMuteMode(updateTeam.getMessageNotifyType());
                ListenerRegistry.notifySuperTeamUpdated(updateTeam, tag);

                if (AppContext.isV2Enabled()) {
                    TeamMessageNotifyTypeEnum notifyType = updateTeam.getMessageNotifyType();
                    boolean isMute = notifyType != null && notifyType != TeamMessageNotifyTypeEnum.All;
                    String conversationId = V2NIMConversationIdUtil.conversationId(updateTeam.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM);
                    V2LocalConversationCacheHelper.getInstance().updateMuteStatus(conversationId,isMute);
                    V2LocalConversationCacheHelper.getInstance().completeDataBySuperTeamName(updateTeam.getName(), updateTeam, true);
                }
            }
        }

        SuperTeamDBHelper.saveTeamMember(teamMemberInfo);
        ListenerRegistry.notifySuperTeamMemberUpdated(teamMemberInfo, tag);

        if (sendNotify && AppContext.isV2Enabled()) {
            TeamMemberImpl teamMember = TeamMemberImpl.from(teamMemberInfo);
            // A changed own mute setting produces a mute-mode event and a conversation refresh
            // instead of a member-updated event.
            if (muteMode != null) {
                V2LocalConversationCacheHelper.getInstance().completeDataBySuperTeamName(updateTeam.getName(), updateTeam, true);
                V2ConversationDBHelper.getInstance().completeDataBySuperTeam(updateTeam.getName(), updateTeam, true);
                SettingNotificationCenter.notifyTeamMessageMuteModeChanged(teamMemberInfo.getTid(), V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER, muteMode);
            } else {
                TeamEventDispatcher.onTeamMembersUpdated(CollectionUtils.singletonArrayList(teamMember));
            }

            com.netease.nimlib.search.SearchIndexManager.getInstance().addTeamMember(teamMember);
        }
    }

    /**
     * Applies a member-property push to a stored normal-team member. A null or empty packet, or a
     * member not found under the tag 1 and tag 3 values, is ignored, so this path never creates a
     * member. Only the tags present overwrite their fields; absent tags leave stored values as
     * they are. The merged row then goes through updateTeamMemberState, which detects changes to
     * the current user's bits.
     */
    public static void updateTeamMember(FriendInfoPacket pushInfo, boolean sendNotify) {
        LogFacade.logVerbose("V2TeamHelper", "updateTeamMember, member property: " + pushInfo);
        if (pushInfo != null && pushInfo.getFieldCount() != 0) {
            // Tag 1 and tag 3 are passed in the team-id and account positions that
            // removeTeamMember uses for the same lookup.
            TeamMemberInfo teamMemberInfo = TeamDBHelper.queryTeamMember(pushInfo.getString(1), pushInfo.getString(3));
            if (teamMemberInfo != null) {
                if (pushInfo.hasField(5)) {
                    teamMemberInfo.setInviter(pushInfo.getString(5));
                }
                if (pushInfo.hasField(7)) {
                    // Setting bits here is what later lets updateTeamMemberState compare them with
                    // the stored bits and raise a mute-mode change.
                    teamMemberInfo.setBits(pushInfo.getLong(7));
                }
                if (pushInfo.hasField(12)) {
                    teamMemberInfo.setRemark(pushInfo.getString(12));
                }
                if (pushInfo.hasField(13)) {
                    teamMemberInfo.setType(pushInfo.getInt(13));
                }
                if (pushInfo.hasField(11)) {
                    teamMemberInfo.setJoinTime(pushInfo.getLong(11));
                }

                // The normal-team path reads the extension from tag 16, whereas the super-team
                // path reads it from tag 17.
                if (pushInfo.hasField(16)) {
                    teamMemberInfo.setExtension(pushInfo.getString(16));
                }
                updateTeamMemberState(teamMemberInfo, sendNotify);
            }
        }
    }

    /**
     * Super-team counterpart of updateTeamMember. It looks the member up in SuperTeamDBHelper,
     * applies the same tags except the extension, and hands the result to
     * updateSuperTeamMemberState with the tag.
     */
    public static void updateSuperTeamMember(FriendInfoPacket pushInfo, String tag, boolean sendNotify) {
        LogFacade.logVerbose("V2TeamHelper", "updateSuperTeamMember, member property: " + pushInfo);
        if (pushInfo != null && pushInfo.getFieldCount() != 0) {
            SuperTeamMemberInfo teamMemberInfo = SuperTeamDBHelper.queryTeamMember(pushInfo.getString(1), pushInfo.getString(3));
            if (teamMemberInfo != null) {
                if (pushInfo.hasField(5)) {
                    teamMemberInfo.setInviter(pushInfo.getString(5));
                }
                if (pushInfo.hasField(7)) {
                    teamMemberInfo.setBits(pushInfo.getLong(7));
                }
                if (pushInfo.hasField(12)) {
                    teamMemberInfo.setRemark(pushInfo.getString(12));
                }
                if (pushInfo.hasField(13)) {
                    teamMemberInfo.setType(pushInfo.getInt(13));
                }
                if (pushInfo.hasField(11)) {
                    teamMemberInfo.setJoinTime(pushInfo.getLong(11));
                }

                // The super-team extension is read from tag 17, not tag 16 as in the normal-team
                // path.
                if (pushInfo.hasField(17)) {
                    teamMemberInfo.setExtension(pushInfo.getString(17));
                }
                updateSuperTeamMemberState(teamMemberInfo, tag, sendNotify);
            }
        }
    }

    /**
     * Reads the current user's member bits for a normal team from storage and resolves them to a
     * notify type.
     */
    public static TeamMessageNotifyTypeEnum getTeamNotifyType(String teamId) {
        long memberBits = TeamDBHelper.getMemberBits(teamId);
        return resolveNotifyType(memberBits);
    }

    /**
     * Mute takes priority over manager-only. When both bits are set, the result is Mute, and when
     * neither is set, it is All. The result is never null.
     */
    @NonNull
    private static TeamMessageNotifyTypeEnum resolveNotifyType(long memberBits) {
        boolean canNotNotify = TeamBits.isMuted(memberBits);
        boolean notify_only_manager = TeamBits.isManager(memberBits);
        if (canNotNotify) {
            return TeamMessageNotifyTypeEnum.Mute;
        } else if (notify_only_manager) {
            return TeamMessageNotifyTypeEnum.Manager;
        } else {
            return TeamMessageNotifyTypeEnum.All;
        }
    }

    /**
     * TeamManager.updateMember applies the owner flag and returns the member. A V2 updated event
     * for that single member follows only when sendNotify is set and V2 is enabled.
     */
    public static void updateTeamMemberNotify(String teamId, String account, boolean isOwner, boolean sendNotify) {
        TeamMemberInfo teamMemberInfo = TeamManager.updateMember(teamId, account, isOwner);
        if (sendNotify && AppContext.isV2Enabled()) {
            TeamEventDispatcher.onTeamMembersUpdated(CollectionUtils.singletonArrayList(TeamMemberImpl.from(teamMemberInfo)));
        }
    }

    /**
     * Adds the accounts through SuperTeamManager.addMembers and, with sendNoty set and V2 enabled,
     * reports every returned member in one onTeamMembersUpdated event.
     */
    public static void addSuperTeamMembers(String teamId, List<String> accids, boolean invite, String inviter, boolean sendNoty) {
        List<SuperTeamMemberInfo> memberInfoList = SuperTeamManager.addMembers(teamId, accids, invite, inviter);

        if (sendNoty && AppContext.isV2Enabled()) {
            List<V2NIMTeamMember> teamMemberList = new ArrayList<>();
            for (SuperTeamMemberInfo member : memberInfoList) {
                V2NIMTeamMember teamMember = TeamMemberImpl.from(member);
                teamMemberList.add(teamMember);
            }
            TeamEventDispatcher.onTeamMembersUpdated(teamMemberList);
        }
    }

    /**
     * Loads the listed members of one team from the table for its kind. An empty team id, a null
     * or INVALID type, or a null or empty account list gives an empty list, never null. Any type
     * other than SUPER reads the normal-team table.
     */
    public static List<V2NIMTeamMember> queryTeamMembersByIds(String teamId, V2NIMTeamType teamType, List<String> accountIds) {
        List<V2NIMTeamMember> teamMemberList = new ArrayList<>();
        if (!TextUtils.isEmpty(teamId) && teamType != null && teamType != V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID && !CollectionUtils.isEmptyOrNull(accountIds)) {
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                List<SuperTeamMemberInfo> dbMembers = SuperTeamDBHelper.queryMemberByIds(teamId, accountIds);
                for (SuperTeamMemberInfo dbMember : dbMembers) {
                    V2NIMTeamMember member = TeamMemberImpl.from(dbMember);
                    teamMemberList.add(member);
                }
            } else {
                List<TeamMemberInfo> dbMembers = TeamDBHelper.queryMemberByIds(teamId, accountIds);
                for (TeamMemberInfo dbMember : dbMembers) {
                    V2NIMTeamMember member = TeamMemberImpl.from(dbMember);
                    teamMemberList.add(member);
                }
            }
        }

        return teamMemberList;
    }

    /**
     * Deletes one normal-team member with the true flag, then reads the member back. Listeners are
     * told only when queryTeamMember still returns a row at that point. Legacy listeners always
     * get the row. The V2 removed event leaves out the current user's own removal. An empty team
     * id or account does nothing.
     */
    public static void removeTeamMember(String teamId, String account, boolean sendNotify) {
        if (!TextUtils.isEmpty(teamId)) {
            if (!TextUtils.isEmpty(account)) {
                TeamDBHelper.deleteTeamMember(teamId, account, true);
                TeamMemberInfo member = TeamDBHelper.queryTeamMember(teamId, account);
                if (member != null) {
                    ArrayList removeMemberList = new ArrayList(1);
                    removeMemberList.add(member);
                    ListenerRegistry.notifyTeamMembersRemoved(removeMemberList);
                    if (sendNotify && !account.equals(AccountManager.getCurrentAccountId())) {
                        V2NIMTeamMember teamMember = TeamMemberImpl.from(member);
                        List<V2NIMTeamMember> removeMembers = new ArrayList<>(1);
                        removeMembers.add(teamMember);
                        TeamEventDispatcher.onTeamMembersRemoved(removeMembers);
                    }
                }

            }
        }
    }

    /**
     * Removes several normal-team members. teamId addresses the stored rows, and teamTid is the id
     * reported in the V2 deleted event. The rows are read before the delete so they can still be
     * reported. Their in-memory status is set to 0 before the legacy listeners see them. If none
     * of the accounts has a stored row, nothing is deleted or reported.
     */
    public static void removeTeamMembers(String teamId, String teamTid, List<String> accounts, boolean sendNotify) {
        if (!TextUtils.isEmpty(teamId)) {
            if (!TextUtils.isEmpty(teamTid)) {
                if (!CollectionUtils.isEmptyOrNull(accounts)) {
                    List<TeamMemberInfo> removeMembers = TeamDBHelper.queryMemberListByAccids(teamId, accounts);
                    if (!CollectionUtils.isEmptyOrNull(removeMembers)) {
                        TeamDBHelper.deleteTeamMembers(teamId, accounts, true);

                        // NOTIFY APP 成员删除通知
                        for (TeamMemberInfo removeMember : removeMembers) {
                            // Only the in-memory copies handed to listeners are changed here; the
                            // stored rows were already handled by deleteTeamMembers.
                            removeMember.setStatus(0);
                        }

                        ListenerRegistry.notifyTeamMembersRemoved(removeMembers);
                        if (sendNotify) {
                            String currentId = AccountManager.getCurrentAccountId();
                            List<V2NIMTeamMember> if2NIMTeamMembers = new ArrayList<>();
                            for (TeamMemberInfo member : removeMembers) {
                                // The current user's row is dropped from the V2 event. The event
                                // still fires with an empty list when only the current user was
                                // removed, for example accounts [me] gives
                                // onTeamMembersDeleted(teamTid, []).
                                if (!member.getAccount().equals(currentId)) {
                                    V2NIMTeamMember teamMember = TeamMemberImpl.from(member);
                                    if2NIMTeamMembers.add(teamMember);
                                }
                            }

                            TeamEventDispatcher.onTeamMembersDeleted(teamTid, if2NIMTeamMembers);
                        }
                    }
                }
            }
        }
    }

    /**
     * Super-team counterpart of removeTeamMember. It deletes with the true flag, reads the row
     * back, notifies legacy listeners with the tag, and leaves the current user out of the V2
     * removed event.
     */
    public static void removeSuperTeamMember(String teamId, String account, String tag, boolean sendNotify) {
        if (!TextUtils.isEmpty(teamId)) {
            if (!TextUtils.isEmpty(account)) {
                SuperTeamDBHelper.deleteTeamMember(teamId, account, true);
                SuperTeamMemberInfo member = SuperTeamDBHelper.queryTeamMember(teamId, account);
                if (member != null) {
                    ArrayList removeMemberList = new ArrayList(1);
                    removeMemberList.add(member);
                    ListenerRegistry.notifySuperTeamMembersRemoved(removeMemberList, tag);
                    if (sendNotify && !account.equals(AccountManager.getCurrentAccountId())) {
                        V2NIMTeamMember teamMember = TeamMemberImpl.from(member);
                        List<V2NIMTeamMember> removeMembers = new ArrayList<>(1);
                        removeMembers.add(teamMember);
                        TeamEventDispatcher.onTeamMembersRemoved(removeMembers);
                    }
                }

            }
        }
    }

    /**
     * Super-team counterpart of removeTeamMembers. It reads the rows through
     * SuperTeamDBHelper.queryTeamMembers before deleting, sets status 0 on the copies, passes the
     * tag to the legacy listeners, and reports teamTid in the V2 deleted event.
     */
    public static void removeSuperTeamMembers(String teamId, String teamTid, List<String> accounts, String tag, boolean sendNotify) {
        if (!TextUtils.isEmpty(teamId)) {
            if (!TextUtils.isEmpty(teamTid)) {
                if (!CollectionUtils.isEmptyOrNull(accounts)) {
                    List<SuperTeamMemberInfo> removeMembers = SuperTeamDBHelper.queryTeamMembers(teamId, accounts);
                    if (!CollectionUtils.isEmptyOrNull(removeMembers)) {
                        SuperTeamDBHelper.deleteTeamMembers(teamId, accounts, true);

                        // NOTIFY APP 成员删除通知
                        for (SuperTeamMemberInfo removeMember : removeMembers) {
                            removeMember.setStatus(0);
                        }

                        ListenerRegistry.notifySuperTeamMembersRemoved(removeMembers, tag);
                        if (sendNotify) {
                            String currentId = AccountManager.getCurrentAccountId();
                            List<V2NIMTeamMember> if2NIMTeamMembers = new ArrayList<>();
                            for (SuperTeamMemberInfo member : removeMembers) {
                                // The current user is excluded from the V2 event, which still
                                // fires when the remaining list is empty.
                                if (!member.getAccount().equals(currentId)) {
                                    V2NIMTeamMember teamMember = TeamMemberImpl.from(member);
                                    if2NIMTeamMembers.add(teamMember);
                                }
                            }

                            TeamEventDispatcher.onTeamMembersDeleted(teamTid, if2NIMTeamMembers);
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the legacy notify type to the V2 mute mode: Mute gives ON, Manager gives NORMAL_ON, and
     * any other value, including All, gives OFF. Only a null input gives null, which
     * updateTeamMemberState reads as no mute change.
     */
    public static V2NIMTeamMessageMuteMode toMuteMode(TeamMessageNotifyTypeEnum notifyType) {
        if (notifyType == null) {
            return null;
        } else {
            switch (notifyType) {
                case Mute:
                    return V2NIMTeamMessageMuteMode.V2NIM_TEAM_MESSAGE_MUTE_MODE_ON;
                case Manager:
                    return V2NIMTeamMessageMuteMode.V2NIM_TEAM_MESSAGE_MUTE_MODE_NORMAL_ON;
                default:
                    return V2NIMTeamMessageMuteMode.V2NIM_TEAM_MESSAGE_MUTE_MODE_OFF;
            }
        }
    }

    /**
     * Pages join actions. When AppContext reports that join actions are stored in the database,
     * the join-action table is queried directly. Otherwise the V2 action types and statuses are
     * translated to system-message types and statuses, system messages are queried, and each is
     * converted. Each action type expands to both its normal and its super-team message type.
     * Example: [APPLICATION] gives ApplyJoinTeam and SuperTeamApply. offset and limit apply to the
     * message query, so a page can hold fewer than limit entries when some messages fail to
     * convert.
     */
    public static List<V2NIMTeamJoinActionInfo> queryJoinActions(List<V2NIMTeamJoinActionType> actionTypes, long offset, int limit, List<V2NIMTeamJoinActionStatus> actionStatuses) {
        if (AppContext.isJoinActionStoredInDb()) {
            return TeamDBHelper.queryTeamJoinActionInfoList(actionTypes, offset, limit, actionStatuses);
        } else {

        List<SystemMessageType> types = new ArrayList<>();
            // convert action types to system message types
            if (CollectionUtils.isEmptyOrNull(actionTypes)) {
            types.add(SystemMessageType.ApplyJoinTeam);
            types.add(SystemMessageType.RejectTeamApply);
            types.add(SystemMessageType.TeamInvite);
            types.add(SystemMessageType.DeclineTeamInvite);
            types.add(SystemMessageType.SuperTeamApply);
            types.add(SystemMessageType.SuperTeamApplyReject);
            types.add(SystemMessageType.SuperTeamInvite);
            types.add(SystemMessageType.SuperTeamInviteReject);
        } else {
            for (V2NIMTeamJoinActionType actionType : actionTypes) {
                // Action types without a case add nothing. A list made only of such types leaves
                // the type list empty.
                switch (actionType) {
                    case V2NIM_TEAM_JOIN_ACTION_TYPE_APPLICATION: {
                        types.add(SystemMessageType.ApplyJoinTeam);
                        types.add(SystemMessageType.SuperTeamApply);
                        break;
                    }
                    case V2NIM_TEAM_JOIN_ACTION_TYPE_INVITATION: {
                        types.add(SystemMessageType.TeamInvite);
                        types.add(SystemMessageType.SuperTeamInvite);
                        break;
                    }
                    case V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_INVITATION: {
                        types.add(SystemMessageType.DeclineTeamInvite);
                        types.add(SystemMessageType.SuperTeamInviteReject);
                        break;
                    }
                    case V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_APPLICATION: {
                        types.add(SystemMessageType.RejectTeamApply);
                        types.add(SystemMessageType.SuperTeamApplyReject);
                        break;
                    }
                }
            }
        }

        List<SystemMessageStatus> statuses = new ArrayList<>();
        // A null or empty status list selects all four statuses. Otherwise, statuses that
        // toSystemMessageStatus cannot map are dropped.
        if (CollectionUtils.isEmptyOrNull(actionStatuses)) {
            statuses.add(SystemMessageStatus.init);
            statuses.add(SystemMessageStatus.passed);
            statuses.add(SystemMessageStatus.declined);
            statuses.add(SystemMessageStatus.expired);
        } else {
            for (V2NIMTeamJoinActionStatus actionStatus : actionStatuses) {
                SystemMessageStatus status = toSystemMessageStatus(actionStatus);
                if (status != null) {
                    statuses.add(status);
                }
            }
        }

        List<SystemMessage> systemMessages = MsgDBHelper.querySystemMessage(types, statuses, offset, limit);
        List<V2NIMTeamJoinActionInfo> joinActionInfos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(systemMessages)) {
            for (SystemMessage systemMessage : systemMessages) {
                // Conversion can return null; those messages are dropped from the page.
                TeamJoinActionInfoImpl joinActionInfo = TeamJoinActionInfoImpl.fromSystemMessage(systemMessage);
                if (joinActionInfo != null) {
                    joinActionInfos.add(joinActionInfo);
                }
            }
        }

        return joinActionInfos;
    }
    }


    /**
     * Moves the system message matching the team id, the message type derived from action and team
     * type, and the operator account from init to the mapped status. Messages already in another
     * status are not touched. A null info or status, or a status with no mapping, does nothing.
     */
    public static void updateJoinActionStatus(V2NIMTeamJoinActionInfo joinActionInfo, V2NIMTeamJoinActionStatus status) {
        if (joinActionInfo == null || status == null) {
            return;
        }

        SystemMessageStatus systemMessageStatus = toSystemMessageStatus(status);
        if (systemMessageStatus != null) {
            SystemMessageType systemMessageType = toSystemMessageType(joinActionInfo.getActionType(), joinActionInfo.getTeamType());
            MsgDBHelper.updateSystemMessageStatus(joinActionInfo.getTeamId(), systemMessageType, joinActionInfo.getOperatorAccountId(), SystemMessageStatus.init, systemMessageStatus);
        }
    }

    /**
     * Same body as updateJoinActionStatus: it changes only system messages still in init status to
     * the mapped status.
     */
    public static void updateJoinActionStatusMessage(V2NIMTeamJoinActionInfo joinActionInfo, V2NIMTeamJoinActionStatus status) {
        if (joinActionInfo == null || status == null) {
            return;
        }

        SystemMessageStatus systemMessageStatus = toSystemMessageStatus(status);
        if (systemMessageStatus != null) {
            SystemMessageType systemMessageType = toSystemMessageType(joinActionInfo.getActionType(), joinActionInfo.getTeamType());
            MsgDBHelper.updateSystemMessageStatus(joinActionInfo.getTeamId(), systemMessageType, joinActionInfo.getOperatorAccountId(), SystemMessageStatus.init, systemMessageStatus);
        }
    }

    /**
     * Marks the matching system message read, selected by team id, derived message type and
     * operator account. A null info does nothing.
     */
    public static void markJoinActionRead(V2NIMTeamJoinActionInfo joinActionInfo) {
        if (joinActionInfo == null) {
            return;
        }
        SystemMessageType systemMessageType = toSystemMessageType(joinActionInfo.getActionType(), joinActionInfo.getTeamType());
        MsgDBHelper.markSystemMessageRead(joinActionInfo.getTeamId(), systemMessageType, joinActionInfo.getOperatorAccountId());
    }

    /**
     * Unlike the status methods above, this one writes the join-action table through TeamDBHelper
     * instead of the system-message table. It does not check for a null info.
     */
    public static void markJoinActionExpired(V2NIMTeamJoinActionInfo joinActionInfo) {
        TeamDBHelper.updateTeamJoinActionStatus(joinActionInfo, V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_EXPIRED);
    }

    /**
     * passed maps to AGREED and declined to REJECTED. init and expired keep their meaning. Any
     * other status, or null, gives null.
     */
    public static V2NIMTeamJoinActionStatus toJoinActionStatus(SystemMessageStatus status) {
        if (status == null) {
            return null;
        }

        switch (status) {
            case init:
                return V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT;
            case passed:
                return V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_AGREED;
            case declined:
                return V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED;
            case expired:
                return V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_EXPIRED;
            default:
                return null;
        }
    }

    /**
     * Inverse of toJoinActionStatus. Callers treat a null result as not mappable and skip the
     * update or filter.
     */
    private static SystemMessageStatus toSystemMessageStatus(V2NIMTeamJoinActionStatus status) {
        if (status == null) {
            return null;
        }

        switch (status) {
            case V2NIM_TEAM_JOIN_ACTION_STATUS_INIT:
                return SystemMessageStatus.init;
            case V2NIM_TEAM_JOIN_ACTION_STATUS_AGREED:
                return SystemMessageStatus.passed;
            case V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED:
                return SystemMessageStatus.declined;
            case V2NIM_TEAM_JOIN_ACTION_STATUS_EXPIRED:
                return SystemMessageStatus.expired;
            default:
                return null;
        }
    }

    /**
     * Picks the super-team message type only for V2NIM_TEAM_TYPE_SUPER. Every other non-null team
     * type, INVALID included, gets the normal-team type. A null action or team type, or an
     * unmapped action, gives null.
     */
    public static SystemMessageType toSystemMessageType(V2NIMTeamJoinActionType actionType, V2NIMTeamType teamType) {
        if (actionType == null || teamType == null) {
            return null;
        }

        switch (actionType) {
            case V2NIM_TEAM_JOIN_ACTION_TYPE_APPLICATION: {
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    return SystemMessageType.SuperTeamApply;
                } else {
                    return SystemMessageType.ApplyJoinTeam;
                }
            }
            case V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_APPLICATION:
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    return SystemMessageType.SuperTeamApplyReject;
                } else {
                    return SystemMessageType.RejectTeamApply;
                }
            case V2NIM_TEAM_JOIN_ACTION_TYPE_INVITATION: {
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    return SystemMessageType.SuperTeamInvite;
                } else {
                    return SystemMessageType.TeamInvite;
                }
            }
            case V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_INVITATION: {
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    return SystemMessageType.SuperTeamInviteReject;
                } else {
                    return SystemMessageType.DeclineTeamInvite;
                }
            }
            default:
                return null;
        }
    }

    /**
     * Pages members of one team from the table for its kind. The MANAGER role query selects both
     * Manager and Owner rows, and NORMAL selects Normal rows. Any other or null role query passes
     * an empty role set, whose meaning is left to the DB helper. getMuted may be null and, like
     * the paging token, size and server flag, is passed through unchanged. Invalid team id or type
     * gives an empty list.
     */
    public static List<V2NIMTeamMember> queryTeamMembersByPage(String teamId, V2NIMTeamType teamType, V2NIMTeamMemberRoleQueryType roleQueryType, Boolean getMuted, int nextToken, int pageSize, boolean getFromServer) {
        List<V2NIMTeamMember> teamMemberList = new ArrayList<>();
        if (!TextUtils.isEmpty(teamId) && teamType != null && teamType != V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID) {
            Set<TeamMemberType> roles = new HashSet<>();
            if (roleQueryType == V2NIMTeamMemberRoleQueryType.V2NIM_TEAM_MEMBER_ROLE_QUERY_TYPE_MANAGER) {
                roles.add(TeamMemberType.Manager);
                roles.add(TeamMemberType.Owner);
            } else if (roleQueryType == V2NIMTeamMemberRoleQueryType.V2NIM_TEAM_MEMBER_ROLE_QUERY_TYPE_NORMAL) {
                roles.add(TeamMemberType.Normal);
            }
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                List<SuperTeamMemberInfo> dbMembers = SuperTeamDBHelper.queryMemberListByPage(teamId, roles, getMuted, nextToken, pageSize, getFromServer);
                for (SuperTeamMemberInfo dbMember : dbMembers) {
                    V2NIMTeamMember member = TeamMemberImpl.from(dbMember);
                    teamMemberList.add(member);
                }
            } else {
                List<TeamMemberInfo> dbMembers = TeamDBHelper.queryMemberListByPage(teamId, roles, getMuted, nextToken, pageSize, getFromServer);
                for (TeamMemberInfo dbMember : dbMembers) {
                    V2NIMTeamMember member = TeamMemberImpl.from(dbMember);
                    teamMemberList.add(member);
                }
            }
        }
        return teamMemberList;
    }

    /**
     * Returns the current user's own member rows across all teams of one kind. SUPER reads the
     * super-team table, and any other value, null included, reads the normal-team table.
     */
    public static List<V2NIMTeamMember> listTeamMembersByType(V2NIMTeamType teamType) {
        List<V2NIMTeamMember> teamMemberList = new ArrayList<>();
        if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
            List<SuperTeamMemberInfo> dbMembers = SuperTeamDBHelper.queryAllMyTeamMember();
            for (SuperTeamMemberInfo dbMember : dbMembers) {
                V2NIMTeamMember member = TeamMemberImpl.from(dbMember);
                teamMemberList.add(member);
            }
        } else {
            List<TeamMemberInfo> dbMembers = TeamDBHelper.queryAllMyTeamMember();
            for (TeamMemberInfo dbMember : dbMembers) {
                V2NIMTeamMember member = TeamMemberImpl.from(dbMember);
                teamMemberList.add(member);
            }
        }
        return teamMemberList;
    }

    /**
     * Converts only the super teams returned by queryAllMyTeams, in the helper's order. Each row
     * is cast to SuperTeamInfo.
     */
    public static List<V2NIMTeam> listMySuperTeams() {
        List<V2NIMTeam> superTeamList = new ArrayList<>();
        List<SuperTeam> teams = SuperTeamDBHelper.queryAllMyTeams();

        for (SuperTeam team : teams) {
            V2NIMTeam v2Team = TeamImpl.fromSuperTeam((SuperTeamInfo) team);
            superTeamList.add(v2Team);
        }

        return superTeamList;
    }

    /**
     * Converts only the normal teams returned by queryAllMyTeams, in the helper's order. Each row
     * is cast to TeamInfo.
     */
    public static List<V2NIMTeam> listMyNormalTeams() {
        List<V2NIMTeam> normalTeamList = new ArrayList<>();
        List<Team> teams = TeamDBHelper.queryAllMyTeams();

        for (Team team : teams) {
            V2NIMTeam v2Team = TeamImpl.fromTeam((TeamInfo) team);
            normalTeamList.add(v2Team);
        }

        return normalTeamList;
    }

    /**
     * Writes the super team through SuperTeamManager with the tag. It fires onTeamUpdated and
     * returns the V2 model only when notify is set and V2 is enabled; otherwise it returns null
     * after the write.
     */
    public static V2NIMTeam notifySuperTeamUpdated(SuperTeamInfo superTeamInfo, String tag, boolean notify) {
        if (superTeamInfo == null) {
            return null;
        }
        SuperTeamManager.updateSuperTeam(superTeamInfo, tag);
        if (notify && AppContext.isV2Enabled()) {
            TeamImpl team = TeamImpl.fromSuperTeam(superTeamInfo);
            TeamEventDispatcher.onTeamUpdated(team);
            return team;
        } else {
            return null;
        }
    }

    /**
     * Delegates to TeamDBHelper's cleanup of join actions that have no server id, within the given
     * time range around the given action.
     */
    public static void cleanupJoinActionsInRange(V2NIMTeamJoinActionInfo joinActionInfo, long timeRange) {
        TeamDBHelper.cleanupTeamJoinActionsWithoutServerIdInTimeRange(joinActionInfo, timeRange);
    }

    /**
     * Delegates to TeamDBHelper's deletion of finished join actions that have no server id,
     * passing the time and offset unchanged.
     */
    public static void deleteFinishedJoinActions(long beforeTime, long offset) {
        TeamDBHelper.deleteFinishTeamJoinActionWithoutServerId(beforeTime, offset);
    }

    /**
     * Sets the read flag on every stored join action at once.
     */
    public static void markAllJoinActionsRead(boolean read) {
        TeamDBHelper.updateAllTeamJoinActionReadStatus(read);
    }

    public static void clearTeamJoinActions(long time, int limit) {
        TeamDBHelper.clearTeamJoinActions(time, limit);
    }

    public static void updateJoinActionReadStatus(V2NIMTeamJoinActionInfo info, boolean isRead) {
        TeamDBHelper.updateTeamJoinActionReadStatus(info, isRead);
    }

    /**
     * One-time migration of join-action system messages into the join-action table, written
     * through the given database. It returns 0 when V2 is disabled, when the migration flag is
     * already set, when there are no messages, or on any error. Otherwise it returns the time of
     * the first queried message. The completed flag is set when no messages exist and after a
     * successful insert, but not after an error, so a failed run is retried on the next call.
     */
    public static long importJoinActionRecords(AbstractDatabase database) {
        LogFacade.logVerbose("V2TeamHelper", "importTeamJoinActionRecord start");

        if (!AppContext.isV2Enabled()) {
            LogFacade.logVerbose("V2TeamHelper", "importTeamJoinActionRecord: V2 API not enabled, skipping migration");
            return 0;
        }

        try {
            if (isImportCompleted()) {
                LogFacade.logVerbose("V2TeamHelper", "importTeamJoinActionRecord: migration already completed, skipping");
                return 0;
            }

            // 1. Query system messages
            List<SystemMessage> systemMessages = querySystemMessages();

            // 2. Check if there are messages to migrate
            if (systemMessages.isEmpty()) {
                LogFacade.logVerbose("V2TeamHelper", "importTeamJoinActionRecord: no system messages found, marking as completed");
                markImportCompleted();
                return 0;
            }

            // Get the time of the first system message before conversion
            long lastSystemMessageTime = systemMessages.get(0).getTime();

            // 3. Convert system messages to team join actions
            List<TeamJoinActionInfoImpl> teamJoinActionInfoList = convertSystemMessages(systemMessages);

            // 4. Save to database
            if (!CollectionUtils.isEmptyOrNull(teamJoinActionInfoList)) {
                LogFacade.logVerbose("V2TeamHelper", "importTeamJoinActionRecord: inserting " + teamJoinActionInfoList.size() + " team join action records");
                TeamDBHelper.insertTeamJoinActions(database, teamJoinActionInfoList);
                LogFacade.logVerbose("V2TeamHelper", "importTeamJoinActionRecord: insertion completed successfully");
            }

            // Set before the persisted flag. If markImportCompleted fails, the in-memory flag is
            // true while the persisted flag is not.
            importDone = true;
            markImportCompleted();
            LogFacade.logVerbose("V2TeamHelper", "importTeamJoinActionRecord completed successfully" +
                    ", created " + teamJoinActionInfoList.size() + " records" +
                    " lastSystemMessageTime:" + lastSystemMessageTime);

            return lastSystemMessageTime;

        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable("V2TeamHelper", "importTeamJoinActionRecord error", t);
            return 0;
        }
    }

    /**
     * Applies one merge batch in a fixed order: delete local rows absorbed into merged records,
     * mark superseded pending rows expired, then insert the saved records. Inserts are filtered
     * against server ids that already have an expired row in the table. Any Exception is logged
     * and rethrown so that mergeServerJoinActions reaches its catch and ends its transaction
     * without the success mark.
     */
    private static void executeDatabaseOperations(AbstractDatabase database, List<TeamJoinActionInfoImpl> toDeleteRecords,
            List<TeamJoinActionInfoImpl> toExpireRecords, List<TeamJoinActionInfoImpl> toInsertRecords) {
        try {
            if (!CollectionUtils.isEmptyOrNull(toDeleteRecords)) {
                TeamDBHelper.deleteTeamJoinActions(database, toDeleteRecords);
                LogFacade.logVerbose("V2TeamHelper", "executeDatabaseOperations: deleted " + toDeleteRecords.size() + " records");
            }
            
            if (!CollectionUtils.isEmptyOrNull(toExpireRecords)) {
                TeamDBHelper.updateTeamJoinActionStatus(database, toExpireRecords, V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_EXPIRED);
                LogFacade.logVerbose("V2TeamHelper", "executeDatabaseOperations: updated " + toExpireRecords.size() + " records");
            }
            
            if (!CollectionUtils.isEmptyOrNull(toInsertRecords)) {
                // Expiry runs before this query, so rows just marked expired in this batch are
                // also visible to it.
                Set<String> existingExpiredServerIds = TeamDBHelper.queryExistingExpiredServerIds(database, toInsertRecords);
                
                if (existingExpiredServerIds.isEmpty()) {
                    TeamDBHelper.insertTeamJoinActions(database, toInsertRecords);
                    LogFacade.logVerbose("V2TeamHelper", "executeDatabaseOperations: inserted " + toInsertRecords.size() + " records");
                } else {
                    List<TeamJoinActionInfoImpl> filteredRecords = new ArrayList<>();
                    int skippedCount = 0;

                    for (TeamJoinActionInfoImpl record : toInsertRecords) {
                        String serverId = record.getServerId();
                        // Records with an empty server id are always inserted, because they cannot
                        // match an expired row. Example: inserts [s1, s2, no-id] with expired {s2}
                        // insert s1 and the no-id record and skip one.
                        if (!TextUtils.isEmpty(serverId) && existingExpiredServerIds.contains(serverId)) {
                            skippedCount++;
                            LogFacade.logVerbose("V2TeamHelper", "executeDatabaseOperations: skipped record with existing expired serverId=" + serverId);
                        } else {
                            filteredRecords.add(record);
                        }
                    }
                    
                    if (!CollectionUtils.isEmptyOrNull(filteredRecords)) {
                        TeamDBHelper.insertTeamJoinActions(database, filteredRecords);
                        LogFacade.logVerbose("V2TeamHelper", "executeDatabaseOperations: inserted " + filteredRecords.size() + " records, skipped " + skippedCount + " expired records");
                    } else {
                        LogFacade.logVerbose("V2TeamHelper", "executeDatabaseOperations: no records to insert, all " + skippedCount + " records were skipped due to existing expired records");
                    }
                }
            }
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable("V2TeamHelper", "executeDatabaseOperations failed", e);
            // Rethrowing is what stops mergeServerJoinActions from marking its transaction
            // successful after a partial write.
            throw e; // Re-throw to ensure caller is aware
        }
    }

    /**
     * Compares one server record with every local row stored under the same key. A local row
     * without a server id is absorbed: it is queued for deletion, the saved record becomes a
     * merged copy, and the loop stops, so later local rows are not examined. A local row with the
     * same server id only supplies the read flag. A local row with a different server id that is
     * still pending is queued to expire. Example: local rows [s0 pending, no-id] against server s1
     * expire s0, then absorb the no-id row.
     */
    private static MergeResult mergeWithLocalRecords(TeamJoinActionInfoImpl serverRecord, Map<String, List<TeamJoinActionInfoImpl>> localRecordsMap) {
        String key = buildTeamKey(serverRecord);
        List<TeamJoinActionInfoImpl> localRecords = localRecordsMap.get(key);
        MergeResult result = new MergeResult(serverRecord);

        if (!CollectionUtils.isEmptyOrNull(localRecords)) {
            String serverId = serverRecord.getServerId();

            for (TeamJoinActionInfoImpl localRecord : localRecords) {
                String localServerId = localRecord.getServerId();

                if (TextUtils.isEmpty(localServerId)) {
                    // Local record without serverId - mark for deletion and merge postscript
                    result.deletedRecords.add(localRecord);

                    // Merge postscriptHistory from local record
                    result.savedRecord = copyMergedJoinAction(serverRecord, localRecord);

                    // The break means at most one local row without a server id is absorbed per
                    // server record.
                    LogFormatter.log("Merged server and local record for: ", key, "V2TeamHelper");
                    break;
                } else if (Objects.equals(serverId, localServerId)) {
                    // A pending local row answered by someone other than the current user comes
                    // back unread, so the change is surfaced. Otherwise the local read flag is
                    // kept.
                    if (isPendingFromOthers(localRecord, serverRecord)) {
                        serverRecord.setRead(false);
                    } else {
                        serverRecord.setRead(localRecord.isRead());
                    }
                } else {
                    if (isPendingRecord(localRecord, serverRecord)) {
                        // The expired row takes the server record's update time as the moment it
                        // was superseded.
                        localRecord.setUpdateTimestamp(serverRecord.getUpdateTimestamp());
                        result.expiredRecords.add(localRecord);
                    }
                }
            }
        }

        return result;
    }

    /**
     * True only when the local row is still in INIT status; any other status is left alone by the
     * merge.
     */
    private static boolean isPendingRecord(TeamJoinActionInfoImpl localRecord, TeamJoinActionInfoImpl serverRecord) {
        return localRecord.getActionStatus() == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT;
    }


    /**
     * True when the local row is pending and the server record's operator is not the current user,
     * meaning another account acted on it.
     */
    private static boolean isPendingFromOthers(TeamJoinActionInfoImpl localRecord, TeamJoinActionInfoImpl serverRecord) {
        return localRecord.getActionStatus() == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT
                && !Objects.equals(serverRecord.getOperatorAccountId(), AccountManager.getCurrentAccountId());
    }


    /**
     * Unions server and local postscripts and orders them by time, oldest first. Every server
     * entry is kept. A local entry is added only when no server entry has the same from account
     * and content; the time is ignored in that match. Example: server [(A,"hi",10)] and local
     * [(A,"hi",5),(B,"x",7)] give [(B,"x",7),(A,"hi",10)]. The local (A,"hi",5) is dropped as a
     * match despite its different time.
     */
    private static List<V2NIMPostscript> mergePostscriptHistory(List<V2NIMPostscript> serverRecords, List<V2NIMPostscript> localRecords) {
        List<V2NIMPostscript> merged = new ArrayList<>();

        // 1. Add server records
        if (!CollectionUtils.isEmptyOrNull(serverRecords)) {
            merged.addAll(serverRecords);
        }

        // 2. Add local records that don't exist in server records
        if (!CollectionUtils.isEmptyOrNull(localRecords)) {
            List<V2NIMPostscript> localOnlyRecords = new ArrayList<>();
            // Walks the local list backwards and skips null entries. The final sort fixes the
            // order, so this only affects ties.
            for (int i = localRecords.size() - 1; i >= 0; i--) {
                V2NIMPostscript localPs = localRecords.get(i);
                if (localPs != null && !containsPostscript(localPs, serverRecords)) {
                    localOnlyRecords.add(localPs);
                }
            }
            if (!localOnlyRecords.isEmpty()) {
                // Local-only entries go in front of the server entries. Because Collections.sort
                // is stable, a local entry stays ahead of a server entry with the same time.
                merged.addAll(0, localOnlyRecords);
            }


        }

        // Long.compare avoids overflow, where subtracting two timestamps could wrap around.
        Collections.sort(merged, new Comparator<V2NIMPostscript>() {
            @Override
            public int compare(V2NIMPostscript o1, V2NIMPostscript o2) {
                return Long.compare(o1.getTime(), o2.getTime());
            }
        });

        LogFacade.logWarn("V2TeamHelper", "Merged postscript history: " +
                "server=" + (serverRecords != null ? serverRecords.size() : 0) +
                ", local=" + (localRecords != null ? localRecords.size() : 0) +
                ", merged=" + merged.size());

        return merged;
    }

    /**
     * Matches on from account and content only, using Objects.equals so null fields match each
     * other. A null postscript or a null or empty list gives false.
     */
    private static boolean containsPostscript(V2NIMPostscript ps, List<V2NIMPostscript> records) {
        if (ps == null || CollectionUtils.isEmptyOrNull(records)) {
            return false;
        }

        for (V2NIMPostscript record : records) {
            if (record != null &&
                    Objects.equals(ps.getFromAccount(), record.getFromAccount()) &&
                    Objects.equals(ps.getContent(), record.getContent())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Feeds one converted action into the import result. A non-pending action always becomes its
     * own entry and replaces the key's entry in existingJoinActions, so later pending actions for
     * that key attach their postscripts to it. A pending action goes through addJoinActionDeduped.
     * Example: pending "a", then passed, then pending "b" for one key give [pending-a, passed],
     * with "b" at the head of passed's history.
     */
    private static void collectJoinAction(TeamJoinActionInfoImpl joinAction, List<TeamJoinActionInfoImpl> joinActions,
            Map<String, TeamJoinActionInfoImpl> existingJoinActions, Map<String, TeamJoinActionInfoImpl> teamStatusMap) {
        String key = buildTeamKey(joinAction);
        if (joinAction.getActionStatus() != V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT) {
            joinActions.add(joinAction);
            existingJoinActions.put(key, joinAction);
            // Clears any teamStatusMap entry for the key so later pending actions are matched
            // against this finished entry.
            teamStatusMap.remove(key);
        } else {
            addJoinActionDeduped(joinAction, joinActions, existingJoinActions, teamStatusMap);
        }
    }

    /**
     * Returns whatever TeamJoinActionInfoImpl.fromSystemMessage gives. A null result is counted as
     * skipped by convertSystemMessages.
     */
    private static TeamJoinActionInfoImpl convertSystemMessage(SystemMessage sm) {
        return TeamJoinActionInfoImpl.fromSystemMessage(sm);
    }

    /**
     * Joins from account, target account, team id and the numeric team type with underscores, for
     * example "u1_u2_t9_" followed by the type value. String concatenation turns a null id into
     * the text "null". A null team type throws. mergeServerJoinActions expects the local-record
     * map to use the same key format.
     */
    private static String buildTeamKey(TeamJoinActionInfoImpl item) {
        return item.getFromAccountId() + "_" + item.getTargetAccountId() + "_" + item.getTeamId() + "_" + item.getTeamType().getValue();
    }

    /**
     * An empty server id returns without deleting anything, so rows lacking a server id cannot be
     * removed through this method.
     */
    public static void deleteJoinActionByServerId(String serverId, String teamId, int teamType) {
        if (TextUtils.isEmpty(serverId)) {
            return;
        }

        TeamDBHelper.deleteTeamJoinActionByServerId(serverId, teamId, teamType);
    }

    /**
     * Builds the merged record: identity, status, timestamps, server id and extension come from
     * mirror (the server record), the read flag from the pending check against origin (the local
     * row), and the postscript history from both. On any error it logs and returns mirror
     * unchanged, so the server record is still saved, without the local postscripts.
     */
    private static TeamJoinActionInfoImpl copyMergedJoinAction(TeamJoinActionInfoImpl mirror, TeamJoinActionInfoImpl origin) {
        try {
            TeamJoinActionInfoImpl result = new TeamJoinActionInfoImpl();
            result.setFromAccountId(mirror.getFromAccountId());
            result.setTargetAccountId(mirror.getTargetAccountId());
            result.setOperatorAccountId(mirror.getOperatorAccountId());
            result.setActionType(mirror.getActionType());
            result.setActionStatus(mirror.getActionStatus());
            result.setTimestamp(mirror.getTimestamp());
            result.setUpdateTimestamp(mirror.getUpdateTimestamp());
            result.setJsonPostscriptHistory(mirror.getJsonPostscriptHistory());
            result.setServerId(mirror.getServerId());
            result.setTeamId(mirror.getTeamId());
            result.setTeamType(mirror.getTeamType());
            result.setServerExtension(mirror.getServerExtension());
            // This value is replaced right below by the rule that uses the local row's status.
            result.setRead(mirror.isRead());

            // Same read rule as the same-server-id branch: a pending local row acted on by another
            // account becomes unread; otherwise the local read flag carries over.
            if (isPendingFromOthers(origin, mirror)) {
                result.setRead(false);
            } else {
                result.setRead(origin.isRead());
            }

            // Set after the JSON history, so the saved record carries the merged list.
            result.setPostscriptHistory(mergePostscriptHistory(mirror.getPostscriptHistory(), origin.getPostscriptHistory()));

            return result;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable("V2TeamHelper", "mergeTeamJoinAction failed", t);
            return mirror;
        }

    }

    /**
     * Result of merging one server record: local rows to delete, local rows to expire, and the
     * record to insert. The lists start empty and only grow. savedRecord starts as the server
     * record and is replaced when a local row without a server id is absorbed.
     */
    public static class MergeResult {
        final List<TeamJoinActionInfoImpl> deletedRecords = new ArrayList<>();
        final List<TeamJoinActionInfoImpl> expiredRecords = new ArrayList<>();
        TeamJoinActionInfoImpl savedRecord;

        public MergeResult(TeamJoinActionInfoImpl savedRecord) {
            this.savedRecord = savedRecord;
        }
    }
}
