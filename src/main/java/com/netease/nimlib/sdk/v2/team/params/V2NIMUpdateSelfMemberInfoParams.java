/*
 * Holds the caller's own new team nickname, server extension and optional antispam settings, all
 * of which can be changed through setters.
 */
package com.netease.nimlib.sdk.v2.team.params;

import com.netease.nimlib.sdk.v2.common.V2NIMAntispamConfig;

public class V2NIMUpdateSelfMemberInfoParams {
    private String teamNick;
    private String serverExtension;
    private V2NIMAntispamConfig antispamConfig;

    public V2NIMUpdateSelfMemberInfoParams() {
    }

    public V2NIMUpdateSelfMemberInfoParams(String teamNick, String serverExtension) {
        this.teamNick = teamNick;
        this.serverExtension = serverExtension;
    }

    public V2NIMAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public String getTeamNick() {
        return teamNick;
    }

    /**
     * Passes when at least one of teamNick and serverExtension is non-null, so setting only the
     * extension is enough. An empty string counts as set, and antispamConfig plays no part.
     */
    public boolean isValid() {
        if (teamNick != null) {
            return true;
        }
        if (serverExtension != null) {
            return true;
        }
        return false;
    }

    public void setAntispamConfig(V2NIMAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public void setTeamNick(String teamNick) {
        this.teamNick = teamNick;
    }

}
