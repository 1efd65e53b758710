/*
 * Builds and holds one team join action record, covering invitations and applications plus their
 * accept and reject outcomes. It comes from either of two sources: a server packet read by numeric
 * tags in fromPacket, or a SystemMessage that fromSystemMessage routes to a V1 or V2 mapping
 * according to the team protocol flag. Each factory maps the source's type and status to an action
 * type and status and decides which account is sender, operator and target, then fills the object
 * through its setters. The postscript summary, the postscript list and its JSON text are kept in
 * step by the two history setters, which share the parse and serialize helpers.
 */
package com.netease.nimlib.v2.team.impl;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.model.PacketProperty;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.v2.common.V2NIMPostscript;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionStatus;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamJoinActionInfo;
import com.netease.nimlib.v2.team.V2TeamHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringConcatUtils;

public class TeamJoinActionInfoImpl implements V2NIMTeamJoinActionInfo {
    /**
     * Set only by the SystemMessage factories from the message's server id, so a packet-built
     * record keeps it null.
     */
    private String notificationId;
    private V2NIMTeamJoinActionType actionType;
    private String teamId;
    private V2NIMTeamType teamType;
    private String operatorAccountId;
    private String postscript;
    private long timestamp;
    private V2NIMTeamJoinActionStatus actionStatus;
    private String serverExtension;
    /**
     * Packet records derive this from sender and status; SystemMessage records copy the inverse of
     * the message's unread flag.
     */
    private boolean read;
    /**
     * Local message id copied from the SystemMessage; fromPacket never sets it, so packet-built
     * records keep 0.
     */
    private long msgId;
    private long updateTimestamp;
    /**
     * Filled from packet tag 8 in fromPacket; both SystemMessage mappings set it to null
     * explicitly.
     */
    private String serverId;
    private String fromAccountId;
    /**
     * Starts as "" and setTargetAccountId turns null into "", so through the shown code this field
     * is never null.
     */
    private String targetAccountId = "";

    /**
     * Owned list that is only ever cleared and refilled, never replaced; getPostscriptHistory
     * hands out a copy, so callers cannot change it.
     */
    private final List<V2NIMPostscript> postscriptHistory = new ArrayList<>();
    /**
     * JSON text of the history, or null when there is none; setJsonPostscriptHistory stores the
     * raw text even when parsing yields no entries.
     */
    private String jsonPostscriptHistory = null;

    /**
     * Returns null for a null packet or an unknown action code in tag 4; otherwise reads accounts,
     * times, postscript JSON, ids and team type from tags 1 to 12.
     */
    public static TeamJoinActionInfoImpl fromPacket(PacketProperty packet) {
        if (packet == null) {
            return null;
        }

        V2NIMTeamJoinActionStatus actionStatus;
        V2NIMTeamJoinActionType actionType;
        boolean read;

        // Tag 4 picks both the type and the initial status: codes 1 and 4 start as INIT, 2 and 5
        // as AGREED, 3 and 6 as REJECTED, anything else drops the packet.
        switch (packet.getInteger(4)) {
            case 1:// 邀请
                actionStatus = V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT;
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_INVITATION;
                break;
            case 2://接受邀请
                actionStatus = V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_AGREED;
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_ACCEPT_INVITATION;
                break;
            case 3://拒绝邀请
                actionStatus = V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED;
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_INVITATION;
                break;
            case 4:// 申请
                actionStatus = V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT;
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_APPLICATION;
                break;
            case 5:// 通过申请
                actionStatus = V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_AGREED;
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_ACCEPT_APPLICATION;
                break;
            case 6://拒绝申请
                actionStatus = V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED;
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_APPLICATION;
                break;
            default:
                return null;
        }

        // Tag 11 equal to 1 only downgrades a pending request: code 4 with tag 11 = 1 gives
        // APPLICATION with EXPIRED, while code 2 with tag 11 = 1 stays AGREED.
        int messageValid = packet.getInteger(11);
        if (messageValid == 1 && actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT) {
            actionStatus = V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_EXPIRED;
        }

        TeamJoinActionInfoImpl info = new TeamJoinActionInfoImpl();
        final String from = packet.getString(1);
        info.setFromAccountId(from);
        info.setTargetAccountId(packet.getString(2));
        info.setOperatorAccountId(packet.getString(3));
        info.setActionType(actionType);
        info.setActionStatus(actionStatus);
        info.setTimestamp(packet.getLong(5));
        info.setUpdateTimestamp(packet.getLong(6));
        // Parsing here also sets the postscript summary and list, so no separate postscript tag is
        // read.
        info.setJsonPostscriptHistory(packet.getString(7));
        info.setServerId(packet.getString(8));
        info.setTeamId(packet.getString(9));
        info.setTeamType(V2NIMTeamType.typeOfValue(packet.getInteger(10)));
        info.setServerExtension(packet.getString(12));
        // Marked read only when the current account sent the action and it is still INIT, so one's
        // own pending request never shows as unread; expired or decided ones do.
        read = Objects.equals(from, AccountManager.getCurrentAccount()) && actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT;
        info.setRead(read);
        return info;
    }

    /**
     * Maps the older SystemMessage types one to one, with no status-driven change of action type.
     * Returns null when the status has no join-action equivalent or the type is not one of the
     * eight team join types.
     */
    private static TeamJoinActionInfoImpl fromSystemMessageV1(SystemMessage message) {
        if (message == null) {
            return null;
        }

        V2NIMTeamJoinActionStatus actionStatus = V2TeamHelper.toJoinActionStatus(message.getStatus());
        if (actionStatus == null) {
            return null;
        }

        String from = message.getFromAccount();
        // Defaults to the current account; each case below may overwrite it with the sender, and
        // it ends up as fromAccountId.
        String to = AccountManager.getCurrentAccount();

        V2NIMTeamJoinActionType actionType;
        V2NIMTeamType teamType;

        String operator;

        // In every case operatorAccountId is later set to the message sender; only fromAccountId
        // and targetAccountId differ per case.
        switch (message.getType()) {
            case ApplyJoinTeam:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_APPLICATION;
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;
                // Applications are credited to the applicant: fromAccountId becomes the sender and
                // no target is set, which the setter stores as "".
                to = from;
                operator = null;
                break;
            case RejectTeamApply:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_APPLICATION;
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;
                // For a rejected application, fromAccountId stays the current account and the
                // target is "".
                operator = "";
                break;
            case TeamInvite:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_INVITATION;
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;
                // For an invitation the current account is the invitee target and the sender is
                // both from and operator, e.g. sender "a" and current "m" give from "a", target
                // "m".
                operator = to;
                to = from;
                break;
            case DeclineTeamInvite:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_INVITATION;
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;
                // For a declined invitation fromAccountId stays the current account and the
                // decliner (sender) is the target.
                operator = from;
                break;
            case SuperTeamApply:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_APPLICATION;
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER;
                to = from;
                operator = null;
                break;
            case SuperTeamApplyReject:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_APPLICATION;
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER;
                operator = "";
                break;
            case SuperTeamInvite:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_INVITATION;
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER;
                operator = to;
                to = from;
                break;
            case SuperTeamInviteReject:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_INVITATION;
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER;
                operator = from;
                break;
            default:
                return null;
        }

        if (actionType == null) {
            return null;
        }

        TeamJoinActionInfoImpl info = new TeamJoinActionInfoImpl();
        info.setNotificationId(message.getMessageServerId());
        info.setActionType(actionType);
        info.setTeamId(message.getTargetId());
        info.setTeamType(teamType);
        // operatorAccountId takes the local from, which the V1 cases never reassign, so it is
        // always the message sender here.
        info.setOperatorAccountId(from);
        info.setTimestamp(message.getTime());
        info.setMsgId(message.getMessageId());
        info.setActionStatus(actionStatus);
        info.setServerExtension(message.getCustomInfo());
        info.setRead(!message.isUnread());
        // The locals are crossed on purpose: to holds the account reported as fromAccountId and
        // operator holds the target.
        info.setFromAccountId(to);
        info.setTargetAccountId(operator);
        info.setServerId(null);
        info.setUpdateTimestamp(message.getTime());

        // Non-empty content becomes a one-entry history authored by the sender, which through
        // setPostscriptHistory also fills the summary and JSON; empty content only sets the
        // summary.
        final String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            List<V2NIMPostscript> postscriptHistory = new ArrayList<>();
            postscriptHistory.add(new V2NIMPostscript(from, message.getTime(), content));
            info.setPostscriptHistory(postscriptHistory);
        } else {
            info.setPostscript(content);
        }

        return info;
    }

    /**
     * Same mapping as V1, but an application or invitation's status can promote its type to the
     * accept or reject variant and swap the roles. Explicit reject and decline types never keep
     * INIT.
     */
    private static TeamJoinActionInfoImpl fromSystemMessageV2(SystemMessage message) {
        if (message == null) {
            return null;
        }

        V2NIMTeamJoinActionStatus actionStatus = V2TeamHelper.toJoinActionStatus(message.getStatus());
        if (actionStatus == null) {
            return null;
        }

        String from = message.getFromAccount();
        String to = AccountManager.getCurrentAccount();

        V2NIMTeamJoinActionType actionType;
        V2NIMTeamType teamType;

        String operator;

        switch (message.getType()) {
            case ApplyJoinTeam:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_APPLICATION;
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;
                operator = null;

                // For an agreed application the sender and the current account swap, e.g.
                // applicant "a" and current "m" give operator "m" and fromAccountId "a", and the
                // postscript below is credited to "m".
                if (actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_AGREED) {
                    actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_ACCEPT_APPLICATION;
                    String currentAccount = to;
                    to = from;
                    from = currentAccount;
                } else if (actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED) {
                    actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_APPLICATION;
                    String currentAccount = to;
                    to = from;
                    from = currentAccount;
                } else {
                    // A pending application keeps the sender as both operator and fromAccountId,
                    // as in V1.
                    to = from;
                }
                break;
            case RejectTeamApply:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_APPLICATION;
                // A reject notification cannot stay pending, so INIT is forced to REJECTED; other
                // statuses pass through.
                if (actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT) {
                    actionStatus = V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED;
                }
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;
                operator = "";
                break;
            case TeamInvite:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_INVITATION;
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;
                operator = to;
                to = from;

                // Once decided, the current account (saved in operator) becomes the operator while
                // the inviter remains fromAccountId and the current account the target.
                if (actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_AGREED) {
                    actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_ACCEPT_INVITATION;
                    from = operator;
                } else if (actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED) {
                    actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_INVITATION;
                    from = operator;
                }
                break;
            case DeclineTeamInvite:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_INVITATION;
                // A decline is already a final answer, so INIT becomes REJECTED here too.
                if (actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT) {
                    actionStatus = V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED;
                }
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;
                operator = from;
                break;
            case SuperTeamApply:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_APPLICATION;
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER;
                operator = null;
                // Same role swap as for a normal-team application, only the team type differs.
                if (actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_AGREED) {
                    actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_ACCEPT_APPLICATION;
                    String currentAccount = to;
                    to = from;
                    from = currentAccount;
                } else if (actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED) {
                    actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_APPLICATION;
                    String currentAccount = to;
                    to = from;
                    from = currentAccount;
                } else {
                    to = from;
                }
                break;
            case SuperTeamApplyReject:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_APPLICATION;
                // As for normal teams, a super team reject never keeps INIT.
                if (actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT) {
                    actionStatus = V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED;
                }
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER;
                operator = "";
                break;
            case SuperTeamInvite:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_INVITATION;
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER;
                operator = to;
                to = from;
                // Mirrors the normal-team invitation: a decided status makes the current account
                // the operator.
                if (actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_AGREED) {
                    actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_ACCEPT_INVITATION;
                    from = operator;
                } else if (actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED) {
                    actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_INVITATION;
                    from = operator;
                }
                break;
            case SuperTeamInviteReject:
                actionType = V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_INVITATION;
                // A super team invite rejection never stays pending.
                if (actionStatus == V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_INIT) {
                    actionStatus = V2NIMTeamJoinActionStatus.V2NIM_TEAM_JOIN_ACTION_STATUS_REJECTED;
                }
                teamType = V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER;
                operator = from;
                break;
            default:
                return null;
        }

        if (actionType == null) {
            return null;
        }

        TeamJoinActionInfoImpl info = new TeamJoinActionInfoImpl();
        info.setNotificationId(message.getMessageServerId());
        info.setActionType(actionType);
        info.setTeamId(message.getTargetId());
        info.setTeamType(teamType);
        info.setOperatorAccountId(from);
        info.setTimestamp(message.getTime());
        info.setMsgId(message.getMessageId());
        info.setActionStatus(actionStatus);
        info.setServerExtension(message.getCustomInfo());
        info.setRead(!message.isUnread());
        info.setFromAccountId(to);
        info.setTargetAccountId(operator);
        info.setServerId(null);
        info.setUpdateTimestamp(message.getTime());

        final String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            List<V2NIMPostscript> postscriptHistory = new ArrayList<>();
            // The entry's author is from after any swap, so for a decided application it is the
            // current account rather than the applicant.
            postscriptHistory.add(new V2NIMPostscript(from, message.getTime(), content));
            info.setPostscriptHistory(postscriptHistory);
        } else {
            info.setPostscript(content);
        }

        return info;
    }


    /**
     * Any exception, including a non-object element hitting getJSONObject, discards entries parsed
     * so far and returns an empty list; null or blank input also yields an empty list.
     */
    private static List<V2NIMPostscript> parsePostscriptHistory(String jsonPostscriptHistory) {
        if (jsonPostscriptHistory == null || jsonPostscriptHistory.trim().isEmpty()) {
            return new ArrayList<>();
        }

        try {
            JSONArray array = new JSONArray(jsonPostscriptHistory);
            List<V2NIMPostscript> postscriptHistory = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                V2NIMPostscript postscript = jsonToPostscript(array.getJSONObject(i));
                // A null here only comes from jsonToPostscript's own catch; such entries are
                // dropped instead of failing the whole list.
                if (postscript != null) {
                    postscriptHistory.add(postscript);
                }
            }
            return postscriptHistory;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable("V2NIMTeamJoinActionInfo",
                    "deserializePostscriptHistory exception", t);
            return new ArrayList<>();
        }
    }

    private static JSONObject postscriptToJson(V2NIMPostscript postscript) {
        try {
            // putOpt skips null values, so a postscript with null content has no "msg" key and
            // parses back as "".
            JSONObject postscriptObj = new JSONObject();
            postscriptObj.putOpt("accid", postscript.getFromAccount());
            postscriptObj.putOpt("time", postscript.getTime());
            postscriptObj.putOpt("msg", postscript.getContent());
            return postscriptObj;
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable("V2NIMTeamJoinActionInfo",
                    "v2NIMPostscriptToJson exception", t);
            return null;
        }
    }

    /**
     * optString and optLong fill absent keys with "" and 0, so {"accid":"a"} gives account "a",
     * time 0 and content "".
     */
    private static V2NIMPostscript jsonToPostscript(JSONObject postscriptObj) {
        if (postscriptObj == null) {
            return null;
        }

        try {
            String accountId = postscriptObj.optString("accid");
            long time = postscriptObj.optLong("time");
            String content = postscriptObj.optString("msg");
            return new V2NIMPostscript(accountId, time, content);
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable("V2NIMTeamJoinActionInfo",
                    "fromJsonObjectToV2NIMPostscript exception", t);
            return null;
        }
    }

    @Override
    public V2NIMTeamJoinActionStatus getActionStatus() {
        return actionStatus;
    }

    @Override
    public V2NIMTeamJoinActionType getActionType() {
        return actionType;
    }

    @Override
    public String getFromAccountId() {
        return fromAccountId;
    }

    @Override
    public String getOperatorAccountId() {
        return operatorAccountId;
    }

    @Override
    public String getPostscript() {
        return postscript;
    }

    /**
     * Returns a new list each call, so changes by the caller never reach this record.
     */
    @Override
    public List<V2NIMPostscript> getPostscriptHistory() {
        return new ArrayList<>(postscriptHistory);
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    @Override
    public String getTargetAccountId() {
        // Application-type records always report an empty target, whatever the field holds; only
        // invitation types expose targetAccountId.
        if (actionType == V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_APPLICATION ||
                actionType == V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_REJECT_APPLICATION ||
                actionType == V2NIMTeamJoinActionType.V2NIM_TEAM_JOIN_ACTION_TYPE_ACCEPT_APPLICATION) {
            return "";
        }

        return targetAccountId;
    }

    @Override
    public String getTeamId() {
        return teamId;
    }

    @Override
    public V2NIMTeamType getTeamType() {
        return teamType;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public boolean isRead() {
        return read;
    }

    public void setActionStatus(V2NIMTeamJoinActionStatus actionStatus) {
        this.actionStatus = actionStatus;
    }

    public void setActionType(V2NIMTeamJoinActionType actionType) {
        this.actionType = actionType;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    /**
     * Replaces the whole history from JSON text: the list is cleared first, and the summary is
     * cleared when the text is empty or parses to no entries.
     */
    public void setJsonPostscriptHistory(String postscriptHistory) {
        this.jsonPostscriptHistory = postscriptHistory;
        this.postscriptHistory.clear();

        if (TextUtils.isEmpty(postscriptHistory)) {
            this.postscript = null;
            return;
        }

        List<V2NIMPostscript> list = parsePostscriptHistory(postscriptHistory);
        if (list.isEmpty()) {
            this.postscript = null;
            return;
        }

        // The summary postscript is taken from the parsed list through StringConcatUtils.getAt(1,
        // list), and the full list is kept as history; both are set only when parsing produced at
        // least one entry.
        this.postscript = ((V2NIMPostscript) StringConcatUtils.getAt(1, list)).getContent();
        this.postscriptHistory.addAll(list);
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setOperatorAccountId(String operatorAccountId) {
        this.operatorAccountId = operatorAccountId;
    }

    /**
     * Sets only the summary; the list and JSON are left as they are, so they can disagree after
     * this call.
     */
    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    /**
     * Copies the given entries, re-serializes them into the JSON field and refreshes the summary;
     * null and an empty list both clear all three.
     */
    public void setPostscriptHistory(List<V2NIMPostscript> postscriptHistory) {
        this.postscriptHistory.clear();

        if (postscriptHistory == null) {
            this.jsonPostscriptHistory = null;
            this.postscript = null;
            return;
        }

        if (postscriptHistory.isEmpty()) {
            this.jsonPostscriptHistory = null;
            this.postscript = null;
            return;
        }

        this.postscriptHistory.addAll(postscriptHistory);
        this.jsonPostscriptHistory = serializePostscriptHistory(this.postscriptHistory);
        // Read from the caller's list rather than the internal copy; both hold the same entries at
        // this point.
        this.postscript = ((V2NIMPostscript) StringConcatUtils.getAt(1, postscriptHistory)).getContent();
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * Null becomes "" so that the getter and toString never see a null target.
     */
    public void setTargetAccountId(String accountId) {
        if (accountId == null) {
            this.targetAccountId = "";
            return;
        }

        this.targetAccountId = accountId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamType(V2NIMTeamType teamType) {
        this.teamType = teamType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    /**
     * Returns whichever text was last stored, which after setJsonPostscriptHistory may be text
     * that produced no entries.
     */
    public String getJsonPostscriptHistory() {
        return jsonPostscriptHistory;
    }

    /**
     * Null or empty input gives null; null entries are skipped, so a list of only nulls gives
     * "[]". Any exception is logged and returns null.
     */
    public static String serializePostscriptHistory(List<V2NIMPostscript> postscriptHistory) {
        if (postscriptHistory == null || postscriptHistory.isEmpty()) {
            return null;
        }

        try {
            JSONArray array = new JSONArray();
            for (V2NIMPostscript postscript : postscriptHistory) {
                if (postscript == null) {
                    continue;
                }
                JSONObject postscriptObj = postscriptToJson(postscript);
                if (postscriptObj == null) {
                    continue;
                }
                array.put(postscriptObj);
            }
            return array.toString();
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable("V2NIMTeamJoinActionInfo",
                    "serializePostscriptHistory exception", t);

            return null;
        }
    }

    /**
     * The global team protocol flag picks the mapping, so the same message can map to different
     * types and roles depending on it.
     */
    public static TeamJoinActionInfoImpl fromSystemMessage(SystemMessage message) {
        if (AppContext.isNewTeamProtocol()) {
            return fromSystemMessageV2(message);
        } else {
            return fromSystemMessageV1(message);
        }
    }

    @Override
    public String toString() {
        // The two forms differ only in serverId, which appears only while logging is switched on.
        if (LogSwitch.isEnabled()) {
            return "V2NIMTeamJoinActionInfo{" +
                    "notificationId='" + notificationId + '\'' +
                    ", actionType=" + actionType +
                    ", teamId='" + teamId + '\'' +
                    ", teamType=" + teamType +
                    ", operatorAccountId='" + operatorAccountId + '\'' +
                    ", postscript='" + postscript + '\'' +
                    ", timestamp=" + timestamp +
                    ", actionStatus=" + actionStatus +
                    ", serverExtension='" + serverExtension + '\'' +
                    ", read=" + read +
                    ", msgId=" + msgId +
                    ", updateTimestamp=" + updateTimestamp +
                    ", serverId=" + serverId +
                    ", fromAccountId='" + fromAccountId + '\'' +
                    ", targetAccountId='" + targetAccountId + '\'' +
                    ", jsonPostscriptHistory='" + jsonPostscriptHistory + '\'' +
                    '}';
        } else {
            return "V2NIMTeamJoinActionInfo{" +
                    "notificationId='" + notificationId + '\'' +
                    ", actionType=" + actionType +
                    ", teamId='" + teamId + '\'' +
                    ", teamType=" + teamType +
                    ", operatorAccountId='" + operatorAccountId + '\'' +
                    ", postscript='" + postscript + '\'' +
                    ", timestamp=" + timestamp +
                    ", actionStatus=" + actionStatus +
                    ", serverExtension='" + serverExtension + '\'' +
                    ", read=" + read +
                    ", msgId=" + msgId +
                    ", updateTimestamp=" + updateTimestamp +
                    ", fromAccountId='" + fromAccountId + '\'' +
                    ", targetAccountId='" + targetAccountId + '\'' +
                    ", jsonPostscriptHistory='" + jsonPostscriptHistory + '\'' +
                    '}';
        }
    }
}
