/*
 * Holds one knowledge-base reference from a model reply, with name, icon, title, description, time
 * and url read through getters. equals and hashCode both use all six fields, so instances with the
 * same values match in hash-based collections. toString masks the url through ContentStringifier
 * unless LogSwitch reports logging as enabled.
 */
package com.netease.nimlib.sdk.ai.model;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.util.ContentStringifier;

import java.io.Serializable;
import java.util.Objects;

/**
 * AI 大模型响应结果中的 RAG 信息
 */
public class NIMAIRAGInfo implements Serializable {

    /**
     * 知识库名称
     */
    private String name = "";

    /**
     * 知识库图标
     */
    private String icon = "";

    /**
     * 标题
     */
    private String title = "";

    /**
     * 描述
     */
    private String description = "";

    /**
     * 时间
     */
    private long time = 0;

    /**
     * 跳转链接
     */
    private String url = "";

    /**
     * Keeps the field defaults: empty strings and time 0.
     */
    private NIMAIRAGInfo() {}

    /**
     * Arguments are stored as given, so a null replaces the empty-string default; equals and
     * hashCode use Objects.equals and Objects.hash, which accept null.
     */
    public NIMAIRAGInfo(String name, String icon, String title, String description, long time, String url) {
        this.name = name;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.time = time;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false; subclass instances pass
        // this check.
        if (!(o instanceof NIMAIRAGInfo)) {
            return false;
        }

        NIMAIRAGInfo other = (NIMAIRAGInfo) o;
        // time is compared as a primitive first, then the five strings null-safely.
        return time == other.time && Objects.equals(name, other.name) &&
                Objects.equals(icon, other.icon) &&
                Objects.equals(title, other.title) &&
                Objects.equals(description, other.description) &&
                Objects.equals(url, other.url);
    }

    /**
     * 获取描述
     * @return 描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取知识库图标
     * @return 知识库图标
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 获取知识库名称
     * @return 知识库名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取生成时间
     * @return 时间
     */
    public long getTime() {
        return time;
    }

    /**
     * RAG 标题
     * @return 标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取跳转链接
     * @return 跳转链接
     */
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects get equal hash codes.
        return Objects.hash(name, icon, title, description, time, url);
    }

    @Override
    public String toString() {
        // The switch is read on every call, so the same object prints its url masked or in full
        // depending on the logging state at that moment.
        final boolean debug = LogSwitch.isEnabled();
        // only the url is masked outside debug logging
        return new StringBuilder()
            .append("NIMAIRAGInfo{")
            .append("name='").append(name).append('\'')
            .append(", icon='").append(icon).append('\'')
            .append(", title='").append(title).append('\'')
            .append(", description='").append(description).append('\'')
            .append(", time=").append(time)
            .append(", url='").append(debug ? url : ContentStringifier.stringify(url)).append("\'}")
            .toString();
    }
}
