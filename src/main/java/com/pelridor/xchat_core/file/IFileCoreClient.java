/*
 * Declares the listener for general and photo upload success and failure, with string constants
 * that hold method names as text.
 */
package com.pelridor.xchat_core.file;

import unnamed.NotifyClientListener;

public interface IFileCoreClient extends NotifyClientListener {
    String METHOD_ON_UPLOAD = "onUpload";
    String METHOD_ON_UPLOAD_FAITH = "onUploadFail";

    String METHOD_ON_UPLOAD_PHOTO = "onUploadPhoto";
    String METHOD_ON_UPLOAD_PHOTO_FAITH = "onUploadPhotoFail";

    void onUpload(String path);

    void onUploadFial();

    void onUploadPhoto(String path);

    void onUploadPhotoFaith();

}
