/*
 * Read-only view of a quick-transfer result: name, expiry time and raw bytes.
 */
package com.netease.nimlib.biz.response.misc;

public interface FileQuickTransferInfo {

    String getName();

    long getExpireTime();

    byte[] getData();
}
