/*
 * Upload task view used by FcsTransfer: a numeric id, a file path, file metadata, and whether the
 * task is still uploading.
 */
package com.netease.nimlib.biz.highavailable;

public interface HighAvailableTask {

    void setTaskId(long taskId);

    long getTaskId();

    void setFilePath(String filePath);

    String getFilePath();

    String getFileName();

    boolean isResumable();

    String getMimeType();

    int getFileType();

    boolean isUploading();
}
