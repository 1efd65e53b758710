/*
 * Holds one piece of a streamed model reply: content, creation time, type and index are set by the
 * public constructor, and no member changes them afterwards; callers read them through the getters
 * or toString.
 */
package com.netease.nimlib.sdk.ai.model;

import java.io.Serializable;

/**
 * 大模型流式调用chunk
 */
public class NIMAIModelStreamCallChunk implements Serializable {

    /**
     * 块内容
     */
    private String content;

    /**
     * 块生成时间
     */
    private long chunkTime;

    /**
     * 类型
     */
    private int type;

    /**
     * 块索引
     */
    private int index;

    /**
     * Private, so code outside the class must supply all four values; this constructor leaves
     * content null and the numbers at zero.
     */
    private NIMAIModelStreamCallChunk() {}

    public NIMAIModelStreamCallChunk(String content, long chunkTime, int type, int index) {
        this.content = content;
        this.chunkTime = chunkTime;
        this.type = type;
        this.index = index;
    }

    /**
     * 获取块生成时间
     * @return 块生成时间
     */
    public long getChunkTime() {
        return chunkTime;
    }

    /**
     * 获取块内容
     * @return 块内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 获取块索引
     * @return 块索引
     */
    public int getIndex() {
        return index;
    }

    /**
     * 获取类型
     * @return 类型
     */
    public int getType() {
        return type;
    }

    /**
     * Lists the four fields in declaration order, with content printed as is, so a null content
     * shows as null.
     */
    @Override
    public String toString() {
        return "NIMAIModelStreamCallChunk{" +
                "content='" + content + '\'' +
                ", chunkTime=" + chunkTime +
                ", type=" + type +
                ", index=" + index +
                '}';
    }
}
