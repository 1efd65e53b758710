package com.netease.nimlib.v2.message.impl.attachment;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAudioAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.v2.local.session.V2MessageConverter;

/**
 * 音频消息附件实现类
 * <p>
 * 该类继承自FileAttachmentImpl，实现了V2NIMMessageAudioAttachment（音频消息附件接口）。
 * 它用于表示音频消息的附件，包括文件路径、大小、MD5、URL、扩展名、名称、场景名称、上传状态等信息，
 * 以及音频的持续时间。
 *
 */
public class AudioAttachmentImpl extends FileAttachmentImpl implements V2NIMMessageAudioAttachment {

    /**
     * 音频的持续时间
     */
    private final int duration;

    /**
     * 构造音频消息附件实现类。
     *
     * @param path        音频文件的本地路径。
     * @param size        音频文件的大小（以字节为单位）。
     * @param md5         音频文件的MD5校验值。
     * @param url         音频文件的远程URL。
     * @param ext         音频文件的扩展名。
     * @param name        音频文件的名称。
     * @param sceneName   音频文件的场景名称。
     * @param uploadState 音频文件的上传状态。
     * @param duration    音频的持续时间。
     */
    public AudioAttachmentImpl(
            String path,
            long size,
            String md5,
            String url,
            String ext,
            String name,
            String sceneName,
            V2NIMMessageAttachmentUploadState uploadState,
            int duration
    ) {
        // The parent constructor may fill size, MD5, extension and name from the local file at
        // path, so that file is read here when those are missing.
        super(path, size, md5, url, ext, name, sceneName, uploadState);
        this.duration = duration;
    }

    /**
     * 获取音频消息的附件信息。
     *
     * @return 附件信息
     */
    @Override
    public String getRaw() {
        // Passes false as the flag; getRawWithFlag lets callers choose it.
        return V2MessageConverter.getAudioRaw(this, false);
    }

    /**
     * 带标志获取原始附件信息。
     *
     * @param flag 传给转换器的标志
     * @return 原始附件信息
     */
    @Override
    public String getRawWithFlag(boolean flag) {
        return V2MessageConverter.getAudioRaw(this, flag);
    }
    /**
     * 获取音频时长。
     *
     * @return 音频时长
     */
    @Override
    public int getDuration() {
        return duration;
    }

    /**
     * 音频消息附件构建器类
     * <p>
     * 该类用于构建AudioAttachmentImpl对象，提供了一系列设置方法来配置音频消息附件的各个属性。
     */
    public static final class AudioAttachmentBuilder {
        /**
         * 文件路径，通常用于标识文件的存储位置
         */
        private String path;

        /**
         * 文件名称，用于标识文件的名称
         */
        private String name;

        /**
         * 文件大小，单位为字节
         */
        private long size;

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
        private String ext;

        /**
         * 文件场景名称，用于标识文件的使用场景
         */
        private String sceneName;

        /**
         * 文件上传状态，用于标识文件的上传情况
         */
        private V2NIMMessageAttachmentUploadState uploadState;

        /**
         * 音频时长
         */
        private int duration;

        /**
         * 私有构造函数，防止外部直接实例化
         */
        private AudioAttachmentBuilder() {
        }

        /**
         * 创建一个新的AudioAttachmentBuilder实例
         *
         * @return 新的AudioAttachmentBuilder实例
         */
        public static AudioAttachmentBuilder newBuilder() {
            return new AudioAttachmentBuilder();
        }

        /**
         * 构建AudioAttachmentImpl对象
         *
         * @return 构建好的AudioAttachmentImpl对象
         */
        public V2NIMMessageAudioAttachment build() {
            // Fields never set keep Java defaults (null, 0), which the parent constructor then
            // fills from the file or defaults where it can; uploadState has no setter here, so it
            // is always null and becomes UNKNOWN.
            return new AudioAttachmentImpl(path, size, md5, url, ext, name, sceneName, uploadState, duration);
        }

        /**
         * 设置文件的MD5值
         *
         * @param md5 文件的MD5值
         * @return 当前AudioAttachmentBuilder实例
         */
        public AudioAttachmentBuilder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        /**
         * 设置文件的URL地址
         *
         * @param url 文件的URL地址
         * @return 当前AudioAttachmentBuilder实例
         */
        public AudioAttachmentBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * 设置文件的扩展名
         *
         * @param ext 文件的扩展名
         * @return 当前AudioAttachmentBuilder实例
         */
        public AudioAttachmentBuilder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        /**
         * 设置文件的场景名称
         *
         * @param sceneName 文件的场景名称
         * @return 当前AudioAttachmentBuilder实例
         */
        public AudioAttachmentBuilder setSceneName(String sceneName) {
            this.sceneName = sceneName;
            return this;
        }

        /**
         * 设置文件的路径
         *
         * @param path 文件的路径
         * @return 当前AudioAttachmentBuilder实例
         */
        public AudioAttachmentBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * 设置文件的大小
         *
         * @param size 文件的大小，单位为字节
         * @return 当前AudioAttachmentBuilder实例
         */
        public AudioAttachmentBuilder setSize(long size) {
            this.size = size;
            return this;
        }

        /**
         * 设置音频的时长
         *
         * @param duration 音频的时长
         * @return 当前AudioAttachmentBuilder实例
         */
        public AudioAttachmentBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * 设置文件的名称
         *
         * @param name 文件的名称
         * @return 当前AudioAttachmentBuilder实例
         */
        public AudioAttachmentBuilder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
