/*
 * Holds the fixed parameters for adding a collection: a type, its content, an optional server
 * extension and an optional third-party unique ID. Instances can only be created through the
 * nested builder. Its static builder method takes the two required values, and its with-methods
 * fill the optional ones before build copies all four into a new object. The fields are final, so
 * a built parameter object cannot change, and toString renders all four values for logging.
 */
package com.netease.nimlib.sdk.v2.message.params;

/**
 * 添加收藏参数
 */
public class V2NIMAddCollectionParams {
    /**
     * 收藏类型
     */
    private final int collectionType;
    /**
     * 收藏内容
     */
    private final String collectionData;
    /**
     * 扩展字段
     */
    private final String serverExtension;
    /**
     * 第三方唯一 ID
     */
    private final String uniqueId;

    /**
     * Private no-argument constructor that cannot be called from outside the class; it delegates
     * with a zero type and a null extension and unique ID.
     */
    private V2NIMAddCollectionParams() {
        this(0, "", null, null);
    }

    private V2NIMAddCollectionParams(int collectionType, String collectionData, String serverExtension, String uniqueId) {
        this.collectionType = collectionType;
        this.collectionData = collectionData;
        this.serverExtension = serverExtension;
        this.uniqueId = uniqueId;
    }
    /**
     * 获取收藏内容
     *
     * @return 收藏内容
     */
    public String getCollectionData() {
        return collectionData;
    }

    /**
     * 获取收藏类型
     *
     * @return 收藏类型
     */
    public int getCollectionType() {
        return collectionType;
    }

    /**
     * 获取扩展字段
     *
     * @return 扩展字段
     */
    public String getServerExtension() {
        return serverExtension;
    }

    /**
     * 获取第三方唯一 ID
     *
     * @return 第三方唯一 ID
     */
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public String toString() {
        return "V2NIMAddCollectionParams{" +
                "collectionType=" + collectionType +
                ", collectionData='" + collectionData + '\'' +
                ", serverExtension='" + serverExtension + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                '}';
    }

    /**
     * 添加收藏参数构造器
     */
    public final static class V2NIMAddCollectionParamsBuilder {
        private final int collectionType;
        private final String collectionData;
        private String serverExtension;
        private String uniqueId;

        /**
         * Type and content are fixed when the builder is created and cannot be changed afterwards,
         * while both optional fields start as null.
         */
        private V2NIMAddCollectionParamsBuilder(int collectionType, String collectionData) {
            this.collectionType = collectionType;
            this.collectionData = collectionData;
        }

        public static V2NIMAddCollectionParamsBuilder builder(int collectionType, String collectionData) {
            return new V2NIMAddCollectionParamsBuilder(collectionType, collectionData);
        }

        /**
         * Each call creates a new parameter object from the builder's current values. One builder
         * can therefore produce several objects, and later with-calls do not affect objects
         * already built.
         */
        public V2NIMAddCollectionParams build() {
            return new V2NIMAddCollectionParams(collectionType, collectionData, serverExtension, uniqueId);
        }

        /**
         * 设置扩展字段
         *
         * @param serverExtension 扩展字段
         * @return 收藏参数构造器
         */
        public V2NIMAddCollectionParamsBuilder withServerExtension(String serverExtension) {
            // Returns the same builder so calls can be chained; calling it again replaces the
            // earlier value.
            this.serverExtension = serverExtension;
            return this;
        }

        /**
         * 设置第三方唯一 id
         *
         * @param uniqueId 第三方唯一 id
         * @return 收藏参数构造器
         */
        public V2NIMAddCollectionParamsBuilder withUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }
    }

}
