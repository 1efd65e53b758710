/*
 * Contract for a file transfer backend addressed by file hash and a public flag. It covers
 * uploading with a callback and task, checking file status, building download URLs, downloading,
 * saving and removing files, submitting queued requests and tasks, and tracking per-hash local
 * download state.
 */
package com.netease.nimlib.biz.highavailable;

import com.netease.nim.highavailable.FCSUploadCallback;
import com.netease.nim.highavailable.enums.HAvailableFCSDownloadType;
import com.netease.nimlib.async.ResultCallback;

public interface FcsTransfer {
    void uploadFile(String appKey, boolean isPublic, String filePath, String ext, String act, int ensure, String cid, boolean async, FCSUploadCallback listener, HighAvailableTask fcsTask);

    void queryFileStatus(ResultCallback<Boolean> listener, String filehash, boolean isPublic, int type);

    String getDownloadUrl(String filehash, boolean isPublic, String linkId, HAvailableFCSDownloadType type, int width, int height);

    void removeFile(String filehash, boolean isPublic, int type);

    void downloadFile(String filehash, boolean isPublic, HAvailableFCSDownloadType type, int width, int height, HighAvailableRequest fcsTask);

    void saveFile(String tmpFilePath, boolean isPublic, int type, String fileHash);

    /**
     * Requests are download jobs of type HighAvailableRequest, and tasks are upload jobs of type
     * HighAvailableTask.
     */
    void submitRequest(HighAvailableRequest request);
    void submitTask(HighAvailableTask task);


    boolean isFileAvailable(String signature);

    boolean isDownloaded(String srcHash, boolean isPublic);

    void updateFileState(String srcHash, boolean downloaded);

}
