/*
 * Carries a set of team attributes for an update, which callers read through the
 * V2NIMUpdatedTeamInfo getters and fill in one setter at a time. Every field is a reference type,
 * including the boxed member limit. An attribute that no setter touched therefore reads back as
 * null and can be told apart from one that was set. Setters assign directly without checks, so
 * null, empty or out-of-range values are stored unchanged.
 */
package com.netease.nimlib.v2.team.impl;

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamAgreeMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamChatBannedMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamInviteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateExtensionMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateInfoMode;
import com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo;

public class UpdatedTeamInfoImpl implements V2NIMUpdatedTeamInfo {

    /**
     * Takes a primitive int that is boxed on assignment. Once this has been called, the limit
     * cannot be set back to null through this class. Zero and negative values are stored as given.
     */
    public void setMemberLimit(int i) {
        this.memberLimit = i;
    }

    public void setIntro(String str) {
        this.intro = str;
    }

    public void setAnnouncement(String str) {
        this.announcement = str;
    }

    public void setAvatar(String str) {
        this.avatar = str;
    }

    public void setServerExtension(String str) {
        this.serverExtension = str;
    }

    /**
     * Kept apart from the server extension; setting one never changes the other.
     */
    public void setCustomerExtension(String str) {
        this.customerExtension = str;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public V2NIMTeamAgreeMode getAgreeMode() {
        return this.agreeMode;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public String getAnnouncement() {
        return this.announcement;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public String getAvatar() {
        return this.avatar;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public V2NIMTeamChatBannedMode getChatBannedMode() {
        return this.chatBannedMode;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public String getCustomerExtension() {
        return this.customerExtension;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public String getIntro() {
        return this.intro;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public V2NIMTeamInviteMode getInviteMode() {
        return this.inviteMode;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public V2NIMTeamJoinMode getJoinMode() {
        return this.joinMode;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public Integer getMemberLimit() {
        // Returns null when setMemberLimit was never called. Unboxing that null into an int throws
        // a NullPointerException, so callers need to check for it first.
        return this.memberLimit;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public String getName() {
        return this.name;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public String getServerExtension() {
        return this.serverExtension;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public V2NIMTeamUpdateExtensionMode getUpdateExtensionMode() {
        // The extension mode is stored like any other field; nothing here checks it against the
        // extension strings this object holds.
        return this.updateExtensionMode;
    }

    @Override // com.netease.nimlib.sdk.v2.team.model.V2NIMUpdatedTeamInfo
    public V2NIMTeamUpdateInfoMode getUpdateInfoMode() {
        // The info mode is returned as set; this class never checks it against the other
        // attributes.
        return this.updateInfoMode;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setJoinMode(V2NIMTeamJoinMode v2NIMTeamJoinMode) {
        this.joinMode = v2NIMTeamJoinMode;
    }

    public void setAgreeMode(V2NIMTeamAgreeMode v2NIMTeamAgreeMode) {
        this.agreeMode = v2NIMTeamAgreeMode;
    }

    public void setInviteMode(V2NIMTeamInviteMode v2NIMTeamInviteMode) {
        this.inviteMode = v2NIMTeamInviteMode;
    }

    public void setUpdateInfoMode(V2NIMTeamUpdateInfoMode v2NIMTeamUpdateInfoMode) {
        this.updateInfoMode = v2NIMTeamUpdateInfoMode;
    }

    public void setUpdateExtensionMode(V2NIMTeamUpdateExtensionMode v2NIMTeamUpdateExtensionMode) {
        this.updateExtensionMode = v2NIMTeamUpdateExtensionMode;
    }

    public void setChatBannedMode(V2NIMTeamChatBannedMode v2NIMTeamChatBannedMode) {
        this.chatBannedMode = v2NIMTeamChatBannedMode;
    }

    /**
     * The name, the modes and the texts all stay null until their own setter runs.
     */
    private String name;
    private V2NIMTeamJoinMode joinMode;
    private V2NIMTeamAgreeMode agreeMode;
    private V2NIMTeamInviteMode inviteMode;
    private V2NIMTeamUpdateInfoMode updateInfoMode;
    private V2NIMTeamUpdateExtensionMode updateExtensionMode;
    private V2NIMTeamChatBannedMode chatBannedMode;
    /**
     * Declared as Integer rather than int, so that "not set" can be represented as null.
     */
    private Integer memberLimit;
    private String intro;
    private String announcement;
    private String avatar;
    private String serverExtension;
    private String customerExtension;
}
