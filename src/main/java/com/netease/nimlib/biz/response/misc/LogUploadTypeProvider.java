package com.netease.nimlib.biz.response.misc;

/**
 * 日志上传类型提供者
 */
public interface LogUploadTypeProvider {

    /**
     * 获取日志上传类型
     */
    int getLogUploadType();
}
