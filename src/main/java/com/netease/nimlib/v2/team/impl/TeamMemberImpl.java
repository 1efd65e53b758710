/*
 * Holds one team member's state. Callers read it through the V2NIMTeamMember getters, and the
 * public setters fill it in. The two static factories build an instance from a regular-team record
 * or a super-team record. Both copy the same fields and set the team type according to which
 * factory was called. Every setter only assigns, except setTeamNick, which turns null into an
 * empty string. toString prints every field, but adds the nickname and server extension only when
 * LogSwitch is enabled.
 */
package com.netease.nimlib.v2.team.impl;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamMemberRole;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;

import java.util.List;

public class TeamMemberImpl implements V2NIMTeamMember {

    public void setAccountId(String str) {
        this.accountId = str;
    }

    /**
     * Null becomes "", so getTeamNick returns null only if this setter was never called.
     */
    public void setTeamNick(String str) {
        if (str == null) {
            str = "";
        }
        this.teamNick = str;
    }

    public void setServerExtension(String str) {
        this.serverExtension = str;
    }

    public void setInvitorAccountId(String str) {
        this.invitorAccountId = str;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember
    public String getAccountId() {
        return this.accountId;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember
    public List<String> getFollowAccountIds() {
        // Returns the same list reference that setFollowAccountIds stored, so changes made through
        // it are visible to whoever else holds that list.
        return this.followAccountIds;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember
    public String getInvitorAccountId() {
        return this.invitorAccountId;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember
    public long getJoinTime() {
        return this.joinTime;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember
    public V2NIMTeamMemberRole getMemberRole() {
        return this.memberRole;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember
    public String getServerExtension() {
        return this.serverExtension;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember
    public String getTeamId() {
        return this.teamId;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember
    public String getTeamNick() {
        return this.teamNick;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember
    public V2NIMTeamType getTeamType() {
        return this.teamType;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember
    public long getUpdateTime() {
        return this.updateTime;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember
    public boolean isChatBanned() {
        return this.chatBanned;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember
    public boolean isInTeam() {
        return this.inTeam;
    }

    @Override
    public String toString() {
        // Fields are printed in a fixed order, and null values show as "null". The closing brace
        // is appended after the optional block, so the text is closed whether or not LogSwitch is
        // enabled.
        StringBuilder builder = new StringBuilder("V2NIMTeamMember{teamId='");
        builder.append(this.teamId).append('\'').append(", teamType=");
        builder.append(this.teamType);
        builder.append(", accountId='");
        builder.append(this.accountId).append('\'').append(", memberRole=");
        builder.append(this.memberRole);
        builder.append(", joinTime=");
        builder.append(this.joinTime);
        builder.append(", updateTime=");
        builder.append(this.updateTime);
        builder.append(", invitorAccountId='");
        builder.append(this.invitorAccountId).append('\'').append(", inTeam=");
        builder.append(this.inTeam);
        builder.append(", chatBanned=");
        builder.append(this.chatBanned);
        builder.append(", bits=");
        builder.append(this.bits);
        builder.append(", followAccountIds=");
        builder.append(this.followAccountIds);
        // nick and extension are only printed when the log switch allows it
        if (LogSwitch.isEnabled()) {
            builder.append(", teamNick='");
            builder.append(this.teamNick).append('\'').append(", serverExtension='");
            builder.append(this.serverExtension);
            builder.append('\'');
        }
        builder.append('}');
        return builder.toString();
    }

    public void setUpdateTime(long j) {
        this.updateTime = j;
    }

    public void setChatBanned(boolean z) {
        this.chatBanned = z;
    }

    public void setBits(long j) {
        this.bits = j;
    }

    public void setTeamId(String str) {
        this.teamId = str;
    }

    public void setTeamType(V2NIMTeamType v2NIMTeamType) {
        this.teamType = v2NIMTeamType;
    }

    public void setMemberRole(V2NIMTeamMemberRole v2NIMTeamMemberRole) {
        this.memberRole = v2NIMTeamMemberRole;
    }

    public void setJoinTime(long j) {
        this.joinTime = j;
    }

    public void setInTeam(boolean z) {
        this.inTeam = z;
    }

    /**
     * Stores the list as passed, without copying, and a null argument is kept as null.
     */
    public void setFollowAccountIds(List<String> list) {
        this.followAccountIds = list;
    }

    private V2NIMTeamType teamType;
    private V2NIMTeamMemberRole memberRole;
    private String teamId;
    private String accountId;
    private String teamNick;
    private String serverExtension;
    private String invitorAccountId;
    private long joinTime;
    private long updateTime;
    private boolean inTeam;
    private boolean chatBanned;
    /**
     * Raw bit field copied from the source record by both factories; within this class only
     * toString reads it.
     */
    private long bits;
    private List<String> followAccountIds;


    /**
     * Returns null for null input, and the team type is always NORMAL no matter what the record
     * holds. The role is found by passing the record type's numeric value to typeOfValue, with 0
     * used when the type is null; for example, a record with no type yields typeOfValue(0).
     */
    public static TeamMemberImpl fromTeamMember(com.netease.nimlib.team.TeamMemberInfo teamMember) {
        if (teamMember == null) {
            return null;
        }

        TeamMemberImpl m = new TeamMemberImpl();
        m.setTeamId(teamMember.getTid());
        m.setTeamType(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL);
        m.setAccountId(teamMember.getAccount());
        m.setMemberRole(V2NIMTeamMemberRole.typeOfValue(teamMember.getType() != null ? teamMember.getType().getValue() : 0));
        // Goes through setTeamNick, so a null nickname from the record is stored as "".
        m.setTeamNick(teamMember.getTeamNick());
        // Regular-team records give the extension through getExtensionJson, while the super-team
        // factory reads getExtension.
        m.setServerExtension(teamMember.getExtensionJson());
        m.setJoinTime(teamMember.getJoinTime());
        m.setUpdateTime(teamMember.getUpdateTime());
        m.setInvitorAccountId(teamMember.getInvitorAccid());
        m.setInTeam(teamMember.isInTeam());
        // The record's mute flag becomes chatBanned.
        m.setChatBanned(teamMember.isMute());
        m.setBits(teamMember.getBits());
        m.setFollowAccountIds(teamMember.getFollowAccountIds());
        return m;
    }

    /**
     * Does the same field mapping as fromTeamMember, but for super-team records. Null input gives
     * null, the team type is always SUPER, and a null member type again resolves through
     * typeOfValue(0).
     */
    public static TeamMemberImpl fromSuperTeamMember(com.netease.nimlib.superteam.SuperTeamMemberInfo superTeamMember) {
        if (superTeamMember == null) {
            return null;
        }

        TeamMemberImpl m = new TeamMemberImpl();
        m.setTeamId(superTeamMember.getTid());
        m.setTeamType(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER);
        m.setAccountId(superTeamMember.getAccount());
        m.setMemberRole(V2NIMTeamMemberRole.typeOfValue(superTeamMember.getType() != null ? superTeamMember.getType().getValue() : 0));
        m.setTeamNick(superTeamMember.getTeamNick());
        m.setServerExtension(superTeamMember.getExtension());
        m.setJoinTime(superTeamMember.getJoinTime());
        m.setUpdateTime(superTeamMember.getUpdateTime());
        m.setInvitorAccountId(superTeamMember.getInvitorAccid());
        m.setInTeam(superTeamMember.isInTeam());
        m.setChatBanned(superTeamMember.isMute());
        m.setBits(superTeamMember.getBits());
        m.setFollowAccountIds(superTeamMember.getFollowAccountIds());
        return m;
    }
}
