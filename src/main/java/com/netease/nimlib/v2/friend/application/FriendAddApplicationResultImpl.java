/*
 * Holds one page of friend-add applications from a paged query, with the offset to pass for the
 * next page and whether the query has reached its end. All three values are fixed at construction.
 */
package com.netease.nimlib.v2.friend.application;

import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult;

import java.util.List;

public class FriendAddApplicationResultImpl implements V2NIMFriendAddApplicationResult {

    /**
     * 加友信息列表
     */
    private final List<V2NIMFriendAddApplication> infos;

    /**
     * 下一次分页查询的偏移
     */
    private final long offset;

    /**
     * 是否已经查询完毕, 即本次查询结果没有截断
     */
    private final boolean finished;

    /**
     * The list is stored and returned as the same reference, so changes the caller makes to it
     * show through getInfos.
     */
    public FriendAddApplicationResultImpl(List<V2NIMFriendAddApplication> infos, long offset, boolean finished) {
        this.infos = infos;
        this.offset = offset;
        this.finished = finished;
    }

    @Override
    public List<V2NIMFriendAddApplication> getInfos() {
        return infos;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public String toString() {
        return "V2NIMFriendAddApplicationResultImpl{" +
                "infos=" + infos +
                ", offset=" + offset +
                ", isFinished=" + finished +
                '}';
    }
}
