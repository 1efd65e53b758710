/*
 * Key naming one member of one team by account id, team id and team type. All three fields are
 * used in equals and hashCode, so the key works in hash-based maps and sets.
 */
package com.netease.nimlib.v2.team.key;

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

import java.util.Objects;

public class TeamMemberKey {
    private String accountId;
    private String teamId;
    private V2NIMTeamType teamType;

    /**
     * Leaves every field null, and the class has no setters, so all keys made this way equal one
     * another.
     */
    public TeamMemberKey() {
    }

    public TeamMemberKey(String accountId, String teamId, V2NIMTeamType teamType) {
        this.accountId = accountId;
        this.teamId = teamId;
        this.teamType = teamType;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getTeamId() {
        return this.teamId;
    }

    public V2NIMTeamType getTeamType() {
        return this.teamType;
    }

    public boolean equals(Object object) {
        // Only TeamMemberKey instances can match. The ids are compared null-safely and the enum
        // type with ==.
        if (!(object instanceof TeamMemberKey)) {
            return false;
        }

        TeamMemberKey key = (TeamMemberKey) object;
        return Objects.equals(this.accountId, key.accountId)
                && Objects.equals(this.teamId, key.teamId)
                && this.teamType == key.teamType;
    }

    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal keys always get equal hash
        // codes.
        return Objects.hash(this.accountId, this.teamId, this.teamType);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("V2TeamMemberKey{");
        sb.append("accountId='").append(this.accountId).append('\'');
        sb.append(", teamId='").append(this.teamId).append('\'');
        sb.append(", teamType=").append(this.teamType).append('}');
        return sb.toString();
    }
}
