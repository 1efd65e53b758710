// Stand-in for the NetEase IM SDK (not served):  a member of a team.
package com.netease.nimlib.sdk.team.model;

public interface TeamMember {
    String getTid();

    String getAccount();

    String getTeamNick();
}
