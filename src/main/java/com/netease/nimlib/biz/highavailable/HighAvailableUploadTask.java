/*
 * Upload task for the high-availability path that holds the caller's file object and listener.
 * Metadata comes from setParams, and the id and path are set from outside. cancel marks the task
 * done, asks the current store to cancel it, and reports the cancellation to the listener with the
 * original file object.
 */
package com.netease.nimlib.biz.highavailable;

import com.netease.nimlib.net.transfer.upload.UploadListener;
import com.netease.nimlib.net.upload.manager.UploadTask;

public class HighAvailableUploadTask extends UploadTask implements HighAvailableTask {
    private String filePath;
    private Object fileParam = null;
    private UploadListener<Object> uploadCallback;
    /**
     * Volatile so that a cancel on one thread is seen by isUploading on another.
     */
    private volatile boolean done = false;
    private long taskId = 0;

    private String fileName;
    private boolean resumable;
    private String mimeType;
    private int fileType;

    public HighAvailableUploadTask(Object file, UploadListener<Object> listener) {
        // The UploadTask base receives nulls, and the file and listener are kept in this class
        // instead.
        super(null, null);
        fileParam = file;
        uploadCallback = listener;
    }

    /**
     * Until this is called, the getters return null, false, null and 0.
     */
    public void setParams(String fileName, boolean resumable, String mimeType, int fileType) {
        this.fileName = fileName;
        this.resumable = resumable;
        this.mimeType = mimeType;
        this.fileType = fileType;
    }

    @Override
    public void run() {

    }

    @Override
    public void setTaskId(long id) {
        this.taskId = id;
    }

    @Override
    public void setFilePath(String s) {
        this.filePath = s;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public long getTaskId() {
        return taskId;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean isResumable() {
        return resumable;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public int getFileType() {
        return fileType;
    }

    @Override
    public void cancel() {
        // Set first so that isUploading already reports false while the store cancels the task.
        done = true;
        HighAvailableManager.getStore().cancelUpload(this);
        if (uploadCallback != null)
            uploadCallback.onCancel(fileParam);
    }

    @Override
    public boolean isUploading() {
        return !done;
    }


    @Override
    public String toString() {
        return "HighAvailableUploadTask{" +
            "uploadCallback=" + uploadCallback +
            ", taskId=" + taskId +
            ", fileParam=" + fileParam +
            '}';
    }
}
