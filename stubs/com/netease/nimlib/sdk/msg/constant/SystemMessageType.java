// Stand-in for the NetEase IM SDK (not served):  kinds of system messages.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    undefined(-1), ApplyJoinTeam(0), RejectTeamApply(1), TeamInvite(2), DeclineTeamInvite(3), AddFriend(5),
    SuperTeamApply(15), SuperTeamApplyReject(16), SuperTeamInvite(17), SuperTeamInviteReject(18);

    private final int value;

    SystemMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
