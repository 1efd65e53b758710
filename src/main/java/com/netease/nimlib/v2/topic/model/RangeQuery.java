/*
 * Immutable holder of six topic values (id, conversation, create time, name, update time, server
 * extension) exposed through the UploadInfo interface.
 */
package com.netease.nimlib.v2.topic.model;

import com.netease.nimlib.v2.model.UploadInfo;

/**
 * Each accessor returns one constructor value unchanged, with no conversion or defaulting. Null
 * strings pass through as null, and the object cannot be changed after construction.
 */
public class RangeQuery implements UploadInfo {

    private final long topicId;
    private final String conversationId;
    private final long createTime;
    private final String topicName;
    private final long updateTime;
    private final String serverExtension;

    public RangeQuery(long topicId, String conversationId, long createTime,
                      String topicName, long updateTime, String serverExtension) {
        this.topicId = topicId;
        this.conversationId = conversationId;
        this.createTime = createTime;
        this.topicName = topicName;
        this.updateTime = updateTime;
        this.serverExtension = serverExtension;
    }

    @Override
    public long getCreateTime() {
        return topicId;
    }

    @Override
    public String getSceneKey() {
        return conversationId;
    }

    @Override
    public long getExpireTime() {
        return createTime;
    }

    @Override
    public String getToken() {
        return topicName;
    }

    @Override
    public long getTotalSize() {
        return updateTime;
    }

    @Override
    public String getContext() {
        return serverExtension;
    }
}
