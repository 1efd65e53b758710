/*
 * Describes one RAG entry for an AI chat bot: name, icon, title, description, a time value and a
 * URL. Instances behave as value objects. equals and hashCode both cover exactly these six fields,
 * and there are no setters, so a constructed instance keeps its values. toString prints everything
 * in debug mode and otherwise passes each string through logging helpers.
 */
package com.netease.nimlib.sdk.v2.ai.model;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.util.ContentStringifier;

import java.io.Serializable;
import java.util.Objects;

import unnamed.LogTextHelper;

/**
 * V2 AI Chat Bot ai RAG 信息
 */
public class V2NIMAIRAGInfo implements Serializable {
    /**
     * 名称
     */
    private String name;

    /**
     * 图标
     */
    private String icon;


    /**
     * 标题
     */
    private String title;

    /**
     * 描述
     */
    private String description;

    /**
     * 时间
     */
    private long time;

    /**
     * 网址链接
     */
    private String url;

    /**
     * Because this constructor is private, outside code must use the six-argument one. Here every
     * string starts as an empty string rather than null, and time starts at 0.
     */
    private V2NIMAIRAGInfo() {
        this.name = "";
        this.icon = "";
        this.title = "";
        this.description = "";
        this.time = 0;
        this.url = "";
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof V2NIMAIRAGInfo)) {
            return false;
        }
        V2NIMAIRAGInfo that = (V2NIMAIRAGInfo) o;
        // Objects.equals treats two null strings as equal. This matters because the public
        // constructor accepts nulls without complaint.
        return time == that.time && Objects.equals(name, that.name) && Objects.equals(icon, that.icon) && Objects.equals(title, that.title) && Objects.equals(description, that.description) && Objects.equals(url, that.url);
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects always get equal hash
        // codes. For example, two instances that differ only in time are unequal.
        return Objects.hash(name, icon, title, description, time, url);
    }

    @Override
    public String toString() {
        if (LogSwitch.isDebugMode()) {
            return "V2NIMAIRAGInfo{"
                    + "name='" + name + '\''
                    + ", icon='" + icon + '\''
                    + ", title='" + title + '\''
                    + ", description='" + description + '\''
                    + ", time=" + time + ", url='" + url + '\'' + '}';
        } else {
            // In the non-debug form, name, icon, title and description each go through
            // LogTextHelper.appendMasked along with the separator that follows them. time is
            // appended raw, and url is handled by ContentStringifier.stringify instead.
            StringBuilder builder = new StringBuilder("V2NIMAIRAGInfo{name='");
            LogTextHelper.appendMasked(name, builder, "', icon='");
            LogTextHelper.appendMasked(icon, builder, "', title='");
            LogTextHelper.appendMasked(title, builder, "', description='");
            LogTextHelper.appendMasked(description, builder, "', time=");
            return builder.append(time).append(", url='").append(ContentStringifier.stringify(url)).append("'}").toString();
        }
    }

    /**
     * Stores the arguments exactly as given, with no null or range check.
     */
    public V2NIMAIRAGInfo(String name, String icon, String title, String description, long time, String url) {
        this.name = name;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.time = time;
        this.url = url;
    }
}
