/*
 * Immutable holder for one parsed LBS response: a success flag, addresses, config and bucket name.
 * It is built by NosLbsResponseParser and read by NosLbsManager.
 */
package com.netease.nimlib.net.nos.lbs;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * IM 协议 NOS LBS 解析结果。
 *
 * <p>包含上传地址和刷新策略。</p>
 */
public class NosLbsResult {

    private final boolean success;
    private final List<UploadAddress> addresses;
    private final UploadLbsConfig config;
    private final String bucketName;

    public NosLbsResult(boolean success, List<UploadAddress> addresses, UploadLbsConfig config, String bucketName) {
        this.success = success;
        // Copies the list and wraps it read-only, so later changes to the caller's list do not
        // show here. A null list throws NullPointerException.
        this.addresses = Collections.unmodifiableList(new ArrayList<UploadAddress>(addresses));
        this.config = config;
        this.bucketName = bucketName;
    }

    public boolean isSuccess() {
        return success;
    }

    @NonNull
    public List<UploadAddress> getAddresses() {
        return addresses;
    }

    @NonNull
    public UploadLbsConfig getConfig() {
        return config;
    }

    public String getBucketName() {
        return bucketName;
    }

    @Override
    public String toString() {
        return "IMNosUploadLbsResult{" +
                "success=" + success +
                ", addresses=" + addresses +
                ", config=" + config +
                ", bucketName='" + bucketName + '\'' +
                '}';
    }
}
