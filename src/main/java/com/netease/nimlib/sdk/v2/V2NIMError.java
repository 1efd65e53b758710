package com.netease.nimlib.sdk.v2;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * IM SDK 内部错误对象。
 */
public interface V2NIMError {

    /**
     * 获取内部错误码
     *
     * @return 内部错误码
     */
    int getCode();

    /**
     * 获取错误描述
     *
     * @return 具体错误的描述
     */
    @NonNull
    String getDesc();

    /**
     * 获取内部错误的详细信息
     *
     * @return 内部错误的详细信息
     */
    Map<String, Object> getDetail();

}
