package com.netease.nimlib.sdk.v2.team.model;

import com.netease.nimlib.sdk.v2.common.V2NIMPostscript;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionStatus;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinActionType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

import java.util.List;

/**
 * 加入群请求详情
 */
public interface V2NIMTeamJoinActionInfo {
    /**
     * 获取申请id
     *
     * @return 申请id
     */
    String getServerId();

    /**
     * 获取被操作人
     *
     * @return 被操作人
     */
    String getTargetAccountId();

    /**
     * 获取加入条件
     *
     * @return 加入条件
     */
    V2NIMTeamJoinActionType getActionType();

    /**
     * 获取加入条件状态
     *
     * @return 加入条件状态
     */
    V2NIMTeamJoinActionStatus getActionStatus();

    /**
     * 获取申请人
     *
     * @return 加入申请人
     */
    String getFromAccountId();

    /**
     * 群管理员
     *
     * @return 群管理员
     */
    String getOperatorAccountId();

    /**
     * 验证信息
     *
     * @return 验证信息
     */
    String getPostscript();

    /**
     * 加入群验证内容历史记录
     *
     * @return 加入群验证内容历史记录
     */
    List<V2NIMPostscript> getPostscriptHistory();

    /**
     * 申请时间
     *
     * @return 申请时间
     */
    long getTimestamp();

    /**
     * 群ID
     *
     * @return 群ID
     */
    String getTeamId();

    /**
     * 申请修改的时间
     *
     * @return 申请修该的时间
     */
    long getUpdateTimestamp();

    /**
     * 获取扩展字段
     *
     * @return 扩展字段
     */
    String getServerExtension();

    /**
     * 群类型
     *
     * @return 群类型
     */
    V2NIMTeamType getTeamType();

    /**
     * 是否已读
     *
     * @return 是否已读
     */
    boolean isRead();
}
