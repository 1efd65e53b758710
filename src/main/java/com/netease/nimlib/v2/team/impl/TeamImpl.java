/*
 * Builds a mutable V2NIMTeam value object from the older team records. Two static factories take a
 * normal-team TeamInfo or a SuperTeamInfo and copy its identity, counts, times, text and extension
 * fields. They fix teamType to NORMAL or SUPER according to which factory was called, and turn
 * each source mode into its v2 enum by passing the mode's getValue() through typeOfValue, or 0
 * when the mode is null. The getters return the stored fields with no defaults applied, and the
 * public setters let other code patch single fields afterwards. toString reads the log switch on
 * every call to choose between a full and a shortened description.
 */
package com.netease.nimlib.v2.team.impl;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamAgreeMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamChatBannedMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamInviteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateExtensionMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateInfoMode;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;

import unnamed.LogFormatter;
import unnamed.StringConcatUtils;

/**
 * Each field starts at its Java default (null, 0 or false) until a factory or setter fills it.
 */
public class TeamImpl implements V2NIMTeam {
    private String teamId;
    private V2NIMTeamType teamType;
    private String name;
    private String ownerAccountId;
    private int memberLimit;
    private int memberCount;
    private long createTime;
    private long updateTime;
    private String intro;
    private String announcement;
    private String avatar;
    private String serverExtension;
    private String customerExtension;
    private V2NIMTeamJoinMode joinMode;
    private V2NIMTeamAgreeMode agreeMode;
    private V2NIMTeamInviteMode inviteMode;
    private V2NIMTeamUpdateInfoMode updateInfoMode;
    private V2NIMTeamUpdateExtensionMode updateExtensionMode;
    private V2NIMTeamChatBannedMode chatBannedMode;
    /**
     * Both factories fill this from the source's isMyTeam().
     */
    private boolean validTeam;
    /**
     * Set to true only when the source effective flag is exactly 1, so 0, 2 or any other value
     * gives false.
     */
    private boolean teamEffective;

    /**
     * Returns null for a null source instead of throwing, so callers must check the result. Each
     * call creates a new instance, and teamType is always NORMAL whatever the source holds.
     */
    public static TeamImpl fromTeam(com.netease.nimlib.team.TeamInfo team) {
        if (team == null) {
            return null;
        }
        TeamImpl teamImpl = new TeamImpl();
        teamImpl.setTeamId(team.getId());
        // The type comes from which factory is called, not from any field of the source.
        teamImpl.setTeamType(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL);
        teamImpl.setName(team.getName());
        teamImpl.setOwnerAccountId(team.getCreator());
        teamImpl.setMemberLimit(team.getMemberLimit());
        teamImpl.setMemberCount(team.getMemberCount());
        teamImpl.setCreateTime(team.getCreateTime());
        teamImpl.setUpdateTime(team.getUpdateTime());
        teamImpl.setIntro(team.getIntroduce());
        teamImpl.setAnnouncement(team.getAnnouncement());
        teamImpl.setAvatar(team.getIcon());
        teamImpl.setServerExtension(team.getExtension());
        teamImpl.setCustomerExtension(team.getExtServer());
        // The null check keeps getValue() from being called on a missing verify type. In that case
        // 0 is passed, so typeOfValue always receives an int.
        teamImpl.setJoinMode(V2NIMTeamJoinMode.typeOfValue(
                team.getVerifyType() != null ? team.getVerifyType().getValue() : 0
        ));
        // agreeMode is filled from the source's be-invite mode, with the same fallback to 0 when
        // that mode is null.
        teamImpl.setAgreeMode(V2NIMTeamAgreeMode.typeOfValue(
                team.getTeamBeInviteMode() != null ? team.getTeamBeInviteMode().getValue() : 0
        ));
        // The source invite mode is mapped through its int value. A null mode becomes 0 before
        // typeOfValue.
        teamImpl.setInviteMode(V2NIMTeamInviteMode.typeOfValue(
                team.getTeamInviteMode() != null ? team.getTeamInviteMode().getValue() : 0
        ));
        // The update-info mode comes from getTeamUpdateMode(), with 0 substituted when it is null.
        teamImpl.setUpdateInfoMode(V2NIMTeamUpdateInfoMode.typeOfValue(
                team.getTeamUpdateMode() != null ? team.getTeamUpdateMode().getValue() : 0
        ));
        // The extension update mode follows the same null-to-0 rule as the other modes.
        teamImpl.setUpdateExtensionMode(V2NIMTeamUpdateExtensionMode.typeOfValue(
                team.getTeamExtensionUpdateMode() != null ? team.getTeamExtensionUpdateMode().getValue() : 0
        ));
        // chatBannedMode is derived from the source's mute mode, and a null mute mode is passed as
        // 0.
        teamImpl.setChatBannedMode(V2NIMTeamChatBannedMode.typeOfValue(
                team.getMuteMode() != null ? team.getMuteMode().getValue() : 0
        ));
        teamImpl.setValidTeam(team.isMyTeam());
        // Compares against 1 exactly. For example, a flag of 1 gives true, and a flag of 0 or -1
        // gives false.
        teamImpl.setTeamEffective(team.getEffectiveFlag() == 1);
        return teamImpl;
    }

    /**
     * The public setters do no validation and accept null, so a team can be left with missing text
     * fields after the factories have run.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerAccountId(String ownerAccountId) {
        this.ownerAccountId = ownerAccountId;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    @Override
    public V2NIMTeamAgreeMode getAgreeMode() {
        return agreeMode;
    }

    @Override
    public String getAnnouncement() {
        return announcement;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public V2NIMTeamChatBannedMode getChatBannedMode() {
        return chatBannedMode;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getCustomerExtension() {
        return customerExtension;
    }

    @Override
    public String getIntro() {
        return intro;
    }

    @Override
    public V2NIMTeamInviteMode getInviteMode() {
        return inviteMode;
    }

    @Override
    public V2NIMTeamJoinMode getJoinMode() {
        return joinMode;
    }

    @Override
    public int getMemberCount() {
        return memberCount;
    }

    @Override
    public int getMemberLimit() {
        return memberLimit;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getOwnerAccountId() {
        return ownerAccountId;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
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
    public V2NIMTeamUpdateExtensionMode getUpdateExtensionMode() {
        return updateExtensionMode;
    }

    @Override
    public V2NIMTeamUpdateInfoMode getUpdateInfoMode() {
        return updateInfoMode;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    public void setCustomerExtension(String customerExtension) {
        this.customerExtension = customerExtension;
    }

    @Override
    public boolean isTeamEffective() {
        return teamEffective;
    }

    @Override
    public boolean isValidTeam() {
        return validTeam;
    }

    /**
     * The log switch is read on every call, so toggling it at runtime changes the output of later
     * calls on the same instance.
     */
    @Override
    public String toString() {
        boolean detailed = LogSwitch.isDetailedLogEnabled();
        // The team id is the first field in both branches and is given to the builder directly
        // with the opening label text.
        String currentTeamId = this.teamId;
        // Name, intro, announcement, avatar and extensions are only included in detailed logs
        if (detailed) {
            // The builder is handed to appendAndClose together with teamEffective and the closing
            // brace, instead of appending those last two here.
            return LogFormatter.appendAndClose(StringConcatUtils.newBuilder("V2NIMTeamImpl{teamId='", currentTeamId, "', teamType=")
                    .append(teamType)
                    .append(", name='").append(name)
                    .append("', ownerAccountId='").append(ownerAccountId)
                    .append("', memberLimit=").append(memberLimit)
                    .append(", memberCount=").append(memberCount)
                    .append(", createTime=").append(createTime)
                    .append(", updateTime=").append(updateTime)
                    .append(", intro='").append(intro)
                    .append("', announcement='").append(announcement)
                    .append("', avatar='").append(avatar)
                    .append("', serverExtension='").append(serverExtension)
                    .append("', customerExtension='").append(customerExtension)
                    .append("', joinMode=").append(joinMode)
                    .append(", agreeMode=").append(agreeMode)
                    .append(", inviteMode=").append(inviteMode)
                    .append(", updateInfoMode=").append(updateInfoMode)
                    .append(", updateExtensionMode=").append(updateExtensionMode)
                    .append(", chatBannedMode=").append(chatBannedMode)
                    .append(", isValidTeam=").append(validTeam)
                    .append(", isTeamEffective="), teamEffective, '}');
        } else {
            // Uses the same order and labels as the detailed branch for the fields the two
            // branches share.
            return LogFormatter.appendAndClose(StringConcatUtils.newBuilder("V2NIMTeamImpl{teamId='", currentTeamId, "', teamType=")
                    .append(teamType)
                    .append(", ownerAccountId='").append(ownerAccountId)
                    .append("', memberLimit=").append(memberLimit)
                    .append(", memberCount=").append(memberCount)
                    .append(", createTime=").append(createTime)
                    .append(", updateTime=").append(updateTime)
                    .append(", joinMode=").append(joinMode)
                    .append(", agreeMode=").append(agreeMode)
                    .append(", inviteMode=").append(inviteMode)
                    .append(", updateInfoMode=").append(updateInfoMode)
                    .append(", updateExtensionMode=").append(updateExtensionMode)
                    .append(", chatBannedMode=").append(chatBannedMode)
                    .append(", isValidTeam=").append(validTeam)
                    .append(", isTeamEffective="), teamEffective, '}');
        }
    }

    /**
     * Has no range check, so a negative or over-limit count is stored as given. memberLimit is not
     * consulted.
     */
    public void setMemberCount(int memberCount) { this.memberCount = memberCount; }

    /**
     * Stores the value without comparing it to createTime, so an update time earlier than the
     * create time is accepted.
     */
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }

    /**
     * Unlike the factories, this setter takes the boolean directly, so the rule that only a flag
     * of 1 is effective does not apply here.
     */
    public void setTeamEffective(boolean teamEffective) {
        this.teamEffective = teamEffective;
    }

    public void setTeamType(V2NIMTeamType teamType) {
        this.teamType = teamType;
    }

    public void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setJoinMode(V2NIMTeamJoinMode joinMode) {
        this.joinMode = joinMode;
    }

    public void setAgreeMode(V2NIMTeamAgreeMode agreeMode) {
        this.agreeMode = agreeMode;
    }

    public void setInviteMode(V2NIMTeamInviteMode inviteMode) {
        this.inviteMode = inviteMode;
    }

    public void setUpdateInfoMode(V2NIMTeamUpdateInfoMode updateInfoMode) {
        this.updateInfoMode = updateInfoMode;
    }

    public void setUpdateExtensionMode(V2NIMTeamUpdateExtensionMode updateExtensionMode) {
        this.updateExtensionMode = updateExtensionMode;
    }

    public void setChatBannedMode(V2NIMTeamChatBannedMode chatBannedMode) {
        this.chatBannedMode = chatBannedMode;
    }

    /**
     * Takes the value directly and does not consult isMyTeam().
     */
    public void setValidTeam(boolean validTeam) { this.validTeam = validTeam; }

    /**
     * No format or null check is applied to the id.
     */
    public void setTeamId(String teamId) { this.teamId = teamId; }

    /**
     * Mirrors fromTeam field by field, and the only difference is that teamType is always SUPER. A
     * change to one factory's mapping needs the same change in the other to keep both team kinds
     * consistent. Null input also returns null here.
     */
    public static TeamImpl fromSuperTeam(com.netease.nimlib.superteam.SuperTeamInfo superTeam) {
        if (superTeam == null) {
            return null;
        }
        TeamImpl team = new TeamImpl();
        team.setTeamId(superTeam.getId());
        team.setTeamType(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER);
        team.setName(superTeam.getName());
        team.setOwnerAccountId(superTeam.getCreator());
        team.setMemberLimit(superTeam.getMemberLimit());
        team.setMemberCount(superTeam.getMemberCount());
        team.setCreateTime(superTeam.getCreateTime());
        team.setUpdateTime(superTeam.getUpdateTime());
        team.setIntro(superTeam.getIntroduce());
        team.setAnnouncement(superTeam.getAnnouncement());
        team.setAvatar(superTeam.getIcon());
        team.setServerExtension(superTeam.getExtension());
        team.setCustomerExtension(superTeam.getExtServer());
        // The verify type is mapped through its int value with the same null-to-0 fallback used
        // for normal teams.
        team.setJoinMode(V2NIMTeamJoinMode.typeOfValue(
                superTeam.getVerifyType() != null ? superTeam.getVerifyType().getValue() : 0
        ));
        // As in fromTeam, agreeMode comes from the be-invite mode.
        team.setAgreeMode(V2NIMTeamAgreeMode.typeOfValue(
                superTeam.getTeamBeInviteMode() != null ? superTeam.getTeamBeInviteMode().getValue() : 0
        ));
        team.setInviteMode(V2NIMTeamInviteMode.typeOfValue(
                superTeam.getTeamInviteMode() != null ? superTeam.getTeamInviteMode().getValue() : 0
        ));
        team.setUpdateInfoMode(V2NIMTeamUpdateInfoMode.typeOfValue(
                superTeam.getTeamUpdateMode() != null ? superTeam.getTeamUpdateMode().getValue() : 0
        ));
        team.setUpdateExtensionMode(V2NIMTeamUpdateExtensionMode.typeOfValue(
                superTeam.getTeamExtensionUpdateMode() != null ? superTeam.getTeamExtensionUpdateMode().getValue() : 0
        ));
        // The mute mode becomes chatBannedMode, with 0 passed when the super team has no mute
        // mode.
        team.setChatBannedMode(V2NIMTeamChatBannedMode.typeOfValue(
                superTeam.getMuteMode() != null ? superTeam.getMuteMode().getValue() : 0
        ));
        team.setValidTeam(superTeam.isMyTeam());
        // Only an effective flag of exactly 1 marks the super team as effective.
        team.setTeamEffective(superTeam.getEffectiveFlag() == 1);
        return team;
    }
}
