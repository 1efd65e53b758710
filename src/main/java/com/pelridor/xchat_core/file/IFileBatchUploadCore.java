package com.pelridor.xchat_core.file;

import android.content.Context;

import unnamed.IBaseCore;

public interface IFileBatchUploadCore extends IBaseCore {
    /**
     * Add to upload queue
     *
     * @param localUrl Local file path to upload
     */
    void addUploadQueue(String localUrl);

    /**
     * Whether the file is being uploaded
     *
     * @param localUrl Local file path
     * @return true:Uploading，false not uploading
     */
    boolean isUploading(String localUrl);

    /**
     * Remove from the upload queue: a file taken out before its upload ends is not uploaded
     *
     * @param localUrl Local file path
     */
    void removeUploadQueue(String localUrl);

    /**
     * Register callback for upload results
     *
     * @param context           Context
     * @param fileManagerCallback The callback to register
     */
    void registerFileManagerCallback(Context context, FileManagerCallback fileManagerCallback);

    /**
     * Unregister callback for upload results
     *
     * @param context Context
     */
    void unregisterFileManagerCallback(Context context);

}
