/*
 * Bundles a request about members of one team: a team key object, a reply handle and a list of
 * account ids. All three are fixed at construction, and the class has no setters. The team id and
 * team type are read through the key rather than stored a second time.
 */
package com.netease.nimlib.v2.team.key;

import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

import java.util.List;

import unnamed.AtomicOps;

public class TeamMemberRequestData {
    private FaceVerifyCallback teamKey;
    private ReplyHandle transaction;
    /**
     * Stored as passed, without copying.
     */
    private List<String> accountIds;

    public TeamMemberRequestData(FaceVerifyCallback faceVerifyCallback, ReplyHandle handle, List<String> list) {
        this.teamKey = faceVerifyCallback;
        this.transaction = handle;
        this.accountIds = list;
    }

    /**
     * Returns null when no key was given instead of throwing, and otherwise asks the key;
     * getTeamType below follows the same rule.
     */
    public String getTeamId() {
        FaceVerifyCallback faceVerifyCallback = this.teamKey;
        if (faceVerifyCallback == null) {
            return null;
        }
        return faceVerifyCallback.getTeamId();
    }

    public V2NIMTeamType getTeamType() {
        FaceVerifyCallback faceVerifyCallback = this.teamKey;
        if (faceVerifyCallback == null) {
            return null;
        }
        return faceVerifyCallback.getTeamType();
    }

    public FaceVerifyCallback getTeamKey() {
        return this.teamKey;
    }

    public ReplyHandle getTransaction() {
        return this.transaction;
    }

    public List<String> getAccountIds() {
        return this.accountIds;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("V2TeamMemberRequestData{");
        sb.append("teamKey=").append(this.teamKey);
        sb.append(", transaction=").append(this.transaction);
        sb.append(", accountIds=");
        // The account list and the closing brace are passed to AtomicOps.appendListAndChar
        // together with the builder, and its result is returned as the string.
        return AtomicOps.appendListAndChar(sb, this.accountIds, '}');
    }
}
