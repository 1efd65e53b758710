/*
 * Runs the team service for normal and super teams: calls validate their arguments, then either
 * answer from the local team databases or build the normal or super variant of a BizRequest and
 * send it through RequestManager. Many cloud calls hand the reply handle to the request, so the
 * response side answers the caller; calls that need more local work wrap the request in a
 * RequestCallback2 and act in onResponse. Member list reads use stored time tags and member counts
 * to decide whether a member sync must run before the local database is read. Concurrent by-id
 * member reads for one team share one load through pendingRequests, guarded by requestLock. Join
 * action calls switch between cloud-kept join actions and locally stored system messages according
 * to AppContext.useCloudJoinActions.
 */
package com.netease.nimlib.v2.service;

import android.text.TextUtils;
import android.util.Base64;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.CurrentSessionStore;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.callback.RequestCallback2;
import com.netease.nimlib.biz.callback.RequestCallbackPolicy;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.superteam.ApplyJoinSuperTeamRequest;
import com.netease.nimlib.biz.request.superteam.CreateSuperTeamRequest;
import com.netease.nimlib.biz.request.superteam.DismissSuperTeamRequest;
import com.netease.nimlib.biz.request.superteam.GetSuperTeamInfoRequest;
import com.netease.nimlib.biz.request.superteam.InviteSuperTeamMemberRequest;
import com.netease.nimlib.biz.request.superteam.KickSuperTeamMemberRequest;
import com.netease.nimlib.biz.request.superteam.LeaveSuperTeamRequest;
import com.netease.nimlib.biz.request.superteam.QuerySuperTeamListRequest;
import com.netease.nimlib.biz.request.superteam.QuerySuperTeamMemberInvitorRequest;
import com.netease.nimlib.biz.request.superteam.SuperTeamApplyReplyRequest;
import com.netease.nimlib.biz.request.superteam.SuperTeamInviteReplyRequest;
import com.netease.nimlib.biz.request.superteam.SyncSuperTeamMemberRequest;
import com.netease.nimlib.biz.request.superteam.TransferSuperTeamOwnerRequest;
import com.netease.nimlib.biz.request.superteam.UpdateSelfSuperTeamMemberInfoRequest;
import com.netease.nimlib.biz.request.superteam.UpdateSuperTeamChatBannedModeRequest;
import com.netease.nimlib.biz.request.superteam.UpdateSuperTeamInfoRequest;
import com.netease.nimlib.biz.request.superteam.UpdateSuperTeamMemberChatBannedRequest;
import com.netease.nimlib.biz.request.superteam.UpdateSuperTeamMemberNickRequest;
import com.netease.nimlib.biz.request.superteam.UpdateSuperTeamMemberRoleRequest;
import com.netease.nimlib.biz.request.team.ApplyJoinTeamRequest;
import com.netease.nimlib.biz.request.team.ClearTeamJoinActionRequest;
import com.netease.nimlib.biz.request.team.CreateTeamRequest;
import com.netease.nimlib.biz.request.team.DeleteTeamJoinActionRequest;
import com.netease.nimlib.biz.request.team.DismissTeamRequest;
import com.netease.nimlib.biz.request.team.KickTeamMemberRequest;
import com.netease.nimlib.biz.request.team.LeaveTeamRequest;
import com.netease.nimlib.biz.request.team.QueryTeamListRequest;
import com.netease.nimlib.biz.request.team.QueryTeamMemberInvitorRequest;
import com.netease.nimlib.biz.request.team.QueryTeamMemberListRequest;
import com.netease.nimlib.biz.request.team.SyncTeamMemberRequest;
import com.netease.nimlib.biz.request.team.TeamApplyReplyRequest;
import com.netease.nimlib.biz.request.team.TeamInfoData;
import com.netease.nimlib.biz.request.team.TeamInviteReplyRequest;
import com.netease.nimlib.biz.request.team.TeamMemberResult;
import com.netease.nimlib.biz.request.team.TeamResult;
import com.netease.nimlib.biz.request.team.TransferTeamOwnerRequest;
import com.netease.nimlib.biz.request.team.UpdateSelfTeamMemberInfoRequest;
import com.netease.nimlib.biz.request.team.UpdateTeamChatBannedModeRequest;
import com.netease.nimlib.biz.request.team.UpdateTeamMemberChatBannedRequest;
import com.netease.nimlib.biz.request.team.UpdateTeamMemberNickRequest;
import com.netease.nimlib.biz.request.team.UpdateTeamMemberRoleRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.team.TeamListResponse;
import com.netease.nimlib.biz.response.team.TeamMemberInvitorResponse;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.push.packet.property.TeamInvitorInfo;
import com.netease.nimlib.report.util.ServerTimeUtil;
import com.netease.nimlib.search.SearchIndexManager;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.V2NIMSyncResult;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.sdk.v2.common.V2NIMAntispamConfig;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSortOrder;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamListener;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamChatBannedMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionStatus;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionTeamType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamMemberRole;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamMemberRoleQueryType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamJoinActionInfo;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamRefer;
import com.netease.nimlib.sdk.v2.team.option.V2NIMTeamClearJoinActionInfoOption;
import com.netease.nimlib.sdk.v2.team.option.V2NIMTeamJoinActionInfoQueryOption;
import com.netease.nimlib.sdk.v2.team.option.V2NIMTeamMemberQueryOption;
import com.netease.nimlib.sdk.v2.team.option.V2NIMTeamMemberSearchOption;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.team.params.V2NIMSearchTeamMemberParams;
import com.netease.nimlib.sdk.v2.team.params.V2NIMTeamInviteParams;
import com.netease.nimlib.sdk.v2.team.params.V2NIMTeamSearchParams;
import com.netease.nimlib.sdk.v2.team.params.V2NIMUpdateMemberNickParams;
import com.netease.nimlib.sdk.v2.team.params.V2NIMUpdateSelfMemberInfoParams;
import com.netease.nimlib.sdk.v2.team.params.V2NIMUpdateTeamInfoParams;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;
import com.netease.nimlib.sdk.v2.team.result.V2NIMTeamJoinActionInfoResult;
import com.netease.nimlib.sdk.v2.team.result.V2NIMTeamMemberListResult;
import com.netease.nimlib.sdk.v2.team.result.V2NIMTeamMemberSearchResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamDBHelperV2;
import com.netease.nimlib.superteam.SuperTeamEntity;
import com.netease.nimlib.team.TeamDBHelper;
import com.netease.nimlib.team.TeamDBHelperV2;
import com.netease.nimlib.team.TeamEntity;
import com.netease.nimlib.user.UserInfo2;
import com.netease.nimlib.user.UserInfoDBHelper;
import com.netease.nimlib.user.UserInfoFetcher;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.V2LoginManager;
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.error.V2NIMErrorImpl;
import com.netease.nimlib.v2.notify.V2TeamListenerRegistry;
import com.netease.nimlib.v2.team.V2TeamHelper;
import com.netease.nimlib.v2.team.V2TeamPacketBuilder;
import com.netease.nimlib.v2.team.impl.TeamImpl;
import com.netease.nimlib.v2.team.impl.TeamJoinActionInfoResultImpl;
import com.netease.nimlib.v2.team.impl.TeamMemberImpl;
import com.netease.nimlib.v2.team.impl.TeamMemberListResultImpl;
import com.netease.nimlib.v2.team.impl.TeamMemberSearchResultImpl;
import com.netease.nimlib.v2.team.query.TeamMemberPageToken;
import com.netease.nimlib.v2.team.query.TeamMemberRequestData;
import com.netease.nimlib.v2.team.query.TeamMemberRequestKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

import unnamed.ErrorResponder;
import unnamed.LogFormatter;
import unnamed.StringConcatUtils;

public class TeamServiceImpl extends V2ServiceBase implements V2NIMTeamService {

    // requests for members of the same team that wait for one running member sync
    private final Map<TeamMemberRequestKey, List<TeamMemberRequestData>> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Guards the check-then-insert in checkTeamMemberRequesting and the removal in
     * removePendingRequests as one unit. A request therefore either joins a list that is still
     * waiting or starts a new load. The concurrent map alone would not make those two steps
     * atomic.
     */
    private final Object requestLock = new Object();

    /**
     * Answers the first page of a member list query, the one with no next token. It picks one of
     * three paths: ask the cloud directly, sync members into the local database and then read
     * them, or read the local database at once. The local list counts as current when the time tag
     * held by ResponseHandler is nonzero and not older than the tag stored with the team, and the
     * stored member rows match the team's member count.
     */
    private void getTeamMemberListFirst(final String teamId, final V2NIMTeamType teamType, final V2NIMTeamMemberQueryOption queryOption, final ReplyHandle replyHandle) {
        LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberListFirst, teamId = " + teamId + " teamType = " + teamType + " queryOption = " + queryOption);
        final V2NIMTeamMemberRoleQueryType roleQueryType = queryOption.getRoleQueryType();
        final Boolean onlyChatBanned = queryOption.isOnlyChatBanned();
        // Any direction other than ascending, null included, gives a descending read on the local
        // paths.
        final boolean isDesc = queryOption.getDirection() != V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_ASC;
        // Kept as an Integer because the cloud path accepts a null limit, while the local paths
        // below need an int.
        final Integer limit = queryOption.getLimit();
        // only queries for all or normal members without the chat banned filter can be served after a local sync
        boolean localResultAvailable = (roleQueryType == V2NIMTeamMemberRoleQueryType.V2NIM_TEAM_MEMBER_ROLE_QUERY_TYPE_ALL || roleQueryType == V2NIMTeamMemberRoleQueryType.V2NIM_TEAM_MEMBER_ROLE_QUERY_TYPE_NORMAL) && Boolean.FALSE.equals(onlyChatBanned);
        // Stays null unless a local sync is both needed and usable; when it is non-null later, the
        // sync-then-read path is taken.
        SyncTeamMemberRequest syncTeamMember = null;
        boolean isMyTeam;
        long memberTimeTag;
        long currentTimeTag;
        boolean flag;
        // Normal and super teams run the same decision against their own databases and time tag
        // stores; only the helper classes and the request subclass differ.
        if (teamType != V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
            isMyTeam = TeamDBHelper.isMyTeam(teamId);
            memberTimeTag = TeamDBHelper.queryMemberTimetag(teamId);
            currentTimeTag = ResponseHandler.getTeamMemberTimeTag(teamId);
            // True when the local list is current. Example: a current tag of 0 makes it false
            // whatever is stored; current 500 against stored 700 is false; 700 against 700 is true
            // and moves on to the count check.
            flag = currentTimeTag != 0 && currentTimeTag >= memberTimeTag;
            LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberListFirst, isTeamMemberListExpire = " + !flag + " teamId = " + teamId + " currentTimeTag = " + currentTimeTag + " newestTimeTag = " + memberTimeTag);
            boolean isTeamMemberCountMismatch = false;
            // The member count is compared only when the time tags agree, because a stale tag
            // already forces a sync; a count mismatch then marks the list stale as well.
            if (flag) {
                isTeamMemberCountMismatch = isTeamCountMismatch(teamId);
                LogFormatter.logBool("getTeamMemberListFirst, isTeamMemberCountMismatch = ", "V2NIMTeamService", isTeamMemberCountMismatch);
                flag = !isTeamMemberCountMismatch;
            }
            // A sync is prepared only for a team the account belongs to, whose local list is
            // stale, and whose filter the local read can serve after the sync; other stale queries
            // go to the cloud.
            if (isMyTeam && !flag && localResultAvailable) {
                syncTeamMember = new SyncTeamMemberRequest();
                syncTeamMember.setV2Request(true);
                syncTeamMember.setTeamId(teamId);
                // A count mismatch sends time tag 0, so the server is asked for the whole member
                // list; otherwise the current tag asks only for changes after it. Example: tags
                // agree at 700, but 48 stored rows against a count of 50 gives a sync from 0.
                syncTeamMember.setTimeTag((isTeamMemberCountMismatch ? 0L : ResponseHandler.getTeamMemberTimeTag(teamId)));
            }
        } else {
            isMyTeam = SuperTeamDBHelper.isMyTeam(teamId);
            memberTimeTag = SuperTeamDBHelper.queryMemberTimetag(teamId);
            currentTimeTag = ResponseHandler.getSuperTeamMemberTimeTag(teamId);
            flag = currentTimeTag != 0 && currentTimeTag >= memberTimeTag;
            LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberListFirst, isSuperTeamMemberListExpire = " + !flag + " teamId = " + teamId + " currentTimeTag = " + currentTimeTag + " newestTimeTag = " + memberTimeTag);
            boolean isTeamMemberCountMismatch = false;
            if (flag) {
                isTeamMemberCountMismatch = isSuperTeamCountMismatch(teamId);
                LogFormatter.logBool("getTeamMemberListFirst, isSuperTeamMemberCountMismatch = ", "V2NIMTeamService", isTeamMemberCountMismatch);
                flag = !isTeamMemberCountMismatch;
            }
            if (isMyTeam && !flag && localResultAvailable) {
                // The assignment to a SyncTeamMemberRequest variable means the super team request
                // is its subclass, so the code after the branch sends both the same way.
                syncTeamMember = new SyncSuperTeamMemberRequest();
                syncTeamMember.setV2Request(true);
                syncTeamMember.setTeamId(teamId);
                syncTeamMember.setTimeTag((isTeamMemberCountMismatch ? 0L : ResponseHandler.getSuperTeamMemberTimeTag(teamId)));
            }
        }
        // The cloud is used when the account is not in the team, or when the local list is stale
        // and the filter cannot be served locally. A current list with a role or chat banned
        // filter stays local, and the database query applies that filter.
        boolean needRequestCloud = !isMyTeam || (!flag && !localResultAvailable);
        LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberListFirst, queryCloud = " + needRequestCloud + " teamId = " + teamId);
        if (needRequestCloud) {
            // An empty cloud token asks for the first page; the limit and direction go through as
            // given, a null limit included.
            QueryTeamMemberListRequest request = new QueryTeamMemberListRequest(teamId, teamType, roleQueryType,
                    onlyChatBanned, "", queryOption.getLimit(), queryOption.getDirection());
            request.setV2Request(true);
            request.setReplyHandle(replyHandle);
            // The request carries the reply handle, so its response answers the caller; nothing
            // more happens here.
            RequestManager.getInstance().sendRequest(request);
        } else {
            // The local reads need an int limit, so a null limit fails here, while the cloud path
            // above accepts it.
            if (limit == null) {
                replyError(replyHandle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "limit can not be null");
                return;
            }
            // Without a logged-in state the sync is skipped and the stored rows are read as they
            // are, rather than the query failing.
            if (syncTeamMember != null && V2LoginManager.getInstance().getLoginStatus() == V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED) {
                LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberListFirst, sync team member");
                // isDesc is already final; the two time tags below are assigned in branches, so
                // the callback needs these final copies to read them.
                final boolean finalIsDesc = isDesc;
                final long finalCurrentTimeTag = currentTimeTag;
                final long finalMemberTimeTag = memberTimeTag;
                RequestManager.getInstance().sendWithCallback(new RequestCallback2(syncTeamMember) {
                    @Override
                    public void onResponse(BizResponse bizResponse) {
                        // RequestCallback2's own handling of the response runs before the local
                        // read below.
                        super.onResponse(bizResponse);
                        if (bizResponse.isSuccess()) {
                            LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberListFirst, sync team member success");
                            // Offset 0 and chat banned FALSE match what the caller asked, since
                            // this path is reachable only when the filter was FALSE. Members that
                            // lack stored user info are fetched before the page is read.
                            loadTeamMemberList(teamId, teamType, roleQueryType, Boolean.FALSE, 0, limit.intValue(), finalIsDesc, replyHandle);
                        } else {
                            int code = bizResponse.getResultCode();
                            LogFormatter.logInt(code, "getTeamMemberListFirst request team member failed, code = ", "V2NIMTeamService");
                            // When the server answers with code 406 or member-not-exist while the
                            // current tag is behind the stored one, the stored tag is written as
                            // current. The next query then sees the list as current and does not
                            // repeat a sync that keeps failing. Example: current 500, stored 700
                            // and code 406 set the current tag to 700.
                            if ((code == 406 || code == V2NIMErrorCode.V2NIM_ERROR_CODE_TEAM_MEMBER_NOT_EXIST.getCode())
                                    && finalCurrentTimeTag < finalMemberTimeTag) {
                                LogFormatter.logLong(new StringBuilder().append("getTeamMemberListFirst, update local team member timeTag, teamId = ").append(teamId).append(" newestTimeTag = "), finalMemberTimeTag, "V2NIMTeamService");
                                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                                    ResponseHandler.setSuperTeamMemberTimeTag(teamId, finalMemberTimeTag);
                                } else {
                                    ResponseHandler.setTeamMemberTimeTag(teamId, finalMemberTimeTag);
                                }
                            }
                            // A failed sync still answers from the local database, so the caller
                            // gets the rows already stored instead of an error.
                            getLocalTeamMemberList(teamId, teamType, roleQueryType, Boolean.FALSE, 0, limit.intValue(), finalIsDesc, replyHandle);
                        }
                    }
                });
            } else {
                LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberListFirst, get local team member directly");
                // Here the caller's onlyChatBanned value is passed, which may be TRUE when the
                // list is current and the filter is applied locally.
                getLocalTeamMemberList(teamId, teamType, roleQueryType, onlyChatBanned, 0, limit.intValue(), isDesc, replyHandle);
            }
        }
    }

    /**
     * Reads a member page after a sync. It first fetches user infos for members that have none
     * stored locally, so their user data is present when the page is built. The local read runs
     * after the fetch whatever the fetch result.
     */
    private void loadTeamMemberList(final String teamId, final V2NIMTeamType teamType, final V2NIMTeamMemberRoleQueryType roleQueryType, final Boolean onlyChatBanned, final int offset, final int limit, final boolean isDesc, final ReplyHandle replyHandle) {
        Set<String> memberAccountIds;
        if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
            memberAccountIds = SuperTeamDBHelper.queryMemberAccountList(teamId);
        } else {
            memberAccountIds = TeamDBHelper.queryMemberAccountList(teamId);
        }
        final ArrayList<String> accountIds = new ArrayList<>();
        // One lookup covers all members; an account missing from the map, or with a tag of 0 or
        // less, has no usable stored user info.
        Map<String, Long> timeTags = UserInfoDBHelper.getUpdateTimeTags(memberAccountIds);
        for (String next : memberAccountIds) {
            Long timeTag = timeTags.get(next);
            // Empty ids and the logged-in account are skipped; only members with no usable update
            // tag are fetched.
            if (!TextUtils.isEmpty(next) && !next.equals(AccountManager.getAccount()) && (timeTag == null || timeTag <= 0)) {
                accountIds.add(next);
            }
        }
        if (!accountIds.isEmpty()) {
            // fetch the missing user infos first, then answer from the local database
            UserInfoFetcher.fetch(accountIds, new RequestCallbackWrapper() {
                // The code, list and error are ignored; the page is built from the database either
                // way, with whatever user infos the fetch stored.
                public void onUserInfoLoaded(int code, ArrayList<UserInfo2> arrayList, Throwable th) {
                    getLocalTeamMemberList(teamId, teamType, roleQueryType, onlyChatBanned, offset, limit, isDesc, replyHandle);
                }

                @Override
                public void onResult(int i, Object result, Throwable th) {
                    // Passes the result on, cast to the list type the fetch delivers.
                    onUserInfoLoaded(i, (ArrayList<UserInfo2>) result, th);
                }
            });
        } else {
            // Every member already has user info, so the page is read at once.
            getLocalTeamMemberList(teamId, teamType, roleQueryType, onlyChatBanned, offset, limit, isDesc, replyHandle);
        }
    }

    /**
     * Runs the load for the by-id request that registered its team key in pendingRequests. It
     * syncs the member list first when the local tags or counts show it out of date, then hands
     * over to prefetchUserInfos or loadLocalTeamMembersByIds, which answer every request queued on
     * the same key.
     */
    private void loadTeamMembersByIds(final TeamMemberRequestData d2) {
        LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberListByIds, requestData = " + d2);
        SyncTeamMemberRequest request;
        boolean isSyncTeamMember = false;
        boolean isTeamMemberCountMismatch = false;
        final String teamId = d2.getTeamId();
        final V2NIMTeamType teamType = d2.getTeamType();
        final long memberTimeTag;
        final long currentTimeTag;
        if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
            memberTimeTag = SuperTeamDBHelper.queryMemberTimetag(teamId);
            currentTimeTag = ResponseHandler.getSuperTeamMemberTimeTag(teamId);
            // The expiry test is the inverse of the one in getTeamMemberListFirst: a current tag
            // of 0, or one older than the stored tag, needs a sync. Unlike that method, membership
            // of the logged-in account is not checked here.
            isSyncTeamMember = currentTimeTag == 0 || currentTimeTag < memberTimeTag;
            LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberListByIds, isSuperTeamMemberListExpire = " + isSyncTeamMember + " teamId = " + teamId + " currentTimeTag = " + currentTimeTag + " newestTimeTag = " + memberTimeTag);
            // The count is compared only when the tags look current; a mismatch also triggers a
            // sync, from time tag 0.
            if (!isSyncTeamMember) {
                isTeamMemberCountMismatch = isSuperTeamCountMismatch(teamId);
                LogFormatter.logBool("getTeamMemberListByIds, isSuperTeamMemberCountMismatch = ", "V2NIMTeamService", isTeamMemberCountMismatch);
                isSyncTeamMember = isTeamMemberCountMismatch;
            }
            if (isSyncTeamMember) {
                SyncTeamMemberRequest request2 = new SyncSuperTeamMemberRequest();
                request2.setV2Request(true);
                request2.setTeamId(teamId);
                // Time tag 0 asks for the full list on a count mismatch; otherwise only changes
                // after the current tag are asked for.
                request2.setTimeTag((isTeamMemberCountMismatch ? 0L : ResponseHandler.getSuperTeamMemberTimeTag(teamId)));
                request = request2;
            } else {
                request = null;
            }
        } else {
            memberTimeTag = TeamDBHelper.queryMemberTimetag(teamId);
            currentTimeTag = ResponseHandler.getTeamMemberTimeTag(teamId);
            isSyncTeamMember = currentTimeTag == 0 || currentTimeTag < memberTimeTag;
            LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberListByIds, isTeamMemberListExpire = " + isSyncTeamMember + " teamId = " + teamId + " currentTimeTag = " + currentTimeTag + " newestTimeTag = " + memberTimeTag);
            if (!isSyncTeamMember) {
                isTeamMemberCountMismatch = isTeamCountMismatch(teamId);
                LogFormatter.logBool("getTeamMemberListByIds, isTeamMemberCountMismatch = ", "V2NIMTeamService", isTeamMemberCountMismatch);
                isSyncTeamMember = isTeamMemberCountMismatch;
            }
            if (isSyncTeamMember) {
                SyncTeamMemberRequest request3 = new SyncTeamMemberRequest();
                request3.setV2Request(true);
                request3.setTeamId(teamId);
                request3.setTimeTag((isTeamMemberCountMismatch ? 0L : ResponseHandler.getTeamMemberTimeTag(teamId)));
                request = request3;
            } else {
                request = null;
            }
        }
        // A null request means the local rows are current, so the queued requests are answered
        // from them at once.
        if (request != null) {
            // Final copies of the time tags, read by the callback below.
            final long finalCurrentTimeTag3 = currentTimeTag;
            final long finalMemberTimeTag3 = memberTimeTag;
            RequestManager.getInstance().sendWithCallback(new RequestCallback2(request) {
                @Override
                public void onResponse(BizResponse bizResponse) {
                    super.onResponse(bizResponse);
                    if (bizResponse.isSuccess()) {
                        // After a successful sync, the user infos of the requested accounts are
                        // loaded before anyone is answered.
                        prefetchUserInfos(d2);
                    } else {
                        int code = bizResponse.getResultCode();
                        LogFormatter.logInt(code, "getTeamMemberListByIds request team member failed, code = ", "V2NIMTeamService");
                        // Same rule as in getTeamMemberListFirst: on code 406 or member-not-exist
                        // with the current tag behind, the stored tag becomes current, so later
                        // reads stop syncing.
                        if ((code == 406 || code == V2NIMErrorCode.V2NIM_ERROR_CODE_TEAM_MEMBER_NOT_EXIST.getCode())
                                && finalCurrentTimeTag3 < finalMemberTimeTag3) {
                            LogFormatter.logLong(new StringBuilder().append("getTeamMemberListByIds, update local team member timeTag, teamId = ").append(teamId).append(" newestTimeTag = "), finalMemberTimeTag3, "V2NIMTeamService");
                            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                                ResponseHandler.setSuperTeamMemberTimeTag(teamId, finalMemberTimeTag3);
                            } else {
                                ResponseHandler.setTeamMemberTimeTag(teamId, finalMemberTimeTag3);
                            }
                        }
                        // On any other failure the queued requests are still answered from the
                        // local database.
                        loadLocalTeamMembersByIds(d2);
                    }
                }
            });
        } else {
            loadLocalTeamMembersByIds(d2);
        }
    }

    /**
     * Fetches user infos for requested accounts that have none stored, then answers the queued
     * requests from the local database. Only the account ids of d2 are checked here.
     */
    private void prefetchUserInfos(final TeamMemberRequestData d2) {
        // The set drops duplicate ids, so each account is looked up and fetched once.
        final HashSet<String> accountIds = new HashSet<>(d2.getAccountIds());
        ArrayList<String> needFetchedAccountIds = new ArrayList<>();
        Map<String, Long> updateTimeTagList = UserInfoDBHelper.getUpdateTimeTags(accountIds);
        for (String accountId : accountIds) {
            Long updateTimeTag = updateTimeTagList.get(accountId);
            // The logged-in account and empty ids are never fetched here; any other account is
            // fetched when its update tag is missing or not positive.
            if (!TextUtils.isEmpty(accountId) && !accountId.equals(AccountManager.getAccount())
                    && (updateTimeTag == null || updateTimeTag <= 0)) {
                needFetchedAccountIds.add(accountId);
            }
        }
        if (!needFetchedAccountIds.isEmpty()) {
            UserInfoFetcher.fetch(needFetchedAccountIds, new RequestCallbackWrapper() {
                // The fetch result is ignored; the reply comes from the database in every case.
                public void onUserInfoLoaded(int code, ArrayList<UserInfo2> arrayList, Throwable exception) {
                    loadLocalTeamMembersByIds(d2);
                }

                @Override
                public void onResult(int i, Object result, Throwable exception) {
                    onUserInfoLoaded(i, (ArrayList<UserInfo2>) result, exception);
                }
            });
        } else {
            // No fetch is needed, so the queued requests are answered now.
            loadLocalTeamMembersByIds(d2);
        }
    }

    /**
     * Answers every request queued for this team id and type. Taking the whole list out of
     * pendingRequests ends the shared load, so a later by-id request starts a new one.
     */
    private void loadLocalTeamMembersByIds(TeamMemberRequestData d2) {
        // Removal happens under requestLock, so a request added just before this point is in the
        // returned list and one added after it starts its own load.
        List<TeamMemberRequestData> pendingTeamMemberRequestData = removePendingRequests(d2.getKey());
        // If the list is already gone or empty there is no queue to answer from, so d2 alone gets
        // a need-retry error.
        if (pendingTeamMemberRequestData == null || pendingTeamMemberRequestData.isEmpty()) {
            ReplyHandle replyHandle = d2.getReplyHandle();
            V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_NEED_RETRY;
            replyError(replyHandle, errorCode.getCode(), errorCode.getDescription());
        } else {
            LogFacade.logVerbose("V2NIMTeamService", "getLocalTeamMemberListByIds, pendingTeamMemberRequestData size = " + pendingTeamMemberRequestData.size());
            LogSwitch.logDetail("V2NIMTeamService", "getLocalTeamMemberListByIds, pendingTeamMemberRequestData = " + pendingTeamMemberRequestData);
            // Each queued request is answered with its own account ids, read from the same local
            // tables after the shared sync.
            for (TeamMemberRequestData data : pendingTeamMemberRequestData) {
                // Reads the stored members for exactly the ids this request asked for; ids with no
                // stored member are left out of its list.
                List<V2NIMTeamMember> memberList = V2TeamHelper.getTeamMembers(data.getTeamId(), data.getTeamType(), data.getAccountIds());
                replySuccess(data.getReplyHandle(), memberList);
            }
        }
    }

    /**
     * Tells whether the number of stored member rows differs from the member count stored with the
     * team. A team with no local row gives false, so the time tags alone decide. Example: 48 rows
     * against a count of 50 gives true.
     */
    private boolean isTeamCountMismatch(String teamId) {
        TeamEntity team = TeamDBHelper.queryTeam(teamId);
        if (team == null) {
            return false;
        }
        return TeamDBHelper.queryMemberCount(teamId) != team.getMemberCount();
    }

    /**
     * Super team form of isTeamCountMismatch with the same rule: no local super team row gives
     * false, otherwise the stored member rows are compared with the stored member count.
     */
    private boolean isSuperTeamCountMismatch(String teamId) {
        SuperTeamEntity superTeam = SuperTeamDBHelper.querySuperTeam(teamId);
        if (superTeam == null) {
            return false;
        }
        return SuperTeamDBHelper.queryMemberCount(teamId) != superTeam.getMemberCount();
    }

    /**
     * Accepts an invitation by answering its inviter. The request carries the reply handle, so the
     * reply to the caller comes from the request side; the callback here only updates the local
     * join action record.
     */
    @Override
    public void acceptInvitation(final V2NIMTeamJoinActionInfo invitationInfo, final V2NIMSuccessCallback<V2NIMTeam> successCallback, final V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("acceptInvitation")) {
            // Only an invitation type join action can be accepted here; applications go through
            // acceptJoinApplication.
            if (invitationInfo == null || invitationInfo.getActionType() != V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_INVITATION) {
                LogFacade.logError("V2NIMTeamService", "acceptInvitation invitationInfo is null or invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            final String teamId = invitationInfo.getTeamId();
            final V2NIMTeamType teamType = invitationInfo.getTeamType();
            // The team id and type come from the join action, so a record with a bad id or type is
            // refused before anything is sent.
            if (!checkTeamId(teamId, teamType, "acceptInvitation")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            // The operator of an invitation is the inviter, and the reply is addressed to that
            // account.
            String invitorAccountId = invitationInfo.getOperatorAccountId();
            if (TextUtils.isEmpty(invitorAccountId)) {
                LogFacade.logError("V2NIMTeamService", "acceptInvitation invitorAccountId is empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            BizRequest teamJoinOptResponseRequest = null;
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                // A null postscript and true mark this as an acceptance; rejectInvitation passes
                // its postscript and false to the same constructors.
                teamJoinOptResponseRequest = new SuperTeamInviteReplyRequest(teamId, invitorAccountId, null, true);
            } else {
                teamJoinOptResponseRequest = new TeamInviteReplyRequest(teamId, invitorAccountId, null, true);
            }
            teamJoinOptResponseRequest.setV2Request(true);
            // The handle goes with the request, so the caller's answer does not depend on the
            // callback below.
            teamJoinOptResponseRequest.setReplyHandle(getReplyHandle());
            RequestManager.getInstance().sendWithCallback(new RequestCallback2(teamJoinOptResponseRequest) {
                @Override
                public void onResponse(BizResponse bizResponse) {
                    super.onResponse(bizResponse);
                    // With local join actions the stored record gets a new status; with cloud join
                    // actions nothing changes on success, and only a failure for which
                    // isRetryableError returns true removes the record.
                    if (!AppContext.useCloudJoinActions()) {
                        if (bizResponse.isSuccess()) {
                            // A successful reply marks the stored invitation agreed.
                            V2TeamHelper.updateInvitationStatus(invitationInfo, V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_AGREED);
                        } else if (isRetryableError(bizResponse.getResultCode())) {
                            V2TeamHelper.updateInvitationStatus(invitationInfo, V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_EXPIRED);
                        }
                    } else if (!bizResponse.isSuccess() && isRetryableError(bizResponse.getResultCode())) {
                        V2TeamHelper.removeJoinActionInfo(invitationInfo);
                    }
                }

            });
        }
    }

    /**
     * Accepts a join application from the account named in the join action. Unlike
     * acceptInvitation, no reply handle is put on the request: the callback answers the caller
     * with success or the result code, after updating the local record.
     */
    @Override
    public void acceptJoinApplication(final V2NIMTeamJoinActionInfo applicationInfo, final V2NIMSuccessCallback<Void> successCallback, final V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("acceptJoinApplication")) {
            if (applicationInfo == null || applicationInfo.getActionType() != V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_APPLICATION) {
                LogFacade.logError("V2NIMTeamService", "acceptJoinApplication applicationInfo is null or invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            final String teamId = applicationInfo.getTeamId();
            final V2NIMTeamType teamType = applicationInfo.getTeamType();
            if (!checkTeamId(teamId, teamType, "acceptJoinApplication")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            String applyAccountId = applicationInfo.getOperatorAccountId();
            if (TextUtils.isEmpty(applyAccountId)) {
                LogFacade.logError("V2NIMTeamService", "acceptJoinApplication applyAccountId is empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            BizRequest teamJoinOptResponseRequest = null;
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                teamJoinOptResponseRequest = new SuperTeamApplyReplyRequest(teamId, applyAccountId, null, true);
            } else {
                teamJoinOptResponseRequest = new TeamApplyReplyRequest(teamId, applyAccountId, null, true);
            }
            teamJoinOptResponseRequest.setV2Request(true);
            // Taken here on the calling thread and kept for the callback, which runs after the
            // response arrives.
            final ReplyHandle replyHandle = getReplyHandle();
            RequestManager.getInstance().sendWithCallback(new RequestCallback2(teamJoinOptResponseRequest) {
                @Override
                public void onResponse(BizResponse bizResponse) {
                    super.onResponse(bizResponse);
                    if (bizResponse.isSuccess()) {
                        // Only local join actions store a status; with cloud join actions no local
                        // change is made on success.
                        if (!AppContext.useCloudJoinActions()) {
                            V2TeamHelper.updateApplicationStatus(applicationInfo, V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_AGREED);
                        }
                        replySuccess(replyHandle, null);
                    } else {
                        // On a failure that isRetryableError accepts, the record is removed in
                        // cloud mode or set expired in local mode; in both cases the caller then
                        // gets the error code.
                        if (isRetryableError(bizResponse.getResultCode())) {
                            if (AppContext.useCloudJoinActions()) {
                                V2TeamHelper.removeJoinActionInfo(applicationInfo);
                            } else {
                                V2TeamHelper.updateApplicationStatus(applicationInfo, V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_EXPIRED);
                            }
                        }
                        replyError(replyHandle, bizResponse.getResultCode(), "acceptJoinApplication failed");
                    }
                }
            });
        }
    }

    /**
     * Registers a listener when the service runs in V2 mode; a failed mode check and a null
     * listener are only logged, with no error returned.
     */
    @Override
    public void addTeamListener(V2NIMTeamListener teamListener) {
        if (!checkV2Mode("V2NIMTeamService", "addTeamListener")) {
            LogFacade.logError("V2NIMTeamService", "addTeamListener checkV2ModeValid failed");
        } else if (teamListener == null) {
            LogFacade.logVerbose("V2NIMTeamService", "addTeamListener listener is null");
        } else {
            // The registry's boolean result is logged and not passed to the caller.
            boolean result = V2TeamListenerRegistry.addListener(teamListener);
            LogFacade.logVerbose("V2NIMTeamService", "addTeamListener listener =" + teamListener + " result =" + result);
        }
    }

    /**
     * Marks the given accounts as followed in the team; checks and sending happen in
     * modifyTeamMembersFollow with isFollow true.
     */
    @Override
    public void addTeamMembersFollow(String teamId, V2NIMTeamType teamType, List<String> accountIds, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        modifyTeamMembersFollow(getReplyHandle(), teamId, teamType, accountIds, true);
    }

    /**
     * Sends a join application for a normal or super team; the reply handle goes with the request,
     * so the answer comes from the response side.
     */
    @Override
    public void applyJoinTeam(String teamId, V2NIMTeamType teamType, String postscript, V2NIMSuccessCallback<V2NIMTeam> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("applyJoinTeam")) {
            if (!checkTeamId(teamId, teamType, "applyJoinTeam")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            BizRequest bizRequest = null;
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                bizRequest = new ApplyJoinSuperTeamRequest(teamId, postscript);
            } else {
                bizRequest = new ApplyJoinTeamRequest(teamId, postscript);
            }
            bizRequest.setV2Request(true);
            bizRequest.setReplyHandle(getReplyHandle());
            RequestManager.getInstance().sendRequest(bizRequest);
        }
    }

    /**
     * Clears every normal and super team join action. In cloud mode the server is asked to clear
     * them up to the current server time, and the eight local join action message types are
     * deleted when the response arrives; otherwise only the local messages are deleted and the
     * caller is answered at once.
     */
    @Override
    public void clearAllTeamJoinActionInfo(V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("clearAllTeamJoinActionInfo")) {
            if (AppContext.useCloudJoinActions()) {
                // The current server time and the ALL type value go to the server; the reply
                // handle travels with the request.
                ClearTeamJoinActionRequest teamClearJoinActionRequest = new ClearTeamJoinActionRequest(ServerTimeUtil.getServerTime(), V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_ALL.getValue());
                teamClearJoinActionRequest.setV2Request(true);
                teamClearJoinActionRequest.setReplyHandle(getReplyHandle());
                RequestManager.getInstance().sendWithCallback(new RequestCallback2(teamClearJoinActionRequest) {
                    @Override
                    public void onResponse(BizResponse bizResponse) {
                        super.onResponse(bizResponse);
                        // The local delete runs whether or not the server call succeeded, since
                        // the response result is not checked.
                        ArrayList<SystemMessageType> msgTypes = new ArrayList<>();
                        msgTypes.add(SystemMessageType.ApplyJoinTeam);
                        msgTypes.add(SystemMessageType.RejectTeamApply);
                        msgTypes.add(SystemMessageType.TeamInvite);
                        msgTypes.add(SystemMessageType.DeclineTeamInvite);
                        msgTypes.add(SystemMessageType.SuperTeamApply);
                        msgTypes.add(SystemMessageType.SuperTeamApplyReject);
                        msgTypes.add(SystemMessageType.SuperTeamInvite);
                        msgTypes.add(SystemMessageType.SuperTeamInviteReject);
                        MsgDBHelper.clearSystemMessages(msgTypes);
                    }
                });
                return;
            }
            // Local mode: no server call, because the stored system messages are the join actions.
            ArrayList<SystemMessageType> msgTypes = new ArrayList<>();
            msgTypes.add(SystemMessageType.ApplyJoinTeam);
            msgTypes.add(SystemMessageType.RejectTeamApply);
            msgTypes.add(SystemMessageType.TeamInvite);
            msgTypes.add(SystemMessageType.DeclineTeamInvite);
            msgTypes.add(SystemMessageType.SuperTeamApply);
            msgTypes.add(SystemMessageType.SuperTeamApplyReject);
            msgTypes.add(SystemMessageType.SuperTeamInvite);
            msgTypes.add(SystemMessageType.SuperTeamInviteReject);
            MsgDBHelper.clearSystemMessages(msgTypes);
            // Answers the caller directly, since no request carries the reply handle in this
            // branch.
            getReplyHandle().setData(null).reply();
        }
    }

    /**
     * Clears join actions of one team kind, passing the option's timestamp on. NORMAL selects the
     * four normal team message types, SUPER the four super team types, and any other value all
     * eight.
     */
    @Override
    public void clearAllTeamJoinActionInfoEx(final V2NIMTeamClearJoinActionInfoOption joinActionInfoOption, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("clearAllTeamJoinActionInfoEx")) {
            final long timestamp = joinActionInfoOption.getTimestamp();
            final V2NIMTeamJoinActionTeamType actionTeamType = joinActionInfoOption.getType();
            // Cloud mode sends the timestamp and type value to the server and deletes the local
            // messages in the callback, whatever the response.
            if (AppContext.useCloudJoinActions()) {
                ClearTeamJoinActionRequest teamClearJoinActionRequest = new ClearTeamJoinActionRequest(timestamp, actionTeamType.getValue());
                teamClearJoinActionRequest.setV2Request(true);
                teamClearJoinActionRequest.setReplyHandle(getReplyHandle());
                RequestManager.getInstance().sendWithCallback(new RequestCallback2(teamClearJoinActionRequest) {
                    @Override
                    public void onResponse(BizResponse bizResponse) {
                        super.onResponse(bizResponse);
                        ArrayList<SystemMessageType> msgTypes = new ArrayList<>();
                        if (actionTeamType == V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_NORMAL) {
                            msgTypes.add(SystemMessageType.ApplyJoinTeam);
                            msgTypes.add(SystemMessageType.RejectTeamApply);
                            msgTypes.add(SystemMessageType.TeamInvite);
                            msgTypes.add(SystemMessageType.DeclineTeamInvite);
                        } else if (actionTeamType == V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_SUPER) {
                            msgTypes.add(SystemMessageType.SuperTeamApply);
                            msgTypes.add(SystemMessageType.SuperTeamApplyReject);
                            msgTypes.add(SystemMessageType.SuperTeamInvite);
                            msgTypes.add(SystemMessageType.SuperTeamInviteReject);
                        } else {
                            msgTypes.add(SystemMessageType.ApplyJoinTeam);
                            msgTypes.add(SystemMessageType.RejectTeamApply);
                            msgTypes.add(SystemMessageType.TeamInvite);
                            msgTypes.add(SystemMessageType.DeclineTeamInvite);
                            msgTypes.add(SystemMessageType.SuperTeamApply);
                            msgTypes.add(SystemMessageType.SuperTeamApplyReject);
                            msgTypes.add(SystemMessageType.SuperTeamInvite);
                            msgTypes.add(SystemMessageType.SuperTeamInviteReject);
                        }
                        // The timestamp goes to the database helper together with the selected
                        // types.
                        MsgDBHelper.clearSystemMessages(Long.valueOf(timestamp), msgTypes);
                    }
                });
                return;
            }
            // Local mode builds the same type list and clears the messages without a server call.
            ArrayList<SystemMessageType> msgTypes = new ArrayList<>();
            if (actionTeamType == V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_NORMAL) {
                msgTypes.add(SystemMessageType.ApplyJoinTeam);
                msgTypes.add(SystemMessageType.RejectTeamApply);
                msgTypes.add(SystemMessageType.TeamInvite);
                msgTypes.add(SystemMessageType.DeclineTeamInvite);
            } else if (actionTeamType == V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_SUPER) {
                msgTypes.add(SystemMessageType.SuperTeamApply);
                msgTypes.add(SystemMessageType.SuperTeamApplyReject);
                msgTypes.add(SystemMessageType.SuperTeamInvite);
                msgTypes.add(SystemMessageType.SuperTeamInviteReject);
            } else {
                msgTypes.add(SystemMessageType.ApplyJoinTeam);
                msgTypes.add(SystemMessageType.RejectTeamApply);
                msgTypes.add(SystemMessageType.TeamInvite);
                msgTypes.add(SystemMessageType.DeclineTeamInvite);
                msgTypes.add(SystemMessageType.SuperTeamApply);
                msgTypes.add(SystemMessageType.SuperTeamApplyReject);
                msgTypes.add(SystemMessageType.SuperTeamInvite);
                msgTypes.add(SystemMessageType.SuperTeamInviteReject);
            }
            MsgDBHelper.clearSystemMessages(Long.valueOf(timestamp), msgTypes);
            // Answers the caller directly; no request carries the reply handle here.
            getReplyHandle().setData(null).reply();
        }
    }

    /**
     * Creates a normal or super team from the params and sends invitations to accountIds in the
     * same request. The params are checked by isValid and turned into a packet by
     * V2TeamPacketBuilder; the request class follows the team type in the params.
     */
    @Override
    public void createTeam(V2NIMCreateTeamParams createTeamParams, List<String> accountIds, String postscript, V2NIMAntispamConfig antispamConfig, V2NIMSuccessCallback<V2NIMCreateTeamResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("createTeam")) {
            if (createTeamParams == null || !createTeamParams.isValid()) {
                LogFacade.logError("V2NIMTeamService", "createTeam createTeamParams is null or invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            V2NIMTeamType teamType = createTeamParams.getTeamType();
            FriendInfoPacket teamInfoParamsPacket = V2TeamPacketBuilder.buildCreateTeamPacket(createTeamParams);
            CreateTeamRequest createTeamRequest = null;
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                // The super team request is assigned to a CreateTeamRequest variable, so it is a
                // subclass and the setters below apply to both.
                createTeamRequest = new CreateSuperTeamRequest();
            } else {
                createTeamRequest = new CreateTeamRequest();
            }
            createTeamRequest.setTeamInfo(teamInfoParamsPacket);
            // The invitee list and postscript go through as given; the list is not checked here.
            createTeamRequest.setInviteeAccountIds(accountIds);
            createTeamRequest.setPostscript(postscript);
            // Antispam settings are added only when given.
            if (antispamConfig != null) {
                createTeamRequest.setAntispamConfig(V2TeamPacketBuilder.buildAntispamPacket(antispamConfig));
            }
            createTeamRequest.setV2Request(true);
            createTeamRequest.setReplyHandle(getReplyHandle());
            RequestManager.getInstance().sendRequest(createTeamRequest);
        }
    }

    /**
     * Deletes one join action. Beyond null checks it needs a valid team id and type, an operator
     * account and a positive timestamp, because the local system message is found by its type,
     * operator, team id and timestamp.
     */
    @Override
    public void deleteTeamJoinActionInfo(V2NIMTeamJoinActionInfo application, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("deleteTeamJoinActionInfo")) {
            if (application == null) {
                LogFacade.logError("V2NIMTeamService", "deleteTeamJoinActionInfo application is null");
                ReplyHandle replyHandle = getReplyHandle();
                ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "application == null");
                return;
            }
            // The action type selects the system message type through
            // V2TeamHelper.toSystemMessageType, so a null type cannot be matched.
            final V2NIMTeamJoinActionType actionType = application.getActionType();
            if (actionType == null) {
                LogFacade.logError("V2NIMTeamService", "deleteTeamJoinActionInfo application.actionType is null");
                reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "application.actionType == null");
                return;
            }
            final String teamId = application.getTeamId();
            final V2NIMTeamType teamType = application.getTeamType();
            if (!checkTeamId(teamId, teamType, "deleteTeamJoinActionInfo")) {
                reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "application.teamId or application.teamType is invalid");
                return;
            }
            final String applyAccountId = application.getOperatorAccountId();
            if (TextUtils.isEmpty(applyAccountId)) {
                LogFacade.logError("V2NIMTeamService", "deleteTeamJoinActionInfo application.applyAccountId is empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            final long timestamp = application.getTimestamp();
            // A timestamp of 0 or less is refused before any lookup or request.
            if (timestamp <= 0) {
                LogFacade.logError("V2NIMTeamService", "deleteTeamJoinActionInfo application.timestamp is invalid");
                reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "application.timestamp is invalid");
                return;
            }
            if (AppContext.useCloudJoinActions()) {
                String serverId = application.getServerId();
                // Without a server id, cloud mode deletes the action from the local store alone
                // and answers at once.
                if (TextUtils.isEmpty(serverId)) {
                    MsgDBHelper.deleteSystemMessage(V2TeamHelper.toSystemMessageType(actionType, teamType), applyAccountId, teamId, timestamp);
                    getReplyHandle().setData(null).reply();
                } else {
                    // With a server id the server entry is deleted; the request carries the reply
                    // handle, and the local message is removed in the callback.
                    DeleteTeamJoinActionRequest deleteTeamFromServerRequest = new DeleteTeamJoinActionRequest(serverId, teamType.getValue(), teamId);
                    deleteTeamFromServerRequest.setV2Request(true);
                    deleteTeamFromServerRequest.setReplyHandle(getReplyHandle());
                    RequestManager.getInstance().sendWithCallback(new RequestCallback2(deleteTeamFromServerRequest) {
                        @Override
                        public void onResponse(BizResponse bizResponse) {
                            super.onResponse(bizResponse);
                            // Removed whether or not the server delete succeeded.
                            MsgDBHelper.deleteSystemMessage(V2TeamHelper.toSystemMessageType(actionType, teamType), applyAccountId, teamId, timestamp);
                        }
                    });
                }
            } else {
                // Local mode: the system message store holds the join action, so deleting it there
                // is the whole operation.
                MsgDBHelper.deleteSystemMessage(V2TeamHelper.toSystemMessageType(actionType, teamType), applyAccountId, teamId, timestamp);
                getReplyHandle().setData(null).reply();
            }
        }
    }

    /**
     * Dismisses a normal or super team; the super request subclasses DismissTeamRequest, so one
     * variable serves both.
     */
    @Override
    public void dismissTeam(String teamId, V2NIMTeamType teamType, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("dismissTeam")) {
            if (!checkTeamId(teamId, teamType, "dismissTeam")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            DismissTeamRequest teamOperateRequest = null;
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                teamOperateRequest = new DismissSuperTeamRequest();
            } else {
                teamOperateRequest = new DismissTeamRequest();
            }
            teamOperateRequest.setTeamId(teamId);
            teamOperateRequest.setV2Request(true);
            teamOperateRequest.setReplyHandle(getReplyHandle());
            RequestManager.getInstance().sendRequest(teamOperateRequest);
        }
    }

    /**
     * Returns the count of joined teams of the given types from local data.
     */
    @Override
    public int getJoinedTeamCount(List<V2NIMTeamType> teamTypes) {
        if (!checkV2AndLogin("getJoinedTeamCount")) {
            // A failed mode or login check returns 0, the same value as having no teams.
            return 0;
        }
        return V2TeamHelper.getJoinedTeamCount(teamTypes);
    }

    /**
     * Synchronous form: returns the joined teams from local data, or an error result on a login
     * state problem or invalid types. A null list is accepted and passed to V2TeamHelper as it is.
     */
    @Override
    public V2NIMSyncResult<List<V2NIMTeam>> getJoinedTeamList(List<V2NIMTeamType> teamTypes) {
        V2NIMError loginStateError = getV2Error("getJoinedTeamList");
        if (loginStateError != null) {
            LogFacade.logError("V2NIMTeamService", "getJoinedTeamList isLoginStateSync failed");
            return new V2NIMSyncResult<>(loginStateError);
        }
        // A list containing the invalid type or a null entry is refused. Example: [NORMAL, null]
        // gives an invalid parameter result.
        if (teamTypes == null || !(teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID) || teamTypes.contains(null))) {
            return new V2NIMSyncResult<>(V2TeamHelper.getJoinedTeams(teamTypes));
        }
        LogFacade.logError("V2NIMTeamService", "getJoinedTeamList teamTypes is invalid");
        V2NIMErrorImpl errorImpl = new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "getJoinedTeamList teamTypes is invalid");
        return new V2NIMSyncResult<>(errorImpl);
    }

    /**
     * Collects the member records of joined teams from local data, per requested type.
     */
    @Override
    public void getJoinedTeamMembers(List<V2NIMTeamType> teamTypes, V2NIMSuccessCallback<List<V2NIMTeamMember>> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("getJoinedTeamMembers")) {
            // Only the invalid type is refused here; null entries are not checked and match
            // neither branch below. Example: [null] yields an empty list.
            if (teamTypes == null || !teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID)) {
                List<V2NIMTeamMember> result = new ArrayList<>();
                // A null or empty list means both types; otherwise each type is added only when
                // listed. Example: [SUPER] returns super team members only.
                if (teamTypes == null || teamTypes.isEmpty() || teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL)) {
                    result.addAll(V2TeamHelper.getJoinedTeamMembers(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL));
                }
                if (teamTypes == null || teamTypes.isEmpty() || teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER)) {
                    result.addAll(V2TeamHelper.getJoinedTeamMembers(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER));
                }
                notifySuccess(result);
                return;
            }
            LogFacade.logError("V2NIMTeamService", "getJoinedTeamMembers teamTypes contains V2NIM_TEAM_TYPE_INVALID");
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "teamTypes contains V2NIM_TEAM_TYPE_INVALID");
        }
    }

    /**
     * Returns the locally stored teams that V2TeamHelper.getManagerTeams selects for the given
     * types; a null list is passed on, and the invalid type or a null entry is refused.
     */
    @Override
    public void getManagerTeamList(List<V2NIMTeamType> teamTypes, V2NIMSuccessCallback<List<V2NIMTeam>> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("getManagerTeamList")) {
            if (teamTypes != null && (teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID) || teamTypes.contains(null))) {
                LogFacade.logError("V2NIMTeamService", "getManagerTeamList teamTypes is invalid");
                reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "getManagerTeamList teamTypes is invalid");
                return;
            }
            notifySuccess(V2TeamHelper.getManagerTeams(teamTypes));
        }
    }

    /**
     * Synchronous form returning the locally stored teams that V2TeamHelper.getOwnerTeams selects,
     * with the same type checks as getJoinedTeamList.
     */
    @Override
    public V2NIMSyncResult<List<V2NIMTeam>> getOwnerTeamList(List<V2NIMTeamType> teamTypes) {
        V2NIMError loginStateError = getV2Error("getOwnerTeamList");
        if (loginStateError != null) {
            LogFacade.logError("V2NIMTeamService", "getOwnerTeamList isLoginStateSync failed");
            return new V2NIMSyncResult<>(loginStateError);
        }
        if (teamTypes == null || !(teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID) || teamTypes.contains(null))) {
            return new V2NIMSyncResult<>(V2TeamHelper.getOwnerTeams(teamTypes));
        }
        LogFacade.logError("V2NIMTeamService", "getOwnerTeamList teamTypes is invalid");
        V2NIMErrorImpl errorImpl = new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "getJoinedTeamList teamTypes is invalid");
        return new V2NIMSyncResult<>(errorImpl);
    }

    /**
     * Returns the team from the local database when it is stored; only a missing team leads to a
     * server request, whose response is handled under the TEAM_INFO callback policy.
     */
    @Override
    public void getTeamInfo(String teamId, V2NIMTeamType teamType, V2NIMSuccessCallback<V2NIMTeam> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("getTeamInfo")) {
            if (!checkTeamId(teamId, teamType, "getTeamInfo")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            ReplyHandle replyHandle = getReplyHandle();
            // A stored team answers at once, so a local copy is returned even when the server
            // holds newer data; getTeamInfoFromCloud always asks the server.
            TeamImpl team = V2TeamHelper.getTeam(teamId, teamType);
            if (team != null) {
                LogFacade.logVerbose("V2NIMTeamService", "getTeamInfo from db success,team = " + team);
                replySuccess(replyHandle, team);
                return;
            }
            TeamResult teamResultRequest = null;
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                // GetSuperTeamInfoRequest is assigned to a TeamResult variable, so it subclasses
                // it and the same setters apply.
                teamResultRequest = new GetSuperTeamInfoRequest();
            } else {
                teamResultRequest = new TeamResult();
            }
            teamResultRequest.setTeamId(teamId);
            teamResultRequest.setV2Request(true);
            teamResultRequest.setReplyHandle(getReplyHandle());
            RequestCallback2 requestCallback2 = new RequestCallback2(teamResultRequest, RequestCallbackPolicy.TEAM_INFO);
            RequestManager.getInstance().sendWithCallback(requestCallback2);
        }
    }

    /**
     * Returns teams for a list of ids, local first. Missing teams are requested from the cloud and
     * appended to the local ones. When offline, a non-empty local part is returned even if
     * incomplete; an empty local part goes to the cloud request regardless.
     */
    @Override
    public void getTeamInfoByIds(List<String> teamIds, V2NIMTeamType teamType, V2NIMSuccessCallback<List<V2NIMTeam>> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("getTeamInfoByIds")) {
            if (CollectionUtils.isEmptyOrNull(teamIds)) {
                LogFacade.logError("V2NIMTeamService", "getTeamInfoByIds teamIds is null or empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (teamType == null || teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID) {
                LogFacade.logError("V2NIMTeamService", "getTeamInfoByIds teamType is null or invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                ReplyHandle replyHandle = getReplyHandle();
                List<V2NIMTeam> teamList = V2TeamHelper.getTeams(teamIds, teamType);
                // the local result is enough when it is complete or the cloud cannot be reached
                if (CollectionUtils.isNotEmpty(teamList) && (teamList.size() == teamIds.size() || !CurrentSessionStore.isOnline())) {
                    LogFacade.logVerbose("V2NIMTeamService", "getTeamInfoByIds from db success,size = " + teamList.size());
                    replySuccess(replyHandle, teamList);
                    return;
                }
                // LinkedList.remove(Object) drops one occurrence per found team. Example: ids [1,
                // 2, 3] with local teams 1 and 3 leaves [2] to request.
                List<String> needRequestTeamIds = new LinkedList<>(teamIds);
                for (V2NIMTeam team : teamList) {
                    needRequestTeamIds.remove(team.getTeamId());
                }
                // Reached when every requested id matched a local team although the counts differ,
                // so the local list is returned as it is.
                if (needRequestTeamIds.isEmpty()) {
                    replySuccess(replyHandle, teamList);
                } else if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    loadSuperTeamsFromCloud(replyHandle, teamList, needRequestTeamIds);
                } else {
                    loadTeamsFromCloud(replyHandle, teamList, needRequestTeamIds);
                }
            }
        }
    }

    /**
     * Asks the server even when the team is stored locally; the request is marked with
     * setFromCloud, and the TEAM_INFO policy handles the response.
     */
    @Override
    public void getTeamInfoFromCloud(String teamId, V2NIMTeamType teamType, V2NIMSuccessCallback<V2NIMTeam> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("getTeamInfoFromCloud")) {
            if (!checkTeamId(teamId, teamType, "getTeamInfoFromCloud")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            getReplyHandle();
            TeamResult teamResultRequest = null;
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                teamResultRequest = new GetSuperTeamInfoRequest();
            } else {
                teamResultRequest = new TeamResult();
            }
            teamResultRequest.setFromCloud(true);
            teamResultRequest.setTeamId(teamId);
            teamResultRequest.setV2Request(true);
            teamResultRequest.setReplyHandle(getReplyHandle());
            RequestCallback2 requestCallback2 = new RequestCallback2(teamResultRequest, RequestCallbackPolicy.TEAM_INFO);
            RequestManager.getInstance().sendWithCallback(requestCallback2);
        }
    }

    /**
     * Pages through the join actions kept by V2TeamHelper, filtered by the option's types and
     * statuses.
     */
    @Override
    public void getTeamJoinActionInfoList(final V2NIMTeamJoinActionInfoQueryOption queryOption, V2NIMSuccessCallback<V2NIMTeamJoinActionInfoResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("getTeamJoinActionInfoList")) {
            if (queryOption == null || !queryOption.isValid()) {
                LogFacade.logError("V2NIMTeamService", "getTeamJoinActionInfoList option is invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            List<V2NIMTeamJoinActionInfo> infoList = V2TeamHelper.queryJoinActionInfos(queryOption.getTypes(),
                    queryOption.getOffset(), queryOption.getLimit(), queryOption.getStatus());
            TeamJoinActionInfoResultImpl result = new TeamJoinActionInfoResultImpl();
            result.setInfos(infoList);
            // The next offset is the old one plus the count returned, and a short page marks the
            // end. Example: offset 20, limit 10 and 7 returned give offset 27 and finished true.
            result.setOffset(queryOption.getOffset() + infoList.size());
            result.setFinished(infoList.size() < queryOption.getLimit());
            notifySuccess(result);
        }
    }

    /**
     * Counts unread join actions. Cloud mode asks V2TeamHelper; local mode counts distinct system
     * messages of the incoming kinds, applications and invitations, in the init status.
     */
    @Override
    public void getTeamJoinActionInfoUnreadCount(V2NIMSuccessCallback<Integer> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("getTeamJoinActionInfoUnreadCount")) {
            if (AppContext.useCloudJoinActions()) {
                int result = V2TeamHelper.getJoinActionUnreadCount();
                getReplyHandle().setData(Integer.valueOf(result)).reply();
                return;
            }
            // Rejection message types are left out, so only actions still awaiting an answer are
            // counted.
            ArrayList<SystemMessageType> msgTypes = new ArrayList<>();
            msgTypes.add(SystemMessageType.ApplyJoinTeam);
            msgTypes.add(SystemMessageType.TeamInvite);
            msgTypes.add(SystemMessageType.SuperTeamApply);
            msgTypes.add(SystemMessageType.SuperTeamInvite);
            int result = MsgDBHelper.querySystemMessagesDistinctCount(msgTypes, SystemMessageStatus.init, true);
            // A negative count means the query failed, and the caller gets a database read error
            // instead.
            if (result < 0) {
                getReplyHandle().setErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_DATABASE_READ_FAILED).reply();
                return;
            }
            getReplyHandle().setData(Integer.valueOf(result)).reply();
        }
    }

    /**
     * Maps each requested member account to the account that invited it. Local member records are
     * used first; ids they do not cover are asked from the server, whose answer is written back to
     * the database and merged into the result.
     */
    @Override
    public void getTeamMemberInvitor(String teamId, V2NIMTeamType teamType, List<String> accountIds, V2NIMSuccessCallback<Map<String, String>> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("getTeamMemberInvitor")) {
            if (!checkTeamId(teamId, teamType, "getTeamMemberInvitor")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            if (CollectionUtils.isEmptyOrNull(accountIds)) {
                LogFacade.logError("V2NIMTeamService", "getTeamMemberInvitor accountIds is null or empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            final ReplyHandle replyHandle = getReplyHandle();
            // Sized at twice the number of requested ids to avoid rehashing while entries are
            // added.
            final Map<String, String> result = new HashMap<>(accountIds.size() * 2);
            final List<V2NIMTeamMember> memberList = V2TeamHelper.getTeamMembers(teamId, teamType, accountIds);
            if (CollectionUtils.isNotEmpty(memberList)) {
                for (V2NIMTeamMember member : memberList) {
                    // The cast relies on V2TeamHelper returning TeamMemberImpl instances, which
                    // carry the invitor id.
                    TeamMemberImpl memberImpl = (TeamMemberImpl) member;
                    result.put(memberImpl.getAccountId(), memberImpl.getInvitorAccountId());
                }
            }
            // Local data is enough when every requested account was found, or when offline and at
            // least one was found; an empty local result always goes to the server.
            if (!result.isEmpty() && (result.size() == accountIds.size() || !CurrentSessionStore.isOnline())) {
                LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberInvitor query db success,size = " + memberList.size());
                replySuccess(replyHandle, result);
                return;
            }
            // Drops one occurrence per found member. Example: [a, b, c] with a stored locally
            // leaves [b, c] for the server.
            final List<String> needRequestAccountIds = new LinkedList<>(accountIds);
            for (V2NIMTeamMember member : memberList) {
                needRequestAccountIds.remove(member.getAccountId());
            }
            if (needRequestAccountIds.isEmpty()) {
                replySuccess(replyHandle, result);
                return;
            }
            // No reply handle is set on the request; the callback below replies itself.
            BizRequest teamResultRequest = null;
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                teamResultRequest = new QuerySuperTeamMemberInvitorRequest(teamId, needRequestAccountIds);
            } else {
                teamResultRequest = new QueryTeamMemberInvitorRequest(teamId, needRequestAccountIds);
            }
            teamResultRequest.setV2Request(true);
            RequestManager.getInstance().sendWithCallback(new RequestCallback2(teamResultRequest) {
                @Override
                public void onResponse(BizResponse bizResponse) {
                    super.onResponse(bizResponse);
                    if (bizResponse.isSuccess()) {
                        TeamInvitorInfo teamInvitorInfo = ((TeamMemberInvitorResponse) bizResponse).getInvitorInfo();
                        HashMap<String, String> willUpdateMap = new HashMap<>();
                        // A missing info or map gives an empty update, so the reply then holds
                        // only the local entries.
                        if (!(teamInvitorInfo == null || teamInvitorInfo.getInvitorMap() == null)) {
                            willUpdateMap.putAll(teamInvitorInfo.getInvitorMap());
                        }
                        BizRequest bizRequest = this.request;
                        // The cast works for both kinds, so the super team request subclasses
                        // QueryTeamMemberInvitorRequest; instanceof then picks which database to
                        // update.
                        QueryTeamMemberInvitorRequest invitorRequest = (QueryTeamMemberInvitorRequest) bizRequest;
                        if (bizRequest instanceof QuerySuperTeamMemberInvitorRequest) {
                            SuperTeamDBHelper.updateTeamMemberInvitor(invitorRequest.getTeamId(), willUpdateMap);
                        } else {
                            TeamDBHelper.updateTeamMemberInvitor(invitorRequest.getTeamId(), willUpdateMap);
                        }
                        // Server values replace local ones for the same account.
                        result.putAll(willUpdateMap);
                        replySuccess(replyHandle, result);
                    } else {
                        int code = bizResponse.getResultCode();
                        // On a timeout or send failure with some local entries, the partial map is
                        // returned as a success; other failures, or no local entries, give an
                        // error with the result code.
                        if (!result.isEmpty() && (code == V2NIMErrorCode.V2NIM_ERROR_CODE_PROTOCOL_TIMEOUT.getCode()
                                || code == V2NIMErrorCode.V2NIM_ERROR_CODE_PROTOCOL_SEND_FAILED.getCode())) {
                            LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberInvitor time out,size = " + memberList.size());
                            replySuccess(replyHandle, result);
                        } else {
                            replyError(replyHandle, code, "getTeamMemberInvitor failed");
                        }
                    }
                }
            });
        }
    }

    /**
     * Pages through team members. An empty next token starts with getTeamMemberListFirst. A token
     * parsed by TeamMemberPageToken carries either a cloud token, which continues the server
     * query, or a local offset, which continues the local read.
     */
    @Override
    public void getTeamMemberList(String teamId, V2NIMTeamType teamType, V2NIMTeamMemberQueryOption queryOption, V2NIMSuccessCallback<V2NIMTeamMemberListResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("getTeamMemberList")) {
            if (!checkTeamId(teamId, teamType, "getTeamMemberList")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            if (queryOption == null || !queryOption.isValid()) {
                LogFacade.logError("V2NIMTeamService", "getTeamMemberList queryOption is invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            String nextToken = queryOption.getNextToken();
            ReplyHandle replyHandle = getReplyHandle();
            if (TextUtils.isEmpty(nextToken)) {
                getTeamMemberListFirst(teamId, teamType, queryOption, replyHandle);
                return;
            }
            LogFacade.logVerbose("V2NIMTeamService", "getTeamMemberList nextToken = " + nextToken);
            // A token that cannot be parsed gives null and is refused as an invalid parameter.
            TeamMemberPageToken pageToken = TeamMemberPageToken.parse(nextToken);
            if (pageToken == null) {
                LogFacade.logError("V2NIMTeamService", "getTeamMemberList nextToken is invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            // A listing that began in the cloud keeps going through the cloud with the same
            // filters.
            if (pageToken.isCloudToken()) {
                QueryTeamMemberListRequest request = new QueryTeamMemberListRequest(teamId, teamType, queryOption.getRoleQueryType(), queryOption.isOnlyChatBanned(),
                        pageToken.getCloudToken(), queryOption.getLimit(), queryOption.getDirection());
                request.setV2Request(true);
                request.setReplyHandle(replyHandle);
                RequestManager.getInstance().sendRequest(request);
                return;
            }
            // The local read needs an int limit.
            if (queryOption.getLimit() == null) {
                replyError(replyHandle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "limit can not be null");
                return;
            }
            // The local continuation applies the requested role and chat banned filters directly,
            // starting at the offset from the token.
            int offset = pageToken.getOffset();
            getLocalTeamMemberList(teamId, teamType, queryOption.getRoleQueryType(), queryOption.isOnlyChatBanned(),
                    offset, queryOption.getLimit().intValue(), queryOption.getDirection() != V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_ASC, replyHandle);
        }
    }

    /**
     * Synchronous by-id read from local data only; no sync runs, so members may be stale or
     * missing from the result.
     */
    @Override
    public V2NIMSyncResult<List<V2NIMTeamMember>> getTeamMemberListByIds(String teamId, V2NIMTeamType teamType, List<String> accountIds) {
        V2NIMError error = getV2Error("getTeamMemberListByIds");
        if (error != null) {
            LogFacade.logError("V2NIMTeamService", "getTeamMemberListByIds isLoginStateSync failed");
            return new V2NIMSyncResult<>(error);
        }
        if (!checkTeamId(teamId, teamType, "getTeamMemberListByIds")) {
            V2NIMErrorImpl errorImpl = new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "teamId or teamType is invalid");
            return new V2NIMSyncResult<>(errorImpl);
        } else if (!CollectionUtils.isEmptyOrNull(accountIds)) {
            return new V2NIMSyncResult<>(V2TeamHelper.getTeamMembers(teamId, teamType, accountIds));
        } else {
            LogFacade.logError("V2NIMTeamService", "getTeamMemberListByIds accountIds is null or empty");
            V2NIMErrorImpl errorImpl = new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "getTeamMemberListByIds accountIds is null or empty");
            return new V2NIMSyncResult<>(errorImpl);
        }
    }

    /**
     * Invites accounts to a normal or super team; the normal team request also gets an empty
     * server extension, while the super team request is given none.
     */
    @Override
    public void inviteMember(String teamId, V2NIMTeamType teamType, List<String> inviteeAccountIds, String postscript, V2NIMSuccessCallback<List<String>> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("inviteMember")) {
            if (!checkTeamId(teamId, teamType, "inviteMember")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (CollectionUtils.isEmptyOrNull(inviteeAccountIds)) {
                LogFacade.logError("V2NIMTeamService", "inviteMember invitorAccountIds is empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                BizRequest bizRequest = null;
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    InviteSuperTeamMemberRequest inviteMemberRequest = new InviteSuperTeamMemberRequest();
                    bizRequest = inviteMemberRequest;
                    inviteMemberRequest.setTeamId(teamId);
                    inviteMemberRequest.setAccountIds(inviteeAccountIds);
                    inviteMemberRequest.setPostscript(postscript);
                } else {
                    // TeamMemberResult is used as the normal team invite request; the reply handle
                    // on it answers the caller.
                    TeamMemberResult inviteMemberRequest = new TeamMemberResult();
                    bizRequest = inviteMemberRequest;
                    inviteMemberRequest.setTeamId(teamId);
                    inviteMemberRequest.setAccountIds(inviteeAccountIds);
                    inviteMemberRequest.setPostscript(postscript);
                    inviteMemberRequest.setServerExtension("");
                }
                bizRequest.setV2Request(true);
                bizRequest.setReplyHandle(getReplyHandle());
                RequestManager.getInstance().sendRequest(bizRequest);
            }
        }
    }

    /**
     * Same as inviteMember but from params checked by isValid; the server extension from the
     * params is sent for normal teams only.
     */
    @Override
    public void inviteMemberEx(String teamId, V2NIMTeamType teamType, V2NIMTeamInviteParams inviteeParams, V2NIMSuccessCallback<List<String>> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("inviteMemberEx")) {
            if (!checkTeamId(teamId, teamType, "inviteMemberEx")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (inviteeParams == null || !inviteeParams.isValid()) {
                LogFacade.logError("V2NIMTeamService", "inviteMemberEx inviteeParams is invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                BizRequest bizRequest = null;
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    InviteSuperTeamMemberRequest inviteMemberRequest = new InviteSuperTeamMemberRequest();
                    bizRequest = inviteMemberRequest;
                    inviteMemberRequest.setTeamId(teamId);
                    inviteMemberRequest.setAccountIds(inviteeParams.getInviteeAccountIds());
                    inviteMemberRequest.setPostscript(inviteeParams.getPostscript());
                } else {
                    TeamMemberResult inviteMemberRequest = new TeamMemberResult();
                    bizRequest = inviteMemberRequest;
                    inviteMemberRequest.setTeamId(teamId);
                    inviteMemberRequest.setAccountIds(inviteeParams.getInviteeAccountIds());
                    inviteMemberRequest.setPostscript(inviteeParams.getPostscript());
                    inviteMemberRequest.setServerExtension(inviteeParams.getServerExtension());
                }
                bizRequest.setV2Request(true);
                bizRequest.setReplyHandle(getReplyHandle());
                RequestManager.getInstance().sendRequest(bizRequest);
            }
        }
    }

    /**
     * Removes members from a normal or super team; the super request subclasses
     * KickTeamMemberRequest, so the same setters apply.
     */
    @Override
    public void kickMember(String teamId, V2NIMTeamType teamType, List<String> memberAccountIds, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("kickMember")) {
            if (!checkTeamId(teamId, teamType, "kickMember")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (CollectionUtils.isEmptyOrNull(memberAccountIds)) {
                LogFacade.logError("V2NIMTeamService", "kickMember memberAccountIds is empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                KickTeamMemberRequest bizRequest = null;
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    bizRequest = new KickSuperTeamMemberRequest();
                } else {
                    bizRequest = new KickTeamMemberRequest();
                }
                bizRequest.setTeamId(teamId);
                bizRequest.setAccountIds(memberAccountIds);
                bizRequest.setV2Request(true);
                bizRequest.setReplyHandle(getReplyHandle());
                RequestManager.getInstance().sendRequest(bizRequest);
            }
        }
    }

    /**
     * Leaves a normal or super team; the super request subclasses LeaveTeamRequest.
     */
    @Override
    public void leaveTeam(String teamId, V2NIMTeamType teamType, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("leaveTeam")) {
            if (!checkTeamId(teamId, teamType, "leaveTeam")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            LeaveTeamRequest teamQuitRequest = null;
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                teamQuitRequest = new LeaveSuperTeamRequest();
            } else {
                teamQuitRequest = new LeaveTeamRequest();
            }
            teamQuitRequest.setTeamId(teamId);
            teamQuitRequest.setV2Request(true);
            teamQuitRequest.setReplyHandle(getReplyHandle());
            RequestManager.getInstance().sendRequest(teamQuitRequest);
        }
    }

    /**
     * Rejects an invitation with an optional postscript. As in acceptInvitation, the reply comes
     * through the handle on the request, and the callback only updates the local record.
     */
    @Override
    public void rejectInvitation(final V2NIMTeamJoinActionInfo invitationInfo, String postscript, final V2NIMSuccessCallback<Void> successCallback, final V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("rejectInvitation")) {
            if (invitationInfo == null || invitationInfo.getActionType() != V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_INVITATION) {
                LogFacade.logError("V2NIMTeamService", "rejectInvitation invitationInfo is null or invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            final String teamId = invitationInfo.getTeamId();
            final V2NIMTeamType teamType = invitationInfo.getTeamType();
            if (!checkTeamId(teamId, teamType, "rejectInvitation")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            String invitorAccountId = invitationInfo.getOperatorAccountId();
            if (TextUtils.isEmpty(invitorAccountId)) {
                LogFacade.logError("V2NIMTeamService", "rejectInvitation invitorAccountId is empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            BizRequest teamJoinOptResponseRequest = null;
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                teamJoinOptResponseRequest = new SuperTeamInviteReplyRequest(teamId, invitorAccountId, postscript, false);
            } else {
                teamJoinOptResponseRequest = new TeamInviteReplyRequest(teamId, invitorAccountId, postscript, false);
            }
            teamJoinOptResponseRequest.setV2Request(true);
            teamJoinOptResponseRequest.setReplyHandle(getReplyHandle());
            RequestManager.getInstance().sendWithCallback(new RequestCallback2(teamJoinOptResponseRequest) {
                @Override
                public void onResponse(BizResponse bizResponse) {
                    super.onResponse(bizResponse);
                    // Same status rules as acceptInvitation, except that success sets REJECTED.
                    if (!AppContext.useCloudJoinActions()) {
                        if (bizResponse.isSuccess()) {
                            V2TeamHelper.updateInvitationStatus(invitationInfo, V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED);
                        } else if (isRetryableError(bizResponse.getResultCode())) {
                            V2TeamHelper.updateInvitationStatus(invitationInfo, V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_EXPIRED);
                        }
                    } else if (!bizResponse.isSuccess() && isRetryableError(bizResponse.getResultCode())) {
                        V2TeamHelper.removeJoinActionInfo(invitationInfo);
                    }
                }
            });
        }
    }

    /**
     * Rejects a join application with an optional postscript; the callback updates the local
     * record and answers the caller, as in acceptJoinApplication.
     */
    @Override
    public void rejectJoinApplication(final V2NIMTeamJoinActionInfo applicationInfo, String postscript, final V2NIMSuccessCallback<Void> successCallback, final V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("rejectJoinApplication")) {
            if (applicationInfo == null || applicationInfo.getActionType() != V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_APPLICATION) {
                LogFacade.logError("V2NIMTeamService", "rejectJoinApplication applicationInfo is null or invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            final String teamId = applicationInfo.getTeamId();
            final V2NIMTeamType teamType = applicationInfo.getTeamType();
            if (!checkTeamId(teamId, teamType, "rejectJoinApplication")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            String applyAccountId = applicationInfo.getOperatorAccountId();
            if (TextUtils.isEmpty(applyAccountId)) {
                LogFacade.logError("V2NIMTeamService", "rejectJoinApplication applyAccountId is empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            BizRequest teamJoinOptResponseRequest = null;
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                teamJoinOptResponseRequest = new SuperTeamApplyReplyRequest(teamId, applyAccountId, postscript, false);
            } else {
                teamJoinOptResponseRequest = new TeamApplyReplyRequest(teamId, applyAccountId, postscript, false);
            }
            teamJoinOptResponseRequest.setV2Request(true);
            // The handle is kept for the callback; none is set on the request.
            final ReplyHandle replyHandle = getReplyHandle();
            RequestManager.getInstance().sendWithCallback(new RequestCallback2(teamJoinOptResponseRequest) {
                @Override
                public void onResponse(BizResponse bizResponse) {
                    super.onResponse(bizResponse);
                    if (bizResponse.isSuccess()) {
                        if (!AppContext.useCloudJoinActions()) {
                            V2TeamHelper.updateApplicationStatus(applicationInfo, V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED);
                        }
                        replySuccess(replyHandle, null);
                    } else {
                        if (isRetryableError(bizResponse.getResultCode())) {
                            if (AppContext.useCloudJoinActions()) {
                                V2TeamHelper.removeJoinActionInfo(applicationInfo);
                            } else {
                                V2TeamHelper.updateApplicationStatus(applicationInfo, V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_EXPIRED);
                            }
                        }
                        replyError(replyHandle, bizResponse.getResultCode(), "rejectJoinApplication failed");
                    }
                }
            });
        }
    }

    /**
     * Unregisters a listener under the same checks as addTeamListener; the registry result is only
     * logged.
     */
    @Override
    public void removeTeamListener(V2NIMTeamListener teamListener) {
        if (!checkV2Mode("V2NIMTeamService", "removeTeamListener")) {
            LogFacade.logError("V2NIMTeamService", "removeTeamListener checkV2ModeValid failed");
        } else if (teamListener == null) {
            LogFacade.logVerbose("V2NIMTeamService", "removeTeamListener listener is null");
        } else {
            boolean result = V2TeamListenerRegistry.removeListener(teamListener);
            LogFacade.logVerbose("V2NIMTeamService", "removeTeamListener listener =" + teamListener + " result =" + result);
        }
    }

    /**
     * Removes follow marks on the given accounts through modifyTeamMembersFollow with isFollow
     * false.
     */
    @Override
    public void removeTeamMembersFollow(String teamId, V2NIMTeamType teamType, List<String> accountIds, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        modifyTeamMembersFollow(getReplyHandle(), teamId, teamType, accountIds, false);
    }

    /**
     * Searches the locally stored normal and super teams by keyword and answers with both lists
     * joined, normal teams first.
     */
    @Override
    public void searchTeamByKeyword(String keyword, V2NIMSuccessCallback<List<V2NIMTeam>> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("searchTeamByKeyword")) {
            if (TextUtils.isEmpty(keyword)) {
                // An empty keyword calls the failure callback directly rather than through the
                // reply handle; a null callback means no answer at all.
                if (failureCallback != null) {
                    failureCallback.onFailure(new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), StringConcatUtils.concat2("invalid keyword: ", keyword)));
                }
                return;
            }
            List<Team> teams = TeamDBHelperV2.searchTeamsByKeywordIgnoreStatus(keyword);
            List<SuperTeam> superTeams = SuperTeamDBHelperV2.searchTeamsByKeywordIgnoreStatus(keyword);
            List<V2NIMTeam> result = new ArrayList<>();
            if (teams != null) {
                for (Team t : teams) {
                    // TeamImpl.fromTeam takes a TeamEntity, so other Team instances are skipped.
                    if (t instanceof TeamEntity) {
                        result.add(TeamImpl.fromTeam((TeamEntity) t));
                    }
                }
            }
            if (superTeams != null) {
                for (SuperTeam t : superTeams) {
                    if (t instanceof SuperTeamEntity) {
                        result.add(TeamImpl.fromSuperTeam((SuperTeamEntity) t));
                    }
                }
            }
            getReplyHandle().setResult(result).setErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS).reply();
        }
    }

    /**
     * Searches members of normal or super teams by keyword in local data, in pages of at most
     * limit. The next token encodes the search conditions with the next offset, so a token works
     * only with the same keyword, type, team id, limit and order.
     */
    @Override
    public void searchTeamMembers(V2NIMTeamMemberSearchOption searchOption, V2NIMSuccessCallback<V2NIMTeamMemberSearchResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("searchTeamMembers")) {
            if (searchOption == null) {
                ReplyHandle replyHandle = getReplyHandle();
                ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "V2NIMTeamMemberSearchOption is null");
                return;
            }
            String keyword = searchOption.getKeyword();
            V2NIMTeamType teamType = searchOption.getTeamType();
            String teamId = searchOption.getTeamId();
            int limit = searchOption.getLimit();
            V2NIMSortOrder order = searchOption.getOrder();
            String pageToken = searchOption.getNextToken();
            boolean isSearchAccountId = searchOption.isSearchAccountId();
            // A null page token is invalid, while an empty one starts at offset 0.
            if (TextUtils.isEmpty(keyword) || teamType == null || limit <= 0 || order == null || pageToken == null) {
                getReplyHandle().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "searchOption is invalid: " + searchOption).reply();
                return;
            }
            int offset = 0;
            // the page token carries the search conditions and the next offset, joined with '#'
            if (!TextUtils.isEmpty(pageToken)) {
                // The token is Base64 text decoded with flag 0, the same value as the
                // Base64.DEFAULT used to encode it below.
                String splitToken = new String(Base64.decode(pageToken, 0));
                String[] tokens = splitToken.split("#");
                // A token must split into exactly six parts: keyword, team type, team id or empty,
                // limit, order and offset, in the order written below.
                if (tokens.length != 6) {
                    getReplyHandle().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), StringConcatUtils.concat4("pageToken is invalid: ", pageToken, " ", splitToken)).reply();
                    return;
                } else if (!TextUtils.equals(keyword, tokens[0]) || !TextUtils.equals(teamType.toString(), tokens[1])
                        || !TextUtils.equals(teamId == null ? "" : teamId, tokens[2]) || !TextUtils.equals(String.valueOf(limit), tokens[3])
                        || !TextUtils.equals(order.toString(), tokens[4])) {
                    getReplyHandle().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), StringConcatUtils.concat4("pageToken is invalid: ", pageToken, " ", splitToken)).reply();
                    return;
                } else {
                    // Only the last part is parsed; a value that is not an int makes the token
                    // invalid.
                    try {
                        offset = Integer.parseInt(tokens[5]);
                    } catch (Throwable t) {
                        LogFacade.logErrorWithThrowable("V2NIMTeamService", "parseInt", t);
                        getReplyHandle().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), StringConcatUtils.concat4("pageToken is invalid: ", pageToken, " ", splitToken)).reply();
                        return;
                    }
                }
            }
            List<TeamMemberImpl> members;
            if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL) {
                // One row past the limit is asked for, to learn whether another page exists
                // without a count query.
                members = TeamDBHelperV2.searchTeamsMemberByKeyword(keyword, teamId, limit + 1, order, offset, isSearchAccountId);
            } else if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                members = SuperTeamDBHelperV2.searchTeamsMemberByKeyword(keyword, teamId, limit + 1, order, offset, isSearchAccountId);
            } else {
                getReplyHandle().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "teamType is invalid:" + teamType).reply();
                return;
            }
            // Example: limit 20 with 21 rows gives finished false and a page of 20; 15 rows gives
            // finished true.
            boolean finished = members.size() < limit + 1;
            if (!finished) {
                members = members.subList(0, limit);
            }
            // Each TeamMemberImpl is returned unchanged, so the mapping only widens the element
            // type.
            List<V2NIMTeamMember> memberList = CollectionUtils.mapToArrayList(members, new CollectionUtils.Transformer2<TeamMemberImpl, V2NIMTeamMember>() {
                @Override
                public V2NIMTeamMember transform(TeamMemberImpl v2TeamMemberImpl) {
                    return v2TeamMemberImpl;
                }

            });
            String newToken = "";
            // The new offset is the old one plus this page's size. Example: offset 20 and 20
            // members give 40. A finished search returns an empty token.
            if (!finished) {
                newToken = Base64.encodeToString(ErrorResponder.join(
                        new CharSequence[]{
                                keyword,
                                teamType.toString(),
                                teamId == null ? "" : teamId,
                                String.valueOf(limit),
                                order.toString(),
                                String.valueOf(offset + members.size())
                        }).getBytes(), Base64.DEFAULT);
            }
            TeamMemberSearchResultImpl result = new TeamMemberSearchResultImpl(memberList, newToken, finished);
            getReplyHandle().setResult(result).setErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS).reply();
        }
    }

    /**
     * Searches team members through the search index after a params check; a non-null message from
     * isValidWithErrorMsg becomes the error text.
     */
    @Override
    public void searchTeamMembersEx(V2NIMSearchTeamMemberParams searchParams, V2NIMSuccessCallback<Map<V2NIMTeamRefer, List<V2NIMTeamMember>>> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("searchTeamMembersEx")) {
            ReplyHandle replyHandle = getReplyHandle();
            if (searchParams == null) {
                ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "searchParams is null");
                return;
            }
            String isValidError = searchParams.isValidWithErrorMsg();
            if (isValidError != null) {
                ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, isValidError);
                return;
            }
            SearchIndexManager.getInstance().searchTeamMembers(replyHandle, searchParams);
        }
    }

    /**
     * Searches teams through the search index after the same params check.
     */
    @Override
    public void searchTeams(V2NIMTeamSearchParams searchParams, V2NIMSuccessCallback<List<V2NIMTeam>> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("searchTeams")) {
            ReplyHandle replyHandle = getReplyHandle();
            if (searchParams == null) {
                ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "searchParams is null");
                return;
            }
            String isValidError = searchParams.isValidWithErrorMsg();
            if (isValidError != null) {
                ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, isValidError);
                return;
            }
            // The limit is replaced by Integer.MAX_VALUE, so a limit set by the caller is not
            // applied.
            searchParams.setLimit(Integer.MAX_VALUE);
            SearchIndexManager.getInstance().searchTeams(replyHandle, searchParams);
        }
    }

    /**
     * Sets a team's chat banned mode; BANNED_ALL and null are refused here, and any other mode is
     * sent as its value.
     */
    @Override
    public void setTeamChatBannedMode(String teamId, V2NIMTeamType teamType, V2NIMTeamChatBannedMode chatBannedMode, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("setTeamChatBannedMode")) {
            if (!checkTeamId(teamId, teamType, "setTeamChatBannedMode")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (chatBannedMode == null || chatBannedMode == V2NIMTeamChatBannedMode.V2NIM_TEAM_CHAT_BANNED_MODE_BANNED_ALL) {
                LogFacade.logError("V2NIMTeamService", "setTeamChatBannedMode chatBannedMode is invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                BizRequest teamOperateRequest = null;
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    teamOperateRequest = new UpdateSuperTeamChatBannedModeRequest(teamId, chatBannedMode.getValue());
                } else {
                    teamOperateRequest = new UpdateTeamChatBannedModeRequest(teamId, chatBannedMode.getValue());
                }
                teamOperateRequest.setV2Request(true);
                teamOperateRequest.setReplyHandle(getReplyHandle());
                RequestManager.getInstance().sendRequest(teamOperateRequest);
            }
        }
    }

    /**
     * Marks one join action read, or all of them when application is null. Cloud mode updates
     * V2TeamHelper's join action store; local mode marks system messages. The caller is answered
     * directly after the update.
     */
    @Override
    public void setTeamJoinActionInfoRead(V2NIMTeamJoinActionInfo application, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("setTeamJoinActionInfoRead")) {
            if (AppContext.useCloudJoinActions()) {
                // Null means every join action, not an error.
                if (application == null) {
                    V2TeamHelper.setAllJoinActionInfoRead(true);
                } else if (application.getActionType() == null) {
                    LogFacade.logError("V2NIMTeamService", "setTeamJoinActionInfoRead actionType is null");
                    V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                    reportError(errorCode.getCode(), errorCode.getDescription());
                    return;
                } else if (!checkTeamId(application.getTeamId(), application.getTeamType(), "setTeamJoinActionInfoRead")) {
                    LogFacade.logError("V2NIMTeamService", "setTeamJoinActionInfoRead teamId or teamType is invalid");
                    V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                    reportError(errorCode.getCode(), errorCode.getDescription());
                    return;
                } else if (TextUtils.isEmpty(application.getOperatorAccountId())) {
                    LogFacade.logError("V2NIMTeamService", "setTeamJoinActionInfoRead applyAccountId is empty");
                    V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                    reportError(errorCode.getCode(), errorCode.getDescription());
                    return;
                } else {
                    V2TeamHelper.setJoinActionInfoRead(application, true);
                }
            } else if (application == null) {
                // All eight join action message types, normal and super, are marked read.
                ArrayList<SystemMessageType> msgTypes = new ArrayList<>();
                msgTypes.add(SystemMessageType.ApplyJoinTeam);
                msgTypes.add(SystemMessageType.RejectTeamApply);
                msgTypes.add(SystemMessageType.TeamInvite);
                msgTypes.add(SystemMessageType.DeclineTeamInvite);
                msgTypes.add(SystemMessageType.SuperTeamApply);
                msgTypes.add(SystemMessageType.SuperTeamApplyReject);
                msgTypes.add(SystemMessageType.SuperTeamInvite);
                msgTypes.add(SystemMessageType.SuperTeamInviteReject);
                MsgDBHelper.setAllSystemMessageRead(msgTypes);
            } else if (application.getActionType() == null) {
                LogFacade.logError("V2NIMTeamService", "setTeamJoinActionInfoRead actionType is null");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            } else if (!checkTeamId(application.getTeamId(), application.getTeamType(), "setTeamJoinActionInfoRead")) {
                LogFacade.logError("V2NIMTeamService", "setTeamJoinActionInfoRead teamId or teamType is invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            } else if (TextUtils.isEmpty(application.getOperatorAccountId())) {
                LogFacade.logError("V2NIMTeamService", "setTeamJoinActionInfoRead applyAccountId is empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            } else {
                // Unlike deleteTeamJoinActionInfo, no timestamp check is made before marking a
                // single message.
                V2TeamHelper.markSystemMessageRead(application);
            }
            // Reached only by the mark-all and mark-one paths; every failed check returned above.
            getReplyHandle().setData(null).reply();
        }
    }

    /**
     * Sets or clears the chat ban for one member. The super team request takes a list, so the
     * account is wrapped in a one-element list; the normal one takes the id.
     */
    @Override
    public void setTeamMemberChatBannedStatus(String teamId, V2NIMTeamType teamType, String accountId, boolean chatBanned, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("setTeamMemberChatBannedStatus")) {
            if (!checkTeamId(teamId, teamType, "setTeamMemberChatBannedStatus")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (TextUtils.isEmpty(accountId)) {
                LogFacade.logError("V2NIMTeamService", "setTeamMemberChatBannedStatus accountId is null or empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                BizRequest teamOperateRequest = null;
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    teamOperateRequest = new UpdateSuperTeamMemberChatBannedRequest(teamId, CollectionUtils.singletonArrayList(accountId), chatBanned);
                } else {
                    teamOperateRequest = new UpdateTeamMemberChatBannedRequest(teamId, accountId, chatBanned);
                }
                teamOperateRequest.setV2Request(true);
                teamOperateRequest.setReplyHandle(getReplyHandle());
                RequestManager.getInstance().sendRequest(teamOperateRequest);
            }
        }
    }

    /**
     * Transfers ownership to another account, optionally leaving the team; naming the logged-in
     * account itself is refused as an invalid parameter.
     */
    @Override
    public void transferTeamOwner(String teamId, V2NIMTeamType teamType, String accountId, boolean leave, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("transferTeamOwner")) {
            if (!checkTeamId(teamId, teamType, "transferTeamOwner")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (TextUtils.isEmpty(accountId) || accountId.equals(AccountManager.getAccount())) {
                LogFacade.logError("V2NIMTeamService", "transferTeamOwner accountId is null or empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                BizRequest teamTransferRequest = null;
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    teamTransferRequest = new TransferSuperTeamOwnerRequest(teamId, accountId, leave);
                } else {
                    teamTransferRequest = new TransferTeamOwnerRequest(teamId, accountId, leave);
                }
                teamTransferRequest.setV2Request(true);
                teamTransferRequest.setReplyHandle(getReplyHandle());
                RequestManager.getInstance().sendRequest(teamTransferRequest);
            }
        }
    }

    /**
     * Updates the logged-in account's own member info in a team from params checked by isValid;
     * V2TeamPacketBuilder builds the packet, and antispam settings are added only when present.
     */
    @Override
    public void updateSelfTeamMemberInfo(String teamId, V2NIMTeamType teamType, V2NIMUpdateSelfMemberInfoParams memberInfoParams, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("updateSelfTeamMemberInfo")) {
            if (!checkTeamId(teamId, teamType, "updateSelfTeamMemberInfo")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (memberInfoParams == null || !memberInfoParams.isValid()) {
                LogFacade.logError("V2NIMTeamService", "updateSelfTeamMemberInfo memberInfoParams is invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                FriendInfoPacket teamInfoPacket = V2TeamPacketBuilder.buildSelfMemberInfoPacket(teamId, teamType, memberInfoParams, null);
                UpdateSelfTeamMemberInfoRequest teamOperateRequest = null;
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    teamOperateRequest = new UpdateSelfSuperTeamMemberInfoRequest(teamInfoPacket, null);
                } else {
                    teamOperateRequest = new UpdateSelfTeamMemberInfoRequest(teamInfoPacket, null);
                }
                if (memberInfoParams.getAntispamConfig() != null) {
                    teamOperateRequest.setAntispamConfig(V2TeamPacketBuilder.buildAntispamPacket(memberInfoParams.getAntispamConfig()));
                }
                teamOperateRequest.setV2Request(true);
                teamOperateRequest.setReplyHandle(getReplyHandle());
                RequestManager.getInstance().sendRequest(teamOperateRequest);
            }
        }
    }

    /**
     * Updates team info from params checked by isValid; the name is set on the request besides the
     * packet, and antispam settings only when given.
     */
    @Override
    public void updateTeamInfo(String teamId, V2NIMTeamType teamType, V2NIMUpdateTeamInfoParams updateTeamInfoParams, V2NIMAntispamConfig antispamConfig, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("updateTeamInfo")) {
            if (!checkTeamId(teamId, teamType, "updateTeamInfo")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (updateTeamInfoParams == null || !updateTeamInfoParams.isValid()) {
                LogFacade.logError("V2NIMTeamService", "updateTeamInfo updateTeamInfoParams is null or invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                FriendInfoPacket teamInfoPacket = V2TeamPacketBuilder.buildUpdateTeamInfoPacket(teamId, teamType, updateTeamInfoParams);
                TeamInfoData teamOperateRequest = null;
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    teamOperateRequest = new UpdateSuperTeamInfoRequest();
                } else {
                    teamOperateRequest = new TeamInfoData();
                }
                teamOperateRequest.setTeamId(teamId);
                teamOperateRequest.setTeamInfo(teamInfoPacket);
                // The name is also set as a request field, apart from its place in the packet
                // built above.
                teamOperateRequest.setName(updateTeamInfoParams.getName());
                if (antispamConfig != null) {
                    teamOperateRequest.setAntispamConfig(V2TeamPacketBuilder.buildAntispamPacket(antispamConfig));
                }
                teamOperateRequest.setV2Request(true);
                teamOperateRequest.setReplyHandle(getReplyHandle());
                RequestManager.getInstance().sendRequest(teamOperateRequest);
            }
        }
    }

    /**
     * Changes a member's team nick. For the logged-in account a self member info update is sent;
     * for another member a nick update whose packet also names that account. An empty nick is
     * allowed; only null is refused.
     */
    @Override
    public void updateTeamMemberNick(String teamId, V2NIMTeamType teamType, String accountId, String nick, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("updateTeamMemberNick")) {
            if (!checkTeamId(teamId, teamType, "updateTeamMemberNick")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (TextUtils.isEmpty(accountId)) {
                LogFacade.logError("V2NIMTeamService", "updateTeamMemberNick accountId is empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (nick == null) {
                LogFacade.logError("V2NIMTeamService", "updateTeamMemberNick nick is null");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                // Decides which request is used and whether the account id goes into the packet.
                boolean isSelfAccId = accountId.equals(AccountManager.getAccount());
                BizRequest teamOperateRequest = null;
                FriendInfoPacket teamInfoPacket = null;
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    // The packet holds the team id and nick under fixed keys, and the account id
                    // under a third key only for another member.
                    teamInfoPacket = new FriendInfoPacket();
                    teamInfoPacket.putString(1, teamId);
                    teamInfoPacket.putString(5, nick);
                    if (!isSelfAccId) {
                        teamInfoPacket.putString(3, accountId);
                    }
                    if (isSelfAccId) {
                        teamOperateRequest = new UpdateSelfSuperTeamMemberInfoRequest(teamInfoPacket, null);
                    } else {
                        teamOperateRequest = new UpdateSuperTeamMemberNickRequest(teamInfoPacket);
                    }
                } else {
                    teamInfoPacket = new FriendInfoPacket();
                    teamInfoPacket.putString(1, teamId);
                    teamInfoPacket.putString(5, nick);
                    if (!isSelfAccId) {
                        teamInfoPacket.putString(3, accountId);
                    }
                    if (isSelfAccId) {
                        teamOperateRequest = new UpdateSelfTeamMemberInfoRequest(teamInfoPacket, null);
                    } else {
                        teamOperateRequest = new UpdateTeamMemberNickRequest(teamInfoPacket);
                    }
                }
                teamOperateRequest.setV2Request(true);
                teamOperateRequest.setReplyHandle(getReplyHandle());
                RequestManager.getInstance().sendRequest(teamOperateRequest);
            }
        }
    }

    /**
     * Same as updateTeamMemberNick but from params, with antispam settings attached to whichever
     * request is chosen.
     */
    @Override
    public void updateTeamMemberNickEx(String teamId, V2NIMTeamType teamType, V2NIMUpdateMemberNickParams nickParams, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("updateTeamMemberNickEx")) {
            // The params are checked before the team id, since the account and nick come from
            // them.
            if (nickParams == null) {
                LogFacade.logError("V2NIMTeamService", "updateTeamMemberNickEx nickParams is empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            String accountId = nickParams.getAccountId();
            String teamNick = nickParams.getTeamNick();
            V2NIMAntispamConfig antispamConfig = nickParams.getAntispamConfig();
            if (!checkTeamId(teamId, teamType, "updateTeamMemberNickEx")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (TextUtils.isEmpty(accountId)) {
                LogFacade.logError("V2NIMTeamService", "updateTeamMemberNickEx accountId is empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (teamNick == null) {
                LogFacade.logError("V2NIMTeamService", "updateTeamMemberNickEx nick is null");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                boolean isSelfAccId = accountId.equals(AccountManager.getAccount());
                BizRequest teamOperateRequest = null;
                FriendInfoPacket teamInfoPacket = null;
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    teamInfoPacket = new FriendInfoPacket();
                    teamInfoPacket.putString(1, teamId);
                    teamInfoPacket.putString(5, teamNick);
                    if (!isSelfAccId) {
                        teamInfoPacket.putString(3, accountId);
                    }
                    if (isSelfAccId) {
                        UpdateSelfSuperTeamMemberInfoRequest selfInfoRequest = new UpdateSelfSuperTeamMemberInfoRequest(teamInfoPacket, null);
                        teamOperateRequest = selfInfoRequest;
                        if (antispamConfig != null) {
                            selfInfoRequest.setAntispamConfig(V2TeamPacketBuilder.buildAntispamPacket(antispamConfig));
                        }
                    } else {
                        UpdateSuperTeamMemberNickRequest nickRequest = new UpdateSuperTeamMemberNickRequest(teamInfoPacket);
                        teamOperateRequest = nickRequest;
                        if (antispamConfig != null) {
                            nickRequest.setAntispamConfig(V2TeamPacketBuilder.buildAntispamPacket(antispamConfig));
                        }
                    }
                } else {
                    teamInfoPacket = new FriendInfoPacket();
                    teamInfoPacket.putString(1, teamId);
                    teamInfoPacket.putString(5, teamNick);
                    if (!isSelfAccId) {
                        teamInfoPacket.putString(3, accountId);
                    }
                    if (isSelfAccId) {
                        UpdateSelfTeamMemberInfoRequest selfInfoRequest = new UpdateSelfTeamMemberInfoRequest(teamInfoPacket, null);
                        teamOperateRequest = selfInfoRequest;
                        if (antispamConfig != null) {
                            selfInfoRequest.setAntispamConfig(V2TeamPacketBuilder.buildAntispamPacket(antispamConfig));
                        }
                    } else {
                        UpdateTeamMemberNickRequest nickRequest = new UpdateTeamMemberNickRequest(teamInfoPacket);
                        teamOperateRequest = nickRequest;
                        if (antispamConfig != null) {
                            nickRequest.setAntispamConfig(V2TeamPacketBuilder.buildAntispamPacket(antispamConfig));
                        }
                    }
                }
                teamOperateRequest.setV2Request(true);
                teamOperateRequest.setReplyHandle(getReplyHandle());
                RequestManager.getInstance().sendRequest(teamOperateRequest);
            }
        }
    }

    /**
     * Sets the role of members. OWNER and null are refused, MANAGER sends true and any other role
     * sends false. The callback answers the caller with success or the result code.
     */
    @Override
    public void updateTeamMemberRole(String teamId, V2NIMTeamType teamType, List<String> memberAccountIds, V2NIMTeamMemberRole memberRole, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("updateTeamMemberRole")) {
            if (!checkTeamId(teamId, teamType, "updateTeamMemberRole")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (CollectionUtils.isEmptyOrNull(memberAccountIds)) {
                LogFacade.logError("V2NIMTeamService", "updateTeamMemberRole memberAccountIds is null or empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (memberRole == null || memberRole == V2NIMTeamMemberRole.V2NIM_TEAM_MEMBER_ROLE_OWNER) {
                LogFacade.logError("V2NIMTeamService", "updateTeamMemberRole memberRole is null or not support");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                BizRequest teamOperateRequest = null;
                // Example: MANAGER gives true, NORMAL gives false.
                boolean isManager = memberRole == V2NIMTeamMemberRole.V2NIM_TEAM_MEMBER_ROLE_MANAGER;
                if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
                    teamOperateRequest = new UpdateSuperTeamMemberRoleRequest(teamId, memberAccountIds, isManager);
                } else {
                    teamOperateRequest = new UpdateTeamMemberRoleRequest(teamId, memberAccountIds, isManager);
                }
                teamOperateRequest.setV2Request(true);
                final ReplyHandle replyHandle = getReplyHandle();
                RequestManager.getInstance().sendWithCallback(new RequestCallback2(teamOperateRequest) {
                    @Override
                    public void onResponse(BizResponse bizResponse) {
                        super.onResponse(bizResponse);
                        if (bizResponse.isSuccess()) {
                            replySuccess(replyHandle, null);
                        } else {
                            replyError(replyHandle, bizResponse.getResultCode(), "updateTeamMemberRole failed");
                        }
                    }
                });
            }
        }
    }

    /**
     * Callback form of getJoinedTeamList with the same type checks, answering through
     * notifySuccess.
     */
    @Override
    public void getJoinedTeamList(List<V2NIMTeamType> teamTypes, V2NIMSuccessCallback<List<V2NIMTeam>> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("getJoinedTeamList")) {
            if (teamTypes != null && (teamTypes.contains(V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID) || teamTypes.contains(null))) {
                LogFacade.logError("V2NIMTeamService", "getJoinedTeamList teamTypes is invalid");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
                return;
            }
            notifySuccess(V2TeamHelper.getJoinedTeams(teamTypes));
        }
    }

    /**
     * Callback form of the by-id read. Requests for the same team id and type that arrive while
     * one is loading are queued on one key and answered together when it finishes, so they share
     * one member sync.
     */
    @Override
    public void getTeamMemberListByIds(String teamId, V2NIMTeamType teamType, List<String> accountIds, V2NIMSuccessCallback<List<V2NIMTeamMember>> successCallback, V2NIMFailureCallback failureCallback) {
        if (checkV2AndLogin("getTeamMemberListByIds")) {
            if (!checkTeamId(teamId, teamType, "getTeamMemberListByIds")) {
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else if (CollectionUtils.isEmptyOrNull(accountIds)) {
                LogFacade.logError("V2NIMTeamService", "getTeamMemberListByIds accountIds is null or empty");
                V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                reportError(errorCode.getCode(), errorCode.getDescription());
            } else {
                ReplyHandle replyHandle = getReplyHandle();
                // The key joins team id and type, so a normal and a super team with the same id
                // queue separately.
                TeamMemberRequestKey requestKey = new TeamMemberRequestKey(teamId, teamType);
                TeamMemberRequestData requestData = new TeamMemberRequestData(requestKey, replyHandle, accountIds);
                // Only the request that created the key starts the load; a queued one returns here
                // and is answered from loadLocalTeamMembersByIds.
                if (!checkTeamMemberRequesting(requestData)) {
                    loadTeamMembersByIds(requestData);
                }
            }
        }
    }

    /**
     * Synchronous form of getTeamInfo reading local data only; a missing team gives a
     * resource-not-exist error result.
     */
    @Override
    public V2NIMSyncResult<V2NIMTeam> getTeamInfo(String teamId, V2NIMTeamType teamType) {
        V2NIMError loginStateError = getV2Error("getTeamInfo");
        if (loginStateError != null) {
            LogFacade.logError("V2NIMTeamService", "getTeamInfo isLoginStateSync failed");
            return new V2NIMSyncResult<>(loginStateError);
        }
        if (!checkTeamId(teamId, teamType, "getTeamInfo")) {
            V2NIMErrorImpl errorImpl = new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "teamId or teamType invalid");
            return new V2NIMSyncResult<>(errorImpl);
        }
        TeamImpl team = V2TeamHelper.getTeam(teamId, teamType);
        if (team != null) {
            LogFacade.logVerbose("V2NIMTeamService", "getTeamInfo from db success,team = " + team);
            return new V2NIMSyncResult<>(team);
        }
        return new V2NIMSyncResult<>(new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST.getCode(), V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST.getDescription()));
    }

    /**
     * Synchronous form of getTeamInfoByIds reading local data only; ids with no stored team are
     * left out of the list without an error.
     */
    @Override
    public V2NIMSyncResult<List<V2NIMTeam>> getTeamInfoByIds(List<String> teamIds, V2NIMTeamType teamType) {
        V2NIMError loginStateError = getV2Error("getTeamInfoByIds");
        if (loginStateError != null) {
            LogFacade.logError("V2NIMTeamService", "getTeamInfoByIds isLoginStateSync failed");
            return new V2NIMSyncResult<>(loginStateError);
        } else if (CollectionUtils.isEmptyOrNull(teamIds)) {
            LogFacade.logError("V2NIMTeamService", "getTeamInfoByIds teamIds is null or empty");
            V2NIMErrorImpl errorImpl = new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "getTeamInfoByIds teamIds is null or empty");
            return new V2NIMSyncResult<>(errorImpl);
        } else if (teamType == null || teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID) {
            LogFacade.logError("V2NIMTeamService", "getTeamInfoByIds teamType is null or invalid");
            V2NIMErrorImpl errorImpl = new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "getTeamInfoByIds teamType is null or invalid");
            return new V2NIMSyncResult<>(errorImpl);
        } else {
            List<V2NIMTeam> teamList = V2TeamHelper.getTeams(teamIds, teamType);
            LogFacade.logVerbose("V2NIMTeamService", "getTeamInfoByIds from db success,size = " + teamList.size());
            return new V2NIMSyncResult<>(teamList);
        }
    }

    /**
     * Requests the given super teams from the server, saves them, adds the requested ones to
     * result and replies. Conversation tables and cache are updated only when the conversation
     * cache is enabled. On a timeout or send failure with a non-empty local part, that part is
     * returned as a success.
     */
    private void loadSuperTeamsFromCloud(final ReplyHandle replyHandle, final List<V2NIMTeam> result, final List<String> teamIds) {
        // The server request takes numeric ids, so each string id is converted with Long.valueOf.
        List<Long> longTeamIds = new ArrayList<>();
        for (String teamId : teamIds) {
            longTeamIds.add(Long.valueOf(teamId));
        }
        LogFacade.logVerbose("V2NIMTeamService", "getSuperTeamListByIds from cloud,teamIds = " + longTeamIds);
        BizRequest request = new QuerySuperTeamListRequest(longTeamIds);
        request.setV2Request(true);
        RequestManager.getInstance().sendWithCallback(new RequestCallback2(request) {
            @Override
            public void onResponse(BizResponse bizResponse) {
                TeamListResponse response = (TeamListResponse) bizResponse;
                if (response.isSuccess()) {
                    // Every returned team is saved, but only those whose id was requested are
                    // added to the reply.
                    List<SuperTeamEntity> superTeams = SuperTeamEntity.fromProperties(response.getTeamProperties());
                    SuperTeamDBHelper.saveTeams(superTeams);
                    for (SuperTeamEntity superTeam : superTeams) {
                        if (teamIds.contains(superTeam.getId())) {
                            result.add(TeamImpl.fromSuperTeam(superTeam));
                        }
                    }
                    if (AppContext.isConversationCacheEnabled()) {
                        HashMap<String, Boolean> specialNotifyMap = new HashMap<>();
                        for (SuperTeamEntity superTeam : superTeams) {
                            TeamMessageNotifyTypeEnum notifyTypeEnum = superTeam.getMessageNotifyType();
                            // A conversation is muted when its notify type is set and is not All;
                            // a null type counts as not muted.
                            boolean mute = (notifyTypeEnum != null && notifyTypeEnum != TeamMessageNotifyTypeEnum.All);
                            specialNotifyMap.put(V2NIMConversationIdUtil.conversationId(superTeam.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM), mute);
                        }
                        V2ConversationDBHelper.getInstance().completeDataBySuperTeams(superTeams, true);
                        V2LocalConversationCacheHelper.getInstance().completeDataBySuperTeams(superTeams, true);
                        V2LocalConversationCacheHelper.getInstance().updateMuteStatusByMap(specialNotifyMap);
                    }
                    replySuccess(replyHandle, result);
                } else {
                    int code = response.getResultCode();
                    if (CollectionUtils.isNotEmpty(result) && (code == V2NIMErrorCode.V2NIM_ERROR_CODE_PROTOCOL_TIMEOUT.getCode()
                            || code == V2NIMErrorCode.V2NIM_ERROR_CODE_PROTOCOL_SEND_FAILED.getCode())) {
                        LogFacade.logVerbose("V2NIMTeamService", "getSuperTeamListByIds time out,size = " + result.size());
                        replySuccess(replyHandle, result);
                    } else {
                        replyError(replyHandle, code, "get super team list failed");
                    }
                }
            }

        });
    }

    /**
     * Normal team form of loadSuperTeamsFromCloud. Here the mute map and conversation data are
     * updated without checking whether the conversation cache is enabled.
     */
    private void loadTeamsFromCloud(final ReplyHandle replyHandle, final List<V2NIMTeam> result, final List<String> teamIds) {
        List<Long> longTeamIds = new ArrayList<>();
        for (String teamId : teamIds) {
            longTeamIds.add(Long.valueOf(teamId));
        }
        LogFacade.logVerbose("V2NIMTeamService", "getTeamInfoListByIds from cloud,teamIds = " + longTeamIds);
        BizRequest request = new QueryTeamListRequest(longTeamIds);
        request.setV2Request(true);
        RequestManager.getInstance().sendWithCallback(new RequestCallback2(request) {
            @Override
            public void onResponse(BizResponse bizResponse) {
                TeamListResponse response = (TeamListResponse) bizResponse;
                if (response.isSuccess()) {
                    List<TeamEntity> teams = TeamEntity.fromProperties(response.getTeamProperties());
                    HashMap<String, Boolean> specialNotifyMap = new HashMap<>();
                    for (TeamEntity t : teams) {
                        if (teamIds.contains(t.getId())) {
                            result.add(TeamImpl.fromTeam(t));
                        }
                        TeamMessageNotifyTypeEnum notifyTypeEnum = t.getMessageNotifyType();
                        boolean mute = (notifyTypeEnum != null && notifyTypeEnum != TeamMessageNotifyTypeEnum.All);
                        specialNotifyMap.put(V2NIMConversationIdUtil.conversationId(t.getId(), V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM), mute);
                    }
                    TeamDBHelper.saveTeams(teams);
                    V2ConversationDBHelper.getInstance().completeDataByTeams(teams, true);
                    V2LocalConversationCacheHelper.getInstance().completeDataByTeams(teams, true);
                    V2LocalConversationCacheHelper.getInstance().updateMuteStatusByMap(specialNotifyMap);
                    replySuccess(replyHandle, result);
                } else {
                    int code = response.getResultCode();
                    if (CollectionUtils.isNotEmpty(result) && (code == V2NIMErrorCode.V2NIM_ERROR_CODE_PROTOCOL_TIMEOUT.getCode()
                            || code == V2NIMErrorCode.V2NIM_ERROR_CODE_PROTOCOL_SEND_FAILED.getCode())) {
                        LogFacade.logVerbose("V2NIMTeamService", "getTeamInfoListByIds time out,result.size = " + result.size());
                        replySuccess(replyHandle, result);
                    } else {
                        replyError(replyHandle, code, "get team list failed");
                    }
                }
            }

        });
    }

    // returns true when a request for the same team is already running; the new one then waits for its result
    private boolean checkTeamMemberRequesting(TeamMemberRequestData requestData) {
        // The whole check and update runs under requestLock, so it cannot interleave with
        // removePendingRequests taking the list away.
        synchronized (requestLock) {
            TeamMemberRequestKey requestKey = requestData.getKey();
            // No entry: a new list holding only this request is stored, and false tells the caller
            // to start the load.
            if (!pendingRequests.containsKey(requestKey)) {
                LogFacade.logVerbose("V2NIMTeamService", "checkTeamMemberRequesting not containsKey");
                ArrayList<TeamMemberRequestData> arrayList = new ArrayList<>();
                pendingRequests.put(requestKey, arrayList);
                arrayList.add(requestData);
                return false;
            }
            // An entry exists: this request is appended and will be answered when the running load
            // drains the list.
            List<TeamMemberRequestData> pendingRequestDataList = pendingRequests.get(requestKey);
            if (pendingRequestDataList != null) {
                LogFacade.logVerbose("V2NIMTeamService", "checkTeamMemberRequesting, pendingRequestDataList size = " + pendingRequestDataList.size() + ", key = " + requestKey);
                LogSwitch.logDetail("V2NIMTeamService", "checkTeamMemberRequesting, pendingRequestDataList = " + pendingRequestDataList);
                pendingRequestDataList.add(requestData);
                return true;
            }
            // A key with no list is treated like a missing key: a fresh list is stored and this
            // request starts a load.
            LogFacade.logVerbose("V2NIMTeamService", "checkTeamMemberRequesting containsKey,but pendingRequestDataList is null,key = " + requestKey);
            List<TeamMemberRequestData> newList = new ArrayList<>();
            pendingRequests.put(requestKey, newList);
            newList.add(requestData);
            return false;
        }
    }

    /**
     * Takes the queue for a key out under requestLock; null means nothing is queued.
     */
    private List<TeamMemberRequestData> removePendingRequests(TeamMemberRequestKey key) {
        synchronized (requestLock) {
            return pendingRequests.remove(key);
        }
    }

    /**
     * Reads one page of members from the local database and answers with the members, a finished
     * flag and a next token holding the next offset.
     */
    private void getLocalTeamMemberList(String teamId, V2NIMTeamType teamType, V2NIMTeamMemberRoleQueryType roleQueryType, Boolean onlyChatBanned, int offset, int limit, boolean isDesc, ReplyHandle replyHandle) {
        LogFacade.logVerbose("V2NIMTeamService", "getLocalTeamMemberList, teamId = " + teamId + " teamType = " + teamType + " roleQueryType = " + roleQueryType);
        // one extra member is queried to know whether another page exists
        List<V2NIMTeamMember> resultList = V2TeamHelper.queryTeamMembers(teamId, teamType, roleQueryType, onlyChatBanned, offset, limit + 1, isDesc);
        TeamMemberListResultImpl result = new TeamMemberListResultImpl();
        // Example: limit 10 with 11 rows is not finished and the extra row is dropped; 10 or fewer
        // rows is finished.
        boolean finished = resultList.size() <= limit;
        if (!finished) {
            resultList.remove(resultList.size() - 1);
        }
        result.setMemberList(resultList);
        result.setFinished(finished);
        // The next offset is offset plus page size, or 0 when finished. Example: offset 10 and a
        // full page of 10 give 20.
        int nextOffset = finished ? 0 : resultList.size() + offset;
        TeamMemberPageToken nextPage = new TeamMemberPageToken(nextOffset);
        // The token is always encoded, even when finished, so a finished page still carries an
        // offset of 0.
        result.setNextToken(nextPage.encode());
        replySuccess(replyHandle, result);
    }

    /**
     * Builds and sends a follow or unfollow update for accounts in a team, as part of the
     * logged-in account's own member info. Every error here goes through the given reply handle.
     */
    private void modifyTeamMembersFollow(ReplyHandle replyHandle, String teamId, V2NIMTeamType teamType, List<String> accountIds, boolean isFollow) {
        if (TextUtils.isEmpty(teamId) || CollectionUtils.isEmptyOrNull(accountIds)) {
            LogFacade.logError("V2NIMTeamService", "modifyTeamMembersFollow teamId or accountIds is null or empty");
            V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
            replyHandle.setError(errorCode.getCode(), errorCode.getDescription()).reply();
            return;
        }
        // targetTeamType holds the super type; both branches put the same team id in the packet,
        // so only the request class below depends on the type.
        V2NIMTeamType targetTeamType = V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER;
        if (teamType == targetTeamType || teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL) {
            FriendInfoPacket teamInfoPacket = new FriendInfoPacket();
            if (teamType == targetTeamType) {
                teamInfoPacket.putString(1, teamId);
            } else {
                teamInfoPacket.putString(1, teamId);
            }
            FriendInfoPacket accountPacket = new FriendInfoPacket();
            // The accounts travel as one JSON array string. Example: a and b become the text
            // ["a","b"].
            JSONArray jsonArray = new JSONArray(accountIds);
            accountPacket.putString(1, jsonArray.toString());
            // Follow is sent as 1 and unfollow as 0.
            accountPacket.putInt(2, isFollow ? 1 : 0);
            BizRequest request = null;
            if (teamType == targetTeamType) {
                request = new UpdateSelfSuperTeamMemberInfoRequest(teamInfoPacket, accountPacket);
            } else {
                request = new UpdateSelfTeamMemberInfoRequest(teamInfoPacket, accountPacket);
            }
            request.setReplyHandle(replyHandle);
            request.setV2Request(true);
            RequestManager.getInstance().sendRequest(request);
            return;
        }
        // Reached for the invalid type or null.
        LogFacade.logError("V2NIMTeamService", "modifyTeamMembersFollow teamType is invalid");
        V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
        replyHandle.setError(errorCode.getCode(), errorCode.getDescription()).reply();
    }

    /**
     * Accepts a team id that parses as a positive long, paired with a type that is neither null
     * nor invalid. Example: "123" with NORMAL passes; "0", "-5" and "abc" fail.
     */
    private boolean checkTeamId(String teamId, V2NIMTeamType teamType, String logPrefix) {
        if (TextUtils.isEmpty(teamId)) {
            LogFacade.logError("V2NIMTeamService", logPrefix + " teamId is null or empty");
            return false;
        }
        try {
            long tid = Long.parseLong(teamId);
            if (tid <= 0) {
                LogFacade.logError("V2NIMTeamService", logPrefix + " teamId <= 0");
                return false;
            }
            // The type is checked after the id, so an id problem is the one logged when both are
            // wrong.
            if (teamType == null || teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID) {
                LogFacade.logError("V2NIMTeamService", logPrefix + " teamType is null or invalid");
                return false;
            }
            return true;
        } catch (Exception e) {
            LogFacade.logError("V2NIMTeamService", logPrefix + " teamId is not long");
            return false;
        }
    }

    // false for connection and request failures and for server side error codes
    private boolean isRetryableError(int errorCode) {
        // Callers treat true as a final outcome for a join action and mark the record expired or
        // remove it; false leaves the record untouched so it can be answered again.
        return !(errorCode >= V2NIMErrorCode.V2NIM_ERROR_CODE_CONNECT_FAILED.getCode() && errorCode <= V2NIMErrorCode.V2NIM_ERROR_CODE_REQUEST_FAILED.getCode())
                && !(errorCode >= V2NIMErrorCode.V2NIM_ERROR_CODE_SERVER_INTERNAL_ERROR.getCode() && errorCode <= V2NIMErrorCode.V2NIM_ERROR_CODE_PROTOCOL_BLACKHOLE_FILTERED.getCode());
    }

}
