package com.netease.nimlib.net.nos.lbs;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Implementations return a non-null JSON object or throw; there is no empty result.
 */
public interface NosLbsClient {

    /**
     * 拉取 IM NOS LBS
     *
     * @param context       上传 LBS 上下文
     * @param baseUrl       LBS 地址
     * @param timeoutMillis 超时毫秒
     * @throws Exception 拉取失败
     */
    @NonNull
    JSONObject fetch(@NonNull UploadContext context, String baseUrl, long timeoutMillis) throws Exception;
}
