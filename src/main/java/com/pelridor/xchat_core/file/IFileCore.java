package com.pelridor.xchat_core.file;

import java.io.File;

import unnamed.IBaseCore;
import unnamed.RequestResultCallback;

public interface IFileCore extends IBaseCore {

    /**
     * Upload the photo and video file, will notify {@link IFileCoreClient}
     *
     * @param file who wants to upload
     */
    void upload(File file);

    void upload(File file, RequestResultCallback callback);

    void uploadLog(File file, RequestResultCallback callback);

    /**
     * upload the photo file , will notify {@link IFileCoreClient}
     *
     * @param file who wants to upload
     */
    void uploadPhoto(File file);

    void uploadPhoto(File file, RequestResultCallback callback);


    /**
     * upload the video file, will notify {@link IFileCoreClient}
     *
     * @param file who wants to upload
     */
    void uploadVideo(File file);

    void uploadVideo(File file, RequestResultCallback callback);
}
