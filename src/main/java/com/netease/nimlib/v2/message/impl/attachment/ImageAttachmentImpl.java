package com.netease.nimlib.v2.message.impl.attachment;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageImageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.v2.local.session.V2MessageConverter;

/**
 * 图片消息附件实现类
 * <p>
 * 该类继承自FileAttachmentImpl，实现了V2NIMMessageImageAttachment（图片消息附件接口）。
 * 它用于表示图片消息的附件，包括图片的宽度和高度，以及文件的路径、大小、MD5值、URL、
 * 扩展名、名称、场景名称和上传状态等信息。
 *
 */
public class ImageAttachmentImpl extends FileAttachmentImpl implements V2NIMMessageImageAttachment {

    /**
     * 图片的宽度
     */
    private final int width;

    /**
     * 图片的高度
     */
    private final int height;

    /**
     * 构造函数，初始化图片消息附件。
     *
     * @param path 文件路径
     * @param size 文件大小
     * @param md5 文件MD5值
     * @param url 文件URL
     * @param ext 文件扩展名
     * @param name 文件名
     * @param sceneName 场景名称
     * @param uploadState 上传状态
     * @param width 图片宽度
     * @param height 图片高度
     */
    public ImageAttachmentImpl(String path, long size, String md5, String url, String ext, String name, String sceneName, V2NIMMessageAttachmentUploadState uploadState, int width, int height) {
        // Width and height are stored as given, with no fallback read from the file.
        super(path, size, md5, url, ext, name, sceneName, uploadState);
        this.width = width;
        this.height = height;
    }

    /**
     * 获取图片消息附件的原始信息。
     *
     * @return 图片消息附件的原始信息。
     */
    @Override
    public String getRaw() {
        return V2MessageConverter.getImageRaw(this, false);
    }

    /**
     * 带标志获取图片消息附件的原始信息。
     *
     * @param flag 传给转换器的标志
     * @return 图片消息附件原始信息
     */
    @Override
    public String getRawWithFlag(boolean flag) {
        return V2MessageConverter.getImageRaw(this, flag);
    }

    /**
     * 获取图片的宽度。
     *
     * @return 图片的宽度。
     */
    @Override
    public int getWidth() {
        return width;
    }

    /**
     * 获取图片的高度。
     *
     * @return 图片的高度。
     */
    @Override
    public int getHeight() {
        return height;
    }

    /**
     * 图片消息附件构建器类
     * <p>
     * 该类用于构建ImageAttachmentImpl对象，提供了一系列设置方法来配置图片消息附件的各个属性。
     */
    public static final class ImageAttachmentBuilder {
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
         * 图片的宽度
         */
        private int width;

        /**
         * 图片的高度
         */
        private int height;

        /**
         * 私有构造函数，防止外部直接实例化
         */
        private ImageAttachmentBuilder() {
        }

        /**
         * 创建一个新的ImageAttachmentBuilder实例
         *
         * @return 新的ImageAttachmentBuilder实例
         */
        public static ImageAttachmentBuilder newBuilder() {
            return new ImageAttachmentBuilder();
        }

        /**
         * 构建ImageAttachmentImpl对象
         *
         * @return 构建好的ImageAttachmentImpl对象
         */
        public V2NIMMessageImageAttachment build() {
            // uploadState has no setter here, so it always reaches the parent as null and becomes
            // UNKNOWN; unset width and height stay 0.
            return new ImageAttachmentImpl(path, size, md5, url, ext, name, sceneName, uploadState, width, height);
        }

        /**
         * 设置文件的MD5值
         *
         * @param md5 文件的MD5值
         * @return 当前ImageAttachmentBuilder实例
         */
        public ImageAttachmentBuilder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        /**
         * 设置文件的URL地址
         *
         * @param url 文件的URL地址
         * @return 当前ImageAttachmentBuilder实例
         */
        public ImageAttachmentBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * 设置文件的扩展名
         *
         * @param ext 文件的扩展名
         * @return 当前ImageAttachmentBuilder实例
         */
        public ImageAttachmentBuilder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        /**
         * 设置文件的场景名称
         *
         * @param sceneName 文件的场景名称
         * @return 当前ImageAttachmentBuilder实例
         */
        public ImageAttachmentBuilder setSceneName(String sceneName) {
            this.sceneName = sceneName;
            return this;
        }

        /**
         * 设置文件的路径
         *
         * @param path 文件的路径
         * @return 当前ImageAttachmentBuilder实例
         */
        public ImageAttachmentBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * 设置文件的大小
         *
         * @param size 文件的大小，单位为字节
         * @return 当前ImageAttachmentBuilder实例
         */
        public ImageAttachmentBuilder setSize(long size) {
            this.size = size;
            return this;
        }

        /**
         * 设置图片的宽度
         *
         * @param width 图片的宽度
         * @return 当前ImageAttachmentBuilder实例
         */
        public ImageAttachmentBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * 设置图片的高度
         *
         * @param height 图片的高度
         * @return 当前ImageAttachmentBuilder实例
         */
        public ImageAttachmentBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 设置文件的名称
         *
         * @param name 文件的名称
         * @return 当前ImageAttachmentBuilder实例
         */
        public ImageAttachmentBuilder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
