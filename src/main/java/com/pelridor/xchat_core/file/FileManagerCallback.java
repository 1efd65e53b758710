package com.pelridor.xchat_core.file;

import com.pelridor.xchat_core.dynamic.UploadSucceedInfo;

/**
 * Callback for upload results
 */
public interface FileManagerCallback {
    /**
     * Upload successful
     *
     * @param uploadSucceedInfo Upload successful information
     *                          {@link com.pelridor.xchat_core.dynamic.UploadSucceedInfo}
     */
    void success(UploadSucceedInfo uploadSucceedInfo);


    /**
     * Upload failed
     *
     * @param uploadFailureInfo Upload failure information
     *                          {@link com.pelridor.xchat_core.file.UploadFailureInfo}
     */
    void failure(UploadFailureInfo uploadFailureInfo);

}
