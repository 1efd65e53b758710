/*
 * Works out where message attachments and their thumbnails live in local storage. Two naming
 * schemes are used. The default download name is built from the attachment's MD5 plus an
 * extension, with a thumb_ prefix for thumbnails. The storage name is the MD5, or the MD5 of the
 * URL when none is set, with no extension. getFileAttachmentPath and getFileAttachmentThumbPath
 * try the default name first, fall back to the storage name, and report a path only when a file
 * exists there. The storage folder is chosen from the attachment's concrete type.
 */
package com.netease.nimlib.sdk.v2.utils;

import android.text.TextUtils;

import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.util.Md5Utils;
import com.netease.nimlib.util.storage.StorageType;
import com.netease.nimlib.util.storage.StoragePathUtils;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAudioAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageImageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageVideoAttachment;
import com.netease.nimlib.sdk.v2.storage.enums.V2NIMDownloadAttachmentType;

import unnamed.StringConcatUtils;

/**
 * IM SDK消息附件工具类
 */
public class V2NIMMessageAttachmentUtil {

    private V2NIMMessageAttachmentUtil() {
    }

    /**
     * Returns the extension without a leading dot. Thumbnails and video covers always get "png";
     * other types use the attachment's own extension, e.g. ".mp4" becomes "mp4" and null becomes
     * "".
     */
    private static String extWithoutPointPrefixes(V2NIMMessageFileAttachment attach, V2NIMDownloadAttachmentType downloadAttachmentType) {
        String attachmentExt = null;
        switch (downloadAttachmentType) {
            case V2NIM_DOWNLOAD_ATTACHMENT_TYPE_THUMBNAIL:
            case V2NIM_DOWNLOAD_ATTACHMENT_TYPE_VIDEO_COVER: {
                attachmentExt = "png";
                break;
            }
            default: {
                if (attach == null) {
                    attachmentExt = "";
                } else {
                    attachmentExt = attach.getExt();
                }
            }
        }
        if (StringUtils.isEmpty(attachmentExt)) {
            return "";
        } else {
            if (attachmentExt.startsWith(".")) {
                return attachmentExt.substring(1);
            }
            return attachmentExt;
        }
    }

    /**
     * Needs a non-empty MD5, otherwise returns null. For example, MD5 abc with extension jpg gives
     * "abc.jpg" for the source, and a thumbnail request, whose caller passes png, gives
     * "thumb_abc.png". Both are placed in the folder for the attachment's type.
     */
    private static String getDefaultSavePath(V2NIMMessageFileAttachment attachment, String ext, V2NIMDownloadAttachmentType downloadAttachmentType) {
        if (attachment == null) {
            return null;
        }
        String md5 = attachment.getMd5();
        if (StringUtils.isEmpty(md5)) {
            return null;
        }
        String fileName = "";
        if (downloadAttachmentType != V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE) {
            fileName = "thumb_";
        }
        fileName += md5 + "." + ext;
        return StoragePathUtils.getStoragePath(fileName, storageType(attachment));
    }

    /**
     * 获取附件的默认存储路径
     *
     * @param attach 消息文件附件
     * @return 附件下载的默认存储路径
     */
    public static String getDownloadAttachmentDefaultStoragePath(V2NIMMessageFileAttachment attach) {
        if (attach == null) {
            return null;
        }
        //获取附件本地路径，如果上层有设置路径则直接使用
        String path = attach.getPath();
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        // Only reached when no explicit path is set. The source type keeps the attachment's own
        // extension rather than png.
        V2NIMDownloadAttachmentType type = V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE;
        String ext = extWithoutPointPrefixes(attach, type);
        return getDefaultSavePath(attach, ext, type);
    }

    /**
     * 获取附件的默认缩略图存储路径
     *
     * @param attach 消息文件附件
     * @return 附件缩略图下载的默认存储路径
     */
    public static String getDownloadAttachmentDefaultThumbStoragePath(V2NIMMessageFileAttachment attach) {
        if (attach == null) {
            return null;
        }
        V2NIMDownloadAttachmentType type = V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_THUMBNAIL;
        String ext = extWithoutPointPrefixes(attach, type);
        return getDefaultSavePath(attach, ext, type);
    }

    /**
     * 获取附件路径
     *
     * @param attach 消息文件附件
     * @return 附件路径，下载后存储的文件路径，如果附件不存在，则返回null
     */
    public static String getFileAttachmentPath(V2NIMMessageFileAttachment attach) {
        if (attach == null) {
            return null;
        }
        String path;
        //获取附件的默认路径，如果该路径文件存在，则返回。
        String savePath = getDownloadAttachmentDefaultStoragePath(attach);
        if (!TextUtils.isEmpty(savePath) && StringConcatUtils.fileExists(savePath)) {
            return savePath;
        }
        //获取附件真实存储路径
        path = getFileAttachmentStoragePath(attach);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        //如果仍然未找到文件，视为文件不存在
        if (StringConcatUtils.fileExists(path)) {
            return path;
        }
        return null;
    }

    /**
     * 获取附件的真实存储路径
     *
     * @param attach 消息文件附件
     * @return 附件的真实存储路径
     */
    public static String getFileAttachmentStoragePath(V2NIMMessageFileAttachment attach) {
        if (attach == null) {
            return null;
        }
        String path = attach.getPath();
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        // Without an explicit path, the file is named by getFileName, which has no extension, and
        // is stored in the folder for the attachment's type.
        String fileName = getFileName(attach);
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        return StoragePathUtils.getStoragePath(fileName, storageType(attach));
    }

    /**
     * 获取附件的缩略图路径
     *
     * @param attach 消息文件附件
     * @return 附件的缩略图路径
     */
    public static String getFileAttachmentThumbPath(V2NIMMessageFileAttachment attach) {
        if (attach == null) {
            return null;
        }
        String path;
        // Uses the same two-step lookup as getFileAttachmentPath, but against thumbnail names:
        // first thumb_<md5>.png, then the extensionless name in the thumbnail folder.
        String savePath = getDownloadAttachmentDefaultThumbStoragePath(attach);
        if (!TextUtils.isEmpty(savePath) && StringConcatUtils.fileExists(savePath)) {
            return savePath;
        }
        path = getFileAttachmentThumbStoragePath(attach);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (StringConcatUtils.fileExists(path)) {
            return path;
        }
        return null;
    }

    /**
     * 获取附件的真实缩略图存储路径
     *
     * @param attach 消息文件附件
     * @return 附件的真实缩略图存储路径
     */
    public static String getFileAttachmentThumbStoragePath(V2NIMMessageFileAttachment attach) {
        if (attach == null) {
            return null;
        }
        // Trims the text after the last dot only when that dot is not the final character:
        // "abc.jpg" becomes "abc", while "abc." and "abc" are kept.
        String fileName = getFileName(attach);
        if (!TextUtils.isEmpty(fileName)) {
            int i = fileName.lastIndexOf(".");
            if (i >= 0 && i < (fileName.length() - 1)) {
                fileName = fileName.substring(0, i);
            }
            // Thumbnails of every attachment kind share the thumbnail image folder, unlike
            // originals, which are split by type.
            return StoragePathUtils.getStoragePath(fileName, StorageType.TYPE_THUMB_IMAGE);
        } else {
            return null;
        }
    }

    /**
     * 获取附件的真实文件名
     *
     * @param attach 消息文件附件
     * @return 附件的真实文件名
     */
    private static String getFileName(V2NIMMessageFileAttachment attach) {
        if (attach == null) {
            return null;
        }
        // Falls back to hashing the URL, so attachments without an MD5 still get a name derived
        // from their URL. If the result is null it becomes "", which callers treat as no name.
        String path = attach.getMd5();
        if (TextUtils.isEmpty(path)) {
            path = Md5Utils.md5(attach.getUrl());
        }
        return path == null ? "" : path;
    }

    /**
     * 根据消息附件类型获取存储类型
     *
     * @param attachment 消息文件附件
     * @return 存储类型
     */
    private static StorageType storageType(V2NIMMessageFileAttachment attachment) {
        // The first matching type wins. Anything that is not audio, image or video, including a
        // plain file attachment, goes to the file folder.
        if (attachment instanceof V2NIMMessageAudioAttachment) {
            return StorageType.TYPE_AUDIO;
        }
        if (attachment instanceof V2NIMMessageImageAttachment) {
            return StorageType.TYPE_IMAGE;
        }
        if (attachment instanceof V2NIMMessageVideoAttachment) {
            return StorageType.TYPE_VIDEO;
        }
        return StorageType.TYPE_FILE;
    }

}
