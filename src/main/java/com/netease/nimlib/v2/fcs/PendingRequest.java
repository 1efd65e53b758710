/*
 * Upload task whose upload properties are kept in fields with unrelated names: the file path is in
 * tag, the file name in name, the resumable flag in sync, the MIME type in description, the file
 * type in priority and the task id in elapsed. run does no work, so the task ends only through
 * cancel. cancel marks the task done, asks the FCS manager to cancel it and then hands the stored
 * result to the listener.
 */
package com.netease.nimlib.v2.fcs;

import com.netease.nimlib.biz.highavailable.AbstractFcsManager;
import com.netease.nimlib.biz.highavailable.HighAvailableTask;
import com.netease.nimlib.net.transfer.upload.UploadListener;
import com.netease.nimlib.v2.upload.UploadTask;

public class PendingRequest extends UploadTask implements HighAvailableTask {

    private boolean sync;
    private String name;
    private String description;
    private String tag;
    private Object result = null;
    private int priority;
    private long elapsed = 0L;
    private AbstractFcsManager manager;
    private volatile boolean done = false;
    private UploadListener<Object> callback;

    /**
     * No file or listener is given to the base UploadTask. result may be null, and it is the value
     * the callback later receives.
     */
    public PendingRequest(AbstractFcsManager manager, Object result,
                          UploadListener<Object> callback) {
        super(null, null);
        this.manager = manager;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public String getFilePath() {
        return tag;
    }

    @Override
    public String getFileName() {
        return name;
    }

    @Override
    public boolean isResumable() {
        return sync;
    }

    @Override
    public String getMimeType() {
        return description;
    }

    @Override
    public int getFileType() {
        return priority;
    }

    /**
     * done is set before the manager call, so isUploading already reports false while the manager
     * cancels this task. The callback then runs on the thread that called cancel.
     */
    @Override
    public void cancel() {
        done = true;
        manager.cancelUpload(this);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public boolean isUploading() {
        return !done;
    }

    @Override
    public void run() {

    }

    @Override
    public void setFilePath(String filePath) {
        this.tag = filePath;
    }

    @Override
    public void setTaskId(long taskId) {
        this.elapsed = taskId;
    }

    /**
     * Fills the values the upload getters return. Until it is called they read as null, false or
     * 0.
     */
    public void configure(String name, boolean resumable, String mimeType, int fileType) {
        this.name = name;
        this.sync = resumable;
        this.description = mimeType;
        this.priority = fileType;
    }

    @Override
    public long getTaskId() {
        return elapsed;
    }
}
