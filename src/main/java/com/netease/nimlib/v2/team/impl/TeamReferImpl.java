/*
 * Names a team by its id together with its type, and uses both fields for equality and hashing.
 */
package com.netease.nimlib.v2.team.impl;

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamRefer;

import java.util.Objects;

public class TeamReferImpl implements V2NIMTeamRefer {

    public TeamReferImpl(String str, V2NIMTeamType v2NIMTeamType) {
        this.teamId = str;
        this.teamType = v2NIMTeamType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Accepts any V2NIMTeamRefer implementation, not only this class, and reads the other side
        // through the interface getters.
        if (!(obj instanceof V2NIMTeamRefer)) {
            return false;
        }
        V2NIMTeamRefer v2NIMTeamRefer = (V2NIMTeamRefer) obj;
        // The id is compared null-safely, and the type with ==, which for enum constants means the
        // same constant.
        return Objects.equals(this.teamId, v2NIMTeamRefer.getTeamId()) && this.teamType == v2NIMTeamRefer.getTeamType();
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamRefer
    public String getTeamId() {
        return this.teamId;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamRefer
    public V2NIMTeamType getTeamType() {
        return this.teamType;
    }

    public int hashCode() {
        String str = this.teamId;
        int i = 0;
        // Computes 31 * hash(teamId) + hash(teamType), counting a null part as 0; for example,
        // when both fields are null the result is 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        V2NIMTeamType v2NIMTeamType = this.teamType;
        if (v2NIMTeamType != null) {
            i = v2NIMTeamType.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("V2NIMTeamRefer{teamId='");
        sb.append(this.teamId);
        sb.append('\'');
        sb.append(", teamType=");
        sb.append(this.teamType);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Leaves both fields null, so this refer equals any other refer whose id and type are both
     * null.
     */
    public TeamReferImpl() {
    }

    private String teamId;
    private V2NIMTeamType teamType;
}
