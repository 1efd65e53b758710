/*
 * Builds a V2NIMTeamJoinActionInfo: chained setters store the fields, and build copies them into a
 * new TeamJoinActionInfoImpl. The setters only assign and validate nothing, so they can be called
 * in any order, and fields never set stay null, false or 0 in the built object. There are two
 * exceptions: the target account id starts as an empty string instead of null, and the postscript
 * history is handed over only when it holds at least one entry. Each build call creates a new impl
 * object from the current field values.
 */
package com.netease.nimlib.v2.builder;

import com.netease.nimlib.sdk.v2.common.V2NIMPostscript;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionStatus;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamJoinActionInfo;
import com.netease.nimlib.v2.team.impl.TeamJoinActionInfoImpl;

import java.util.List;

public class V2NIMTeamJoinActionInfoBuilder {

    private V2NIMTeamJoinActionStatus actionStatus;
    private V2NIMTeamJoinActionType actionType;
    private String fromAccountId;
    private String notificationId;
    private String operatorAccountId;
    private String postscript;
    /**
     * Null or empty leaves the impl's own history untouched in build; see the check there.
     */
    private List<V2NIMPostscript> postscriptHistory;
    /**
     * False unless setRead(true) is called.
     */
    private boolean read;
    private String serverExtension;
    private String serverId;
    /**
     * Defaults to "" so a built object has a non-null target account id when the setter is never
     * called.
     */
    private String targetAccountId = "";
    private String teamId;
    private V2NIMTeamType teamType;
    /**
     * Both timestamps stay 0 unless their setters are called; build copies them as they are.
     */
    private long timestamp;
    private long updateTimestamp;

    private V2NIMTeamJoinActionInfoBuilder() {
    }

    public static V2NIMTeamJoinActionInfoBuilder builder() {
        return new V2NIMTeamJoinActionInfoBuilder();
    }

    /**
     * Copies every stored field onto a fresh impl object; the only conditional step is the
     * postscript history.
     */
    public V2NIMTeamJoinActionInfo build() {
        TeamJoinActionInfoImpl teamJoinActionInfo = new TeamJoinActionInfoImpl();
        teamJoinActionInfo.setNotificationId(notificationId);
        teamJoinActionInfo.setActionType(actionType);
        teamJoinActionInfo.setTeamId(teamId);
        teamJoinActionInfo.setTeamType(teamType);

        teamJoinActionInfo.setOperatorAccountId(operatorAccountId);
        teamJoinActionInfo.setPostscript(postscript);
        teamJoinActionInfo.setTimestamp(timestamp);

        teamJoinActionInfo.setActionStatus(actionStatus);
        teamJoinActionInfo.setServerExtension(serverExtension);
        teamJoinActionInfo.setRead(read);

        teamJoinActionInfo.setFromAccountId(fromAccountId);
        teamJoinActionInfo.setTargetAccountId(targetAccountId);
        teamJoinActionInfo.setServerId(serverId);
        teamJoinActionInfo.setUpdateTimestamp(updateTimestamp);
        // A null list and an empty list are both skipped, so the history setter on the impl is
        // called only with at least one entry; a one-entry list is passed on.
        if (postscriptHistory != null && !postscriptHistory.isEmpty()) {
            teamJoinActionInfo.setPostscriptHistory(postscriptHistory);
        }

        return teamJoinActionInfo;
    }

    public V2NIMTeamJoinActionInfoBuilder setActionStatus(V2NIMTeamJoinActionStatus actionStatus) {
        this.actionStatus = actionStatus;
        return this;
    }

    public V2NIMTeamJoinActionInfoBuilder setActionType(V2NIMTeamJoinActionType actionType) {
        this.actionType = actionType;
        return this;
    }

    public V2NIMTeamJoinActionInfoBuilder setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
        return this;
    }

    public V2NIMTeamJoinActionInfoBuilder setNotificationId(String notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public V2NIMTeamJoinActionInfoBuilder setOperatorAccountId(String operatorAccountId) {
        this.operatorAccountId = operatorAccountId;
        return this;
    }

    public V2NIMTeamJoinActionInfoBuilder setPostscript(String postscript) {
        this.postscript = postscript;
        return this;
    }

    /**
     * The list reference itself is stored here and later handed to the impl in build.
     */
    public V2NIMTeamJoinActionInfoBuilder setPostscriptHistory(List<V2NIMPostscript> postscriptHistory) {
        this.postscriptHistory = postscriptHistory;
        return this;
    }

    public V2NIMTeamJoinActionInfoBuilder setRead(boolean read) {
        this.read = read;
        return this;
    }

    public V2NIMTeamJoinActionInfoBuilder setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
        return this;
    }

    public V2NIMTeamJoinActionInfoBuilder setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    /**
     * Passing null replaces the "" default, so the built object then gets a null target account
     * id.
     */
    public V2NIMTeamJoinActionInfoBuilder setTargetAccountId(String targetAccountId) {
        this.targetAccountId = targetAccountId;
        return this;
    }

    public V2NIMTeamJoinActionInfoBuilder setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    public V2NIMTeamJoinActionInfoBuilder setTeamType(V2NIMTeamType teamType) {
        this.teamType = teamType;
        return this;
    }

    public V2NIMTeamJoinActionInfoBuilder setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public V2NIMTeamJoinActionInfoBuilder setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
        return this;
    }
}
