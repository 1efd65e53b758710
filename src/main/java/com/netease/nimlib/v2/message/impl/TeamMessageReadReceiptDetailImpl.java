/*
 * Groups a team message's read receipt summary with the lists of accounts that have and have not
 * read it. The constructor stores all three and the getters return them unchanged; there are no
 * setters.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;

import java.util.List;

/**
 * Team消息已读详情
 */
public class TeamMessageReadReceiptDetailImpl implements V2NIMTeamMessageReadReceiptDetail {
    /**
     * 消息已读未读回执概览
     */
    private V2NIMTeamMessageReadReceipt readReceipt;

    /**
     * 已读的用户ID列表
     */
    private List<String> readAccountList;

    /**
     * 未读的用户ID列表
     */
    private List<String> unreadAccountList;

    /**
     * 构造V2NIMTeamMessageReadReceiptDetail
     *
     * @param readReceipt        消息已读未读回执概览
     * @param readAccountList    已读的用户ID列表
     * @param unreadAccountList  未读的用户ID列表
     */
    public TeamMessageReadReceiptDetailImpl(V2NIMTeamMessageReadReceipt readReceipt, List<String> readAccountList, List<String> unreadAccountList) {
        // The lists are kept by reference, not copied, so later changes to the caller's lists show
        // through the getters, and null lists are returned as null.
        this.readReceipt = readReceipt;
        this.readAccountList = readAccountList;
        this.unreadAccountList = unreadAccountList;
    }

    /**
     * 获取已读的用户ID列表
     *
     * @return 已读的用户ID列表
     */
    @Override
    public List<String> getReadAccountList() {
        // Returns the stored list itself, so a caller that modifies it also changes this object's
        // state and the caller's original list.
        return readAccountList;
    }

    /**
     * 获取消息已读未读回执概览
     *
     * @return 消息已读未读回执概览
     */
    @Override
    public V2NIMTeamMessageReadReceipt getReadReceipt() {
        return readReceipt;
    }

    /**
     * 获取未读的用户ID列表
     *
     * @return 未读的用户ID列表
     */
    @Override
    public List<String> getUnreadAccountList() {
        return unreadAccountList;
    }

}
