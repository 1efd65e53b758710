/*
 * Lists where an upload address came from; UploadAddress.fromJson falls back to IM_NOS_LBS for
 * unknown names.
 */
package com.netease.nimlib.net.nos.lbs;

/**
 * 上传地址来源
 */
public enum UploadAddressSource {
    IM_NOS_LBS,
    OLD_NOS_LBS,
    POLICY,
    DEFAULT
}
