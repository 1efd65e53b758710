/*
 * Holds the result of creating a team: the created team and a list of strings reported as failed.
 * Both are stored as given and returned unchanged by the getters.
 */
package com.netease.nimlib.v2.team.impl;

import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;

import java.util.List;

public class CreateTeamResultImpl implements V2NIMCreateTeamResult {
    private V2NIMTeam team;
    private List<String> failedList;

    public CreateTeamResultImpl(V2NIMTeam team, List<String> failedList) {
        this.team = team;
        this.failedList = failedList;
    }

    @Override
    public List<String> getFailedList() {
        return failedList;
    }

    @Override
    public V2NIMTeam getTeam() {
        return team;
    }

    /**
     * Leaves team and failedList null, and no setters exist, so an instance built this way keeps
     * returning null from both getters.
     */
    public CreateTeamResultImpl() {}
}
