/*
 * Carries the app key, bucket, account and chatroom details an LBS lookup needs, and is immutable
 * once built. UploadContextFactory creates instances, and NosLbsFetcher reads the account and
 * cache key from them.
 */
package com.netease.nimlib.net.nos.lbs;

import androidx.annotation.NonNull;

/**
 * 上传地址解析需要使用的上下文
 */
public class UploadContext {

    private final String appKey;

    private final String bucket;

    private final String account;

    private final boolean chatroom;

    private final String roomId;

    private final int chatroomClientId;

    public UploadContext(String appKey, String bucket, String account, boolean chatroom, String roomId, int chatroomClientId) {
        this.appKey = appKey;
        this.bucket = bucket;
        this.account = account;
        this.chatroom = chatroom;
        this.roomId = roomId;
        this.chatroomClientId = chatroomClientId;
    }

    public String getAccount() {
        return account;
    }

    /**
     * 根据上下文生成缓存 key
     */
    @NonNull
    public UploadCacheKey getUploadCacheKey() {
        // Built fresh on each call, so normalization happens here: a null bucket stored in the
        // context still yields a key with bucket "nim".
        return UploadCacheKey.of(appKey, bucket);
    }

    @Override
    public String toString() {
        return "IMNosUploadContext{" +
                "appKey='" + appKey + '\'' +
                ", bucket='" + bucket + '\'' +
                ", account='" + account + '\'' +
                ", chatroom=" + chatroom +
                ", roomId='" + roomId + '\'' +
                ", chatroomClientId=" + chatroomClientId +
                '}';
    }
}
