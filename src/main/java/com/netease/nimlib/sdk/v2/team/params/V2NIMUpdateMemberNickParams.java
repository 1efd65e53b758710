/*
 * Names the member whose team nickname should change, the new nickname and optional antispam
 * settings, with isValid as the pre-check.
 */
package com.netease.nimlib.sdk.v2.team.params;

import com.netease.nimlib.sdk.v2.common.V2NIMAntispamConfig;

/**
 * Description: 修改指定群成员昵称参数
 */
public class V2NIMUpdateMemberNickParams {
    private String accountId;
    private String teamNick;
    private V2NIMAntispamConfig antispamConfig;

    public V2NIMUpdateMemberNickParams() {
    }

    public V2NIMUpdateMemberNickParams(String accountId, String teamNick) {
        this.accountId = accountId;
        this.teamNick = teamNick;
    }

    public String getAccountId() {
        return accountId;
    }

    public V2NIMAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    public String getTeamNick() {
        return teamNick;
    }

    /**
     * Passes when accountId or teamNick is non-null; only both null fails, and empty strings count
     * as present. The antispam config is not considered.
     */
    public boolean isValid() {
        if (accountId != null) {
            return true;
        }
        if (teamNick != null) {
            return true;
        }
        return false;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAntispamConfig(V2NIMAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    public void setTeamNick(String teamNick) {
        this.teamNick = teamNick;
    }


}
