/*
 * Describes a file attachment by local path, size, md5, URL, extension, name, scene name and
 * upload state, and fills gaps from the local file when a path is given. The constructor derives
 * missing size, md5, name and extension from the path. The builder only collects values and calls
 * the constructor. URL, path, size and upload state can be changed afterwards through setters.
 * getRaw and getRawWithFlag hand the object to V2MessageConverter; subclasses override both, and
 * toString prints whatever getRaw returns.
 */
package com.netease.nimlib.v2.message.impl.attachment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageSceneConfig;
import com.netease.nimlib.util.ContentStringifier;
import com.netease.nimlib.util.FileUtils;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.v2.local.session.V2MessageConverter;

import java.io.File;

/**
 * 消息文件附件实现类
 * <p>
 * 该类实现了V2NIMMessageFileAttachment（消息文件附件）接口，用于封装文件类型消息附件的相关信息。
 * 它包含了文件的路径、大小、名称、MD5值、URL、扩展名以及上传状态等信息。
 */
public class FileAttachmentImpl implements V2NIMMessageFileAttachment {

    /**
     * 文件路径，通常用于标识文件的存储位置
     */
    private String path;

    /**
     * 文件大小，单位为字节
     */
    private long size;

    /**
     * 文件名称，用于标识文件的名称
     */
    private final String name;

    /**
     * 文件的MD5值，用于校验文件的完整性
     */
    private String md5;

    /**
     * 文件的URL地址，用于访问文件的网络路径
     */
    private String url;

    /**
     * 文件扩展名，用于标识文件的类型
     */
    private final String ext;

    /**
     * 文件场景名称，用于标识文件的使用场景
     */
    private final String sceneName;

    /**
     * 文件上传状态，用于标识文件的上传情况
     */
    private V2NIMMessageAttachmentUploadState uploadState;

    /**
     * 构造函数，初始化文件附件的相关信息。
     *
     * @param path 文件的路径。
     * @param size 文件的大小（字节）。
     * @param md5 文件的MD5值，用于校验文件完整性。
     * @param url 文件的URL地址，用于访问文件的网络路径。
     * @param ext 文件的扩展名。
     * @param name 文件的名称。
     * @param sceneName 文件的场景名称，用于标识文件的使用场景。
     * @param uploadState 文件的上传状态。
     */
    public FileAttachmentImpl(
            String path,
            long size,
            String md5,
            String url,
            String ext,
            String name,
            String sceneName,
            V2NIMMessageAttachmentUploadState uploadState
    ) {
        // path must be assigned first, because the fallbacks below read it through getPath(),
        // which would otherwise return null.
        this.path = path;
        // A positive size is kept. Otherwise, with a non-empty path, the file's length on disk is
        // used, which is 0 if the file does not exist. With no path the given value stays, so 0
        // stays 0 and a negative size stays negative.
        this.size  = size > 0 ? size: !TextUtils.isEmpty(getPath())?new File(path).length():size;
        // A null or empty md5 is computed from the file at path through FileUtils.md5; a given md5
        // is kept without being compared to the file.
        this.md5  = TextUtils.isEmpty(md5)&&!TextUtils.isEmpty(getPath())?FileUtils.md5(path):md5;
        this.url = url;
        this.ext = resolveExt(path, ext);
        // A null or empty name falls back to the last path segment, e.g. path
        // /sdcard/rec/voice.aac gives voice.aac.
        this.name = TextUtils.isEmpty(name)&&!TextUtils.isEmpty(getPath())?new File(path).getName():name;
        // A null or empty scene name falls back to the name of the default IM storage scene.
        this.sceneName = TextUtils.isEmpty(sceneName) ? V2NIMStorageSceneConfig.DEFAULT_IM.getSceneName() : sceneName;
        // A null state becomes UNKNOWN, so getUploadState is non-null right after construction.
        this.uploadState = uploadState == null ? V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UNKNOWN : uploadState;
    }

    /**
     * Normalizes a given extension to start with a dot: "jpg" becomes ".jpg" and ".png" stays
     * ".png". When ext is empty but a path exists, the value from StringUtils.getFileExtension is
     * returned as is, with no dot added here. A null ext with no path stays null.
     */
    private String resolveExt(String path, String ext) {
        if (TextUtils.isEmpty(ext) && !TextUtils.isEmpty(path)){
            return StringUtils.getFileExtension(path);
        }
        if (ext != null && !ext.startsWith(".")){
            return "." + ext;
        }
        return ext;
    }

    /**
     * 获取文件扩展名。
     *
     * @return 文件扩展名。
     */
    @Override
    public String getExt() {
        return ext;
    }

    /**
     * 获取文件的MD5值。
     *
     * @return 文件的MD5值。
     */
    @Override
    public String getMd5() {
        return md5;
    }

    /**
     * 获取文件名称。
     *
     * @return 文件名称。
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * 获取文件路径
     *
     * @return 文件路径
     */
    @Override
    public String getPath() {
        return path;
    }

    /**
     * 获取文件的原始信息。
     *
     * @return 文件的原始信息。
     */
    @Override
    public String getRaw() {
        return V2MessageConverter.getFileRaw(this, false);
    }

    /**
     * 获取文件的场景名称。
     *
     * @return 文件的场景名称。
     */
    @NonNull
    @Override
    public String getSceneName() {
        return sceneName;
    }

    /**
     * 获取文件大小
     *
     * @return 文件大小（Byte）
     */
    @Override
    public long getSize() {
        return size;
    }

    /**
     * 获取当前上传的状态
     *
     * @return 上传状态
     */
    @Override
    public V2NIMMessageAttachmentUploadState getUploadState() {
        return uploadState;
    }

    /**
     * 获取文件的URL地址。
     *
     * @return 文件的URL地址。
     */
    @Override
    public String getUrl() {
        return url;
    }

    /**
     * 返回文件附件的字符串表示。
     *
     * @return 文件附件的字符串表示。
     */
    @Override
    public String toString() {
        // getRaw is overridden by the image and audio subclasses, so this prints that subclass's
        // raw form. With logging off, the raw text first goes through
        // ContentStringifier.stringify.
        if (LogSwitch.isEnabled()){
            return "V2NIMMessageFileAttachment{" +
                "getAttachment=" + getRaw() +
                '}';
        }else{
            return "V2NIMMessageFileAttachment{" +
                "getAttachment=" + ContentStringifier.stringify(getRaw()) +
                '}';
        }
    }

    /**
     * 设置文件的上传状态。
     *
     * @param uploadState 文件的上传状态。
     */
    public void setUploadState(V2NIMMessageAttachmentUploadState uploadState) {
        // Unlike the constructor, this setter applies no UNKNOWN default, so null is stored as
        // given.
        this.uploadState = uploadState;
    }

    /**
     * 设置文件URL
     *
     * @param url 文件URL
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Changing path or size here does not recompute md5, name or extension; those were fixed from
     * the original path in the constructor.
     */
    public void setPath(String path) { this.path = path; }

    public void setSize(long size) { this.size = size; }

    /**
     * 带标志的原始信息获取
     *
     * @param flag 传给转换器的标志
     * @return 原始信息
     */
    public String getRawWithFlag(boolean flag) {
        return V2MessageConverter.getFileRaw(this, flag);
    }

    /**
     * 文件消息附件构建器类
     * <p>
     * 该类用于构建FileAttachmentImpl对象，提供了一系列设置方法来配置文件消息附件的各个属性。
     */
    public final static class FileAttachmentBuilder {
        private String path;
        private long size;
        private String name;
        private String md5;
        private String url;
        private String ext;
        private String sceneName;
        private V2NIMMessageAttachmentUploadState uploadState;

        private FileAttachmentBuilder() {
        }

        public static FileAttachmentBuilder newBuilder() {
            return new FileAttachmentBuilder();
        }

        /**
         * The builder has no upload state setter, so uploadState is always null here and the
         * constructor turns it into UNKNOWN. An unset size of 0 and null md5, name and ext are
         * then derived from path as described in the constructor.
         */
        public FileAttachmentImpl build() {
            return new FileAttachmentImpl(path, size, md5, url, ext, name, sceneName, uploadState);
        }

        public FileAttachmentBuilder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public FileAttachmentBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public FileAttachmentBuilder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public FileAttachmentBuilder setSceneName(String sceneName) {
            this.sceneName = sceneName;
            return this;
        }

        public FileAttachmentBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public FileAttachmentBuilder setSize(long size) {
            this.size = size;
            return this;
        }

        public FileAttachmentBuilder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
