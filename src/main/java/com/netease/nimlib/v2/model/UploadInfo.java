/*
 * Read-only, serializable view of an upload's scene key, times, token, context and total size.
 */
package com.netease.nimlib.v2.model;

import java.io.Serializable;

public interface UploadInfo extends Serializable {
    String getSceneKey();

    long getCreateTime();

    long getExpireTime();

    String getToken();

    String getContext();

    long getTotalSize();
}
