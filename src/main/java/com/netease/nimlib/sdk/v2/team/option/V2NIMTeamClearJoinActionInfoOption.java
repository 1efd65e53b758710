/*
 * Holds the cutoff timestamp and team-type filter for clearing join requests. Every path that
 * writes these fields replaces unusable input with a default, so type is never null after
 * construction.
 */
package com.netease.nimlib.sdk.v2.team.option;

import com.netease.nimlib.report.util.ServerTimeUtil;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionTeamType;

/**
 * Description: 清空加群申请的的可选的参数
 */
public class V2NIMTeamClearJoinActionInfoOption {
    private long timestamp;
    private V2NIMTeamJoinActionTeamType type;

    public V2NIMTeamClearJoinActionInfoOption() {
        // The no-argument form stores ServerTimeUtil.getServerTime() and the ALL type, which are
        // the same values the setters fall back to.
        this.timestamp = ServerTimeUtil.getServerTime();
        this.type = V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_ALL;

    }

    public V2NIMTeamClearJoinActionInfoOption(long timestamp, V2NIMTeamJoinActionTeamType type) {
        // Goes through the setters so the same defaulting applies; for example, (0, null) becomes
        // (ServerTimeUtil.getServerTime(), ALL).
        setTimestamp(timestamp);
        setType(type);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public V2NIMTeamJoinActionTeamType getType() {
        return this.type;
    }

    /**
     * 设置时间戳，小于等于0时使用当前时间
     *
     * @param timestamp 移除时间戳
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (this.timestamp <= 0) {
            this.timestamp = ServerTimeUtil.getServerTime();
        }
    }


    /**
     * 设置群类型，为空时使用全部类型
     *
     * @param type 群类型
     */
    public void setType(V2NIMTeamJoinActionTeamType type) {
        this.type = type;
        if (this.type == null) {
            this.type = V2NIMTeamJoinActionTeamType.V2NIM_TEAM_JOIN_ACTION_TEAM_TYPE_ALL;
        }
    }

    @Override
    public String toString() {
        return "V2NIMTeamClearJoinActionInfoOption{" +
                "timestamp=" + timestamp +
                ", type=" + type +
                '}';
    }
}
