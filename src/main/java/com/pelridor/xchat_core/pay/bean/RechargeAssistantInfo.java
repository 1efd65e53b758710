/*
 * Holds two recharge help options, official and agent, each a flag paired with a URL. Both flags
 * start false and the URLs stay null until set. The fields are package-private, so code in the
 * same package can bypass the accessors.
 */
package com.pelridor.xchat_core.pay.bean;

public class RechargeAssistantInfo {
    boolean official = false;
    boolean agent = false;

    String officialUrl;
    String agentUrl;


    public boolean isOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public boolean isAgent() {
        return agent;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }

    public String getAgentUrl() {
        return agentUrl;
    }

    public void setAgentUrl(String agentUrl) {
        this.agentUrl = agentUrl;
    }
}
