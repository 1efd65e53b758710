/*
 * Works out, from one set of download parameters, whether a message attachment can be downloaded
 * and where the file should be saved. getSavePath is the core: an explicit save-as path wins, then
 * an existing local source file is reused. Otherwise a name is built from the attachment's md5 and
 * an extension and resolved to a storage directory chosen by attachment kind. isDownloadable
 * chains the type checks with getSavePath and getUrl, so an empty path or URL rejects the
 * download. The accessors return null when params is null.
 */
package com.netease.nimlib.v2.cache.download;

import androidx.annotation.NonNull;

import com.netease.nimlib.log.cache.file.LogPathUtils;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.util.storage.StorageType;
import com.netease.nimlib.util.storage.StorageUtil;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAudioAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageImageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageVideoAttachment;
import com.netease.nimlib.sdk.v2.storage.enums.V2NIMDownloadAttachmentType;
import com.netease.nimlib.sdk.v2.storage.model.V2NIMSize;
import com.netease.nimlib.sdk.v2.storage.params.V2NIMDownloadMessageAttachmentParams;
import com.netease.nimlib.v2.message.impl.attachment.FileAttachmentImpl;
import com.netease.nimlib.v2.message.impl.attachment.VideoAttachmentImpl;

import unnamed.StringConcat;

public class AttachmentDownloadInfo {


    private final V2NIMDownloadMessageAttachmentParams params;

    public AttachmentDownloadInfo(V2NIMDownloadMessageAttachmentParams params) {
        this.params = params;
    }

    @NonNull
    private String buildFileName(V2NIMMessageFileAttachment fileAttachment, String fileExtension) {
        if (fileAttachment == null){
            return  "";
        }

        String fileMd5 = fileAttachment.getMd5();
        if (StringUtils.isEmpty((CharSequence) fileMd5)) {
            return "";
        }

        String fileName = StringConcat.concat("", fileMd5, ".", fileExtension);

        if (getDownloadTypeOrDefault() != V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE) {
            fileName = "thumb_" + fileName;
        }

        return StorageUtil.getWritePath(fileName, getAttachmentType(fileAttachment));
    }



    @NonNull
    private StorageType getAttachmentType(V2NIMMessageFileAttachment attachment) {
        if (attachment instanceof V2NIMMessageAudioAttachment) {
            return StorageType.TYPE_AUDIO;
        } else if (attachment instanceof V2NIMMessageImageAttachment) {
            return StorageType.TYPE_IMAGE;
        } else if (attachment instanceof V2NIMMessageVideoAttachment) {
            return StorageType.TYPE_VIDEO;
        } else {
            return StorageType.TYPE_FILE;
        }
    }

    /**
     * Only the concrete FileAttachmentImpl counts here, while getUrl accepts any
     * V2NIMMessageFileAttachment. Another implementation can therefore yield a URL but no
     * md5-based save path.
     */
    private FileAttachmentImpl getFileAttachment() {
        V2NIMMessageAttachment attachment = getAttachment();
        if (attachment instanceof FileAttachmentImpl) {
            return (FileAttachmentImpl) attachment;
        }

        return null;
    }

    /**
     * Thumbnail and video cover downloads use png. Other types take the attachment's own extension
     * with one leading dot dropped, so ".mp4" becomes "mp4". A missing attachment or an empty
     * extension gives an empty string.
     */
    private String getFileExtension() {
        String fileExtension;
        V2NIMDownloadAttachmentType downloadType = getDownloadTypeOrDefault();
        switch (downloadType) {
            case V2NIM_DOWNLOAD_ATTACHMENT_TYPE_THUMBNAIL:
            case V2NIM_DOWNLOAD_ATTACHMENT_TYPE_VIDEO_COVER:
                fileExtension = "png";
                break;
            default:
                V2NIMMessageFileAttachment fileAttachment = getFileAttachment();
                if (fileAttachment == null) {
                    fileExtension = "";
                } else {
                    fileExtension = fileAttachment.getExt();
                }
                break;
        }

        if (StringUtils.isEmpty((CharSequence) fileExtension)) {
            return "";
        }

        if (fileExtension.startsWith(".")) {
            fileExtension = fileExtension.substring(1);
        }

        return fileExtension;
    }

    public V2NIMMessageAttachment getAttachment() {
        return params == null ? null : params.getAttachment();

    }

    public V2NIMDownloadAttachmentType getDownloadType() {
        return params == null ? null : params.getType();

    }

    public V2NIMSize getThumbSize() {
        return params == null ? null : params.getThumbSize();
    }

    public String getMessageClientId() {
        return params == null ? null : params.getMessageClientId();
    }

    public String getUrl() {
        if (params == null) {
            return null;
        }

        V2NIMMessageAttachment attachment = params.getAttachment();

        if (attachment instanceof V2NIMMessageFileAttachment) {
            return ((V2NIMMessageFileAttachment)attachment).getUrl();
        }

        return null;
    }

    @NonNull
    public V2NIMDownloadAttachmentType getDownloadTypeOrDefault() {
        V2NIMDownloadAttachmentType downloadType = getDownloadType();

        if (downloadType == null) {
            return V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE;
        }

        return downloadType;
    }

    /**
     * Falls back to 150 when there is no size or neither side is positive. If only the height is
     * positive, the width is returned as given, so a 0 by 200 size yields 0, while 0 by 0 yields
     * 150.
     */
    public int getThumbWidth() {
        V2NIMSize thumbSize = getThumbSize();

        if (thumbSize == null) {
            return 150;
        } else {
            int width = (int) thumbSize.getWidth();
            int height = (int) thumbSize.getHeight();

            if (width > 0 || height > 0) {
                return width;
            }

            return 150;
        }
    }

    /**
     * Has no fallback other than 0 for a missing size, and passes the height through even when it
     * is not positive.
     */
    public int getThumbHeight() {
        V2NIMSize thumbSize = getThumbSize();

        if (thumbSize == null) {
            return 0;
        } else {
            return (int) thumbSize.getHeight();
        }
    }

    /**
     * Resolution order is a non-empty saveAs from the params, then the existing local path for
     * source downloads, then a freshly built name. Thumbnail and cover downloads always get a
     * built name.
     */
    public String getSavePath() {
        if (params == null) {
            return null;
        }

        String saveAs = params.getSaveAs();

        if (StringUtils.isNotEmpty((CharSequence) saveAs)) {
            return saveAs;
        }

        V2NIMMessageFileAttachment fileAttachment = getFileAttachment();

        // an already stored source file is reused as is
        if (getDownloadTypeOrDefault() == V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE) {
            String attachmentPath = fileAttachment == null ? "" : fileAttachment.getPath();
            if (LogPathUtils.isFileExists(attachmentPath)) {
                return attachmentPath;
            }
        }

        String fileExtension = getFileExtension();

        String fileName = buildFileName(fileAttachment, fileExtension);

        return fileName;
    }


    /**
     * Checks run in order: params, file attachment, type compatibility, save path, URL. The type
     * checks compare the raw type, so a null type passes them just as a source download would. A
     * thumbnail needs an image attachment, and a video cover needs a VideoAttachmentImpl. The
     * save-path step can check the file system and ask storage for a write path.
     */
    public boolean isDownloadable() {
        if (getParams() == null) {
            return false;
        }

        V2NIMMessageAttachment attachment = getAttachment();

        if (!(attachment instanceof V2NIMMessageFileAttachment)) {
            return false;
        }

        if ((getDownloadType() == V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_THUMBNAIL
                && !(attachment instanceof V2NIMMessageImageAttachment))) {
            return false;
        }

        if (getDownloadType() == V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_VIDEO_COVER
                && !(attachment instanceof VideoAttachmentImpl)) {
            return false;
        }

        if (StringUtils.isEmpty((CharSequence) getSavePath())) {
            return false;
        }

        if (StringUtils.isEmpty((CharSequence) getUrl())) {
            return false;
        }

        return true;
    }


    public V2NIMDownloadMessageAttachmentParams getParams() {
        return params;
    }

}
