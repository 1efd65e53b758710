/*
 * Carries the filters and paging state for a team member query. The caller fills it through a
 * constructor or the setters, and isValid decides whether the option can be used. Only the role
 * type and the limit are checked.
 */
package com.netease.nimlib.sdk.v2.team.option;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamMemberRoleQueryType;

/**
 * 查询群成员可选的参数
 *
 */
public class V2NIMTeamMemberQueryOption {
    private V2NIMTeamMemberRoleQueryType roleQueryType;
    private Boolean onlyChatBanned = false;
    private V2NIMQueryDirection direction = V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC;
    private String nextToken = "";
    /**
     * Null means no limit was given. The no-argument constructor leaves it null, while the full
     * constructor and setLimit always store a value.
     */
    private Integer limit;

    public V2NIMTeamMemberQueryOption() {
    }

    /**
     * 使用标准查询群成员参数构造
     *
     * @param roleQueryType  群成员过滤角色类型
     * @param onlyChatBanned 仅查询群禁言的成员
     * @param direction      是否降序查询，默认降序
     * @param nextToken      分页参数，第一次请传空
     * @param limit          分页步长
     */
    public V2NIMTeamMemberQueryOption(V2NIMTeamMemberRoleQueryType roleQueryType, boolean onlyChatBanned, V2NIMQueryDirection direction, String nextToken, int limit) {
        this.roleQueryType = roleQueryType;
        this.onlyChatBanned = onlyChatBanned;
        this.direction = direction;
        this.nextToken = nextToken;
        this.limit = limit;
    }

    public V2NIMQueryDirection getDirection() {
        return direction;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getNextToken() {
        return nextToken;
    }

    public V2NIMTeamMemberRoleQueryType getRoleQueryType() {
        return roleQueryType;
    }

    /**
     * Returns the boxed field. It starts as false, and the constructor and setter only write
     * primitive booleans, so it is not null here.
     */
    public Boolean isOnlyChatBanned() {
        return onlyChatBanned;
    }

    /**
     * Needs a role type and, if a limit is set, a positive one. An option from the no-argument
     * constructor fails until setRoleQueryType is called. A limit of 0 or -5 fails, while an unset
     * (null) limit passes.
     */
    public boolean isValid() {
        if (roleQueryType == null) {
            return false;
        }
        if (limit != null && limit <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 设置群成员搜索顺序，默认为降序查询
     *
     * @param direction 顺序类型
     */
    public void setDirection(V2NIMQueryDirection direction) {
        this.direction = direction;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    /**
     * 设置只查询被禁言的群成员
     *
     * @param onlyChatBanned 是否只查询群禁言的群成员
     */
    public void setOnlyChatBanned(boolean onlyChatBanned) {
        this.onlyChatBanned = onlyChatBanned;
    }

    /**
     * 设置查询的群成员角色类型
     *
     * @param roleQueryType 群成员角色类型
     */
    public void setRoleQueryType(V2NIMTeamMemberRoleQueryType roleQueryType) {
        this.roleQueryType = roleQueryType;
    }

    @Override
    public String toString() {
        return "V2NIMTeamMemberQueryOption{" +
                "roleQueryType=" + roleQueryType +
                ", onlyChatBanned=" + onlyChatBanned +
                ", direction=" + direction +
                ", nextToken='" + nextToken + '\'' +
                ", limit=" + limit +
                '}';
    }
}
